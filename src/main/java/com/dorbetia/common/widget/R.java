package com.dorbetia.common.widget;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int corner_radius = 2130968992;
        public static int direction_values = 2130969042;
        public static int gradientSize = 2130969280;
        public static int lineColor = 2130969556;
        public static int lineHeight = 2130969557;
        public static int lineMargin = 2130969558;
        public static int lineWidth = 2130969562;
        public static int port_land_visible_values = 2130969878;
        public static int position = 2130969879;
        public static int realtimeBlurRadius = 2130969945;
        public static int realtimeDownsampleFactor = 2130969946;
        public static int realtimeIntervalTime = 2130969947;
        public static int realtimeOverlayColor = 2130969948;
        public static int round_corner_bottom_end_radius = 2130969974;
        public static int round_corner_bottom_left_radius = 2130969975;
        public static int round_corner_bottom_right_radius = 2130969976;
        public static int round_corner_bottom_start_radius = 2130969977;
        public static int round_corner_radius = 2130969978;
        public static int round_corner_top_end_radius = 2130969979;
        public static int round_corner_top_left_radius = 2130969980;
        public static int round_corner_top_right_radius = 2130969981;
        public static int round_corner_top_start_radius = 2130969982;
        public static int stroke_width = 2130970172;
        public static int wave_center_x = 2130970482;
        public static int wave_center_y = 2130970483;
        public static int wave_duration = 2130970484;
        public static int wave_end_color = 2130970485;
        public static int wave_interval = 2130970486;
        public static int wave_max_radius = 2130970487;
        public static int wave_min_radius = 2130970488;
        public static int wave_start_color = 2130970489;
        public static int wave_stroke_width = 2130970490;
        public static int wave_style = 2130970491;
    }

    public static final class color {
        private color() {
        }

        public static int common_live_main_color = 2131099780;
    }

    public static final class id {
        private id() {
        }

        public static int cl_content = 2131362386;
        public static int container = 2131362479;
        public static int debug_rv = 2131362556;
        public static int debug_title = 2131362557;
        public static int fill = 2131362840;
        public static int gone = 2131363057;
        public static int inherit = 2131363194;
        public static int invisible = 2131363211;
        public static int layout_buttons = 2131363912;
        public static int locale = 2131364383;
        public static int ltr = 2131364393;
        public static int negative_btn = 2131364540;
        public static int neutral_btn = 2131364542;
        public static int positive_btn = 2131364774;
        public static int rtl = 2131364995;
        public static int stroke = 2131365303;
        public static int sv_content = 2131365327;
        public static int tvEditModeTips = 2131365546;
        public static int tvItem = 2131365571;
        public static int tv_content = 2131365760;
        public static int tv_content_stub = 2131365766;
        public static int visible = 2131366509;
    }

    public static final class integer {
        private integer() {
        }

        public static int ltr_to_rtl_and_rtl_to_ltr = 2131427339;
        public static int port_0_land_22 = 2131427397;
        public static int port_gone_land_visible = 2131427398;
        public static int port_visible_land_gone = 2131427399;
    }

    public static final class layout {
        private layout() {
        }

        public static int dialog_debug_list = 2131558694;
        public static int dialog_live_loading = 2131558727;
        public static int direction_demo = 2131558838;
        public static int item_dialog_debug_list = 2131559071;
        public static int orientation_demo = 2131559505;
    }

    public static final class string {
        private string() {
        }

        public static int which_orientation_value = 2131956574;
        public static int which_values = 2131956575;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] CircularWaveView = {R.attr.wave_center_x, R.attr.wave_center_y, R.attr.wave_duration, R.attr.wave_end_color, R.attr.wave_interval, R.attr.wave_max_radius, R.attr.wave_min_radius, R.attr.wave_start_color, R.attr.wave_stroke_width, R.attr.wave_style};
        public static int CircularWaveView_wave_center_x = 0;
        public static int CircularWaveView_wave_center_y = 1;
        public static int CircularWaveView_wave_duration = 2;
        public static int CircularWaveView_wave_end_color = 3;
        public static int CircularWaveView_wave_interval = 4;
        public static int CircularWaveView_wave_max_radius = 5;
        public static int CircularWaveView_wave_min_radius = 6;
        public static int CircularWaveView_wave_start_color = 7;
        public static int CircularWaveView_wave_stroke_width = 8;
        public static int CircularWaveView_wave_style = 9;
        public static int[] GradientFrameLayout = {android.R.attr.gravity, R.attr.gradientSize, R.attr.position};
        public static int GradientFrameLayout_android_gravity = 0;
        public static int GradientFrameLayout_gradientSize = 1;
        public static int GradientFrameLayout_position = 2;
        public static int[] LivingAnimView = {R.attr.lineColor, R.attr.lineHeight, R.attr.lineMargin, R.attr.lineWidth};
        public static int LivingAnimView_lineColor = 0;
        public static int LivingAnimView_lineHeight = 1;
        public static int LivingAnimView_lineMargin = 2;
        public static int LivingAnimView_lineWidth = 3;
        public static int[] RoundCornerAttrs = {R.attr.round_corner_bottom_end_radius, R.attr.round_corner_bottom_left_radius, R.attr.round_corner_bottom_right_radius, R.attr.round_corner_bottom_start_radius, R.attr.round_corner_radius, R.attr.round_corner_top_end_radius, R.attr.round_corner_top_left_radius, R.attr.round_corner_top_right_radius, R.attr.round_corner_top_start_radius};
        public static int RoundCornerAttrs_round_corner_bottom_end_radius = 0;
        public static int RoundCornerAttrs_round_corner_bottom_left_radius = 1;
        public static int RoundCornerAttrs_round_corner_bottom_right_radius = 2;
        public static int RoundCornerAttrs_round_corner_bottom_start_radius = 3;
        public static int RoundCornerAttrs_round_corner_radius = 4;
        public static int RoundCornerAttrs_round_corner_top_end_radius = 5;
        public static int RoundCornerAttrs_round_corner_top_left_radius = 6;
        public static int RoundCornerAttrs_round_corner_top_right_radius = 7;
        public static int RoundCornerAttrs_round_corner_top_start_radius = 8;
        public static int[] RoundCornerConstraintLayout = {R.attr.round_corner_bottom_end_radius, R.attr.round_corner_bottom_left_radius, R.attr.round_corner_bottom_right_radius, R.attr.round_corner_bottom_start_radius, R.attr.round_corner_radius, R.attr.round_corner_top_end_radius, R.attr.round_corner_top_left_radius, R.attr.round_corner_top_right_radius, R.attr.round_corner_top_start_radius};
        public static int RoundCornerConstraintLayout_round_corner_bottom_end_radius = 0;
        public static int RoundCornerConstraintLayout_round_corner_bottom_left_radius = 1;
        public static int RoundCornerConstraintLayout_round_corner_bottom_right_radius = 2;
        public static int RoundCornerConstraintLayout_round_corner_bottom_start_radius = 3;
        public static int RoundCornerConstraintLayout_round_corner_radius = 4;
        public static int RoundCornerConstraintLayout_round_corner_top_end_radius = 5;
        public static int RoundCornerConstraintLayout_round_corner_top_left_radius = 6;
        public static int RoundCornerConstraintLayout_round_corner_top_right_radius = 7;
        public static int RoundCornerConstraintLayout_round_corner_top_start_radius = 8;
        public static int[] RoundCornerFrameLayout = {R.attr.round_corner_bottom_end_radius, R.attr.round_corner_bottom_left_radius, R.attr.round_corner_bottom_right_radius, R.attr.round_corner_bottom_start_radius, R.attr.round_corner_radius, R.attr.round_corner_top_end_radius, R.attr.round_corner_top_left_radius, R.attr.round_corner_top_right_radius, R.attr.round_corner_top_start_radius};
        public static int RoundCornerFrameLayout_round_corner_bottom_end_radius = 0;
        public static int RoundCornerFrameLayout_round_corner_bottom_left_radius = 1;
        public static int RoundCornerFrameLayout_round_corner_bottom_right_radius = 2;
        public static int RoundCornerFrameLayout_round_corner_bottom_start_radius = 3;
        public static int RoundCornerFrameLayout_round_corner_radius = 4;
        public static int RoundCornerFrameLayout_round_corner_top_end_radius = 5;
        public static int RoundCornerFrameLayout_round_corner_top_left_radius = 6;
        public static int RoundCornerFrameLayout_round_corner_top_right_radius = 7;
        public static int RoundCornerFrameLayout_round_corner_top_start_radius = 8;
        public static int[] RoundCornerImageView = {R.attr.round_corner_bottom_end_radius, R.attr.round_corner_bottom_left_radius, R.attr.round_corner_bottom_right_radius, R.attr.round_corner_bottom_start_radius, R.attr.round_corner_radius, R.attr.round_corner_top_end_radius, R.attr.round_corner_top_left_radius, R.attr.round_corner_top_right_radius, R.attr.round_corner_top_start_radius};
        public static int RoundCornerImageView_round_corner_bottom_end_radius = 0;
        public static int RoundCornerImageView_round_corner_bottom_left_radius = 1;
        public static int RoundCornerImageView_round_corner_bottom_right_radius = 2;
        public static int RoundCornerImageView_round_corner_bottom_start_radius = 3;
        public static int RoundCornerImageView_round_corner_radius = 4;
        public static int RoundCornerImageView_round_corner_top_end_radius = 5;
        public static int RoundCornerImageView_round_corner_top_left_radius = 6;
        public static int RoundCornerImageView_round_corner_top_right_radius = 7;
        public static int RoundCornerImageView_round_corner_top_start_radius = 8;
        public static int[] RoundCornerLinearLayout = {R.attr.round_corner_bottom_end_radius, R.attr.round_corner_bottom_left_radius, R.attr.round_corner_bottom_right_radius, R.attr.round_corner_bottom_start_radius, R.attr.round_corner_radius, R.attr.round_corner_top_end_radius, R.attr.round_corner_top_left_radius, R.attr.round_corner_top_right_radius, R.attr.round_corner_top_start_radius};
        public static int RoundCornerLinearLayout_round_corner_bottom_end_radius = 0;
        public static int RoundCornerLinearLayout_round_corner_bottom_left_radius = 1;
        public static int RoundCornerLinearLayout_round_corner_bottom_right_radius = 2;
        public static int RoundCornerLinearLayout_round_corner_bottom_start_radius = 3;
        public static int RoundCornerLinearLayout_round_corner_radius = 4;
        public static int RoundCornerLinearLayout_round_corner_top_end_radius = 5;
        public static int RoundCornerLinearLayout_round_corner_top_left_radius = 6;
        public static int RoundCornerLinearLayout_round_corner_top_right_radius = 7;
        public static int RoundCornerLinearLayout_round_corner_top_start_radius = 8;
        public static int[] RoundCornerTextView = {R.attr.round_corner_bottom_left_radius, R.attr.round_corner_bottom_right_radius, R.attr.round_corner_radius, R.attr.round_corner_top_left_radius, R.attr.round_corner_top_right_radius};
        public static int RoundCornerTextView_round_corner_bottom_left_radius = 0;
        public static int RoundCornerTextView_round_corner_bottom_right_radius = 1;
        public static int RoundCornerTextView_round_corner_radius = 2;
        public static int RoundCornerTextView_round_corner_top_left_radius = 3;
        public static int RoundCornerTextView_round_corner_top_right_radius = 4;
        public static int[] RoundCornerView = {R.attr.round_corner_bottom_end_radius, R.attr.round_corner_bottom_left_radius, R.attr.round_corner_bottom_right_radius, R.attr.round_corner_bottom_start_radius, R.attr.round_corner_radius, R.attr.round_corner_top_end_radius, R.attr.round_corner_top_left_radius, R.attr.round_corner_top_right_radius, R.attr.round_corner_top_start_radius};
        public static int RoundCornerView_round_corner_bottom_end_radius = 0;
        public static int RoundCornerView_round_corner_bottom_left_radius = 1;
        public static int RoundCornerView_round_corner_bottom_right_radius = 2;
        public static int RoundCornerView_round_corner_bottom_start_radius = 3;
        public static int RoundCornerView_round_corner_radius = 4;
        public static int RoundCornerView_round_corner_top_end_radius = 5;
        public static int RoundCornerView_round_corner_top_left_radius = 6;
        public static int RoundCornerView_round_corner_top_right_radius = 7;
        public static int RoundCornerView_round_corner_top_start_radius = 8;
        public static int[] StrokeView = {R.attr.corner_radius, R.attr.stroke_width};
        public static int StrokeView_corner_radius = 0;
        public static int StrokeView_stroke_width = 1;
        public static int[] ZPRealtimeBlurView = {R.attr.realtimeBlurRadius, R.attr.realtimeDownsampleFactor, R.attr.realtimeIntervalTime, R.attr.realtimeOverlayColor};
        public static int ZPRealtimeBlurView_realtimeBlurRadius = 0;
        public static int ZPRealtimeBlurView_realtimeDownsampleFactor = 1;
        public static int ZPRealtimeBlurView_realtimeIntervalTime = 2;
        public static int ZPRealtimeBlurView_realtimeOverlayColor = 3;
    }
}
