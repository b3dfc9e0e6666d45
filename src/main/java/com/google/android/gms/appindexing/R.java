package com.google.android.gms.appindexing;

public final class R {

	public static final class attr {
		public static final int buttonSize = 0x7f010057;
		public static final int circleCrop = 0x7f01004c;
		public static final int colorScheme = 0x7f010058;
		public static final int imageAspectRatio = 0x7f01004b;
		public static final int imageAspectRatioAdjust = 0x7f01004a;
		public static final int scopeUris = 0x7f010059;
	}

	public static final class color {
		public static final int common_action_bar_splitter = 0x7f0c00a7;
		public static final int common_google_signin_btn_text_dark = 0x7f0c00b8;
		public static final int common_google_signin_btn_text_dark_default = 0x7f0c00a8;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f0c00a9;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f0c00aa;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f0c00ab;
		public static final int common_google_signin_btn_text_light = 0x7f0c00b9;
		public static final int common_google_signin_btn_text_light_default = 0x7f0c00ac;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f0c00ad;
		public static final int common_google_signin_btn_text_light_focused = 0x7f0c00ae;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f0c00af;
		public static final int common_plus_signin_btn_text_dark = 0x7f0c00ba;
		public static final int common_plus_signin_btn_text_dark_default = 0x7f0c00b0;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0c00b1;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f0c00b2;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0c00b3;
		public static final int common_plus_signin_btn_text_light = 0x7f0c00bb;
		public static final int common_plus_signin_btn_text_light_default = 0x7f0c00b4;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f0c00b5;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f0c00b6;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f0c00b7;
	}

	public static final class dimen {
	}

	public static final class drawable {
		public static final int common_full_open_on_phone = 0x7f02012d;
		public static final int common_google_signin_btn_icon_dark = 0x7f02012e;
		public static final int common_google_signin_btn_icon_dark_disabled = 0x7f02012f;
		public static final int common_google_signin_btn_icon_dark_focused = 0x7f020130;
		public static final int common_google_signin_btn_icon_dark_normal = 0x7f020131;
		public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020132;
		public static final int common_google_signin_btn_icon_light = 0x7f020133;
		public static final int common_google_signin_btn_icon_light_disabled = 0x7f020134;
		public static final int common_google_signin_btn_icon_light_focused = 0x7f020135;
		public static final int common_google_signin_btn_icon_light_normal = 0x7f020136;
		public static final int common_google_signin_btn_icon_light_pressed = 0x7f020137;
		public static final int common_google_signin_btn_text_dark = 0x7f020138;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f020139;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f02013a;
		public static final int common_google_signin_btn_text_dark_normal = 0x7f02013b;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f02013c;
		public static final int common_google_signin_btn_text_light = 0x7f02013d;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f02013e;
		public static final int common_google_signin_btn_text_light_focused = 0x7f02013f;
		public static final int common_google_signin_btn_text_light_normal = 0x7f020140;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f020141;
		public static final int common_ic_googleplayservices = 0x7f020142;
		public static final int common_plus_signin_btn_icon_dark = 0x7f020143;
		public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020144;
		public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020145;
		public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020146;
		public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020147;
		public static final int common_plus_signin_btn_icon_light = 0x7f020148;
		public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020149;
		public static final int common_plus_signin_btn_icon_light_focused = 0x7f02014a;
		public static final int common_plus_signin_btn_icon_light_normal = 0x7f02014b;
		public static final int common_plus_signin_btn_icon_light_pressed = 0x7f02014c;
		public static final int common_plus_signin_btn_text_dark = 0x7f02014d;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f02014e;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f02014f;
		public static final int common_plus_signin_btn_text_dark_normal = 0x7f020150;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020151;
		public static final int common_plus_signin_btn_text_light = 0x7f020152;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f020153;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f020154;
		public static final int common_plus_signin_btn_text_light_normal = 0x7f020155;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f020156;
	}

	public static final class id {
		public static final int adjust_height = 0x7f0d001b;
		public static final int adjust_width = 0x7f0d001c;
		public static final int auto = 0x7f0d0021;
		public static final int dark = 0x7f0d0022;
		public static final int icon_only = 0x7f0d001e;
		public static final int light = 0x7f0d0023;
		public static final int none = 0x7f0d001d;
		public static final int standard = 0x7f0d001f;
		public static final int wide = 0x7f0d0020;
	}

	public static final class integer {
		public static final int google_play_services_version = 0x7f0f0000;
	}

	public static final class layout {
	}

	public static final class raw {
	}

	public static final class string {
		public static final int accept = 0x7f09002c;
		public static final int auth_google_play_services_client_facebook_display_name = 0x7f09018f;
		public static final int auth_google_play_services_client_google_display_name = 0x7f090190;
		public static final int common_google_play_services_api_unavailable_text = 0x7f090000;
		public static final int common_google_play_services_enable_button = 0x7f090001;
		public static final int common_google_play_services_enable_text = 0x7f090002;
		public static final int common_google_play_services_enable_title = 0x7f090003;
		public static final int common_google_play_services_install_button = 0x7f090004;
		public static final int common_google_play_services_install_text_phone = 0x7f090005;
		public static final int common_google_play_services_install_text_tablet = 0x7f090006;
		public static final int common_google_play_services_install_title = 0x7f090007;
		public static final int common_google_play_services_invalid_account_text = 0x7f090008;
		public static final int common_google_play_services_invalid_account_title = 0x7f090009;
		public static final int common_google_play_services_network_error_text = 0x7f09000a;
		public static final int common_google_play_services_network_error_title = 0x7f09000b;
		public static final int common_google_play_services_notification_ticker = 0x7f09000c;
		public static final int common_google_play_services_restricted_profile_text = 0x7f09000d;
		public static final int common_google_play_services_restricted_profile_title = 0x7f09000e;
		public static final int common_google_play_services_sign_in_failed_text = 0x7f09000f;
		public static final int common_google_play_services_sign_in_failed_title = 0x7f090010;
		public static final int common_google_play_services_unknown_issue = 0x7f090011;
		public static final int common_google_play_services_unsupported_text = 0x7f090012;
		public static final int common_google_play_services_unsupported_title = 0x7f090013;
		public static final int common_google_play_services_update_button = 0x7f090014;
		public static final int common_google_play_services_update_text = 0x7f090015;
		public static final int common_google_play_services_update_title = 0x7f090016;
		public static final int common_google_play_services_updating_text = 0x7f090017;
		public static final int common_google_play_services_updating_title = 0x7f090018;
		public static final int common_google_play_services_wear_update_text = 0x7f090019;
		public static final int common_open_on_phone = 0x7f09001a;
		public static final int common_signin_button_text = 0x7f09001b;
		public static final int common_signin_button_text_long = 0x7f09001c;
	}

	public static final class style {
	}

	public static final class styleable {
		public static final int[] LoadingImageView = { 0x7f01004a, 0x7f01004b, 0x7f01004c };
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int[] SignInButton = { 0x7f010057, 0x7f010058, 0x7f010059 };
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
	}
}
