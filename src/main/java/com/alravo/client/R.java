package com.alravo.client;

public final class R {
	public static final class styleable {
		public static final int[] ExpandableTextView = { 0x7f010008,
				0x7f010009 };
		public static final int[] SunViewPagerIndicator = { 0x7f010001 };

		public static final int ProgressWheel_matProg_progressIndeterminate = 0;
		public static final int ProgressWheel_matProg_barColor = 1;
		public static final int ProgressWheel_matProg_rimColor = 2;
		public static final int ProgressWheel_matProg_rimWidth = 3;
		public static final int ProgressWheel_matProg_spinSpeed = 4;
		public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
		public static final int ProgressWheel_matProg_circleRadius = 6;
		public static final int ProgressWheel_matProg_fillRadius = 7;
		public static final int ProgressWheel_matProg_barWidth = 8;
		public static final int ProgressWheel_matProg_linearProgress = 9;
		public static final int ProgressWheel[] = {
				0x7f01004d,
				0x7f01004e,
				0x7f01004f,
				0x7f010050,
				0x7f010051,
				0x7f010052,
				0x7f010053,
				0x7f010054,
				0x7f010055,
				0x7f010056
		};
		public static final int RoundCornersImageView_roundWidth = 0;
		public static final int RoundCornersImageView_roundHeight = 1;
		public static final int RoundCornersImageView[] = {
				0x7f01000c,
				0x7f01000d
		};
		public static final int SlidingMenu_mode = 0;
		public static final int SlidingMenu_viewAbove = 1;
		public static final int SlidingMenu_viewBehind = 2;
		public static final int SlidingMenu_behindOffset = 3;
		public static final int SlidingMenu_behindWidth = 4;
		public static final int SlidingMenu_behindScrollScale = 5;
		public static final int SlidingMenu_touchModeAbove = 6;
		public static final int SlidingMenu_touchModeBehind = 7;
		public static final int SlidingMenu_shadowDrawable = 8;
		public static final int SlidingMenu_shadowWidth = 9;
		public static final int SlidingMenu_fadeEnabled = 10;
		public static final int SlidingMenu_fadeDegree = 11;
		public static final int SlidingMenu_selectorEnabled = 12;
		public static final int SlidingMenu_selectorDrawable = 13;
		public static final int SlidingMenu[] = {
				0x7f010018,
				0x7f010019,
				0x7f01001a,
				0x7f01001b,
				0x7f01001c,
				0x7f01001d,
				0x7f01001e,
				0x7f01001f,
				0x7f010020,
				0x7f010021,
				0x7f010022,
				0x7f010023,
				0x7f010024,
				0x7f010025
		};
		public static final int SettingItem_leftTextSize = 0;
		public static final int SettingItem_leftTextColor = 1;
		public static final int SettingItem_leftText = 2;
		public static final int SettingItem_rightTextSize = 3;
		public static final int SettingItem_rightTextColor = 4;
		public static final int SettingItem_rightText = 5;
		public static final int SettingItem_leftIcon = 6;
		public static final int SettingItem_rightIcon = 7;
		public static final int SettingItem_rightIconVisible = 8;
		public static final int SettingItem_styledDividerVisible = 9;
		public static final int SettingItem[] = {
				0x7f01000e, 0x7f01000f, 0x7f010010,
				0x7f010011, 0x7f010012, 0x7f010013,
				0x7f010014, 0x7f010015, 0x7f010016,
				0x7f010017
		};

		public static final int Banner_delay_time = 0;
		public static final int Banner_scroll_time = 1;
		public static final int Banner_is_auto_play = 2;
		public static final int Banner_title_background = 3;
		public static final int Banner_title_textcolor = 4;
		public static final int Banner_title_textsize = 5;
		public static final int Banner_title_height = 6;
		public static final int Banner_indicator_width = 7;
		public static final int Banner_indicator_height = 8;
		public static final int Banner_indicator_margin = 9;
		public static final int Banner_indicator_drawable_selected = 10;
		public static final int Banner_indicator_drawable_unselected = 11;
		public static final int Banner_image_scale_type = 12;
		public static final int Banner[] = {
				0x7f01003b, 0x7f01003c, 0x7f01003d,
				0x7f01003e, 0x7f01003f,
				0x7f010040, 0x7f010041,
				0x7f010042, 0x7f010043,
				0x7f010044, 0x7f010045,
				0x7f010046, 0x7f010047
		};

		public static final int roundedimageview_border_inside_color = 1;
		public static final int roundedimageview_border_outside_color = 2;
		public static final int roundedimageview_border_thickness = 0;
		public static final int roundedimageview[] = {
				0x7f010038, 0x7f010039,
				0x7f01003a
		};
		public static final int SwitchView_hasShadow = 0;
		public static final int SwitchView_primaryColor = 1;
		public static final int SwitchView_primaryColorDark = 2;
		public static final int SwitchView_isOpened = 3;
		public static final int SwitchView[] = {
				0x7f010026,
				0x7f010027,
				0x7f010028,
				0x7f010029,
		};
		public static final int EmptyViewForAll_emptyText = 0;
		public static final int EmptyViewForAll_emptySrc = 1;
		public static final int EmptyViewForAll[] = {
				0x7f010048, 0x7f010049
		};
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
		public static final int ViewPagerIndicator[] = {
				0x7f010032,
				0x7f010033, 0x7f010034,
				0x7f010035, 0x7f010036,
				0x7f010037
		};

		public static final int TitleBarStyle_left_imgv = 0;
		public static final int TitleBarStyle_right_imgv = 1;
		public static final int TitleBarStyle_leftImgvleftPadding = 2;
		public static final int TitleBarStyle_leftImgvLeftMargin = 3;
		public static final int TitleBarStyle_left_imgv_visibility = 4;
		public static final int TitleBarStyle_title_text = 5;
		public static final int TitleBarStyle_titleText = 6;
		public static final int TitleBarStyle_rightTextShow = 7;
		public static final int TitleBarStyle[] = {
				0x7f01002a, 0x7f01002b,
				0x7f01002c, 0x7f01002d,
				0x7f01002e, 0x7f01002f,
				0x7f010030, 0x7f010031
		};

		public static final int ExpandableTextView_expanded = 0;
		public static final int ExpandableTextView_minLines = 1;
		public static final int LoadingView_loadingText = 0;
		public static final int LoadingView_loadingTextAppearance = 1;
		public static final int LoadingView[] = {
				0x7f01000a,
				0x7f01000b
		};
		public static final int AttentionTip_textSize = 0;
		public static final int AttentionTip_textColor = 1;
		public static final int AttentionTip_dividerHeight = 2;
		public static final int AttentionTip[] = {
				0x7f010005,
				0x7f010006,
				0x7f010007
		};
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView[] = {
				0x7f01004a,
				0x7f01004b,
				0x7f01004c
		};
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
		public static final int SignInButton[] = {
				0x7f010057,
				0x7f010058,
				0x7f010059
		};
	}

	public static final class style {
		public static final int A10_Font = 0x7f0e0000;
		public static final int A12_Font = 0x7f0e0001;
		public static final int A13_Font = 0x7f0e0002;
		public static final int A14_Font = 0x7f0e0003;
		public static final int A15_Font = 0x7f0e0004;
		public static final int A16_Font = 0x7f0e0005;
		public static final int A18_Font = 0x7f0e0006;
		public static final int A20_Font = 0x7f0e0007;
		public static final int A23_Font = 0x7f0e0008;
		public static final int ActionSheetDialogAnimation = 0x7f0e0039;
		public static final int ActionSheetDialogStyle = 0x7f0e003a;
		public static final int AddressDialogAnimation = 0x7f0e0009;
		public static final int AnimationPicker = 0x7f0e000a;
		public static final int AppBaseTheme = 0x7f0e000b;
		public static final int BottomDialogStyle = 0x7f0e000c;
		public static final int CustomDialog = 0x7f0e000d;
		public static final int CustomProgressDialog = 0x7f0e000e;
		public static final int Dialog_NoTitle = 0x7f0e000f;
		public static final int HomeFirstTitleText = 0x7f0e0010;
		public static final int HomeSecondTitleText = 0x7f0e0011;
		public static final int Layout_48 = 0x7f0e0012;
		public static final int Layout_Fill = 0x7f0e0013;
		public static final int Layout_wrap = 0x7f0e0014;
		public static final int MyDialogStyleBottom = 0x7f0e0015;
		public static final int MyRatingBar = 0x7f0e0016;
		public static final int Newcases_bottn_line = 0x7f0e0017;
		public static final int Theme_UMDefault = 0x7f0e0019;
		public static final int Theme_UMDialog = 0x7f0e001a;
		public static final int Theme_Transparent = 0x7f0e0018;
		public static final int Theme_AudioDialog = 0x7f0e001b;
		public static final int TransparentDialogStyle = 0x7f0e001c;
		public static final int activity_picture_pick_bottom_push_animation = 0x7f0e001d;
		public static final int category_listview_style = 0x7f0e001e;
		public static final int custom_dialog = 0x7f0e001f;
		public static final int custom_dialog_message_text_style = 0x7f0e0020;
		public static final int dialogAnimation = 0x7f0e0021;
		public static final int dialog_button_text_style = 0x7f0e0022;
		public static final int dialog_default_style = 0x7f0e0023;
		public static final int dialog_message_text_style = 0x7f0e0024;
		public static final int dialog_title_text_style = 0x7f0e0025;
		public static final int grid_view = 0x7f0e0026;
		public static final int line = 0x7f0e0027;
		public static final int list_view = 0x7f0e0028;
		public static final int listview_style = 0x7f0e0029;
		public static final int my_line = 0x7f0e002a;
		public static final int sun_value_dialog = 0x7f0e002b;
		public static final int todoDialogTheme = 0x7f0e002c;
		public static final int umeng_socialize_shareboard_animation = 0x7f0e0037;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f0e002f;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f0e002e;
		public static final int umeng_socialize_action_bar_item_im = 0x7f0e002d;
		public static final int umeng_socialize_popup_dialog = 0x7f0e0035;
		public static final int umeng_socialize_divider = 0x7f0e0032;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f0e0036;
		public static final int umeng_socialize_list_item = 0x7f0e0034;
		public static final int umeng_socialize_edit_padding = 0x7f0e0033;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f0e0030;
		public static final int umeng_socialize_dialog_animations = 0x7f0e0031;
		public static final int vertical_line = 0x7f0e0038;
	}
}
