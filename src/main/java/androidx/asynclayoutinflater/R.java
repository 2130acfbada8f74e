package androidx.asynclayoutinflater;

public final class R {
    private R() {}

    public static final class attr {
        public static int alpha = 2130968627;
        public static int font = 2130969256;
        public static int fontProviderAuthority = 2130969258;
        public static int fontProviderCerts = 2130969259;
        public static int fontProviderFetchStrategy = 2130969261;
        public static int fontProviderFetchTimeout = 2130969262;
        public static int fontProviderPackage = 2130969263;
        public static int fontProviderQuery = 2130969264;
        public static int fontStyle = 2130969266;
        public static int fontVariationSettings = 2130969267;
        public static int fontWeight = 2130969268;
        public static int ttcIndex = 2130970395;

        private attr() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100658;
        public static int notification_icon_bg_color = 2131100659;
        public static int ripple_material_light = 2131100727;
        public static int secondary_text_default_material_light = 2131100733;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165313;
        public static int compat_button_inset_vertical_material = 2131165314;
        public static int compat_button_padding_horizontal_material = 2131165315;
        public static int compat_button_padding_vertical_material = 2131165316;
        public static int compat_control_corner_material = 2131165317;
        public static int compat_notification_large_icon_max_height = 2131165318;
        public static int compat_notification_large_icon_max_width = 2131165319;
        public static int notification_action_icon_size = 2131166166;
        public static int notification_action_text_size = 2131166167;
        public static int notification_big_circle_margin = 2131166168;
        public static int notification_content_margin_start = 2131166169;
        public static int notification_large_icon_height = 2131166170;
        public static int notification_large_icon_width = 2131166171;
        public static int notification_main_column_padding_top = 2131166172;
        public static int notification_media_narrow_margin = 2131166173;
        public static int notification_right_icon_size = 2131166174;
        public static int notification_right_side_padding_top = 2131166175;
        public static int notification_small_icon_background_padding = 2131166176;
        public static int notification_small_icon_size_as_large = 2131166177;
        public static int notification_subtext_size = 2131166178;
        public static int notification_top_pad = 2131166179;
        public static int notification_top_pad_large_text = 2131166180;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131233250;
        public static int notification_bg = 2131233252;
        public static int notification_bg_low = 2131233253;
        public static int notification_bg_low_normal = 2131233254;
        public static int notification_bg_low_pressed = 2131233255;
        public static int notification_bg_normal = 2131233256;
        public static int notification_bg_normal_pressed = 2131233257;
        public static int notification_icon_background = 2131233261;
        public static int notification_template_icon_bg = 2131233265;
        public static int notification_template_icon_low_bg = 2131233266;
        public static int notification_tile_bg = 2131233267;
        public static int notify_panel_notification_icon_bg = 2131233268;

        private drawable() {}
    }

    public static final class id {
        public static int action_container = 2131361899;
        public static int action_divider = 2131361901;
        public static int action_image = 2131361903;
        public static int action_text = 2131361909;
        public static int actions = 2131361910;
        public static int async = 2131361970;
        public static int blocking = 2131362086;
        public static int chronometer = 2131362358;
        public static int forever = 2131362986;
        public static int icon = 2131363128;
        public static int icon_group = 2131363136;
        public static int info = 2131363190;
        public static int italic = 2131363214;
        public static int line1 = 2131364142;
        public static int line3 = 2131364144;
        public static int normal = 2131364560;
        public static int notification_background = 2131364567;
        public static int notification_main_column = 2131364571;
        public static int notification_main_column_container = 2131364572;
        public static int right_icon = 2131364946;
        public static int right_side = 2131364947;
        public static int tag_transition_group = 2131365386;
        public static int tag_unhandled_key_event_manager = 2131365387;
        public static int tag_unhandled_key_listeners = 2131365388;
        public static int text = 2131365420;
        public static int text2 = 2131365421;
        public static int time = 2131365446;
        public static int title = 2131365451;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427405;

        private integer() {}
    }

    public static final class layout {
        public static int notification_action = 2131559488;
        public static int notification_action_tombstone = 2131559489;
        public static int notification_template_custom_big = 2131559497;
        public static int notification_template_icon_group = 2131559498;
        public static int notification_template_part_chronometer = 2131559502;
        public static int notification_template_part_time = 2131559503;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131956468;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132017718;
        public static int TextAppearance_Compat_Notification_Info = 2132017719;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017721;
        public static int TextAppearance_Compat_Notification_Time = 2132017724;
        public static int TextAppearance_Compat_Notification_Title = 2132017726;
        public static int Widget_Compat_NotificationActionContainer = 2132018094;
        public static int Widget_Compat_NotificationActionText = 2132018095;

        private style() {}
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968627, 2130969429};
        public static int[] FontFamily = {2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
                2130969264, 2130969265};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969256,
                2130969266, 2130969267, 2130969268, 2130970395};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {}
    }
}
