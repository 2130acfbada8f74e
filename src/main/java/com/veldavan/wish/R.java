package com.veldavan.wish;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int dtf_fade_in = 2130772025;
        public static int dtf_fade_out = 2130772026;

        private anim() {
        }
    }

    public static final class array {
        public static int type_list = 2130903042;

        private array() {
        }
    }

    public static final class attr {
        public static int amplitudeRatio = 2130968631;
        public static int behindWaveColor = 2130968717;
        public static int dtf_face_background_color = 2130969100;
        public static int dtf_face_color_bg_width = 2130969101;
        public static int dtf_face_end_angle = 2130969102;
        public static int dtf_face_gradient_color_end = 2130969103;
        public static int dtf_face_gradient_color_start = 2130969104;
        public static int dtf_face_max = 2130969105;
        public static int dtf_face_progress_shader = 2130969106;
        public static int dtf_face_round_color = 2130969107;
        public static int dtf_face_round_progress_color = 2130969108;
        public static int dtf_face_round_width = 2130969109;
        public static int dtf_face_start_angle = 2130969110;
        public static int dtf_face_style = 2130969111;
        public static int dtf_face_text_color = 2130969112;
        public static int dtf_face_text_is_displayable = 2130969113;
        public static int dtf_face_text_size = 2130969114;

        /**
         * 是否使用XML配置
         */
        public static int dtf_face_use_xml = 2130969115;
        public static int duration = 2130969140;
        public static int frontWaveColor = 2130969275;

        /**
         * 孔洞中心横坐标
         */
        public static int holeHCenter = 2130969345;

        /**
         * 孔洞高度
         */
        public static int holeHeight = 2130969346;

        /**
         * 孔洞左边横坐标
         */
        public static int holeLeft = 2130969347;

        /**
         * 孔洞上方纵坐标
         */
        public static int holeTop = 2130969348;

        /**
         * 孔洞中心纵坐标
         */
        public static int holeVCenter = 2130969349;

        /**
         * 孔洞宽度
         */
        public static int holeWidth = 2130969350;
        public static int lineColor = 2130969556;
        public static int lineSpace = 2130969559;
        public static int lineType = 2130969561;
        public static int lineWidth = 2130969562;
        public static int showWave = 2130970046;

        /**
         * 是否使用XML配置
         */
        public static int useXml = 2130970419;
        public static int voiceMode = 2130970433;
        public static int waveLengthRatio = 2130970474;
        public static int waveShiftRatio = 2130970479;
        public static int waveWaterLevel = 2130970481;

        private attr() {
        }
    }

    public static final class color {
        public static int dtf_color_333 = 2131099842;
        public static int dtf_color_d9d = 2131099843;
        public static int dtf_color_f8f = 2131099844;
        public static int dtf_color_fa6 = 2131099845;
        public static int dtf_color_fb5 = 2131099846;
        public static int dtf_color_ff6 = 2131099847;
        public static int dtf_dialog_cancel_color = 2131099852;
        public static int dtf_dialog_confirm_color = 2131099853;
        public static int dtf_dialog_msg_color = 2131099854;
        public static int dtf_dialog_title_color = 2131099855;
        public static int dtf_face_liveness_color = 2131099856;
        public static int dtf_face_message_code_bg_color = 2131099857;
        public static int dtf_face_message_code_color = 2131099858;
        public static int dtf_face_notice_bg_color = 2131099859;
        public static int dtf_face_notice_txt_color = 2131099860;
        public static int dtf_face_submit_txt_color = 2131099861;
        public static int dtf_guide_loading_page_default = 2131099862;
        public static int dtf_guide_permission_toast_bg = 2131099863;
        public static int dtf_guide_permission_toast_msg_color = 2131099864;
        public static int dtf_guide_permission_toast_title_color = 2131099865;
        public static int dtf_guide_status_bar_txt_default = 2131099866;
        public static int dtf_guide_transparent = 2131099867;
        public static int dtf_toyger_circle_background = 2131099897;
        public static int dtf_toyger_circle_pattern_border = 2131099898;
        public static int dtf_toyger_circle_progress_background = 2131099899;
        public static int dtf_toyger_circle_top_tip = 2131099900;
        public static int dtf_toyger_message_box_color_black = 2131099901;
        public static int dtf_toyger_message_box_color_blue = 2131099902;
        public static int toyger_circle_progress_foreground = 2131100813;

        private color() {
        }
    }

    public static final class dimen {
        public static int dtf_back_progress_height = 2131165382;
        public static int dtf_back_progress_width = 2131165383;
        public static int dtf_comm_action_bar_height = 2131165384;
        public static int dtf_comm_normal_font_size = 2131165391;
        public static int dtf_comm_normal_mid_font_size = 2131165392;
        public static int dtf_comm_normal_small2_font_size = 2131165393;
        public static int dtf_comm_normal_small_font_size = 2131165394;
        public static int dtf_comm_title_font_size = 2131165398;
        public static int dtf_container_height = 2131165399;
        public static int dtf_container_margin_top = 2131165400;
        public static int dtf_container_width = 2131165401;
        public static int dtf_fab_height = 2131165402;
        public static int dtf_fab_margin = 2131165403;
        public static int dtf_fab_width = 2131165404;
        public static int dtf_face_message_code_alpha = 2131165405;
        public static int dtf_round_width = 2131165406;

        /**
         * 渐变View的高
         */
        public static int dtf_toyger_circle_surfaceview_height = 2131165407;

        /**
         * 渐变View的宽
         */
        public static int dtf_toyger_circle_surfaceview_width = 2131165408;

        /**
         * 渐变tips距离顶部高度
         */
        public static int dtf_toyger_circle_tips_margin_top = 2131165409;

        /**
         * 加载控件距离Loading高度
         */
        public static int dtf_toyger_loading_padding_top = 2131165410;

        /**
         * Scan边框距离顶部的高度
         */
        public static int dtf_toyger_near_far_main_scan_margin_top = 2131165411;

        /**
         * 远近景tips距离顶部的高度
         */
        public static int dtf_toyger_near_far_tip_margin_top = 2131165412;

        /**
         * 上下左右边框距离顶部高度
         */
        public static int dtf_toyger_toger_main_scan_frame_margin_top = 2131165413;
        public static int margin_size_60 = 2131165892;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int dtf_alert_round_shape = 2131231396;
        public static int dtf_but_radius = 2131231397;
        public static int dtf_custom_toast_shape = 2131231398;

        /**
         * 退出btn 背景
         */
        public static int dtf_toyger_exit_btn_bg = 2131231414;

        private drawable() {
        }
    }

    public static final class id {
        public static int ZFACE_FILL = 2131361844;
        public static int ZFACE_STROKE = 2131361845;
        public static int bar_chart = 2131362033;
        public static int bar_title = 2131362034;

        /**
         * 退出 btn
         */
        public static int btn_exit = 2131362218;
        public static int btn_toyger_audio = 2131362282;
        public static int close_toyger_btn = 2131362440;
        public static int close_toyger_icon = 2131362441;
        public static int comm_alert_button_1 = 2131362453;
        public static int comm_alert_button_2 = 2131362454;
        public static int comm_alert_cancel = 2131362455;
        public static int comm_alert_confirm = 2131362456;
        public static int comm_alert_confirm1 = 2131362457;
        public static int comm_alert_message_text = 2131362458;
        public static int comm_alert_title_text = 2131362459;
        public static int comm_background_shadow = 2131362460;
        public static int faceAvatar = 2131362808;
        public static int face_common_tips = 2131362809;
        public static int face_notice_view = 2131362810;
        public static int fl_webview_container = 2131362969;
        public static int iOSLoadingView = 2131363125;
        public static int iv_custom_icon = 2131363487;
        public static int iv_notice_icon = 2131363624;
        public static int iv_toyger_audio_icon = 2131363728;
        public static int left_right = 2131364131;
        public static int line_graph = 2131364149;
        public static int ll_container = 2131364257;
        public static int ll_notice = 2131364311;
        public static int loading_container = 2131364374;
        public static int loading_title_bar = 2131364380;
        public static int loading_view = 2131364382;
        public static int messageCode = 2131364450;
        public static int message_box_overlay = 2131364453;
        public static int ocr_take_photo_require_page = 2131364612;
        public static int permission_toast_view = 2131364710;

        /**
         * 加载详细文案
         */
        public static int process_loading_text = 2131364795;
        public static int read_code = 2131364871;
        public static int read_text = 2131364873;
        public static int recording_btn = 2131364883;
        public static int recording_progress = 2131364884;
        public static int rl_eldly = 2131364958;
        public static int rl_permission_toast = 2131364962;
        public static int scan_progress = 2131365070;
        public static int screen_main_frame = 2131365073;
        public static int step_view = 2131365293;
        public static int stub_notice = 2131365309;
        public static int tips_code = 2131365450;
        public static int title_back = 2131365458;
        public static int title_close = 2131365460;
        public static int toger_main_scan_frame = 2131365468;

        /**
         * 标题
         */
        public static int top_bar_title = 2131365481;
        public static int toyger_camera_container = 2131365492;
        public static int toyger_container = 2131365493;
        public static int toyger_face_circle_hole_view = 2131365494;
        public static int toyger_face_eye_loading_page = 2131365495;
        public static int toyger_main_page = 2131365496;
        public static int toyger_photinus_container = 2131365497;
        public static int txt_content = 2131366285;
        public static int txt_exit = 2131366286;
        public static int txt_notice = 2131366290;
        public static int txt_title = 2131366302;
        public static int up_down = 2131366332;
        public static int voice_layout = 2131366512;
        public static int voice_register_layout = 2131366513;
        public static int voice_tips_view = 2131366514;
        public static int voice_view = 2131366515;
        public static int waveLoadingView = 2131366538;
        public static int web_progress_bar = 2131366542;
        public static int wish_tip_container = 2131366561;
        public static int wish_tip_text_view = 2131366562;
        public static int wish_tip_title = 2131366563;

        private id() {
        }
    }

    public static final class layout {
        public static int dtf_activity_toyger = 2131558842;
        public static int dtf_activity_toyger_near_far = 2131558843;
        public static int dtf_activity_toyger_suitable = 2131558844;
        public static int dtf_comm_alert_layout = 2131558846;
        public static int dtf_custom_toast = 2131558847;
        public static int dtf_fragment_face_loading = 2131558850;
        public static int dtf_layout_loading = 2131558857;
        public static int dtf_layout_wish = 2131558859;
        public static int layout_notice = 2131559371;
        public static int view_stub_notice = 2131559757;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int dtf_audio_off = 2131755015;
        public static int dtf_audio_on = 2131755016;
        public static int dtf_back_arrow = 2131755017;
        public static int dtf_face_black_close = 2131755021;
        public static int dtf_face_nothing = 2131755022;
        public static int dtf_wish_circle_done = 2131755047;

        private mipmap() {
        }
    }

    public static final class string {
        public static int dtf_action_next_step = 2131952027;
        public static int dtf_audio_permission_open_hint = 2131952028;

        /**
         * 光线问题
         */
        public static int dtf_bad_brightness = 2131952029;

        /**
         * 活体-睁眼问题
         */
        public static int dtf_bad_eye_openness = 2131952030;

        /**
         * 俯仰角问题
         */
        public static int dtf_bad_pitch = 2131952031;

        /**
         * fail-质量-失败
         */
        public static int dtf_bad_quality = 2131952032;

        /**
         * 偏航角问题
         */
        public static int dtf_bad_yaw = 2131952033;
        public static int dtf_blink_openness = 2131952034;

        /**
         * 近景太近
         */
        public static int dtf_calibrate_too_close = 2131952035;

        /**
         * 近景太远
         */
        public static int dtf_calibrate_too_far = 2131952036;
        public static int dtf_camera_permission_open_hint = 2131952037;
        public static int dtf_distance_too_close = 2131952038;
        public static int dtf_distance_too_far = 2131952039;
        public static int dtf_face_comm_tips_text = 2131952040;
        public static int dtf_face_init_text = 2131952041;
        public static int dtf_face_message_box_title_failed = 2131952042;
        public static int dtf_face_name = 2131952043;
        public static int dtf_face_not_in_center = 2131952044;
        public static int dtf_face_not_in_position = 2131952045;
        public static int dtf_face_photinus_comm_tips_text = 2131952046;
        public static int dtf_face_processing = 2131952047;
        public static int dtf_face_too_more = 2131952049;
        public static int dtf_has_hat = 2131952050;
        public static int dtf_has_occlusion = 2131952051;
        public static int dtf_is_blur = 2131952052;
        public static int dtf_is_moving = 2131952053;
        public static int dtf_left_yaw_guide = 2131952054;
        public static int dtf_message_box_btn_cancel_tip = 2131952055;

        /**
         * 确认
         */
        public static int dtf_message_box_btn_confirm = 2131952056;
        public static int dtf_message_box_btn_exit = 2131952057;
        public static int dtf_message_box_btn_i_know = 2131952058;
        public static int dtf_message_box_btn_ok_tip = 2131952059;

        /**
         * 重试
         */
        public static int dtf_message_box_btn_retry = 2131952060;
        public static int dtf_message_box_btn_retry_exit = 2131952061;
        public static int dtf_message_box_btn_retry_ok = 2131952062;
        public static int dtf_message_box_message_btn_retry_ok_time_out = 2131952063;
        public static int dtf_message_box_message_exit_tip = 2131952064;
        public static int dtf_message_box_message_network = 2131952065;
        public static int dtf_message_box_message_not_support = 2131952066;
        public static int dtf_message_box_message_operation_fail = 2131952067;
        public static int dtf_message_box_message_operation_time_out = 2131952068;
        public static int dtf_message_box_message_reopen = 2131952069;
        public static int dtf_message_box_message_retry_face_scan = 2131952070;
        public static int dtf_message_box_message_retry_face_scan_time_out = 2131952071;
        public static int dtf_message_box_message_sys_error = 2131952072;
        public static int dtf_message_box_message_verify = 2131952073;
        public static int dtf_message_box_title_camera_open_fail = 2131952074;
        public static int dtf_message_box_title_exit_tip = 2131952075;
        public static int dtf_message_box_title_network = 2131952076;
        public static int dtf_message_box_title_not_support = 2131952077;
        public static int dtf_message_box_title_operation_fail = 2131952078;
        public static int dtf_message_box_title_operation_time_out = 2131952079;
        public static int dtf_message_box_title_retry_face_scan = 2131952080;
        public static int dtf_message_box_title_retry_face_scan_time_out = 2131952081;
        public static int dtf_message_box_title_sys_error = 2131952082;
        public static int dtf_message_box_title_verify = 2131952083;
        public static int dtf_multi_lan_download_url = 2131952084;
        public static int dtf_nearfar_collect = 2131952085;
        public static int dtf_no_face = 2131952122;
        public static int dtf_permission_audio = 2131952164;
        public static int dtf_permission_camera = 2131952165;
        public static int dtf_permission_content = 2131952166;
        public static int dtf_permission_screen_record = 2131952167;
        public static int dtf_permission_sdk_name = 2131952168;
        public static int dtf_permission_setting = 2131952169;
        public static int dtf_permission_setting_refuse = 2131952170;
        public static int dtf_permission_title = 2131952171;
        public static int dtf_permission_warm_tip = 2131952172;
        public static int dtf_right_yaw_guide = 2131952173;
        public static int dtf_stack_time = 2131952174;

        /**
         * 静默态文案 -- 左偏
         */
        public static int dtf_static_message_left_yaw_liveness = 2131952175;

        /**
         * 静默态文案--中心
         */
        public static int dtf_static_message_quality_tips = 2131952176;

        /**
         * 静默态文案 -- 右偏
         */
        public static int dtf_static_message_right_yaw_liveness = 2131952177;
        public static int dtf_tantan_top_tip_text = 2131952178;
        public static int dtf_target_too_close = 2131952179;
        public static int dtf_target_too_far = 2131952180;
        public static int dtf_topText_do_photinus = 2131952181;
        public static int dtf_wish_code_mode_tips = 2131952182;

        /**
         * 取消
         */
        public static int dtf_wish_dlg_cancel = 2131952183;
        public static int dtf_wish_dlg_default_error = 2131952184;

        /**
         * 退出
         */
        public static int dtf_wish_dlg_exit = 2131952185;
        public static int dtf_wish_dlg_exit_cancel = 2131952186;
        public static int dtf_wish_dlg_exit_msg = 2131952187;
        public static int dtf_wish_dlg_exit_title = 2131952188;
        public static int dtf_wish_dlg_long_time = 2131952189;
        public static int dtf_wish_dlg_low_volume = 2131952190;
        public static int dtf_wish_dlg_no_face = 2131952191;
        public static int dtf_wish_dlg_no_lip_movement = 2131952192;
        public static int dtf_wish_dlg_resource_occupy = 2131952193;

        /**
         * 重试
         */
        public static int dtf_wish_dlg_retry = 2131952194;
        public static int dtf_wish_dlg_short_time = 2131952195;
        public static int dtf_wish_dlg_timeout = 2131952196;
        public static int dtf_wish_follow_mode_tips = 2131952197;
        public static int dtf_wish_hold_record = 2131952198;
        public static int dtf_wish_message_box_message_permission_not_granted = 2131952199;
        public static int dtf_wish_message_box_message_screen_not_support = 2131952200;
        public static int dtf_wish_message_box_message_space_not_enough = 2131952201;
        public static int dtf_wish_message_box_message_system_not_support = 2131952202;
        public static int dtf_wish_message_box_title_failed = 2131952203;
        public static int dtf_wish_message_box_title_sys_not_support = 2131952204;
        public static int dtf_wish_message_box_title_time_out = 2131952205;
        public static int dtf_wish_qa_mode_tips = 2131952206;
        public static int dtf_wish_record_tips = 2131952207;
        public static int dtf_wish_recording = 2131952208;
        public static int dtf_wish_step_num_one_text = 2131952209;
        public static int dtf_wish_step_num_three_text = 2131952210;
        public static int dtf_wish_step_num_two_text = 2131952211;
        public static int dtf_wish_voice_quiet_tips = 2131952212;
        public static int dtf_wish_voice_record_tips = 2131952213;

        private string() {
        }
    }

    public static final class style {
        public static int DtfToygerAppTheme = 2132017480;
        public static int DtfToygerLoadingAppTheme = 2132017481;
        public static int DtfToygerTransLoadingAppTheme = 2132017482;

        private style() {
        }
    }

    public static final class styleable {
        public static int DtfCircleHoleView_holeHCenter = 0;
        public static int DtfCircleHoleView_holeHeight = 1;
        public static int DtfCircleHoleView_holeLeft = 2;
        public static int DtfCircleHoleView_holeTop = 3;
        public static int DtfCircleHoleView_holeVCenter = 4;
        public static int DtfCircleHoleView_holeWidth = 5;
        public static int DtfCircleHoleView_useXml = 6;
        public static int DtfVoiceView_android_gravity = 0;
        public static int DtfVoiceView_duration = 1;
        public static int DtfVoiceView_lineColor = 2;
        public static int DtfVoiceView_lineSpace = 3;
        public static int DtfVoiceView_lineType = 4;
        public static int DtfVoiceView_lineWidth = 5;
        public static int DtfVoiceView_voiceMode = 6;
        public static int WaveView_amplitudeRatio = 0;
        public static int WaveView_behindWaveColor = 1;
        public static int WaveView_frontWaveColor = 2;
        public static int WaveView_showWave = 3;
        public static int WaveView_waveLengthRatio = 4;
        public static int WaveView_waveShiftRatio = 5;
        public static int WaveView_waveWaterLevel = 6;
        public static int[] DtfCircleHoleView = {2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130970419};
        public static int dtf_face_round_progressBar_dtf_face_background_color = 0;
        public static int dtf_face_round_progressBar_dtf_face_color_bg_width = 1;
        public static int dtf_face_round_progressBar_dtf_face_end_angle = 2;
        public static int dtf_face_round_progressBar_dtf_face_gradient_color_end = 3;
        public static int dtf_face_round_progressBar_dtf_face_gradient_color_start = 4;
        public static int dtf_face_round_progressBar_dtf_face_max = 5;
        public static int dtf_face_round_progressBar_dtf_face_progress_shader = 6;
        public static int dtf_face_round_progressBar_dtf_face_round_color = 7;
        public static int dtf_face_round_progressBar_dtf_face_round_progress_color = 8;
        public static int dtf_face_round_progressBar_dtf_face_round_width = 9;
        public static int dtf_face_round_progressBar_dtf_face_start_angle = 10;
        public static int dtf_face_round_progressBar_dtf_face_style = 11;
        public static int dtf_face_round_progressBar_dtf_face_text_color = 12;
        public static int dtf_face_round_progressBar_dtf_face_text_is_displayable = 13;
        public static int dtf_face_round_progressBar_dtf_face_text_size = 14;
        public static int dtf_face_round_progressBar_dtf_face_use_xml = 15;
        public static int[] DtfVoiceView = {16842927, 2130969140, 2130969556, 2130969559, 2130969561, 2130969562, 2130970433};
        public static int[] WaveView = {2130968631, 2130968717, 2130969275, 2130970046, 2130970474, 2130970479, 2130970481};
        public static int[] dtf_face_round_progressBar = {2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115};

        private styleable() {
        }
    }
}
