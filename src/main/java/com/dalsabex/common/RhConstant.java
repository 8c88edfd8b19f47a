/*
 * Holds shared SDK constants: a log tag, tag names, data-key strings, an int code for forbidden
 * pay and the SDK version. Only sForwardLoginUrl can be reassigned.
 */
package com.dalsabex.common;

/**
 * 常量
 */
public class RhConstant {

    /**
     * Stays null until some caller assigns it, so readers must handle null.
     */
    public static String sForwardLoginUrl = null;

    public static final String LOG_TAG = "DalsaBex";

    /**
     * Has the same value as DATA_REAL_NAME, so the two can't be told apart by string value.
     */
    public static final String TAG_REAL_NAME = "realName";
    public static final String TAG_ACCOUNT_CENTER = "showAccountCenter";
    public static final String TAG_EXIT_DIALOG = "exit";

    public static final int CODE_FORBID_PAY = 506;

    public static final String DATA_RESUME_GAME = "resumeGame";
    public static final String DATA_IS_ADULT = "isAdult";
    public static final String DATA_AGE = "age";
    public static final String DATA_IS_REAL_NAME = "isRealName";
    public static final String DATA_BIRTHDAY = "birthday";
    public static final String DATA_ID_CARD = "idCard";
    public static final String DATA_REAL_NAME = "realName";
    public static final String DATA_EXTRA = "extra";
    public static final String DATA_CHANNEL_UID = "channelUid";
    public static final String DATA_DALSABEX_UID = "dalsaBexUid";

    /**
     * Goes with RH_SDK_VERSION_NAME: removing the dots from "2.2.3" gives "223", so change both
     * together.
     */
    public static final String RH_SDK_VERSION_CODE = "223"; // rhsdk版本号
    public static final String RH_SDK_VERSION_NAME = "2.2.3";
}
