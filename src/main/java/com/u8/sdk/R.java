package com.u8.sdk;

public final class R {

    public static final class drawable {
        public static final int app_banner = 2130771968;
        public static final int app_icon = 2130771969;
        public static final int ic_launcher = 2130771970;
    }

    public static final class id {
        public static final int exitBtn = 2130837504;
        public static final int loginBtn = 2130837505;
        public static final int logoutBtn = 2130837506;
        public static final int payBtn = 2130837507;
        public static final int submitBtn = 2130837508;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
    }

    public static final class string {
        public static final int app_name = 2130968576;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131034112;
        public static final int BaseUnityTheme = 2131034113;
        public static final int UnityThemeSelector = 2131034114;
        public static final int UnityThemeSelector_Translucent = 2131034115;
    }

    public static final class xml {
        public static final int network_security_config = 2131099648;
        public static final int xyyou_file_paths = 2131099649;
        public static final int xyyou_network_config = 2131099650;
    }
}
