package com.meldano.gjh.yueyou.guopan;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int daa_black = 0x7f080004;
		public static final int daa_blue = 0x7f080002;
		public static final int daa_gray = 0x7f080001;
		public static final int daa_hint = 0x7f08000a;
		public static final int daa_light_black = 0x7f080005;
		public static final int daa_line = 0x7f080009;
		public static final int daa_list_color = 0x7f080006;
		public static final int daa_orange = 0x7f080003;
		public static final int daa_tips_content = 0x7f080008;
		public static final int daa_tips_title = 0x7f080007;
		public static final int daa_white = 0x7f080000;
	}

	public static final class dimen {
		public static final int daa_font_big = 0x7f090007;
		public static final int daa_font_normal = 0x7f090006;
		public static final int daa_font_small = 0x7f090008;
		public static final int daa_font_smaller = 0x7f090009;
		public static final int daa_font_smallest = 0x7f09000a;
		public static final int daa_input_height = 0x7f09000b;
		public static final int daa_space_big = 0x7f090003;
		public static final int daa_space_bigger = 0x7f090004;
		public static final int daa_space_biggest = 0x7f090005;
		public static final int daa_space_normal = 0x7f090002;
		public static final int daa_space_small = 0x7f090001;
		public static final int daa_title_height = 0x7f090000;
	}

	public static final class drawable {
		public static final int app_banner = 0x7f010000;
		public static final int app_icon = 0x7f010001;
		public static final int daa_real_name_idnumber = 0x7f010003;
		public static final int daa_real_name_name = 0x7f010004;
		public static final int ic_launcher = 0x7f010002;
		public static final int rh_button_cancel_selector = 0x7f010005;
		public static final int rh_button_selector = 0x7f010006;
		public static final int rh_close_selector = 0x7f010007;
		public static final int rh_dialog_bg = 0x7f010008;
		public static final int rh_pay_edit_bg = 0x7f010009;
		public static final int rh_progress_download = 0x7f01000a;
		public static final int rh_round_close = 0x7f01000b;
		public static final int rh_round_close_press = 0x7f01000c;
		public static final int rh_splash = 0x7f01000d;
		public static final int rh_splash_0 = 0x7f010010;
		public static final int rh_webview_splash = 0x7f01000e;
		public static final int rh_yuan_icon = 0x7f01000f;
	}

	public static final class id {
		public static final int daa_id_number_ed = 0x7f020008;
		public static final int daa_name_ed = 0x7f020007;
		public static final int daa_tips_content = 0x7f020006;
		public static final int daa_tips_negative = 0x7f020009;
		public static final int daa_tips_positive = 0x7f02000a;
		public static final int daa_tips_remark = 0x7f02000b;
		public static final int daa_tips_remark2 = 0x7f02000c;
		public static final int daa_tips_title = 0x7f020005;
		public static final int exitBtn = 0x7f020000;
		public static final int loginBtn = 0x7f020001;
		public static final int logoutBtn = 0x7f020002;
		public static final int payBtn = 0x7f020003;
		public static final int rh_back = 0x7f020022;
		public static final int rh_close = 0x7f020023;
		public static final int rh_notice_ad_image = 0x7f020014;
		public static final int rh_notice_button1 = 0x7f020019;
		public static final int rh_notice_button2 = 0x7f02001a;
		public static final int rh_notice_content = 0x7f020015;
		public static final int rh_notice_extra1 = 0x7f020017;
		public static final int rh_notice_extra2 = 0x7f020018;
		public static final int rh_notice_line1 = 0x7f020012;
		public static final int rh_notice_line2 = 0x7f020016;
		public static final int rh_notice_scrollview = 0x7f020013;
		public static final int rh_notice_title = 0x7f020011;
		public static final int rh_pay_dialog_amount_edit = 0x7f02000e;
		public static final int rh_pay_dialog_cancel_btn = 0x7f02000f;
		public static final int rh_pay_dialog_close = 0x7f02000d;
		public static final int rh_pay_dialog_submit_btn = 0x7f020010;
		public static final int rh_progress = 0x7f02001f;
		public static final int rh_refresh = 0x7f020021;
		public static final int rh_splash_img = 0x7f02001c;
		public static final int rh_splash_layout = 0x7f02001b;
		public static final int rh_title = 0x7f020020;
		public static final int rh_webview = 0x7f02001d;
		public static final int rh_webview_splash = 0x7f02001e;
		public static final int submitBtn = 0x7f020004;
	}

	public static final class layout {
		public static final int activity_main = 0x7f030000;
		public static final int daa_real_name_layout = 0x7f030001;
		public static final int daa_tips_layout = 0x7f030002;
		public static final int rh_pay_dialog_layout = 0x7f030003;
		public static final int rh_sdk_notice_layout = 0x7f030004;
		public static final int rh_splash_layout = 0x7f030005;
		public static final int rh_web_game_layout = 0x7f030006;
		public static final int rh_web_layout = 0x7f030007;
	}

	public static final class string {
		public static final int app_name = 0x7f040000;
		public static final int daa_commit_real_name = 0x7f040002;
		public static final int daa_id_number_input_hint = 0x7f040004;
		public static final int daa_name_input_hint = 0x7f040003;
		public static final int daa_real_name_title = 0x7f040009;
		public static final int daa_skip_real_name = 0x7f040001;
		public static final int daa_tips_comfirm = 0x7f040005;
		public static final int daa_tips_exit_game = 0x7f040007;
		public static final int daa_tips_goto_real_name = 0x7f040006;
		public static final int daa_tips_title = 0x7f040008;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f050000;
		public static final int BaseUnityTheme = 0x7f050001;
		public static final int UnityThemeSelector = 0x7f050002;
		public static final int UnityThemeSelector_Translucent = 0x7f050003;
		public static final int rh_activity = 0x7f050005;
		public static final int rh_webViewProgress = 0x7f050004;
	}

	public static final class xml {
		public static final int network_security_config = 0x7f060000;
		public static final int xyyou_file_paths = 0x7f060001;
		public static final int xyyou_network_config = 0x7f060002;
	}
}
