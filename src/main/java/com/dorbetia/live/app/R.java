package com.dorbetia.live.app;

public final class R {
  private R() {}

  public static final class anim {
    public static int slide_right_in = 2130772069;

    public static int slide_right_out = 2130772070;

    private anim() {}
  }

  public static final class attr {
    public static int recordItemImage = 2130969949;

    public static int recordItemTitle = 2130969950;

    public static int recordItemValue = 2130969951;

    private attr() {}
  }

  public static final class color {
    public static int base_bg_toast = 2131099718;

    public static int base_press = 2131099719;

    public static int common_text_grey = 2131099781;

    public static int live_contract_disable_color = 2131099966;

    public static int live_contract_enable_color = 2131099967;

    public static int live_record_tab_text_color_selector = 2131099980;

    public static int profile_weibo_bg_color = 2131100715;

    private color() {}
  }

  public static final class dimen {
    public static int profile_center_banner_margin = 2131166190;

    public static int profile_center_item_margin = 2131166191;

    private dimen() {}
  }

  public static final class drawable {
    public static int gradient_f4e2b3_fffeee_corner_10dp = 2131231601;

    public static int ic_home_tab_film_music = 2131231776;

    public static int ic_home_top_bg = 2131231777;

    public static int ic_into_diamond = 2131231779;

    public static int ic_into_withdraw = 2131231780;

    public static int ic_live_home_float_live = 2131231848;

    public static int ic_live_home_float_live2 = 2131231849;

    public static int ic_live_home_music_collect = 2131231850;

    public static int ic_live_home_music_download = 2131231851;

    public static int ic_live_home_search_2 = 2131231853;

    public static int ic_live_record_detail = 2131231904;

    public static int ic_tab_music_pause = 2131232154;

    public static int ic_tab_music_play = 2131232155;

    public static int icon_record_audience = 2131232646;

    public static int icon_record_duration = 2131232647;

    public static int icon_record_exp = 2131232648;

    public static int icon_record_gemstone = 2131232649;

    public static int icon_record_love = 2131232650;

    public static int icon_record_new_fans = 2131232651;

    public static int icon_record_time_set = 2131232652;

    public static int layer_default_window_bg = 2131232683;

    public static int live_anchor_tip = 2131232699;

    public static int live_auth_consume_protect = 2131232704;

    public static int live_auth_open_live = 2131232705;

    public static int live_auth_phone = 2131232706;

    public static int live_auth_profit = 2131232707;

    public static int live_auth_real_people = 2131232708;

    public static int live_auth_safe_protect = 2131232709;

    public static int live_bg_decorate_buy = 2131232717;

    public static int live_default_mount_decorate = 2131232745;

    public static int live_fans_club_back = 2131232755;

    public static int live_fans_club_question_pink = 2131232775;

    public static int live_faq_item_arrow_left = 2131232784;

    public static int live_follow_icon_selected = 2131232788;

    public static int live_follow_icon_unselect = 2131232789;

    public static int live_home_bottom_bg = 2131232819;

    public static int live_home_fans = 2131232820;

    public static int live_home_history_gray = 2131232822;

    public static int live_home_icon_selected = 2131232823;

    public static int live_home_live_icon = 2131232826;

    public static int live_home_rank_gray = 2131232832;

    public static int live_home_to_live_guide = 2131232838;

    public static int live_home_to_live_guide2 = 2131232839;

    public static int live_home_to_live_guide3 = 2131232840;

    public static int live_honour_buy_car = 2131232843;

    public static int live_ic_next_14dp = 2131232849;

    public static int live_icon_arrow_contract = 2131232857;

    public static int live_icon_auth_center = 2131232859;

    public static int live_icon_copy = 2131232864;

    public static int live_icon_home_lang = 2131232867;

    public static int live_icon_home_lang_zh = 2131232868;

    public static int live_icon_live_msg = 2131232871;

    public static int live_icon_phone_auth_code = 2131232873;

    public static int live_icon_phone_auth_phone = 2131232874;

    public static int live_icon_teenager = 2131232890;

    public static int live_launch_icon = 2131232895;

    public static int live_left_arrow = 2131232896;

    public static int live_live_icon_circle = 2131232909;

    public static int live_message_certification = 2131232914;

    public static int live_message_icon_selected = 2131232915;

    public static int live_message_settings_close = 2131232916;

    public static int live_message_settings_open = 2131232917;

    public static int live_profile_about_icon = 2131232980;

    public static int live_profile_achievement_icon = 2131232981;

    public static int live_profile_anchor_center_icon = 2131232982;

    public static int live_profile_anchor_live_setting = 2131232983;

    public static int live_profile_decorate = 2131232985;

    public static int live_profile_diamond_balance = 2131232986;

    public static int live_profile_diamond_bg = 2131232987;

    public static int live_profile_fans_group_icon = 2131232988;

    public static int live_profile_feedback_icon = 2131232989;

    public static int live_profile_header_bg = 2131232991;

    public static int live_profile_icon_selected = 2131232992;

    public static int live_profile_item_back = 2131232993;

    public static int live_profile_level_bg = 2131232994;

    public static int live_profile_level_icon = 2131232995;

    public static int live_profile_live_profit = 2131232996;

    public static int live_profile_login_facebook = 2131232997;

    public static int live_profile_login_google = 2131232998;

    public static int live_profile_login_phone = 2131232999;

    public static int live_profile_login_weibo = 2131233000;

    public static int live_profile_noble = 2131233002;

    public static int live_profile_profit_bg = 2131233003;

    public static int live_profile_reward_plan_icon = 2131233004;

    public static int live_profile_room_manage_icon = 2131233005;

    public static int live_profile_scan_icon = 2131233006;

    public static int live_profile_settings_icon = 2131233007;

    public static int live_profile_star_hunt = 2131233009;

    public static int live_profile_weibo_bg_foreground = 2131233010;

    public static int live_room_manage_person_shape = 2131233069;

    public static int live_scan_left_bottom_corner = 2131233075;

    public static int live_scan_left_top_corner = 2131233076;

    public static int live_scan_right_bottom_corner = 2131233077;

    public static int live_scan_right_top_corner = 2131233078;

    public static int live_setting_switch_off = 2131233080;

    public static int live_setting_switch_on = 2131233081;

    public static int live_settings = 2131233082;

    public static int live_social_icon_selected = 2131233086;

    public static int live_social_icon_unselect = 2131233087;

    public static int live_splash_bg = 2131233088;

    public static int live_splash_bottom_logo = 2131233089;

    public static int live_splash_logo = 2131233090;

    public static int live_task_entry = 2131233105;

    public static int live_task_entry_gray = 2131233106;

    public static int live_triangle_down = 2131233107;

    public static int live_triangle_up = 2131233108;

    public static int live_wechat_login_icon = 2131233121;

    public static int live_weibo_icon_selected = 2131233128;

    public static int live_weibo_icon_unselect = 2131233129;

    public static int live_youth_mode_question = 2131233135;

    public static int main_page_icon = 2131233154;

    public static int message_live_customer = 2131233189;

    public static int message_mask_all_read = 2131233190;

    public static int message_official_announcement = 2131233191;

    public static int oval_im_setting_selecter = 2131233276;

    public static int selector_violet_btn = 2131233456;

    public static int shape_08000000_corner_11dp = 2131233467;

    public static int shape_0a000000_corner_4dp = 2131233471;

    public static int shape_33000000_corner_2dp = 2131233493;

    public static int shape_66000000_corner_2dp = 2131233521;

    public static int shape_7f62ff_corner_23dp = 2131233534;

    public static int shape_bg_auth_card = 2131233574;

    public static int shape_bg_decorate_card = 2131233575;

    public static int shape_bg_decorate_item_select = 2131233576;

    public static int shape_blue_corner_12dp = 2131233607;

    public static int shape_blue_corner_14dp = 2131233608;

    public static int shape_bottom_decorate_bg = 2131233612;

    public static int shape_bt_frame_no_had = 2131233615;

    public static int shape_contract_status_disable = 2131233651;

    public static int shape_contract_status_enable = 2131233652;

    public static int shape_dash_line_contract = 2131233664;

    public static int shape_f1efff_corner = 2131233697;

    public static int shape_ff6e50ff_corner_100dp = 2131233750;

    public static int shape_ff6e50ff_corner_12dp = 2131233751;

    public static int shape_ff6e50ff_corner_14dp = 2131233752;

    public static int shape_ff6e50ff_corner_15dp = 2131233753;

    public static int shape_ffff375f_corner_2dp = 2131233787;

    public static int shape_ffff9098_corner_3dp = 2131233788;

    public static int shape_ffff9098_corner_6dp = 2131233789;

    public static int shape_gray_stroke_corner_6dp = 2131233827;

    public static int shape_light_blue_corner_28dp = 2131233831;

    public static int shape_light_blue_corner_8dp = 2131233832;

    public static int shape_light_green_corner_24dp = 2131233833;

    public static int shape_light_green_corner_6dp = 2131233834;

    public static int shape_light_white_stroke_corner_6dp = 2131233836;

    public static int shape_live_home_guide_bg = 2131233838;

    public static int shape_main_color_ring = 2131233846;

    public static int shape_oval_solidf5f5f5_strokee9e9e9 = 2131233869;

    public static int shape_pink_corner_8dp = 2131233883;

    public static int shape_profile_diamond_corner_10dp = 2131233891;

    public static int shape_profile_header_bg = 2131233892;

    public static int shape_profile_profit_corner_10dp = 2131233893;

    public static int shape_profit_diamond_alpha_bg = 2131233895;

    public static int shape_profit_diamond_bg = 2131233896;

    public static int shape_purple_corner_12dp = 2131233900;

    public static int shape_record_day_item_bg_1 = 2131233901;

    public static int shape_record_day_item_bg_2 = 2131233902;

    public static int shape_record_indicator = 2131233903;

    public static int shape_violet_btn_disable = 2131233989;

    public static int shape_violet_btn_enable = 2131233990;

    public static int shape_white_corner_28dp = 2131234012;

    public static int shape_white_dash_1dp = 2131234021;

    private drawable() {}
  }

  public static final class id {
    public static int answer_content = 2131361950;

    public static int answer_title = 2131361951;

    public static int apm_anr = 2131361954;

    public static int apm_crash = 2131361955;

    public static int apm_kadun = 2131361956;

    public static int apm_oom = 2131361957;

    public static int apm_track = 2131361958;

    public static int auth_desc = 2131361979;

    public static int auth_head_icon = 2131361980;

    public static int auth_mobile = 2131361981;

    public static int auth_mobile_icon = 2131361982;

    public static int auth_mobile_text = 2131361983;

    public static int auth_title = 2131361984;

    public static int avatar = 2131362010;

    public static int lantarex_act = 2131362027;

    public static int lantarex_dialog = 2131362028;

    public static int bg = 2131362059;

    public static int bg_avatar = 2131362070;

    public static int bottom_action = 2131362102;

    public static int bottom_line = 2131362105;

    public static int btPhoneAction = 2131362119;

    public static int btRealPeopleAction = 2131362120;

    public static int bt_action = 2131362123;

    public static int bt_actionsheet = 2131362124;

    public static int bt_actionsheet_title = 2131362125;

    public static int bt_contract = 2131362133;

    public static int bt_copy = 2131362134;

    public static int bt_crash = 2131362135;

    public static int bt_decorate = 2131362136;

    public static int bt_font_web = 2131362140;

    public static int bt_home_redpaper_rain = 2131362143;

    public static int bt_live_redpaper_rain = 2131362145;

    public static int bt_login = 2131362146;

    public static int bt_sawa_crash = 2131362154;

    public static int bt_send_code = 2131362155;

    public static int bt_streamer_status = 2131362159;

    public static int bt_switch = 2131362161;

    public static int bt_userinfo_share = 2131362164;

    public static int bt_web = 2131362165;

    public static int btn_clear_userInfo = 2131362206;

    public static int btn_cn = 2131362207;

    public static int btn_feedback = 2131362220;

    public static int btn_getUnreadCount = 2131362223;

    public static int btn_ktv = 2131362230;

    public static int btn_ktv_skip = 2131362231;

    public static int btn_live = 2131362232;

    public static int btn_live_buy = 2131362233;

    public static int btn_live_push = 2131362234;

    public static int btn_log_gift_waiting_list = 2131362235;

    public static int btn_offical_host = 2131362241;

    public static int btn_request = 2131362254;

    public static int btn_social_debug = 2131362271;

    public static int btn_test_host = 2131362277;

    public static int btn_verify_streamer = 2131362285;

    public static int bziv_avatar = 2131362301;

    public static int bziv_streamer_avatar = 2131362304;

    public static int check_model_config = 2131362352;

    public static int cl_goto_shopping = 2131362392;

    public static int cl_profit_diamond = 2131362408;

    public static int cl_star_level = 2131362412;

    public static int clear_icon = 2131362422;

    public static int clear_unread = 2131362424;

    public static int clear_unread_layout = 2131362425;

    public static int coin_task_red_point = 2131362444;

    public static int container = 2131362479;

    public static int conversation_container = 2131362508;

    public static int date_select_date_list_layout = 2131362552;

    public static int date_select_layout = 2131362553;

    public static int desc = 2131362566;

    public static int empty_view = 2131362710;

    public static int enableAllTagLog = 2131362711;

    public static int enableLogStacks = 2131362712;

    public static int end_135 = 2131362718;

    public static int end_45 = 2131362719;

    public static int end_90 = 2131362720;

    public static int end_path = 2131362723;

    public static int et_code = 2131362735;

    public static int et_phone = 2131362739;

    public static int feed_back = 2131362829;

    public static int filmSpace = 2131362853;

    public static int film_tab_space = 2131362854;

    public static int fl_banner = 2131362901;

    public static int fl_container = 2131362913;

    public static int fl_content = 2131362914;

    public static int fl_default = 2131362917;

    public static int fl_diamond_balance = 2131362919;

    public static int fl_level = 2131362931;

    public static int fl_live_profit = 2131362932;

    public static int fl_notification_tip = 2131362941;

    public static int fl_root = 2131362957;

    public static int fl_skip = 2131362961;

    public static int fl_task = 2131362963;

    public static int fl_top = 2131362964;

    public static int fragment = 2131362987;

    public static int fragmentContainer = 2131362988;

    public static int frameContent = 2131362997;

    public static int gitCommitInfo = 2131363049;

    public static int goto_garage = 2131363059;

    public static int headdressView = 2131363099;

    public static int im_switch = 2131363148;

    public static int includeMusicController = 2131363179;

    public static int indicator = 2131363187;

    public static int info = 2131363190;

    public static int item_1 = 2131363229;

    public static int item_2 = 2131363230;

    public static int item_3 = 2131363231;

    public static int item_4 = 2131363232;

    public static int item_5 = 2131363233;

    public static int item_audience = 2131363234;

    public static int item_duration = 2131363236;

    public static int item_exp = 2131363237;

    public static int item_gemstone = 2131363238;

    public static int item_love = 2131363239;

    public static int item_new_fans = 2131363240;

    public static int ivConsumeProtect = 2131363269;

    public static int ivMusicCollect = 2131363315;

    public static int ivMusicDownload = 2131363316;

    public static int ivOpenLive = 2131363322;

    public static int ivPhone = 2131363328;

    public static int ivProfit = 2131363349;

    public static int ivRealPeople = 2131363352;

    public static int ivSafeProtect = 2131363368;

    public static int ivSearch = 2131363369;

    public static int ivTabHome = 2131363378;

    public static int ivTabMessage = 2131363379;

    public static int ivTabProfile = 2131363380;

    public static int ivTabWeibo = 2131363381;

    public static int iv_add_manager = 2131363404;

    public static int iv_arrow = 2131363411;

    public static int iv_avatar = 2131363417;

    public static int iv_back = 2131363421;

    public static int iv_bg = 2131363430;

    public static int iv_bottom = 2131363437;

    public static int iv_buy = 2131363438;

    public static int iv_cert = 2131363449;

    public static int iv_close = 2131363461;

    public static int iv_code = 2131363463;

    public static int iv_copy = 2131363477;

    public static int iv_date_select = 2131363488;

    public static int iv_date_select_date_list = 2131363489;

    public static int iv_default = 2131363493;

    public static int iv_frame = 2131363530;

    public static int iv_gif = 2131363534;

    public static int iv_home_top_bg = 2131363553;

    public static int iv_icon = 2131363556;

    public static int iv_image = 2131363560;

    public static int iv_lang = 2131363565;

    public static int iv_level = 2131363579;

    public static int iv_live_content = 2131363584;

    public static int iv_login_icon = 2131363597;

    public static int iv_logo = 2131363598;

    public static int iv_mark_all_read = 2131363602;

    public static int iv_mount = 2131363615;

    public static int iv_next = 2131363619;

    public static int iv_phone = 2131363632;

    public static int iv_qr_code = 2131363654;

    public static int iv_question = 2131363655;

    public static int iv_rank = 2131363657;

    public static int iv_record_detail = 2131363664;

    public static int iv_select = 2131363692;

    public static int iv_setting = 2131363694;

    public static int iv_settings = 2131363695;

    public static int iv_stage_bg = 2131363707;

    public static int iv_star_level_icon = 2131363709;

    public static int iv_svga = 2131363715;

    public static int iv_task = 2131363719;

    public static int iv_teenager = 2131363720;

    public static int layoutBottom = 2131363781;

    public static int layoutCert = 2131363785;

    public static int layoutHint = 2131363809;

    public static int layoutMusicControl = 2131363827;

    public static int layoutPhone = 2131363834;

    public static int layoutRealPerson = 2131363844;

    public static int layoutSearch = 2131363850;

    public static int layoutSearchBg = 2131363851;

    public static int layoutSearchFilmSpace = 2131363852;

    public static int layoutSearchMusicSpace = 2131363853;

    public static int layoutTopIcons = 2131363870;

    public static int layout_account_info = 2131363884;

    public static int layout_account_use_info = 2131363885;

    public static int layout_bottom = 2131363908;

    public static int layout_content = 2131363929;

    public static int layout_device_info = 2131363939;

    public static int layout_items = 2131363988;

    public static int layout_list_top = 2131363996;

    public static int layout_live_content = 2131363998;

    public static int layout_live_entrance = 2131363999;

    public static int layout_live_tips = 2131364001;

    public static int layout_mid = 2131364013;

    public static int layout_music_tag = 2131364016;

    public static int layout_qq = 2131364061;

    public static int layout_refresh = 2131364066;

    public static int layout_state = 2131364096;

    public static int layout_time = 2131364107;

    public static int layout_top = 2131364113;

    public static int layout_user_info = 2131364118;

    public static int layout_virtual_property = 2131364122;

    public static int like = 2131364136;

    public static int like_count = 2131364139;

    public static int line = 2131364141;

    public static int list_title = 2131364165;

    public static int liveRedPoint = 2131364171;

    public static int live_bg = 2131364176;

    public static int live_switch = 2131364193;

    public static int live_user_info = 2131364197;

    public static int llIdCard = 2131364215;

    public static int llName = 2131364220;

    public static int llPhone = 2131364224;

    public static int ll_banner_items = 2131364236;

    public static int ll_check_contract = 2131364248;

    public static int ll_day_title = 2131364265;

    public static int ll_diamond_balance = 2131364269;

    public static int ll_items = 2131364292;

    public static int ll_join_qq = 2131364293;

    public static int ll_live_profit = 2131364297;

    public static int ll_root = 2131364331;

    public static int ll_skip = 2131364343;

    public static int ll_tab = 2131364349;

    public static int ll_to_open = 2131364357;

    public static int ll_tv_id = 2131364365;

    public static int loading = 2131364373;

    public static int magic_indicator = 2131364400;

    public static int messageRedPoint = 2131364451;

    public static int message_margin = 2131364458;

    public static int navbar = 2131364525;

    public static int new_version_tip = 2131364547;

    public static int nickname = 2131364553;

    public static int no_login = 2131364557;

    public static int notice_recycler_view = 2131364565;

    public static int notification_bar_image = 2131364568;

    public static int notification_large_icon1 = 2131364569;

    public static int notification_large_icon2 = 2131364570;

    public static int notification_text = 2131364573;

    public static int notification_title = 2131364574;

    public static int notify_to_open = 2131364575;

    public static int nt_close = 2131364581;

    public static int only_friend_im_comment = 2131364636;

    public static int only_friend_im_name = 2131364637;

    public static int only_friend_switch = 2131364638;

    public static int only_friend_switch_frame = 2131364639;

    public static int only_streamer_im_comment = 2131364640;

    public static int only_streamer_im_name = 2131364641;

    public static int only_streamer_switch = 2131364642;

    public static int only_streamer_switch_frame = 2131364643;

    public static int open_im_comment = 2131364648;

    public static int open_im_name = 2131364649;

    public static int open_ui_test = 2131364664;

    public static int pager_tablayout = 2131364680;

    public static int personal_detail = 2131364711;

    public static int previewView = 2131364783;

    public static int privacy_setting = 2131364794;

    public static int profile_red_point = 2131364796;

    public static int pullRefreshLayout = 2131364828;

    public static int pull_refresh_layout = 2131364829;

    public static int quetion_list = 2131364847;

    public static int real_auth = 2131364874;

    public static int real_auth_icon = 2131364875;

    public static int real_auth_text = 2131364876;

    public static int record_pager = 2131364882;

    public static int recyclerView = 2131364888;

    public static int recycler_view = 2131364895;

    public static int red_point = 2131364899;

    public static int rl_notification_tip = 2131364961;

    public static int root = 2131364980;

    public static int rv_contract = 2131365012;

    public static int rv_day_record = 2131365013;

    public static int rv_frame = 2131365019;

    public static int rv_knowledge = 2131365027;

    public static int rv_mount = 2131365035;

    public static int rv_record_detail = 2131365051;

    public static int scanCornerView = 2131365069;

    public static int scroll_view = 2131365080;

    public static int setting = 2131365181;

    public static int setting_content = 2131365183;

    public static int settings = 2131365185;

    public static int spinner = 2131365247;

    public static int spinnerOpen3 = 2131365248;

    public static int spinnerWeibo = 2131365249;

    public static int splash_view = 2131365250;

    public static int start_135 = 2131365274;

    public static int start_45 = 2131365275;

    public static int start_90 = 2131365276;

    public static int start_path = 2131365277;

    public static int stranger_im_comment = 2131365295;

    public static int stranger_im_name = 2131365296;

    public static int stranger_switch = 2131365297;

    public static int stranger_switch_frame = 2131365298;

    public static int surfaceView = 2131365323;

    public static int tab_fans = 2131365360;

    public static int tab_follow = 2131365362;

    public static int tab_friend = 2131365363;

    public static int tab_like = 2131365365;

    public static int tab_text = 2131365367;

    public static int tab_type = 2131365368;

    public static int test = 2131365417;

    public static int test_path = 2131365418;

    public static int test_slf = 2131365419;

    public static int title = 2131365451;

    public static int title_layout = 2131365463;

    public static int toolbar = 2131365470;

    public static int topBar = 2131365474;

    public static int topLayout = 2131365476;

    public static int top_bg = 2131365482;

    public static int top_layout = 2131365485;

    public static int tvConsumeProtect = 2131365536;

    public static int tvHint = 2131365562;

    public static int tvHomeTitle = 2131365563;

    public static int tvIdCard = 2131365565;

    public static int tvName = 2131365584;

    public static int tvNoPhone = 2131365591;

    public static int tvNoRealPeople = 2131365592;

    public static int tvOpenLive = 2131365596;

    public static int tvPhone = 2131365600;

    public static int tvProfit = 2131365612;

    public static int tvSafeProtect = 2131365622;

    public static int tvTitle = 2131365637;

    public static int tvUse = 2131365639;

    public static int tv_account_info = 2131365648;

    public static int tv_account_use_info = 2131365651;

    public static int tv_agree = 2131365656;

    public static int tv_audience = 2131365669;

    public static int tv_audiences = 2131365670;

    public static int tv_buy = 2131365708;

    public static int tv_cert = 2131365725;

    public static int tv_channel = 2131365726;

    public static int tv_close = 2131365735;

    public static int tv_code_title = 2131365738;

    public static int tv_collect = 2131365743;

    public static int tv_content = 2131365760;

    public static int tv_contract_effect_time = 2131365768;

    public static int tv_contract_gift = 2131365769;

    public static int tv_contract_no = 2131365770;

    public static int tv_contract_other = 2131365771;

    public static int tv_copyright = 2131365774;

    public static int tv_count = 2131365775;

    public static int tv_count_down = 2131365777;

    public static int tv_date = 2131365793;

    public static int tv_date_select = 2131365795;

    public static int tv_date_select_date_list = 2131365796;

    public static int tv_day = 2131365797;

    public static int tv_decorating = 2131365800;

    public static int tv_desc = 2131365806;

    public static int tv_desc_top = 2131365826;

    public static int tv_details = 2131365829;

    public static int tv_device_info = 2131365830;

    public static int tv_diamond_balance_count = 2131365833;

    public static int tv_disagree = 2131365840;

    public static int tv_duration = 2131365848;

    public static int tv_effect_time = 2131365851;

    public static int tv_exp = 2131365859;

    public static int tv_fans = 2131365872;

    public static int tv_fans_count = 2131365875;

    public static int tv_feedback = 2131365880;

    public static int tv_follow = 2131365886;

    public static int tv_follow_count = 2131365887;

    public static int tv_freeGift = 2131365895;

    public static int tv_friend = 2131365896;

    public static int tv_friend_count = 2131365897;

    public static int tv_gem = 2131365907;

    public static int tv_gift = 2131365911;

    public static int tv_host = 2131365930;

    public static int tv_host_open3 = 2131365931;

    public static int tv_host_sirdax = 2131365932;

    public static int tv_host_weibo = 2131365933;

    public static int tv_i_know_2 = 2131365940;

    public static int tv_id = 2131365941;

    public static int tv_id_card = 2131365942;

    public static int tv_id_desc = 2131365943;

    public static int tv_income = 2131365947;

    public static int tv_left = 2131365961;

    public static int tv_left_text = 2131365965;

    public static int tv_level = 2131365966;

    public static int tv_list_title = 2131365974;

    public static int tv_live_content = 2131365975;

    public static int tv_live_details = 2131365976;

    public static int tv_live_profit_count = 2131365979;

    public static int tv_login = 2131365986;

    public static int tv_login_to_experience = 2131365989;

    public static int tv_model = 2131366010;

    public static int tv_my_manage_live_room = 2131366025;

    public static int tv_name = 2131366026;

    public static int tv_nickname = 2131366035;

    public static int tv_no = 2131366037;

    public static int tv_notification_tip = 2131366047;

    public static int tv_operation = 2131366053;

    public static int tv_other = 2131366058;

    public static int tv_phone_title = 2131366076;

    public static int tv_privacy_setting_desc = 2131366091;

    public static int tv_purpose = 2131366100;

    public static int tv_real_name = 2131366108;

    public static int tv_save = 2131366145;

    public static int tv_scene = 2131366147;

    public static int tv_seconds = 2131366150;

    public static int tv_skip = 2131366171;

    public static int tv_star_level = 2131366175;

    public static int tv_star_level_name = 2131366176;

    public static int tv_status = 2131366177;

    public static int tv_streamer_id = 2131366179;

    public static int tv_streamer_name = 2131366180;

    public static int tv_sub_title = 2131366184;

    public static int tv_text = 2131366199;

    public static int tv_time = 2131366211;

    public static int tv_tip = 2131366214;

    public static int tv_tips = 2131366217;

    public static int tv_title = 2131366220;

    public static int tv_to_open = 2131366231;

    public static int tv_unmute = 2131366248;

    public static int tv_user_id = 2131366252;

    public static int tv_uuid = 2131366255;

    public static int tv_value = 2131366256;

    public static int tv_version = 2131366258;

    public static int tv_view_banned_list = 2131366259;

    public static int tv_virtual_property = 2131366260;

    public static int tv_web = 2131366266;

    public static int tv_web_addr = 2131366267;

    public static int upush_notification1 = 2131366338;

    public static int upush_notification2 = 2131366339;

    public static int user_info = 2131366358;

    public static int v_alpha_bg = 2131366365;

    public static int verify_icon = 2131366367;

    public static int verify_name = 2131366368;

    public static int videoView = 2131366371;

    public static int video_view_stub = 2131366383;

    public static int viewHints = 2131366400;

    public static int viewPager = 2131366404;

    public static int view_pager = 2131366466;

    public static int view_start = 2131366486;

    public static int viewfinderView = 2131366508;

    public static int webView = 2131366539;

    public static int weiboRedPoint = 2131366547;

    public static int weibo_bg = 2131366548;

    public static int weibo_user_info = 2131366549;

    public static int weibo_verify = 2131366550;

    public static int zpui_navigation = 2131366593;

    private id() {}
  }

  public static final class layout {
    public static int activity_about_us = 2131558435;

    public static int activity_auth_center = 2131558441;

    public static int activity_auth_center_weibo = 2131558442;

    public static int activity_auth_phone_change = 2131558443;

    public static int activity_contract_detail = 2131558458;

    public static int activity_contract_list = 2131558459;

    public static int activity_debug = 2131558462;

    public static int activity_decorate_center = 2131558463;

    public static int activity_foreground_splash = 2131558480;

    public static int activity_general_settings = 2131558483;

    public static int activity_language = 2131558485;

    public static int activity_live_banned_list = 2131558487;

    public static int activity_live_home = 2131558492;

    public static int activity_live_record = 2131558498;

    public static int activity_live_room_manage = 2131558500;

    public static int activity_live_settings = 2131558503;

    public static int activity_main = 2131558509;

    public static int activity_message_settings = 2131558510;

    public static int activity_my_level = 2131558517;

    public static int activity_new_fans_club = 2131558520;

    public static int activity_new_knowledge = 2131558521;

    public static int activity_normal_qa_list = 2131558525;

    public static int activity_personal_info_collect = 2131558528;

    public static int activity_personal_info_details = 2131558529;

    public static int activity_personal_info_list = 2131558530;

    public static int activity_play_settings = 2131558532;

    public static int activity_privacy_setting = 2131558533;

    public static int activity_question_content = 2131558542;

    public static int activity_scan = 2131558548;

    public static int activity_scan_3 = 2131558549;

    public static int activity_sirdax_profile_wrap = 2131558553;

    public static int activity_social_sdk_debug = 2131558554;

    public static int activity_splash = 2131558556;

    public static int activity_streamer_center = 2131558557;

    public static int activity_streamer_task = 2131558560;

    public static int activity_ui_test = 2131558564;

    public static int activity_youth_mode_home = 2131558584;

    public static int dialog_live_record_detail = 2131558733;

    public static int dialog_privacy_policy = 2131558790;

    public static int dialog_privacy_policy_update = 2131558791;

    public static int dialog_year_end_celebration = 2131558837;

    public static int fragment_follow = 2131558925;

    public static int fragment_frame_decoration = 2131558928;

    public static int fragment_home_film_music = 2131558936;

    public static int fragment_knowledge = 2131558941;

    public static int fragment_live_home = 2131558945;

    public static int fragment_live_profile = 2131558950;

    public static int fragment_live_setting = 2131558956;

    public static int fragment_message = 2131558958;

    public static int fragment_message_center = 2131558959;

    public static int fragment_mount_decoration = 2131558962;

    public static int fragment_my_administrator = 2131558965;

    public static int fragment_my_live_room = 2131558967;

    public static int fragment_profile = 2131558978;

    public static int fragment_profile_2 = 2131558979;

    public static int fragment_weibo_profile = 2131559017;

    public static int fragment_weibo_setting = 2131559019;

    public static int item_about_us_item = 2131559044;

    public static int item_banned_view = 2131559047;

    public static int item_contract = 2131559058;

    public static int item_day_record = 2131559061;

    public static int item_frame_decorate = 2131559095;

    public static int item_language = 2131559108;

    public static int item_live_room_manage = 2131559154;

    public static int item_message = 2131559169;

    public static int item_message_title = 2131559170;

    public static int item_personal_info = 2131559196;

    public static int item_privacy_setting = 2131559202;

    public static int item_profile_blank = 2131559203;

    public static int item_profile_info = 2131559204;

    public static int item_profile_info_diamond = 2131559205;

    public static int item_profile_item = 2131559206;

    public static int item_profile_un_login = 2131559207;

    public static int item_profile_weibo_info = 2131559208;

    public static int item_record_detail = 2131559238;

    public static int item_setting_with_switch = 2131559258;

    public static int item_streamer_center = 2131559263;

    public static int live_record_itemview_layout = 2131559409;

    public static int live_record_tab_item_layout = 2131559410;

    public static int question_item_layout = 2131559564;

    public static int upush_bar_image_notification = 2131559651;

    public static int upush_notification = 2131559652;

    public static int view_film_bar_search = 2131559671;

    public static int view_home_film_music_topbar = 2131559684;

    public static int view_live_home_guide = 2131559688;

    public static int view_record_item = 2131559723;

    public static int view_splash = 2131559751;

    public static int view_splash_video = 2131559752;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131755050;

    private mipmap() {}
  }

  public static final class style {
    public static int AppTheme = 2132017167;

    public static int AppTheme_Activity = 2132017168;

    public static int AppTheme_Activity_Transparent = 2132017169;

    public static int AppTheme_Splash = 2132017174;

    public static int LaunchTheme = 2132017519;

    private style() {}
  }

  public static final class styleable {
    public static int RecordItemView_recordItemImage = 0;

    public static int RecordItemView_recordItemTitle = 1;

    public static int RecordItemView_recordItemValue = 2;

    public static int[] RecordItemView = new int[] {
        2130969949, 2130969950, 2130969951
      };

    private styleable() {}
  }

  public static final class xml {
    public static int network_security_config = 2132148226;

    private xml() {}
  }
}
