package com.alipay;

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
        public static int dtf_face_use_xml = 2130969115;
        public static int frontWaveColor = 2130969275;
        public static int holeHCenter = 2130969345;
        public static int holeHeight = 2130969346;
        public static int holeLeft = 2130969347;
        public static int holeTop = 2130969348;
        public static int holeVCenter = 2130969349;
        public static int holeWidth = 2130969350;
        public static int showWave = 2130970046;
        public static int useXml = 2130970419;
        public static int waveLengthRatio = 2130970474;
        public static int waveShiftRatio = 2130970479;
        public static int waveWaterLevel = 2130970481;

        private attr() {
        }
    }

    public static final class color {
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

        private color() {
        }
    }

    public static final class dimen {
        public static int dtf_comm_action_bar_height = 2131165384;
        public static int dtf_comm_normal_font_size = 2131165391;
        public static int dtf_comm_normal_mid_font_size = 2131165392;
        public static int dtf_comm_normal_small2_font_size = 2131165393;
        public static int dtf_comm_normal_small_font_size = 2131165394;
        public static int dtf_comm_title_font_size = 2131165398;
        public static int dtf_face_message_code_alpha = 2131165405;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int dtf_alert_round_shape = 2131231396;
        public static int dtf_custom_toast_shape = 2131231398;

        private drawable() {
        }
    }

    public static final class id {
        public static int ZFACE_FILL = 2131361844;
        public static int ZFACE_STROKE = 2131361845;
        public static int bar_title = 2131362034;
        public static int comm_alert_button_1 = 2131362453;
        public static int comm_alert_button_2 = 2131362454;
        public static int comm_alert_cancel = 2131362455;
        public static int comm_alert_confirm = 2131362456;
        public static int comm_alert_confirm1 = 2131362457;
        public static int comm_alert_message_text = 2131362458;
        public static int comm_alert_title_text = 2131362459;
        public static int comm_background_shadow = 2131362460;
        public static int face_notice_view = 2131362810;
        public static int fl_webview_container = 2131362969;
        public static int iOSLoadingView = 2131363125;
        public static int iv_custom_icon = 2131363487;
        public static int iv_notice_icon = 2131363624;
        public static int ll_container = 2131364257;
        public static int ll_notice = 2131364311;
        public static int loading_container = 2131364374;
        public static int loading_title_bar = 2131364380;
        public static int loading_view = 2131364382;
        public static int message_box_overlay = 2131364453;
        public static int ocr_take_photo_require_page = 2131364612;
        public static int permission_toast_view = 2131364710;
        public static int process_loading_text = 2131364795;
        public static int rl_permission_toast = 2131364962;
        public static int title_back = 2131365458;
        public static int title_close = 2131365460;
        public static int toyger_face_eye_loading_page = 2131365495;
        public static int txt_content = 2131366285;
        public static int txt_notice = 2131366290;
        public static int txt_title = 2131366302;
        public static int web_progress_bar = 2131366542;

        private id() {
        }
    }

    public static final class layout {
        public static int dtf_comm_alert_layout = 2131558846;
        public static int dtf_custom_toast = 2131558847;
        public static int dtf_fragment_face_loading = 2131558850;
        public static int dtf_layout_loading = 2131558857;
        public static int layout_notice = 2131559371;
        public static int view_stub_notice = 2131559757;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int dtf_back_arrow = 2131755017;
        public static int dtf_face_black_close = 2131755021;

        private mipmap() {
        }
    }

    public static final class string {
        public static int dtf_audio_permission_open_hint = 2131952028;
        public static int dtf_camera_permission_open_hint = 2131952037;
        public static int dtf_face_message_box_title_failed = 2131952042;
        public static int dtf_face_processing = 2131952047;
        public static int dtf_message_box_btn_cancel_tip = 2131952055;
        public static int dtf_message_box_btn_confirm = 2131952056;
        public static int dtf_message_box_btn_exit = 2131952057;
        public static int dtf_message_box_btn_i_know = 2131952058;
        public static int dtf_message_box_btn_ok_tip = 2131952059;
        public static int dtf_message_box_message_exit_tip = 2131952064;
        public static int dtf_message_box_message_network = 2131952065;
        public static int dtf_message_box_message_not_support = 2131952066;
        public static int dtf_message_box_title_exit_tip = 2131952075;
        public static int dtf_message_box_title_network = 2131952076;
        public static int dtf_message_box_title_not_support = 2131952077;
        public static int dtf_multi_lan_download_url = 2131952084;
        public static int dtf_permission_audio = 2131952164;
        public static int dtf_permission_camera = 2131952165;
        public static int dtf_permission_content = 2131952166;
        public static int dtf_permission_screen_record = 2131952167;
        public static int dtf_permission_sdk_name = 2131952168;
        public static int dtf_permission_setting = 2131952169;
        public static int dtf_permission_setting_refuse = 2131952170;
        public static int dtf_permission_title = 2131952171;
        public static int dtf_permission_warm_tip = 2131952172;
        public static int dtf_wish_dlg_exit = 2131952185;
        public static int dtf_wish_dlg_exit_cancel = 2131952186;
        public static int dtf_wish_dlg_exit_msg = 2131952187;
        public static int dtf_wish_dlg_exit_title = 2131952188;
        public static int dtf_wish_message_box_message_permission_not_granted = 2131952199;
        public static int dtf_wish_message_box_message_screen_not_support = 2131952200;
        public static int dtf_wish_message_box_message_space_not_enough = 2131952201;
        public static int dtf_wish_message_box_message_system_not_support = 2131952202;
        public static int dtf_wish_message_box_title_failed = 2131952203;
        public static int dtf_wish_message_box_title_sys_not_support = 2131952204;

        private string() {
        }
    }

    public static final class style {
        public static int DtfToygerLoadingAppTheme = 2132017481;
        public static int DtfToygerTransLoadingAppTheme = 2132017482;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] DtfCircleHoleView = {2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130970419};
        public static int DtfCircleHoleView_holeHCenter = 0;
        public static int DtfCircleHoleView_holeHeight = 1;
        public static int DtfCircleHoleView_holeLeft = 2;
        public static int DtfCircleHoleView_holeTop = 3;
        public static int DtfCircleHoleView_holeVCenter = 4;
        public static int DtfCircleHoleView_holeWidth = 5;
        public static int DtfCircleHoleView_useXml = 6;
        public static int[] WaveView = {2130968631, 2130968717, 2130969275, 2130970046, 2130970474, 2130970479, 2130970481};
        public static int WaveView_amplitudeRatio = 0;
        public static int WaveView_behindWaveColor = 1;
        public static int WaveView_frontWaveColor = 2;
        public static int WaveView_showWave = 3;
        public static int WaveView_waveLengthRatio = 4;
        public static int WaveView_waveShiftRatio = 5;
        public static int WaveView_waveWaterLevel = 6;
        public static int[] dtf_face_round_progressBar = {2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115};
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

        private styleable() {
        }
    }
}
