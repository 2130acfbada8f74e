package com.veldavan.face.facadeverify;

//Auto generated file. Do not modify
public final class R {
	private R() {}
	public static final class array {
		private array() {}
		//错误提示
		public static int type_list = 2130903042;
	}
	public static final class attr {
		private attr() {}
		//声波振幅
		public static int amplitudeRatio = 2130968631;
		public static int behindWaveColor = 2130968717;
		//是否画方框
		public static int borderWidth = 2130968722;
		//圆形进度条底图色
		public static int dtf_face_background_color = 2130969100;
		//进度条背景宽度
		public static int dtf_face_color_bg_width = 2130969101;
		//进度条结束角度
		public static int dtf_face_end_angle = 2130969102;
		public static int dtf_face_gradient_color_end = 2130969103;
		public static int dtf_face_gradient_color_start = 2130969104;
		//进度最大值
		public static int dtf_face_max = 2130969105;
		//进度条形状
		public static int dtf_face_progress_shader = 2130969106;
		//圆形进度条底色
		public static int dtf_face_round_color = 2130969107;
		//圆环进度色
		public static int dtf_face_round_progress_color = 2130969108;
		//进度条宽度
		public static int dtf_face_round_width = 2130969109;
		//进度条开始角度
		public static int dtf_face_start_angle = 2130969110;
		//是否是环形
		public static int dtf_face_style = 2130969111;
		//显示文字颜色
		public static int dtf_face_text_color = 2130969112;
		//是否显示进度
		public static int dtf_face_text_is_displayable = 2130969113;
		//进度文字大小
		public static int dtf_face_text_size = 2130969114;
		public static int dtf_face_use_xml = 2130969115;
		public static int duration = 2130969140;
		//声波的颜色
		public static int frontWaveColor = 2130969275;
		public static int holeHCenter = 2130969345;
		public static int holeHeight = 2130969346;
		public static int holeLeft = 2130969347;
		public static int holeTop = 2130969348;
		public static int holeVCenter = 2130969349;
		public static int holeWidth = 2130969350;
		public static int lineColor = 2130969556;
		public static int lineSpace = 2130969559;
		public static int lineType = 2130969561;
		public static int lineWidth = 2130969562;
		public static int rectHCenter = 2130969952;
		public static int rectHeight = 2130969953;
		public static int rectLeft = 2130969954;
		public static int rectTop = 2130969955;
		public static int rectVCenter = 2130969956;
		public static int rectWidth = 2130969957;
		//是否展示波浪
		public static int showWave = 2130970046;
		public static int useXml = 2130970419;
		public static int voiceMode = 2130970433;
		//波长，为view的宽度*waveLengthRatio
		public static int waveLengthRatio = 2130970474;
		//波的移动速度
		public static int waveShiftRatio = 2130970479;
		//声波的水位界限
		public static int waveWaterLevel = 2130970481;
	}
	public static final class color {
		private color() {}
		public static int dtf_color_333 = 2131099842;
		public static int dtf_color_d9d = 2131099843;
		public static int dtf_color_f8f = 2131099844;
		public static int dtf_color_fa6 = 2131099845;
		public static int dtf_color_fb5 = 2131099846;
		public static int dtf_color_ff6 = 2131099847;
		public static int dtf_color_nfc_main_color = 2131099848;
		public static int dtf_color_reading_signal_gray = 2131099849;
		public static int dtf_color_signal = 2131099850;
		public static int dtf_color_signal_gray = 2131099851;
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
		public static int dtf_ocr_background_gray = 2131099883;
		public static int dtf_ocr_black_text = 2131099884;
		public static int dtf_ocr_blue = 2131099885;
		public static int dtf_ocr_gray_line = 2131099888;
		public static int dtf_ocr_gray_text = 2131099889;
		public static int dtf_ocr_liveness_hint = 2131099890;
		public static int dtf_ocr_notice_bg = 2131099891;
		public static int dtf_ocr_orange = 2131099892;
		public static int dtf_ocr_result_hint = 2131099894;
		public static int dtf_ocr_theme = 2131099895;
		public static int dtf_ocr_white = 2131099896;
		public static int dtf_toyger_circle_background = 2131099897;
		public static int dtf_toyger_circle_pattern_border = 2131099898;
		public static int dtf_toyger_circle_progress_background = 2131099899;
		public static int dtf_toyger_circle_top_tip = 2131099900;
		public static int dtf_toyger_message_box_color_black = 2131099901;
		public static int dtf_toyger_message_box_color_blue = 2131099902;
		public static int toyger_circle_progress_foreground = 2131100813;
	}
	public static final class dimen {
		private dimen() {}
		public static int dtf_back_progress_height = 2131165382;
		public static int dtf_back_progress_width = 2131165383;
		public static int dtf_comm_action_bar_height = 2131165384;
		public static int dtf_comm_margin_size_10 = 2131165385;
		public static int dtf_comm_margin_size_20 = 2131165386;
		public static int dtf_comm_margin_size_30 = 2131165387;
		public static int dtf_comm_margin_size_40 = 2131165388;
		public static int dtf_comm_margin_size_60 = 2131165389;
		public static int dtf_comm_margin_size_80 = 2131165390;
		public static int dtf_comm_normal_font_size = 2131165391;
		public static int dtf_comm_normal_mid_font_size = 2131165392;
		public static int dtf_comm_normal_small2_font_size = 2131165393;
		public static int dtf_comm_normal_small_font_size = 2131165394;
		public static int dtf_comm_ocr_button_large_size = 2131165395;
		public static int dtf_comm_ocr_button_size = 2131165396;
		public static int dtf_comm_ocr_button_small_size = 2131165397;
		public static int dtf_comm_title_font_size = 2131165398;
		public static int dtf_container_height = 2131165399;
		public static int dtf_container_margin_top = 2131165400;
		public static int dtf_container_width = 2131165401;
		public static int dtf_fab_height = 2131165402;
		public static int dtf_fab_margin = 2131165403;
		public static int dtf_fab_width = 2131165404;
		public static int dtf_face_message_code_alpha = 2131165405;
		public static int dtf_round_width = 2131165406;
		public static int dtf_toyger_circle_surfaceview_height = 2131165407;
		public static int dtf_toyger_circle_surfaceview_width = 2131165408;
		public static int dtf_toyger_circle_tips_margin_top = 2131165409;
		public static int dtf_toyger_loading_padding_top = 2131165410;
		public static int dtf_toyger_near_far_main_scan_margin_top = 2131165411;
		public static int dtf_toyger_near_far_tip_margin_top = 2131165412;
		public static int dtf_toyger_toger_main_scan_frame_margin_top = 2131165413;
		public static int margin_size_60 = 2131165892;
	}
	public static final class mipmap {
		private mipmap() {}
		public static int comm_stage_finish_icon = 2131755012;
		public static int comm_stage_icon = 2131755013;
		public static int dtf_audio_off = 2131755015;
		public static int dtf_audio_on = 2131755016;
		public static int dtf_back_arrow = 2131755017;
		public static int dtf_comm_ocr_close = 2131755018;
		public static int dtf_comm_ocr_loading = 2131755019;
		public static int dtf_comm_stage_gray_icon = 2131755020;
		public static int dtf_face_black_close = 2131755021;
		public static int dtf_face_nothing = 2131755022;
		public static int dtf_finger = 2131755023;
		public static int dtf_idcard = 2131755024;
		public static int dtf_nfc_reading_bg = 2131755028;
		public static int dtf_ocr_black_close = 2131755029;
		public static int dtf_ocr_close_shark = 2131755030;
		public static int dtf_ocr_do_take_picture = 2131755031;
		public static int dtf_ocr_guide_face = 2131755032;
		public static int dtf_ocr_icon_clean = 2131755033;
		public static int dtf_ocr_icon_notice = 2131755034;
		public static int dtf_ocr_idcad_back_default = 2131755035;
		public static int dtf_ocr_idcard_front_default = 2131755036;
		public static int dtf_ocr_open_shark = 2131755037;
		public static int dtf_ocr_photo_close = 2131755038;
		public static int dtf_ocr_photo_rect = 2131755039;
		public static int dtf_ocr_take_photo_icon = 2131755040;
		public static int dtf_ocr_take_photo_require = 2131755041;
		public static int dtf_ocr_take_photo_retry = 2131755043;
		public static int dtf_read_error = 2131755044;
		public static int dtf_read_success = 2131755045;
		public static int dtf_wish_circle_done = 2131755047;
		public static int ocr_take_photo_confirm = 2131755056;
	}
	public static final class string {
		private string() {}
		public static int dtf_action_id_info_sure = 2131952026;
		public static int dtf_action_next_step = 2131952027;
		//请打开麦克风权限
		public static int dtf_audio_permission_open_hint = 2131952028;
		public static int dtf_bad_brightness = 2131952029;
		public static int dtf_bad_eye_openness = 2131952030;
		public static int dtf_bad_pitch = 2131952031;
		public static int dtf_bad_quality = 2131952032;
		public static int dtf_bad_yaw = 2131952033;
		public static int dtf_blink_openness = 2131952034;
		public static int dtf_calibrate_too_close = 2131952035;
		public static int dtf_calibrate_too_far = 2131952036;
		//请打开相机权限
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
		//取消提示
		public static int dtf_message_box_btn_cancel_tip = 2131952055;
		//确 认
		public static int dtf_message_box_btn_confirm = 2131952056;
		public static int dtf_message_box_btn_exit = 2131952057;
		//我知道了
		public static int dtf_message_box_btn_i_know = 2131952058;
		//完成提示
		public static int dtf_message_box_btn_ok_tip = 2131952059;
		//重 试
		public static int dtf_message_box_btn_retry = 2131952060;
		//继续重试
		public static int dtf_message_box_btn_retry_exit = 2131952061;
		//重试完成
		public static int dtf_message_box_btn_retry_ok = 2131952062;
		public static int dtf_message_box_message_btn_retry_ok_time_out = 2131952063;
		public static int dtf_message_box_message_exit_tip = 2131952064;
		//人脸初始化失败，网络异常，请稍后重试
		public static int dtf_message_box_message_network = 2131952065;
		//您的手机不支持本服务
		public static int dtf_message_box_message_not_support = 2131952066;
		public static int dtf_message_box_message_operation_fail = 2131952067;
		//失败次数过多，请6小时后再试
		public static int dtf_message_box_message_operation_time_out = 2131952068;
		public static int dtf_message_box_message_reopen = 2131952069;
		public static int dtf_message_box_message_retry_face_scan = 2131952070;
		//重试次数过多，请6小时后再试
		public static int dtf_message_box_message_retry_face_scan_time_out = 2131952071;
		public static int dtf_message_box_message_sys_error = 2131952072;
		public static int dtf_message_box_message_verify = 2131952073;
		//打开相机失败
		public static int dtf_message_box_title_camera_open_fail = 2131952074;
		//提醒
		public static int dtf_message_box_title_exit_tip = 2131952075;
		//网络异常
		public static int dtf_message_box_title_network = 2131952076;
		//不支持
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
		public static int dtf_ocr_bottom_tips_back = 2131952123;
		public static int dtf_ocr_bottom_tips_back_simple = 2131952124;
		public static int dtf_ocr_bottom_tips_front = 2131952125;
		public static int dtf_ocr_bottom_tips_front_simple = 2131952126;
		//相机权限未开启
		public static int dtf_ocr_camera_permission_not_granted = 2131952127;
		//为防止身份证被盗用，请勿将身份证给他人、网站和其他渠道用于“人脸识别等相关验证”。
		public static int dtf_ocr_camera_permission_warm_tip = 2131952128;
		public static int dtf_ocr_exit_and_retry = 2131952132;
		public static int dtf_ocr_exit_cancel = 2131952133;
		public static int dtf_ocr_exit_sure = 2131952134;
		public static int dtf_ocr_exit_title = 2131952135;
		public static int dtf_ocr_face_guid_loading = 2131952136;
		public static int dtf_ocr_idcard_identity_error = 2131952137;
		public static int dtf_ocr_idcard_identity_loading = 2131952138;
		//网络不稳定，如有问题，请及时联系咨询
		public static int dtf_ocr_idcard_identity_timeout = 2131952139;
		public static int dtf_ocr_idcard_identity_timeout_tips = 2131952140;
		public static int dtf_ocr_idcard_info_certname = 2131952141;
		public static int dtf_ocr_idcard_info_certno = 2131952142;
		public static int dtf_ocr_idcard_info_confirm = 2131952143;
		public static int dtf_ocr_idcard_photo_tips = 2131952144;
		//本次拍摄失败
		public static int dtf_ocr_idcard_photo_unsatisfied = 2131952145;
		public static int dtf_ocr_idcard_photo_unsatisfied_tips = 2131952146;
		public static int dtf_ocr_idcard_re_identity = 2131952147;
		public static int dtf_ocr_idcard_re_take_photo = 2131952148;
		public static int dtf_ocr_identity_too_many_try = 2131952150;
		public static int dtf_ocr_info_name_hint = 2131952151;
		public static int dtf_ocr_info_no_hint = 2131952152;
		public static int dtf_ocr_invalid_cert_name = 2131952153;
		public static int dtf_ocr_invalid_cert_no = 2131952154;
		public static int dtf_ocr_next_step = 2131952155;
		public static int dtf_ocr_take_photo_back_tips = 2131952158;
		public static int dtf_ocr_take_photo_front_tips = 2131952159;
		public static int dtf_ocr_take_photo_tips = 2131952160;
		public static int dtf_ocr_take_requirements = 2131952161;
		public static int dtf_ocr_top_tips_back = 2131952162;
		public static int dtf_ocr_top_tips_front = 2131952163;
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
		public static int dtf_static_message_left_yaw_liveness = 2131952175;
		public static int dtf_static_message_quality_tips = 2131952176;
		public static int dtf_static_message_right_yaw_liveness = 2131952177;
		//扫描身份证芯片
		public static int dtf_tantan_top_tip_text = 2131952178;
		public static int dtf_target_too_close = 2131952179;
		public static int dtf_target_too_far = 2131952180;
		public static int dtf_topText_do_photinus = 2131952181;
		public static int dtf_wish_code_mode_tips = 2131952182;
		//取消提示
		public static int dtf_wish_dlg_cancel = 2131952183;
		//报错内容
		public static int dtf_wish_dlg_default_error = 2131952184;
		public static int dtf_wish_dlg_exit = 2131952185;
		//继续录制
		public static int dtf_wish_dlg_exit_cancel = 2131952186;
		public static int dtf_wish_dlg_exit_msg = 2131952187;
		//将放弃当前录制
		public static int dtf_wish_dlg_exit_title = 2131952188;
		public static int dtf_wish_dlg_long_time = 2131952189;
		//录制声音过低
		public static int dtf_wish_dlg_low_volume = 2131952190;
		//未检测到人脸
		public static int dtf_wish_dlg_no_face = 2131952191;
		public static int dtf_wish_dlg_no_lip_movement = 2131952192;
		//麦克风资源被占用
		public static int dtf_wish_dlg_resource_occupy = 2131952193;
		//请重试
		public static int dtf_wish_dlg_retry = 2131952194;
		public static int dtf_wish_dlg_short_time = 2131952195;
		public static int dtf_wish_dlg_timeout = 2131952196;
		public static int dtf_wish_follow_mode_tips = 2131952197;
		public static int dtf_wish_hold_record = 2131952198;
		//没有录制权限
		public static int dtf_wish_message_box_message_permission_not_granted = 2131952199;
		//您的屏幕不支持
		public static int dtf_wish_message_box_message_screen_not_support = 2131952200;
		//手机存储空间不够
		public static int dtf_wish_message_box_message_space_not_enough = 2131952201;
		//您手机系统版本低于安卓5.0
		public static int dtf_wish_message_box_message_system_not_support = 2131952202;
		//录制失败
		public static int dtf_wish_message_box_title_failed = 2131952203;
		//系统不支持
		public static int dtf_wish_message_box_title_sys_not_support = 2131952204;
		//录制时间过短！
		public static int dtf_wish_message_box_title_time_out = 2131952205;
		public static int dtf_wish_qa_mode_tips = 2131952206;
		public static int dtf_wish_record_tips = 2131952207;
		public static int dtf_wish_recording = 2131952208;
		//认证基本信息
		public static int dtf_wish_step_num_one_text = 2131952209;
		//配置验证方式
		public static int dtf_wish_step_num_three_text = 2131952210;
		//完成认证
		public static int dtf_wish_step_num_two_text = 2131952211;
		//您的录制声音过低
		public static int dtf_wish_voice_quiet_tips = 2131952212;
		public static int dtf_wish_voice_record_tips = 2131952213;
	}
	public static final class style {
		private style() {}
		public static int DTFOcrTheme = 2132017472;
		//toyger测试主题
		public static int DtfToygerAppTheme = 2132017480;
		//toyger测试主题
		public static int DtfToygerLoadingAppTheme = 2132017481;
		//toyger测试主题
		public static int DtfToygerTransLoadingAppTheme = 2132017482;
	}
	public static final class anim {
		private anim() {}
		public static int dtf_fade_in = 2130772025;
		public static int dtf_fade_out = 2130772026;
	}
	public static final class id {
		private id() {}
		public static int ZFACE_FILL = 2131361844;
		public static int ZFACE_STROKE = 2131361845;
		public static int bar_chart = 2131362033;
		public static int bar_title = 2131362034;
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
		public static int common_overlay = 2131362462;
		public static int dtf_ocr_goto_liveness_message = 2131362633;
		public static int dtf_ocr_goto_liveness_title = 2131362634;
		public static int dtf_ocr_idcard_name_title = 2131362635;
		public static int dtf_ocr_idcard_number_title = 2131362636;
		public static int dtf_ocr_identity_error_request_tips = 2131362637;
		public static int dtf_ocr_identity_error_request_title = 2131362638;
		public static int dtf_ocr_identity_error_title = 2131362639;
		public static int dtf_ocr_identity_recheck_tip = 2131362640;
		public static int faceAvatar = 2131362808;
		public static int face_common_tips = 2131362809;
		public static int face_notice_view = 2131362810;
		public static int fl_loading = 2131362934;
		public static int fl_ocr_content_container = 2131362942;
		public static int fl_ocr_guide = 2131362943;
		public static int fl_ocr_take_photo_container = 2131362944;
		public static int fl_webview_container = 2131362969;
		public static int iOSLoadingView = 2131363125;
		public static int img_ocr_identity_take_photo_require = 2131363167;
		public static int img_ocr_loading = 2131363168;
		public static int img_stage_idcard_back = 2131363169;
		public static int img_stage_idcard_front = 2131363170;
		public static int img_stage_liveness = 2131363171;
		public static int iv_clean_name = 2131363458;
		public static int iv_clean_no = 2131363459;
		public static int iv_custom_icon = 2131363487;
		public static int iv_liveness_guide = 2131363585;
		public static int iv_notice_icon = 2131363624;
		public static int iv_toyger_audio_icon = 2131363728;
		public static int left_right = 2131364131;
		public static int line_graph = 2131364149;
		public static int ll_container = 2131364257;
		public static int ll_face_guide = 2131364276;
		public static int ll_identify_err = 2131364291;
		public static int ll_notice = 2131364311;
		public static int ll_notice_container = 2131364312;
		public static int ll_ocr_guide = 2131364313;
		public static int loading_container = 2131364374;
		public static int loading_title_bar = 2131364380;
		public static int loading_view = 2131364382;
		public static int messageCode = 2131364450;
		public static int message_box_overlay = 2131364453;
		public static int ocr_alert_exit_identity = 2131364582;
		public static int ocr_alert_retry_identitiy = 2131364583;
		public static int ocr_close_icon = 2131364584;
		public static int ocr_close_shark_img = 2131364585;
		public static int ocr_comm_back_button = 2131364586;
		public static int ocr_comm_back_icon = 2131364587;
		public static int ocr_comm_next_button = 2131364588;
		public static int ocr_container = 2131364589;
		public static int ocr_do_take_picture = 2131364590;
		public static int ocr_exit_alert_overlay = 2131364591;
		public static int ocr_idcard_infos_page = 2131364592;
		public static int ocr_identity_error_message = 2131364593;
		public static int ocr_identity_error_page = 2131364594;
		public static int ocr_identity_error_page_close = 2131364595;
		public static int ocr_identity_error_retry = 2131364596;
		public static int ocr_identity_error_title = 2131364597;
		public static int ocr_identity_info_idcard = 2131364598;
		public static int ocr_identity_info_name = 2131364599;
		public static int ocr_loading_tips = 2131364600;
		public static int ocr_photo_rect = 2131364601;
		public static int ocr_stage_line_left = 2131364602;
		public static int ocr_stage_line_right = 2131364603;
		public static int ocr_take_photo_bottom_tips = 2131364604;
		public static int ocr_take_photo_button_retry_confirm = 2131364605;
		public static int ocr_take_photo_close = 2131364606;
		public static int ocr_take_photo_confirm = 2131364607;
		public static int ocr_take_photo_img_content = 2131364608;
		public static int ocr_take_photo_rect_frame_tips = 2131364609;
		public static int ocr_take_photo_rect_mask = 2131364610;
		public static int ocr_take_photo_require_button = 2131364611;
		public static int ocr_take_photo_require_page = 2131364612;
		public static int ocr_take_photo_retry = 2131364613;
		public static int ocr_take_photo_shark = 2131364614;
		public static int ocr_take_photo_take_button = 2131364615;
		public static int ocr_take_photo_top_tips = 2131364616;
		public static int ocr_taken_picture_img = 2131364617;
		public static int permission_toast_view = 2131364710;
		public static int preview_container = 2131364785;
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
		public static int take_photo_screen_frame = 2131365392;
		public static int tips_code = 2131365450;
		public static int title_back = 2131365458;
		public static int title_close = 2131365460;
		public static int toger_main_scan_frame = 2131365468;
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
		public static int txt_stage_idcard_back = 2131366296;
		public static int txt_stage_idcard_front = 2131366297;
		public static int txt_stage_liveness = 2131366298;
		public static int txt_title = 2131366302;
		public static int up_down = 2131366332;
		public static int view_divider = 2131366433;
		public static int view_liveness_guide = 2131366455;
		public static int view_loading = 2131366456;
		public static int view_ocr_bottom = 2131366462;
		public static int view_ocr_info = 2131366463;
		public static int view_photo = 2131366470;
		public static int view_require_overlay = 2131366477;
		public static int view_stage = 2131366485;
		public static int view_title = 2131366492;
		public static int voice_layout = 2131366512;
		public static int voice_register_layout = 2131366513;
		public static int voice_tips_view = 2131366514;
		public static int voice_view = 2131366515;
		public static int web_progress_bar = 2131366542;
		public static int wish_tip_container = 2131366561;
		public static int wish_tip_text_view = 2131366562;
		public static int wish_tip_title = 2131366563;
	}
	public static final class drawable {
		private drawable() {}
		public static int dtf_alert_round_shape = 2131231396;
		public static int dtf_but_radius = 2131231397;
		public static int dtf_custom_toast_shape = 2131231398;
		public static int dtf_ocr_info_notice = 2131231412;
		public static int dtf_text_cursor_shape = 2131231413;
		public static int dtf_toyger_exit_btn_bg = 2131231414;
	}
	public static final class layout {
		private layout() {}
		public static int dtf_activity_ocr = 2131558841;
		public static int dtf_activity_toyger = 2131558842;
		public static int dtf_activity_toyger_near_far = 2131558843;
		public static int dtf_activity_toyger_suitable = 2131558844;
		public static int dtf_comm_alert_layout = 2131558846;
		public static int dtf_custom_toast = 2131558847;
		public static int dtf_fragment_face_loading = 2131558850;
		public static int dtf_fragment_ocr_take_photo = 2131558852;
		public static int dtf_layout_loading = 2131558857;
		public static int dtf_layout_wish = 2131558859;
		public static int dtf_ocr_section_layout_action_bar = 2131558860;
		public static int dtf_ocr_section_layout_idcard_infos = 2131558861;
		public static int dtf_ocr_section_layout_identity_net_error = 2131558862;
		public static int dtf_ocr_section_layout_loading = 2131558863;
		public static int dtf_ocr_section_layout_photo = 2131558864;
		public static int dtf_ocr_section_layout_photo_required = 2131558865;
		public static int dtf_ocr_section_layout_stage = 2131558866;
		public static int layout_notice = 2131559371;
		public static int view_stub_notice = 2131559757;
	}
	public static final class styleable {
		private styleable() {}
		public static int DTFRectMaskView_rectHCenter;
		public static int DTFRectMaskView_rectHeight = 1;
		public static int DTFRectMaskView_rectLeft = 2;
		public static int DTFRectMaskView_rectTop = 3;
		public static int DTFRectMaskView_rectVCenter = 4;
		public static int DTFRectMaskView_rectWidth = 5;
		public static int DtfCircleHoleView_holeHCenter;
		public static int DtfCircleHoleView_holeHeight = 1;
		public static int DtfCircleHoleView_holeLeft = 2;
		public static int DtfCircleHoleView_holeTop = 3;
		public static int DtfCircleHoleView_holeVCenter = 4;
		public static int DtfCircleHoleView_holeWidth = 5;
		public static int DtfCircleHoleView_useXml = 6;
		public static int DtfVoiceView_android_gravity;
		public static int DtfVoiceView_duration = 1;
		public static int DtfVoiceView_lineColor = 2;
		public static int DtfVoiceView_lineSpace = 3;
		public static int DtfVoiceView_lineType = 4;
		public static int DtfVoiceView_lineWidth = 5;
		public static int DtfVoiceView_voiceMode = 6;
		public static int WaveView_amplitudeRatio;
		public static int WaveView_behindWaveColor = 1;
		public static int WaveView_frontWaveColor = 2;
		public static int WaveView_showWave = 3;
		public static int WaveView_waveLengthRatio = 4;
		public static int WaveView_waveShiftRatio = 5;
		public static int WaveView_waveWaterLevel = 6;
		public static int dtf_face_round_progressBar_dtf_face_background_color;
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
		public static int[] DTFRectMaskView = {2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957};
		public static int[] DtfCircleHoleView = {2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
				2130970419};
		public static int[] DtfVoiceView = {16842927, 2130969140, 2130969556, 2130969559, 2130969561, 2130969562,
				2130970433};
		public static int[] WaveView = {2130968631, 2130968717, 2130969275, 2130970046, 2130970474, 2130970479,
				2130970481};
		public static int[] dtf_face_round_progressBar = {2130969100, 2130969101, 2130969102, 2130969103, 2130969104,
				2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
				2130969113, 2130969114, 2130969115};
	}
}
