package com.dorbetia.live.push;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int pushend_slide_in = 2130772065;

        public static int pushend_slide_out = 2130772066;

        public static int rp_anim_face_right_in = 2130772067;

        public static int rp_anim_face_right_out = 2130772068;
    }

    public static final class attr {
        private attr() {}

        public static int checked = 2130968814;

        public static int checked_model = 2130968826;

        public static int discreteSeekBarStyle = 2130969045;

        public static int drawable_close_checked = 2130969072;

        public static int drawable_close_normal = 2130969073;

        public static int drawable_open_checked = 2130969074;

        public static int drawable_open_normal = 2130969075;

        public static int dsb_allowTrackClickToDrag = 2130969082;

        public static int dsb_indicatorColor = 2130969083;

        public static int dsb_indicatorElevation = 2130969084;

        public static int dsb_indicatorFormatter = 2130969085;

        public static int dsb_indicatorPopupEnabled = 2130969086;

        public static int dsb_indicatorSeparation = 2130969087;

        public static int dsb_indicatorTextAppearance = 2130969088;

        public static int dsb_max = 2130969089;

        public static int dsb_min = 2130969090;

        public static int dsb_mirrorForRtl = 2130969091;

        public static int dsb_progressColor = 2130969092;

        public static int dsb_rippleColor = 2130969093;

        public static int dsb_scrubberHeight = 2130969094;

        public static int dsb_thumbSize = 2130969095;

        public static int dsb_trackBaseHeight = 2130969096;

        public static int dsb_trackColor = 2130969097;

        public static int dsb_trackHeight = 2130969098;

        public static int dsb_value = 2130969099;

        public static int open = 2130969795;

        public static int textColor_checked = 2130970276;

        public static int textColor_normal = 2130970277;

        public static int text_double = 2130970296;

        public static int text_normal = 2130970297;
    }

    public static final class color {
        private color() {}

        public static int beauty_control_bottom_radio_color = 2131099721;

        public static int blur_text_color_selector = 2131099744;

        public static int divider_line_color_75 = 2131099833;

        public static int dsb_disabled_color = 2131099834;

        public static int dsb_progress_color = 2131099835;

        public static int dsb_progress_color_list = 2131099836;

        public static int dsb_ripple_color_focused = 2131099837;

        public static int dsb_ripple_color_list = 2131099838;

        public static int dsb_ripple_color_pressed = 2131099839;

        public static int dsb_track_color = 2131099840;

        public static int dsb_track_color_list = 2131099841;

        public static int live_classify_normal_text = 2131099963;

        public static int live_classify_save_normal_text = 2131099964;

        public static int live_classify_selected_text = 2131099965;

        public static int live_push_countdown_text_color = 2131099979;

        public static int main_color = 2131100429;

        public static int main_color_c5c5c5 = 2131100430;

        public static int open_live_color_list = 2131100661;

        public static int percent50translucentBlack = 2131100663;

        public static int profit_text_blue = 2131100716;

        public static int profit_text_gray = 2131100717;

        public static int profit_text_red = 2131100718;

        public static int selector_maincolor = 2131100737;
    }

    public static final class drawable {
        private drawable() {}

        public static int anchor_link_model_people_2_selected = 2131230859;

        public static int anchor_link_model_people_2_unselect = 2131230860;

        public static int anchor_link_model_people_3_selected = 2131230861;

        public static int anchor_link_model_people_3_unselect = 2131230862;

        public static int anchor_link_model_people_4_selected = 2131230863;

        public static int anchor_link_model_people_4_unselect = 2131230864;

        public static int auth_already_icon = 2131230882;

        public static int auth_head_bg = 2131230883;

        public static int auth_head_icon = 2131230884;

        public static int bg_accept_call = 2131230902;

        public static int bg_account_balance2 = 2131230903;

        public static int bg_black_tran_60_oval = 2131230908;

        public static int bg_confirm_dialog = 2131230911;

        public static int bg_income_balance = 2131230917;

        public static int bg_oval_bdffffff = 2131230927;

        public static int bg_push_introduction_preview_3x = 2131230936;

        public static int bg_push_introduction_preview_zh_3x = 2131230937;

        public static int bottom_switch_mirror = 2131230967;

        public static int chat_room_background_selected = 2131230986;

        public static int chat_room_background_selected_icon = 2131230987;

        public static int chat_room_bg = 2131230988;

        public static int chat_room_bg_12 = 2131230989;

        public static int chat_room_bg_14 = 2131230990;

        public static int chat_room_bg_one = 2131230991;

        public static int chat_room_bg_six = 2131230992;

        public static int chat_room_bg_two = 2131230993;

        public static int chat_room_layout_12_selected = 2131230995;

        public static int chat_room_layout_12_unselect = 2131230996;

        public static int chat_room_layout_14_selected = 2131230997;

        public static int chat_room_layout_14_unselect = 2131230998;

        public static int chat_room_layout_1_selected = 2131230999;

        public static int chat_room_layout_1_unselect = 2131231000;

        public static int chat_room_layout_2_selected = 2131231001;

        public static int chat_room_layout_2_unselect = 2131231002;

        public static int chat_room_layout_6_selected = 2131231003;

        public static int chat_room_layout_6_unselect = 2131231004;

        public static int chat_room_layout_9_selected = 2131231005;

        public static int chat_room_layout_9_unselect = 2131231006;

        public static int chat_room_nine = 2131231008;

        public static int checkbox_selected = 2131231017;

        public static int checkbox_unselected = 2131231019;

        public static int close_white = 2131231031;

        public static int control_beauty_select = 2131231045;

        public static int control_filter_select = 2131231046;

        public static int delete_search_history = 2131231371;

        public static int demo_icon_bailiang1 = 2131231373;

        public static int demo_icon_cancel = 2131231374;

        public static int demo_icon_effect_disable = 2131231375;

        public static int demo_icon_natural_1 = 2131231376;

        public static int demo_icon_recover_open = 2131231377;

        public static int demo_icon_texture_gray1 = 2131231378;

        public static int detail_arrow = 2131231385;

        public static int dialog_film_live_end_bg = 2131231388;

        public static int dialog_live_play_shadow = 2131231389;

        public static int effect_select = 2131231418;

        public static int face_beauty = 2131231505;

        public static int face_effect = 2131231506;

        public static int fennen1 = 2131231526;

        public static int fu_beauty_debug_text_background = 2131231540;

        public static int fu_beauty_face_shape_checked_line = 2131231541;

        public static int fu_effect_disabled = 2131231542;

        public static int ic_definition_360p = 2131231732;

        public static int ic_delete_all = 2131231735;

        public static int ic_linkmic_targethead = 2131231801;

        public static int ic_live_female = 2131231836;

        public static int ic_live_male = 2131231868;

        public static int ic_live_push_category = 2131231889;

        public static int ic_live_push_edit = 2131231891;

        public static int ic_live_push_manager_add = 2131231892;

        public static int ic_live_push_manager_search = 2131231893;

        public static int ic_live_push_pk_record = 2131231894;

        public static int ic_live_room_status_afk = 2131231931;

        public static int ic_live_streamer_level_page_bg = 2131231948;

        public static int ic_live_withdraw_rmb = 2131231959;

        public static int ic_livepush_add = 2131231961;

        public static int ic_livepush_close = 2131231964;

        public static int ic_livepush_customer_service = 2131231965;

        public static int ic_livepush_help = 2131231966;

        public static int ic_livepush_icon_beautify = 2131231967;

        public static int ic_livepush_icon_camera = 2131231968;

        public static int ic_livepush_icon_effect = 2131231969;

        public static int ic_livepush_icon_feedback = 2131231970;

        public static int ic_livepush_icon_introduce = 2131231971;

        public static int ic_livepush_icon_mirror = 2131231972;

        public static int ic_livepush_icon_more = 2131231973;

        public static int ic_livepush_icon_offline = 2131231974;

        public static int ic_more_setting_invisible = 2131232018;

        public static int ic_more_setting_textsize = 2131232019;

        public static int ic_push_intro_edit = 2131232105;

        public static int ic_push_my_club_header = 2131232106;

        public static int ic_push_my_club_header_locked = 2131232107;

        public static int ic_push_streamer_level_rank = 2131232108;

        public static int ic_push_withdraw_success = 2131232109;

        public static int ic_streamer_level_rank_label = 2131232152;

        public static int ic_streamer_level_top3_bg = 2131232153;

        public static int ic_wechat_account_select = 2131232164;

        public static int ic_wechat_account_unselect = 2131232165;

        public static int ic_withdraw_add_wechat_account = 2131232199;

        public static int ic_withdraw_del_wechat_account = 2131232200;

        public static int ic_withdraw_protocol_checked = 2131232201;

        public static int ic_withdraw_protocol_unchecked = 2131232202;

        public static int ic_withdraw_rmb = 2131232203;

        public static int ic_withdraw_success = 2131232204;

        public static int icon_back = 2131232227;

        public static int icon_black_close_24dp = 2131232535;

        public static int icon_blue_dot = 2131232536;

        public static int icon_close = 2131232540;

        public static int icon_control_edit = 2131232545;

        public static int icon_font_size_avatar_1 = 2131232561;

        public static int icon_font_size_avatar_2 = 2131232562;

        public static int icon_font_size_avatar_3 = 2131232563;

        public static int icon_font_size_avatar_4 = 2131232564;

        public static int icon_font_size_avatar_5 = 2131232565;

        public static int icon_font_size_avatar_6 = 2131232566;

        public static int icon_font_size_setting_back = 2131232567;

        public static int icon_live_link_rookie = 2131232573;

        public static int icon_open_12dp = 2131232630;

        public static int icon_pk_arrow_1 = 2131232632;

        public static int icon_pk_arrow_2 = 2131232633;

        public static int icon_pk_arrow_3 = 2131232634;

        public static int icon_pk_failed = 2131232635;

        public static int icon_pk_same = 2131232636;

        public static int icon_pk_time_select_arrow_black = 2131232637;

        public static int icon_pk_win = 2131232638;

        public static int layer_location_off = 2131232685;

        public static int layer_location_on = 2131232686;

        public static int lengsediao1 = 2131232689;

        public static int live_anchor_tips = 2131232700;

        public static int live_be_match_detail_icon = 2131232716;

        public static int live_checkbox_checked_16dot5dp = 2131232733;

        public static int live_end_bg = 2131232753;

        public static int live_font_size_tag = 2131232790;

        public static int live_icon_arraw_left = 2131232855;

        public static int live_icon_arraw_start_to_end = 2131232856;

        public static int live_icon_arrow_down = 2131232858;

        public static int live_icon_category = 2131232860;

        public static int live_icon_chorus = 2131232862;

        public static int live_icon_classify_default = 2131232863;

        public static int live_input_circle_close = 2131232893;

        public static int live_link_anchor_icon = 2131232900;

        public static int live_link_audience_icon = 2131232901;

        public static int live_link_female_1 = 2131232902;

        public static int live_link_female_2 = 2131232903;

        public static int live_link_male_1 = 2131232904;

        public static int live_link_male_2 = 2131232905;

        public static int live_link_random_icon = 2131232906;

        public static int live_link_seat_empty = 2131232907;

        public static int live_link_select_settings = 2131232908;

        public static int live_match_view_gray_bg = 2131232911;

        public static int live_party_mode_icon = 2131232950;

        public static int live_pk_accept_bt_top = 2131232955;

        public static int live_push_gift_setting = 2131233011;

        public static int live_push_gift_setting_selector = 2131233012;

        public static int live_push_icon_edit = 2131233013;

        public static int live_random_limit_bg = 2131233015;

        public static int live_random_link_available_bg = 2131233016;

        public static int live_random_match_default_avatar = 2131233017;

        public static int live_right_arrow_11dp = 2131233046;

        public static int main_color_left_arrow = 2131233153;

        public static int makeup_none_checked = 2131233155;

        public static int makeup_none_normal = 2131233156;

        public static int mic_close = 2131233192;

        public static int mic_open = 2131233193;

        public static int mic_switch_state = 2131233194;

        public static int none_beautify = 2131233249;

        public static int nuansediao1 = 2131233269;

        public static int offline_notice_commit_bg = 2131233270;

        public static int pk_face_preview_bg = 2131233378;

        public static int pre_create_room_ktv = 2131233400;

        public static int pre_create_room_ktv_bg = 2131233401;

        public static int push_dialog_upgrade_level_bg = 2131233415;

        public static int question_broke_mark = 2131233419;

        public static int question_mark = 2131233420;

        public static int room_bg_btn_icon = 2131233433;

        public static int room_invisibility_show_1 = 2131233434;

        public static int room_invisibility_show_2 = 2131233435;

        public static int roundrect_coner4dp_e9c795 = 2131233438;

        public static int selector_location_checkbox = 2131233448;

        public static int selector_maincolor_corner_20dp_btn = 2131233452;

        public static int shape_2f2949_corner_24dp = 2131233488;

        public static int shape_30ffffff_corner_6dp = 2131233491;

        public static int shape_353645_corner10dp = 2131233494;

        public static int shape_42000000_corner_15dp = 2131233496;

        public static int shape_4257ff_corner_4dp = 2131233500;

        public static int shape_51a8a8a8 = 2131233514;

        public static int shape_61a8ff_corner_100dp = 2131233519;

        public static int shape_7f00dcc2_corner_25dp = 2131233533;

        public static int shape_99181621_corner_15dp = 2131233552;

        public static int shape_ad75cb_corner_10dp = 2131233563;

        public static int shape_be_match_circle_bg_large = 2131233569;

        public static int shape_be_match_circle_bg_small = 2131233570;

        public static int shape_bg3_corner_8dp = 2131233572;

        public static int shape_bg_match_call_view_bg = 2131233580;

        public static int shape_blacktran30_bottom_corner_10dp = 2131233604;

        public static int shape_blacktran30_bottom_corner_5dp = 2131233605;

        public static int shape_bt_matching_call_btn = 2131233616;

        public static int shape_btn_agree = 2131233617;

        public static int shape_btn_cancel = 2131233618;

        public static int shape_btn_commit = 2131233619;

        public static int shape_classify_btn_normal = 2131233643;

        public static int shape_classify_btn_selected = 2131233644;

        public static int shape_corner10dp_442b2b2b = 2131233653;

        public static int shape_dash_line_black_tran_010 = 2131233663;

        public static int shape_f5f5f5_rect = 2131233704;

        public static int shape_f5f6f8_corner_100dp = 2131233706;

        public static int shape_f7f3fc_corner_5dp = 2131233708;

        public static int shape_ff6e50ff_corner_23dp = 2131233754;

        public static int shape_ffe0f9fa_corner_10dp = 2131233765;

        public static int shape_ffe8eeff_corner_10dp = 2131233766;

        public static int shape_fffeeff9_corner_10dp = 2131233786;

        public static int shape_fffff3d6_corner_10dp = 2131233791;

        public static int shape_ffffff_corner_6dp = 2131233793;

        public static int shape_gift_record_black_bg = 2131233802;

        public static int shape_gift_record_grey_bg = 2131233803;

        public static int shape_gradient_906fdf_8148e8_corner_24dp = 2131233812;

        public static int shape_gradient_white_bg = 2131233823;

        public static int shape_grey_line_1px = 2131233828;

        public static int shape_light_green_corner_24dp = 2131233833;

        public static int shape_oval_gradual_db43ff_to_6e50ff = 2131233866;

        public static int shape_oval_liveend_avatar = 2131233867;

        public static int shape_pk_commit_btn_bg = 2131233884;

        public static int shape_pk_edittext_bg = 2131233885;

        public static int shape_select_wechat_account = 2131233923;

        public static int shape_shadow_black_tran05 = 2131233926;

        public static int shape_soild_f5f7fa_coner_4dp = 2131233938;

        public static int shape_solid_734eff_corner_18dp = 2131233941;

        public static int shape_solid_f5f7fa_corner_14dp = 2131233944;

        public static int shape_solid_f5f7fa_corner_18dp = 2131233945;

        public static int shape_solid_f9f8fc_corner_18dp = 2131233946;

        public static int shape_start_live_btn_bg = 2131233959;

        public static int shape_stroke_a86edf_05dp = 2131233964;

        public static int shape_stroke_bdbdbd_coner_15dp = 2131233967;

        public static int shape_stroke_c8c7c8 = 2131233969;

        public static int shape_stroke_ff437e_corner_100dp = 2131233976;

        public static int shape_whitetra_30_corner_5dp = 2131234040;

        public static int shape_withdraw_alipay_bg = 2131234041;

        public static int shape_withdraw_confirm_disable = 2131234042;

        public static int shape_withdraw_confirm_enable = 2131234043;

        public static int shape_withdraw_edittext_cursor = 2131234044;

        public static int shape_withdraw_input_alipay_bg = 2131234045;

        public static int shape_withdraw_input_alipay_error_bg = 2131234046;

        public static int shape_withdraw_wechat_bg = 2131234047;

        public static int share = 2131234048;

        public static int show_normal_icon = 2131234051;

        public static int sl_6186ff_disable_a0b6ff_corner_100dp = 2131234064;

        public static int switch_camera = 2131234262;

        public static int switch_mirror = 2131234267;

        public static int white_arrow_left_32dp = 2131234336;

        public static int withdraw_alipay_icon = 2131234341;

        public static int withdraw_identity_error_icon = 2131234342;

        public static int withdraw_identity_success_icon = 2131234343;

        public static int withdraw_readme_dot = 2131234344;

        public static int withdraw_wechat_icon = 2131234345;

        public static int xiaoqingxin6 = 2131234347;

        public static int yw_1222_0670 = 2131234352;
    }

    public static final class id {
        private id() {}

        public static int actual_amount = 2131361913;

        public static int agrement_tv = 2131361921;

        public static int al_actual_amount = 2131361922;

        public static int al_tv_tax_amount = 2131361923;

        public static int allow_admin_op = 2131361934;

        public static int allow_gift = 2131361935;

        public static int amount_tv = 2131361937;

        public static int anchor_avatar = 2131361939;

        public static int ar_gift_layout = 2131361963;

        public static int audio_room = 2131361978;

        public static int auth_desc = 2131361979;

        public static int auth_head_icon = 2131361980;

        public static int auth_mobile = 2131361981;

        public static int auth_mobile_icon = 2131361982;

        public static int auth_mobile_text = 2131361983;

        public static int auth_title = 2131361984;

        public static int back_btn = 2131362024;

        public static int be_match_rank = 2131362038;

        public static int beautify_select_remain_time = 2131362039;

        public static int beautify_title_tv = 2131362040;

        public static int beautify_viewpager = 2131362041;

        public static int beauty_box_img = 2131362042;

        public static int beauty_box_text = 2131362043;

        public static int beauty_bundle_list = 2131362044;

        public static int beauty_line = 2131362045;

        public static int beauty_radio_face_shape = 2131362046;

        public static int beauty_radio_filter = 2131362047;

        public static int beauty_radio_group = 2131362048;

        public static int beauty_radio_makeup = 2131362049;

        public static int beauty_radio_skin_beauty = 2131362050;

        public static int beauty_radio_style = 2131362051;

        public static int beauty_seek_bar = 2131362052;

        public static int bg_list = 2131362074;

        public static int bg_list_scroll = 2131362075;

        public static int bl_classify_tip = 2131362084;

        public static int bottom_action = 2131362102;

        public static int bt_cancel_matched = 2131362129;

        public static int bt_cancel_matching = 2131362130;

        public static int bt_open = 2131362149;

        public static int bt_pk = 2131362151;

        public static int bt_save = 2131362153;

        public static int btn_add_manager = 2131362195;

        public static int btn_call = 2131362200;

        public static int btn_confirm = 2131362209;

        public static int btn_know_more = 2131362229;

        public static int btn_search_manager = 2131362259;

        public static int bziv_avatar = 2131362301;

        public static int card_view = 2131362319;

        public static int cb_location = 2131362326;

        public static int chatRoomView = 2131362346;

        public static int check = 2131362350;

        public static int checked_agrement = 2131362356;

        public static int circleIndicator = 2131362360;

        public static int cl_room_invisibility = 2131362410;

        public static int close_btn = 2131362432;

        public static int close_link_btn = 2131362434;

        public static int close_link_btn_shadow = 2131362435;

        public static int collapseBtn = 2131362446;

        public static int collapseBtnRedDot = 2131362447;

        public static int confirm_switch = 2131362468;

        public static int connectMicBtn = 2131362470;

        public static int connect_apply = 2131362471;

        public static int container0 = 2131362480;

        public static int container1 = 2131362481;

        public static int container2 = 2131362482;

        public static int content = 2131362489;

        public static int control_recycler_img = 2131362504;

        public static int control_recycler_text = 2131362505;

        public static int corner_mark_icon = 2131362514;

        public static int countdownTv = 2131362519;

        public static int current_level = 2131362535;

        public static int cyt_custom_makeup = 2131362543;

        public static int cyt_makeup_color = 2131362544;

        public static int cyt_sub = 2131362545;

        public static int desc_tv = 2131362568;

        public static int diable_ar_gift_title = 2131362574;

        public static int dialogContent = 2131362575;

        public static int disable_mask = 2131362586;

        public static int divider = 2131362598;

        public static int duration_bg = 2131362643;

        public static int editText = 2131362654;

        public static int edt_alipay_account = 2131362661;

        public static int edt_alipay_account_father_name = 2131362662;

        public static int edt_alipay_account_my_name = 2131362663;

        public static int edt_id = 2131362667;

        public static int edt_money = 2131362668;

        public static int edt_name = 2131362669;

        public static int effect_radio_expression = 2131362676;

        public static int effect_radio_face_warp = 2131362677;

        public static int effect_radio_gesture = 2131362678;

        public static int effect_radio_group = 2131362679;

        public static int effect_radio_group_wrap = 2131362680;

        public static int effect_radio_portrait_segment = 2131362681;

        public static int effect_radio_sticker = 2131362682;

        public static int end_page = 2131362722;

        public static int et_input = 2131362737;

        public static int et_room_title = 2131362740;

        public static int experience_bar = 2131362797;

        public static int experience_bg = 2131362798;

        public static int fansLevelView = 2131362812;

        public static int flChatRoomBackground = 2131362870;

        public static int flKtvBackground = 2131362881;

        public static int fl_fans_club_container = 2131362923;

        public static int fl_trans = 2131362966;

        public static int flipper_matching = 2131362975;

        public static int font_size_desc = 2131362984;

        public static int font_size_setting_view = 2131362985;

        public static int fragmentContainer = 2131362988;

        public static int fragment_anchor_tip = 2131362990;

        public static int fragment_search_container = 2131362994;

        public static int fragmnet_streamer_level = 2131362996;

        public static int fu_beauty_control = 2131363011;

        public static int fu_effect_control = 2131363012;

        public static int fyt_bottom_view = 2131363015;

        public static int get_experience_desc = 2131363020;

        public static int gradient_view = 2131363063;

        public static int hide_group = 2131363102;

        public static int history_tags = 2131363105;

        public static int history_title = 2131363106;

        public static int history_title_layout = 2131363107;

        public static int icon = 2131363128;

        public static int icon_back = 2131363133;

        public static int icon_select_bg = 2131363138;

        public static int image = 2131363149;

        public static int imageView = 2131363150;

        public static int indicator = 2131363187;

        public static int input_keyword = 2131363202;

        public static int ivAvatar = 2131363250;

        public static int iv_action = 2131363402;

        public static int iv_add_account = 2131363403;

        public static int iv_add_manager = 2131363404;

        public static int iv_avatar = 2131363417;

        public static int iv_back = 2131363421;

        public static int iv_background = 2131363423;

        public static int iv_be_match_avatar = 2131363425;

        public static int iv_be_match_bg_1 = 2131363426;

        public static int iv_be_match_bg_2 = 2131363427;

        public static int iv_beauty_back = 2131363428;

        public static int iv_benefit = 2131363429;

        public static int iv_bg = 2131363430;

        public static int iv_classify = 2131363457;

        public static int iv_close = 2131363461;

        public static int iv_colorful = 2131363467;

        public static int iv_combination_line = 2131363468;

        public static int iv_combination_makeup = 2131363469;

        public static int iv_crown = 2131363481;

        public static int iv_custom_back = 2131363484;

        public static int iv_custom_back_line = 2131363485;

        public static int iv_custom_class_line = 2131363486;

        public static int iv_delete = 2131363494;

        public static int iv_edit_title = 2131363504;

        public static int iv_feedback = 2131363518;

        public static int iv_gift_icon = 2131363536;

        public static int iv_gift_name = 2131363537;

        public static int iv_header = 2131363544;

        public static int iv_header_locked = 2131363547;

        public static int iv_ico = 2131363555;

        public static int iv_icon = 2131363556;

        public static int iv_indicator = 2131363562;

        public static int iv_level = 2131363579;

        public static int iv_line = 2131363582;

        public static int iv_makeup = 2131363600;

        public static int iv_mark = 2131363601;

        public static int iv_matched_avatar = 2131363605;

        public static int iv_model_2 = 2131363609;

        public static int iv_model_3 = 2131363610;

        public static int iv_model_4 = 2131363611;

        public static int iv_preview_bg = 2131363650;

        public static int iv_protocol = 2131363652;

        public static int iv_purple = 2131363653;

        public static int iv_record_icon = 2131363665;

        public static int iv_recover = 2131363666;

        public static int iv_red = 2131363667;

        public static int iv_select = 2131363692;

        public static int iv_setting = 2131363694;

        public static int iv_settings = 2131363695;

        public static int iv_tag = 2131363717;

        public static int iv_user_level_bg = 2131363729;

        public static int ktvView = 2131363753;

        public static int layout = 2131363764;

        public static int layout1 = 2131363765;

        public static int layoutCollapse = 2131363789;

        public static int layoutVideo = 2131363873;

        public static int layout_1 = 2131363877;

        public static int layout_12 = 2131363878;

        public static int layout_14 = 2131363879;

        public static int layout_2 = 2131363880;

        public static int layout_6 = 2131363881;

        public static int layout_9 = 2131363882;

        public static int layout_add_account = 2131363887;

        public static int layout_alipay = 2131363892;

        public static int layout_alipay_account = 2131363893;

        public static int layout_avatar = 2131363897;

        public static int layout_be_match = 2131363902;

        public static int layout_benefit = 2131363903;

        public static int layout_bg = 2131363904;

        public static int layout_blur_bg = 2131363907;

        public static int layout_button = 2131363911;

        public static int layout_club_icon = 2131363924;

        public static int layout_club_name = 2131363925;

        public static int layout_container = 2131363928;

        public static int layout_content = 2131363929;

        public static int layout_desc = 2131363938;

        public static int layout_edit = 2131363947;

        public static int layout_edit_name = 2131363948;

        public static int layout_fans = 2131363951;

        public static int layout_header = 2131363970;

        public static int layout_header_stub = 2131363971;

        public static int layout_info = 2131363985;

        public static int layout_left = 2131363990;

        public static int layout_level = 2131363992;

        public static int layout_locked = 2131364003;

        public static int layout_matched = 2131364007;

        public static int layout_matching = 2131364008;

        public static int layout_my_rank = 2131364017;

        public static int layout_name = 2131364019;

        public static int layout_new_division = 2131364021;

        public static int layout_new_level = 2131364022;

        public static int layout_protocol = 2131364059;

        public static int layout_rank = 2131364062;

        public static int layout_recover = 2131364065;

        public static int layout_refresh = 2131364066;

        public static int layout_state = 2131364096;

        public static int layout_tip_1 = 2131364108;

        public static int layout_tip_2 = 2131364109;

        public static int layout_tip_3 = 2131364110;

        public static int layout_tips = 2131364111;

        public static int layout_wechat = 2131364123;

        public static int layout_wechat_account = 2131364124;

        public static int layout_withdraw_money = 2131364125;

        public static int line = 2131364141;

        public static int line_title = 2131364151;

        public static int linkLayout = 2131364155;

        public static int link_seat_container = 2131364160;

        public static int liveSwitch = 2131364172;

        public static int live_aduience_num = 2131364174;

        public static int live_audiencenum_title = 2131364175;

        public static int live_cover = 2131364179;

        public static int live_duration = 2131364180;

        public static int live_duration_title = 2131364181;

        public static int live_end_tips = 2131364183;

        public static int live_end_tv = 2131364184;

        public static int live_income = 2131364185;

        public static int live_income_title = 2131364186;

        public static int live_new_follow = 2131364187;

        public static int live_new_follow_title = 2131364188;

        public static int livepush_view_top_line = 2131364198;

        public static int llConnectMic = 2131364206;

        public static int llRoomBg = 2131364226;

        public static int ll_audience_invisible = 2131364234;

        public static int ll_base_income = 2131364237;

        public static int ll_broker_income = 2131364241;

        public static int ll_classify = 2131364251;

        public static int ll_classify_select = 2131364252;

        public static int ll_extra_income = 2131364274;

        public static int ll_location = 2131364299;

        public static int ll_model_2 = 2131364304;

        public static int ll_model_3 = 2131364305;

        public static int ll_model_4 = 2131364306;

        public static int ll_root = 2131364331;

        public static int ll_seek_bar = 2131364332;

        public static int ll_streamer_income = 2131364345;

        public static int ll_switch_beauty_shape = 2131364347;

        public static int ll_switch_beauty_skin = 2131364348;

        public static int ll_textsize_setting = 2131364353;

        public static int ll_write_invite_code = 2131364370;

        public static int loading = 2131364373;

        public static int lyt_style_recover = 2131364397;

        public static int magicIndicator = 2131364399;

        public static int mask = 2131364411;

        public static int matched_rank = 2131364421;

        public static int navi = 2131364526;

        public static int next_level = 2131364549;

        public static int nick_name = 2131364551;

        public static int offline_commit = 2131364622;

        public static int offline_notice_content = 2131364623;

        public static int offline_notice_preview_title = 2131364624;

        public static int offline_notice_wrap = 2131364625;

        public static int offline_tips = 2131364626;

        public static int openLive = 2131364646;

        public static int outer_recover = 2131364671;

        public static int outer_seek_bar = 2131364672;

        public static int pb_loading = 2131364702;

        public static int personal_detail = 2131364711;

        public static int pk_face_corner_icon = 2131364736;

        public static int pk_face_icon = 2131364737;

        public static int pk_face_list = 2131364738;

        public static int pk_face_list_title = 2131364739;

        public static int pk_face_preview_img = 2131364740;

        public static int pk_face_preview_pager = 2131364741;

        public static int pk_face_preview_rl = 2131364742;

        public static int pk_face_wrap_desc = 2131364743;

        public static int pk_face_wrap_name = 2131364744;

        public static int pk_rank_level = 2131364749;

        public static int pre_live_bg = 2131364780;

        public static int pre_live_layout = 2131364781;

        public static int previewView = 2131364783;

        public static int preview_img = 2131364787;

        public static int preview_title = 2131364789;

        public static int preview_win = 2131364791;

        public static int progressBar = 2131364798;

        public static int progress_be_match = 2131364803;

        public static int progress_matched = 2131364809;

        public static int prop_layout = 2131364820;

        public static int prop_name = 2131364821;

        public static int pull_refresh_layout = 2131364829;

        public static int pushSettingBottom = 2131364839;

        public static int pushSettingKtv = 2131364840;

        public static int qr_code = 2131364841;

        public static int qr_code_layout = 2131364842;

        public static int real_auth = 2131364874;

        public static int real_auth_icon = 2131364875;

        public static int real_auth_text = 2131364876;

        public static int recycler_beauty_view = 2131364890;

        public static int recycler_custom = 2131364891;

        public static int recycler_custom_class = 2131364892;

        public static int recycler_makeup_color = 2131364894;

        public static int recycler_view = 2131364895;

        public static int redPaper = 2131364897;

        public static int release_flag = 2131364907;

        public static int rfl_pk_record = 2131364935;

        public static int rl_time = 2131364966;

        public static int roomBg = 2131364972;

        public static int room_cover_add_layout = 2131364975;

        public static int room_title = 2131364978;

        public static int rv_benefit = 2131365008;

        public static int rv_callable_list = 2131365009;

        public static int rv_classify = 2131365011;

        public static int rv_division = 2131365014;

        public static int rv_fans = 2131365015;

        public static int rv_font_size = 2131365017;

        public static int rv_gift_record = 2131365022;

        public static int rv_how_to_get_exp = 2131365026;

        public static int rv_manager = 2131365030;

        public static int rv_message = 2131365033;

        public static int rv_pk_record = 2131365038;

        public static int rv_profit = 2131365040;

        public static int rv_steamer_benefit = 2131365059;

        public static int rv_streamer_rank = 2131365060;

        public static int scroll_content = 2131365079;

        public static int scroll_view = 2131365080;

        public static int search_btn_layout = 2131365087;

        public static int search_layout = 2131365096;

        public static int seat0 = 2131365102;

        public static int seat1 = 2131365103;

        public static int seat2 = 2131365109;

        public static int seek_bar_custom = 2131365134;

        public static int select_ar_gift_icon = 2131365138;

        public static int select_bg = 2131365140;

        public static int selected = 2131365147;

        public static int share_btn = 2131365190;

        public static int show_normal_btn = 2131365203;

        public static int singleLayout = 2131365208;

        public static int style_filter = 2131365315;

        public static int style_makeup = 2131365316;

        public static int style_radio_group = 2131365317;

        public static int switch_beauty_shape = 2131365339;

        public static int switch_beauty_skin = 2131365340;

        public static int tab_chat_room = 2131365356;

        public static int tab_face_preview = 2131365359;

        public static int tab_ktv = 2131365364;

        public static int tagView = 2131365375;

        public static int tax_detail = 2131365416;

        public static int text = 2131365420;

        public static int time_tv = 2131365448;

        public static int title_cover_bg = 2131365462;

        public static int title_layout = 2131365463;

        public static int toolbar = 2131365470;

        public static int top_content = 2131365483;

        public static int tv = 2131365510;

        public static int tvContent = 2131365537;

        public static int tvNo = 2131365589;

        public static int tvPartyModeInviting = 2131365599;

        public static int tvTitle = 2131365637;

        public static int tvYes = 2131365640;

        public static int tv_alipay_account = 2131365659;

        public static int tv_alipay_money = 2131365660;

        public static int tv_alipay_name = 2131365661;

        public static int tv_all_withdraw = 2131365664;

        public static int tv_available_time = 2131365680;

        public static int tv_base_income = 2131365690;

        public static int tv_be_match_desc = 2131365693;

        public static int tv_benefit = 2131365694;

        public static int tv_bind = 2131365695;

        public static int tv_broadcast_duration = 2131365703;

        public static int tv_can_withdraw_money = 2131365716;

        public static int tv_choose_cover = 2131365730;

        public static int tv_classify = 2131365734;

        public static int tv_club_name = 2131365736;

        public static int tv_combination_makeup = 2131365747;

        public static int tv_confirm = 2131365757;

        public static int tv_content = 2131365760;

        public static int tv_content_1 = 2131365762;

        public static int tv_content_2 = 2131365765;

        public static int tv_control = 2131365772;

        public static int tv_count_down = 2131365777;

        public static int tv_definition_bitrate = 2131365801;

        public static int tv_definition_flag = 2131365802;

        public static int tv_desc = 2131365806;

        public static int tv_desc3 = 2131365816;

        public static int tv_desc_0 = 2131365823;

        public static int tv_desc_1 = 2131365824;

        public static int tv_desc_new_division = 2131365825;

        public static int tv_division = 2131365844;

        public static int tv_edit_or_save_name = 2131365849;

        public static int tv_edt_money_hint = 2131365850;

        public static int tv_error = 2131365858;

        public static int tv_exp = 2131365859;

        public static int tv_exp_unit = 2131365864;

        public static int tv_extra1 = 2131365868;

        public static int tv_extra1_cnt = 2131365869;

        public static int tv_extra2 = 2131365870;

        public static int tv_extra2_cnt = 2131365871;

        public static int tv_id = 2131365941;

        public static int tv_id_number = 2131365944;

        public static int tv_identity = 2131365945;

        public static int tv_income = 2131365947;

        public static int tv_invisible = 2131365952;

        public static int tv_large = 2131365955;

        public static int tv_level = 2131365966;

        public static int tv_level_income = 2131365967;

        public static int tv_level_next = 2131365968;

        public static int tv_limit = 2131365971;

        public static int tv_link_num = 2131365973;

        public static int tv_loading = 2131365983;

        public static int tv_makeup = 2131365994;

        public static int tv_matched_loading = 2131365997;

        public static int tv_matching_loading = 2131365998;

        public static int tv_middle = 2131366005;

        public static int tv_model_2 = 2131366011;

        public static int tv_model_3 = 2131366012;

        public static int tv_model_4 = 2131366013;

        public static int tv_name = 2131366026;

        public static int tv_next_level_tip = 2131366031;

        public static int tv_nickname = 2131366035;

        public static int tv_no_record = 2131366040;

        public static int tv_ok = 2131366050;

        public static int tv_pk_change = 2131366077;

        public static int tv_pk_change_desc = 2131366078;

        public static int tv_preview = 2131366087;

        public static int tv_protocol = 2131366097;

        public static int tv_purple_cnt = 2131366099;

        public static int tv_ranking = 2131366107;

        public static int tv_record_count = 2131366110;

        public static int tv_record_name = 2131366111;

        public static int tv_record_value = 2131366112;

        public static int tv_recover = 2131366113;

        public static int tv_red_cnt = 2131366114;

        public static int tv_result = 2131366126;

        public static int tv_select_wechat_title = 2131366155;

        public static int tv_small = 2131366172;

        public static int tv_stub = 2131366183;

        public static int tv_submit = 2131366185;

        public static int tv_subtitle = 2131366186;

        public static int tv_switch_beauty_shape = 2131366187;

        public static int tv_switch_beauty_skin = 2131366188;

        public static int tv_tax_amount = 2131366197;

        public static int tv_text = 2131366199;

        public static int tv_time = 2131366211;

        public static int tv_time_title = 2131366213;

        public static int tv_tips = 2131366217;

        public static int tv_tips_locked = 2131366219;

        public static int tv_title = 2131366220;

        public static int tv_user_level = 2131366253;

        public static int tv_wechat_money = 2131366269;

        public static int tv_wechat_name = 2131366270;

        public static int tv_withdraw_money = 2131366276;

        public static int tv_write_invite_code = 2131366277;

        public static int tv_yellow_cnt = 2131366279;

        public static int unable_desc = 2131366325;

        public static int user_1 = 2131366353;

        public static int user_2 = 2131366354;

        public static int user_3 = 2131366355;

        public static int viewPager = 2131366404;

        public static int view_avatar_bg = 2131366420;

        public static int view_edit_mask = 2131366436;

        public static int view_face_list = 2131366437;

        public static int view_gap = 2131366443;

        public static int view_shadow = 2131366482;

        public static int view_style_control = 2131366489;

        public static int view_switch = 2131366490;

        public static int view_top_line = 2131366494;

        public static int vpGesture = 2131366518;

        public static int vp_home_game_banner = 2131366528;

        public static int zpui_navigation = 2131366593;
    }

    public static final class layout {
        private layout() {}

        public static int activity_add_manager = 2131558437;

        public static int activity_alipay_withdraw = 2131558439;

        public static int activity_anchor_tip = 2131558440;

        public static int activity_live_push = 2131558497;

        public static int activity_livepush_end = 2131558508;

        public static int activity_new_withdraw = 2131558522;

        public static int activity_profit_detail = 2131558536;

        public static int activity_push_introduction = 2131558541;

        public static int activity_room_invisibility = 2131558546;

        public static int activity_room_manager_list = 2131558547;

        public static int activity_search_callable = 2131558550;

        public static int activity_streamer_level = 2131558558;

        public static int activity_streamer_level_rank = 2131558559;

        public static int activity_streamer_withdraw_readme = 2131558561;

        public static int activity_wechat_identity_error = 2131558573;

        public static int activity_wechat_identity_success = 2131558574;

        public static int activity_wechat_rp_identity_readme = 2131558575;

        public static int activity_wechat_withdraw = 2131558576;

        public static int activity_withdraw_success = 2131558583;

        public static int benifti_detail_item = 2131558604;

        public static int chat_room_background_item = 2131558619;

        public static int chat_room_layout_item = 2131558620;

        public static int dialog_anchor_link_model_select = 2131558657;

        public static int dialog_anchor_tip = 2131558658;

        public static int dialog_chat_room_layout_select = 2131558676;

        public static int dialog_chat_room_setting = 2131558677;

        public static int dialog_chat_room_skin = 2131558678;

        public static int dialog_classify = 2131558685;

        public static int dialog_face_unity_makeup = 2131558699;

        public static int dialog_faceunity_add_custom = 2131558700;

        public static int dialog_film_live_end_tip = 2131558708;

        public static int dialog_gift_record = 2131558716;

        public static int dialog_live_play = 2131558730;

        public static int dialog_live_push_gift_setting = 2131558731;

        public static int dialog_livepush_more_setting = 2131558740;

        public static int dialog_my_fans_club = 2131558757;

        public static int dialog_pk_accept = 2131558780;

        public static int dialog_pk_beauty_layout = 2131558781;

        public static int dialog_pk_face_list = 2131558782;

        public static int dialog_pk_face_preview = 2131558783;

        public static int dialog_pk_record = 2131558785;

        public static int dialog_pk_time_set_2 = 2131558786;

        public static int dialog_push_streamer_upgrade = 2131558793;

        public static int dialog_s2s_callable_list = 2131558803;

        public static int dialog_star_hunt_info = 2131558818;

        public static int dialog_star_hunt_invite = 2131558819;

        public static int face_beautify_item_layout = 2131558881;

        public static int fragment_anchor_tip = 2131558892;

        public static int fragment_callable_list = 2131558901;

        public static int fragment_income_broker = 2131558937;

        public static int fragment_income_guild = 2131558938;

        public static int fragment_income_live = 2131558939;

        public static int fragment_income_video = 2131558940;

        public static int fragment_my_fans_club = 2131558966;

        public static int fragment_pk_face_list = 2131558975;

        public static int fragment_streamer_level = 2131558997;

        public static int item_classify = 2131559056;

        public static int item_font_size_1 = 2131559092;

        public static int item_font_size_2 = 2131559093;

        public static int item_gift_record = 2131559101;

        public static int item_live_my_fans_club = 2131559138;

        public static int item_live_play = 2131559144;

        public static int item_live_push_manager = 2131559146;

        public static int item_load_more = 2131559163;

        public static int item_pk_record = 2131559198;

        public static int item_pk_time = 2131559199;

        public static int item_push_setting_bottom = 2131559235;

        public static int item_s2s_callable = 2131559244;

        public static int item_search_callable_tag = 2131559245;

        public static int item_streamer_level_division_desc = 2131559269;

        public static int item_streamer_level_rank = 2131559270;

        public static int item_streamer_level_rules = 2131559271;

        public static int item_streamer_upgrade_dialog_benefit = 2131559272;

        public static int item_wechat_account = 2131559308;

        public static int layout_beauty_box = 2131559338;

        public static int layout_beauty_control_recycler = 2131559339;

        public static int layout_chat_room_skin_dialog_bg = 2131559340;

        public static int layout_face_unity_control = 2131559344;

        public static int layout_fu_beauty = 2131559347;

        public static int layout_fu_effect = 2131559348;

        public static int layout_fu_effect_control = 2131559349;

        public static int layout_fu_effect_preview = 2131559350;

        public static int layout_fu_preview = 2131559351;

        public static int layout_fu_style = 2131559352;

        public static int layout_live_push_set_fontsize = 2131559361;

        public static int layout_livepush_bottom = 2131559362;

        public static int layout_make_up_custom = 2131559367;

        public static int layout_rv_makeup = 2131559383;

        public static int layout_style_control = 2131559384;

        public static int list_item_control_colorful_circle = 2131559392;

        public static int list_item_control_title = 2131559394;

        public static int live_fans_clubs_level_view = 2131559404;

        public static int live_push_layout = 2131559408;

        public static int offline_notice_edit_layout = 2131559504;

        public static int pk_face_preview_item_layout = 2131559544;

        public static int pk_winner_select_page_layout = 2131559545;

        public static int rpauth_agreement_activity = 2131559568;

        public static int view_broadcast_duration = 2131559659;

        public static int view_matching_call = 2131559703;

        public static int view_push_chat_room_bg = 2131559717;

        public static int view_push_countdown = 2131559718;

        public static int view_push_ktv_bg = 2131559719;

        public static int view_render = 2131559724;

        public static int view_streamer_level_top3 = 2131559754;
    }

    public static final class string {
        private string() {}

        public static int avatar_chin_height = 2131951723;

        public static int avatar_chin_width = 2131951724;

        public static int avatar_down_lip_thickness = 2131951725;

        public static int avatar_eye_corner_height = 2131951726;

        public static int avatar_eye_height = 2131951727;

        public static int avatar_eye_position = 2131951728;

        public static int avatar_eye_width = 2131951729;

        public static int avatar_face_eye = 2131951730;

        public static int avatar_face_eyebrow = 2131951731;

        public static int avatar_face_eyelash = 2131951732;

        public static int avatar_face_face = 2131951733;

        public static int avatar_face_length = 2131951734;

        public static int avatar_face_lip = 2131951735;

        public static int avatar_face_nose = 2131951736;

        public static int avatar_face_width = 2131951737;

        public static int avatar_lip_width = 2131951738;

        public static int avatar_mouth_position = 2131951739;

        public static int avatar_nose_height = 2131951740;

        public static int avatar_nose_position = 2131951741;

        public static int avatar_nose_width = 2131951742;

        public static int avatar_up_lip_thickness = 2131951743;

        public static int bailiang = 2131951754;

        public static int bailiang_1 = 2131951755;

        public static int bailiang_2 = 2131951756;

        public static int bailiang_3 = 2131951757;

        public static int bailiang_4 = 2131951758;

        public static int bailiang_5 = 2131951759;

        public static int bailiang_6 = 2131951760;

        public static int bailiang_7 = 2131951761;

        public static int beauty_box_blur_level = 2131951768;

        public static int beauty_box_cheek_narrow = 2131951771;

        public static int beauty_box_cheek_oval = 2131951773;

        public static int beauty_box_cheek_short = 2131951775;

        public static int beauty_box_cheek_small = 2131951776;

        public static int beauty_box_cheek_thinning = 2131951777;

        public static int beauty_box_cheek_v = 2131951778;

        public static int beauty_box_cheekbones = 2131951779;

        public static int beauty_box_color_level = 2131951781;

        public static int beauty_box_eye_bright = 2131951782;

        public static int beauty_box_eye_circle = 2131951783;

        public static int beauty_box_eye_enlarge = 2131951784;

        public static int beauty_box_face_shape = 2131951785;

        public static int beauty_box_heavy_blur_double = 2131951786;

        public static int beauty_box_heavy_blur_double_text = 2131951787;

        public static int beauty_box_heavy_blur_fine = 2131951788;

        public static int beauty_box_heavy_blur_normal = 2131951789;

        public static int beauty_box_heavy_blur_normal_text = 2131951790;

        public static int beauty_box_intensity_chin = 2131951791;

        public static int beauty_box_intensity_forehead = 2131951792;

        public static int beauty_box_intensity_mouth = 2131951793;

        public static int beauty_box_intensity_nose = 2131951794;

        public static int beauty_box_lower_jaw = 2131951795;

        public static int beauty_box_red_level = 2131951796;

        public static int beauty_box_sharpen = 2131951797;

        public static int beauty_box_tooth_whiten = 2131951801;

        public static int beauty_brow_height = 2131951802;

        public static int beauty_brow_space = 2131951803;

        public static int beauty_brow_thick = 2131951804;

        public static int beauty_eye_height = 2131951805;

        public static int beauty_eye_lid = 2131951806;

        public static int beauty_face_three = 2131951808;

        public static int beauty_lip_thick = 2131951809;

        public static int beauty_micro_canthus = 2131951810;

        public static int beauty_micro_eye_rotate = 2131951811;

        public static int beauty_micro_eye_space = 2131951812;

        public static int beauty_micro_long_nose = 2131951813;

        public static int beauty_micro_nasolabial = 2131951814;

        public static int beauty_micro_philtrum = 2131951815;

        public static int beauty_micro_pouch = 2131951816;

        public static int beauty_micro_smile = 2131951817;

        public static int beauty_radio_beauty_filter = 2131951819;

        public static int beauty_radio_stickers = 2131951826;

        public static int danya = 2131951980;

        public static int delta = 2131951990;

        public static int electric = 2131952214;

        public static int face_shape_0_nvshen = 2131952284;

        public static int face_shape_1_wanghong = 2131952285;

        public static int face_shape_2_ziran = 2131952286;

        public static int face_shape_3_default = 2131952287;

        public static int fennen = 2131952299;

        public static int fennen_1 = 2131952300;

        public static int fennen_2 = 2131952301;

        public static int fennen_3 = 2131952302;

        public static int fennen_5 = 2131952303;

        public static int fennen_6 = 2131952304;

        public static int fennen_7 = 2131952305;

        public static int fennen_8 = 2131952306;

        public static int gexing_1 = 2131952384;

        public static int gexing_10 = 2131952385;

        public static int gexing_11 = 2131952386;

        public static int gexing_2 = 2131952387;

        public static int gexing_3 = 2131952388;

        public static int gexing_4 = 2131952389;

        public static int gexing_5 = 2131952390;

        public static int gexing_7 = 2131952391;

        public static int heibai_1 = 2131952421;

        public static int heibai_2 = 2131952422;

        public static int heibai_3 = 2131952423;

        public static int heibai_4 = 2131952424;

        public static int home_function_name_action_recognition = 2131952433;

        public static int home_function_name_beauty_body = 2131952434;

        public static int home_function_name_expression = 2131952435;

        public static int home_function_name_face_warp = 2131952436;

        public static int home_function_name_fine_sticker = 2131952437;

        public static int home_function_name_gesture = 2131952438;

        public static int home_function_name_green_curtain = 2131952439;

        public static int home_function_name_human_avatar = 2131952440;

        public static int home_function_name_makeup = 2131952441;

        public static int home_function_name_portrait_segment = 2131952442;

        public static int home_function_name_sticker = 2131952443;

        public static int home_function_name_style = 2131952444;

        public static int hongrun = 2131952445;

        public static int lengsediao = 2131952522;

        public static int lengsediao_1 = 2131952523;

        public static int lengsediao_11 = 2131952524;

        public static int lengsediao_2 = 2131952525;

        public static int lengsediao_3 = 2131952526;

        public static int lengsediao_4 = 2131952527;

        public static int lengsediao_7 = 2131952528;

        public static int lengsediao_8 = 2131952529;

        public static int live_push_s2s_id = 2131954592;

        public static int makeup_boyfriend = 2131955180;

        public static int makeup_clear = 2131955181;

        public static int makeup_cream = 2131955205;

        public static int makeup_freckles = 2131955229;

        public static int makeup_grapefruit = 2131955230;

        public static int makeup_peach_blossom = 2131955238;

        public static int makeup_punk = 2131955239;

        public static int makeup_radio_blusher = 2131955248;

        public static int makeup_radio_contact_lens = 2131955249;

        public static int makeup_radio_eye_liner = 2131955250;

        public static int makeup_radio_eye_shadow = 2131955251;

        public static int makeup_radio_eyebrow = 2131955252;

        public static int makeup_radio_eyelash = 2131955253;

        public static int makeup_radio_foundation = 2131955254;

        public static int makeup_radio_highlight = 2131955255;

        public static int makeup_radio_lipstick = 2131955256;

        public static int makeup_radio_remove = 2131955257;

        public static int makeup_radio_shadow = 2131955258;

        public static int makeup_red_tea = 2131955259;

        public static int makeup_winter = 2131955261;

        public static int mitao_1 = 2131955310;

        public static int mitao_2 = 2131955311;

        public static int mitao_3 = 2131955312;

        public static int mitao_4 = 2131955313;

        public static int mitao_5 = 2131955314;

        public static int mitao_6 = 2131955315;

        public static int mitao_7 = 2131955316;

        public static int mitao_8 = 2131955317;

        public static int module_live_flavor = 2131955334;

        public static int nuansediao = 2131955464;

        public static int nuansediao_1 = 2131955465;

        public static int nuansediao_2 = 2131955466;

        public static int qingxin = 2131955672;

        public static int slowlived = 2131955881;

        public static int tokyo = 2131956513;

        public static int warm = 2131956568;

        public static int xiaoqingxin_1 = 2131956583;

        public static int xiaoqingxin_3 = 2131956584;

        public static int xiaoqingxin_4 = 2131956585;

        public static int xiaoqingxin_6 = 2131956586;

        public static int zhiganhui = 2131956595;

        public static int zhiganhui_1 = 2131956596;

        public static int zhiganhui_2 = 2131956597;

        public static int zhiganhui_3 = 2131956598;

        public static int zhiganhui_4 = 2131956599;

        public static int zhiganhui_5 = 2131956600;

        public static int zhiganhui_6 = 2131956601;

        public static int zhiganhui_7 = 2131956602;

        public static int zhiganhui_8 = 2131956603;

        public static int ziran = 2131956604;

        public static int ziran_1 = 2131956605;

        public static int ziran_2 = 2131956606;

        public static int ziran_3 = 2131956607;

        public static int ziran_4 = 2131956608;

        public static int ziran_5 = 2131956609;

        public static int ziran_6 = 2131956610;

        public static int ziran_7 = 2131956611;

        public static int ziran_8 = 2131956612;
    }

    public static final class style {
        private style() {}

        public static int AppTheme_NoActionBar_Live_Push = 2132017171;

        public static int LocationCheckboxTheme = 2132017524;

        public static int Widget_DiscreteIndicatorTextAppearance = 2132018107;

        public static int Widget_DiscreteSeekBar = 2132018108;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] BeautyBox = {
            2130968814, 2130968826, 2130969072, 2130969073, 2130969074, 2130969075,
            2130969795, 2130970276, 2130970277, 2130970296, 2130970297
        };

        public static int BeautyBox_checked = 0;

        public static int BeautyBox_checked_model = 1;

        public static int BeautyBox_drawable_close_checked = 2;

        public static int BeautyBox_drawable_close_normal = 3;

        public static int BeautyBox_drawable_open_checked = 4;

        public static int BeautyBox_drawable_open_normal = 5;

        public static int BeautyBox_open = 6;

        public static int BeautyBox_textColor_checked = 7;

        public static int BeautyBox_textColor_normal = 8;

        public static int BeautyBox_text_double = 9;

        public static int BeautyBox_text_normal = 10;

        public static int[] DiscreteSeekBar = {
            2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087,
            2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093,
            2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099
        };

        public static int DiscreteSeekBar_dsb_allowTrackClickToDrag = 0;

        public static int DiscreteSeekBar_dsb_indicatorColor = 1;

        public static int DiscreteSeekBar_dsb_indicatorElevation = 2;

        public static int DiscreteSeekBar_dsb_indicatorFormatter = 3;

        public static int DiscreteSeekBar_dsb_indicatorPopupEnabled = 4;

        public static int DiscreteSeekBar_dsb_indicatorSeparation = 5;

        public static int DiscreteSeekBar_dsb_indicatorTextAppearance = 6;

        public static int DiscreteSeekBar_dsb_max = 7;

        public static int DiscreteSeekBar_dsb_min = 8;

        public static int DiscreteSeekBar_dsb_mirrorForRtl = 9;

        public static int DiscreteSeekBar_dsb_progressColor = 10;

        public static int DiscreteSeekBar_dsb_rippleColor = 11;

        public static int DiscreteSeekBar_dsb_scrubberHeight = 12;

        public static int DiscreteSeekBar_dsb_thumbSize = 13;

        public static int DiscreteSeekBar_dsb_trackBaseHeight = 14;

        public static int DiscreteSeekBar_dsb_trackColor = 15;

        public static int DiscreteSeekBar_dsb_trackHeight = 16;

        public static int DiscreteSeekBar_dsb_value = 17;

        public static int[] Theme = {
            2130969045
        };

        public static int Theme_discreteSeekBarStyle = 0;
    }
}
