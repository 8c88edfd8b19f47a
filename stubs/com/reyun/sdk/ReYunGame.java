/*
 * Calls send nothing anywhere and return nothing; the enums carry no data, and setEvent logs the
 * map through its toString.
 */
package com.reyun.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the ReYun analytics SDK (not rebuilt): each call logs what it receives under the
 * tag "ReYunGame".
 */
public class ReYunGame {

    private static final String TAG = "ReYunGame";

    public enum Gender { M, F, O }

    public enum QuestStatus { a, c, f }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i(TAG, "init " + appKey + " " + channelId);
    }

    public static void setLoginWithAccountID(String accountId, int level, String serverId, String role,
            Gender gender, String age) {
        Log.i(TAG, "login " + accountId + " " + level + " " + serverId + " " + role + " " + gender + " " + age);
    }

    public static void setPaymentStart(String accountId, String orderId, String currency, int amount,
            int level, String paymentType, int virtualCoin) {
        Log.i(TAG, "paymentStart " + accountId + " " + orderId + " " + currency + " " + amount + " " + level
                + " " + paymentType + " " + virtualCoin);
    }

    public static void setPayment(String accountId, String orderId, String currency, int amount, int level,
            String paymentType, int virtualCoin, int vipLevel) {
        Log.i(TAG, "payment " + accountId + " " + orderId + " " + currency + " " + amount + " " + level
                + " " + paymentType + " " + virtualCoin + " " + vipLevel);
    }

    public static void setEconomy(String accountId, int itemNumber, int level) {
        Log.i(TAG, "economy " + accountId + " " + itemNumber + " " + level);
    }

    public static void setQuest(String accountId, QuestStatus status, String quest) {
        Log.i(TAG, "quest " + accountId + " " + status + " " + quest);
    }

    public static void setEvent(String name, Map<String, Object> values) {
        Log.i(TAG, "event " + name + " " + values);
    }

    public static void exitSdk() {
        Log.i(TAG, "exit");
    }
}
