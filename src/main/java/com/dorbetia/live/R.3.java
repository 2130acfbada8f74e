package com.dorbetia.live;

public final class R {
  public static final class layout {
    public static int dialog_user_card_report = 2131558829;

    public static int dialog_userinfo_share = 2131558831;

    public static int dialog_web = 2131558832;

    public static int dialog_wish_list = 2131558835;

    public static int dialog_wishlist_support_list = 2131558836;

    public static int fans_boost_container_layout = 2131558882;

    public static int fans_img = 2131558883;

    public static int fans_item_layout = 2131558884;

    public static int footer_live_hot = 2131558889;

    public static int fragment_achievement = 2131558891;

    public static int fragment_audience_list = 2131558893;

    public static int fragment_blacklist = 2131558897;

    public static int fragment_bottom_definition = 2131558898;

    public static int fragment_bottom_profit_type = 2131558899;

    public static int fragment_expression = 2131558913;

    public static int fragment_fans_club_privilege = 2131558914;

    public static int fragment_fans_invisibility = 2131558915;

    public static int fragment_fansclub_fans = 2131558916;

    public static int fragment_fansclub_rank = 2131558917;

    public static int fragment_follow_account = 2131558926;

    public static int fragment_gift_panel = 2131558930;

    public static int fragment_gift_wall = 2131558931;

    public static int fragment_gift_wall_award_content = 2131558932;

    public static int fragment_gift_wall_class = 2131558933;

    public static int fragment_live_account = 2131558942;

    public static int fragment_live_detail = 2131558943;

    public static int fragment_live_follow = 2131558944;

    public static int fragment_live_home_category = 2131558946;

    public static int fragment_live_my_clubs = 2131558947;

    public static int fragment_live_nearby = 2131558948;

    public static int fragment_live_out_hot = 2131558949;

    public static int fragment_live_rank = 2131558951;

    public static int fragment_live_recommend = 2131558952;

    public static int fragment_live_room_list = 2131558954;

    public static int fragment_live_search_user = 2131558955;

    public static int fragment_medal_wall = 2131558957;

    public static int fragment_new_gift_dialog = 2131558968;

    public static int fragment_new_rank = 2131558969;

    public static int fragment_new_rank_wrapper = 2131558970;

    public static int fragment_party_apply_list = 2131558973;

    public static int fragment_party_can_invite_list = 2131558974;

    public static int fragment_pk_prop = 2131558976;

    public static int fragment_platform_anchor = 2131558977;

    public static int fragment_profit_broker = 2131558981;

    public static int fragment_rank = 2131558983;

    public static int fragment_search_wrapper = 2131558985;

    public static int fragment_seat_emoji = 2131558986;

    public static int fragment_softkeyboard_live_main = 2131558990;

    public static int fragment_star_helping_user = 2131558993;

    public static int fragment_star_plan_anchor = 2131558994;

    public static int fragment_star_plan_gift = 2131558995;

    public static int fragment_streamer_fans_club = 2131558996;

    public static int fragment_switch_definition = 2131558998;

    public static int fragment_user_level = 2131559006;

    public static int fragment_vip_list = 2131559007;

    public static int fragment_web = 2131559008;

    public static int fragment_weibo_account = 2131559010;

    public static int hot_task_name_item = 2131559024;

    public static int include_dialog_wishlist_support_gift = 2131559033;

    public static int include_movie_film_action = 2131559040;

    public static int item_audience_calling = 2131559045;

    public static int item_audience_list_footer = 2131559046;

    public static int item_base_income_header = 2131559048;

    public static int item_big_emoji = 2131559049;

    public static int item_default_search_room = 2131559063;

    public static int item_default_search_rooms = 2131559064;

    public static int item_default_search_tag = 2131559065;

    public static int item_default_search_tags = 2131559066;

    public static int item_demo_live_rank = 2131559068;

    public static int item_demo_ui_rank_list = 2131559070;

    public static int item_extra_income_header = 2131559072;

    public static int item_fans_club_benefit = 2131559073;

    public static int item_fans_club_task = 2131559074;

    public static int item_fans_dialog_benefit = 2131559075;

    public static int item_fans_list = 2131559076;

    public static int item_fans_rank = 2131559077;

    public static int item_fansclub_rank = 2131559078;

    public static int item_fansclub_rank_empty = 2131559079;

    public static int item_fansclub_rank_tail = 2131559080;

    public static int item_fansclub_today_join = 2131559081;

    public static int item_film_mic_seat = 2131559086;

    public static int item_follow_empty = 2131559088;

    public static int item_follow_not_login = 2131559089;

    public static int item_follow_title = 2131559090;

    public static int item_followed_not_living = 2131559091;

    public static int item_friend_title = 2131559096;

    public static int item_gift_dialog_reciever = 2131559100;

    public static int item_gift_wall = 2131559102;

    public static int item_gift_world = 2131559103;

    public static int item_hot_live_room_distribute = 2131559106;

    public static int item_ktv_seat_action = 2131559107;

    public static int item_link_living_play = 2131559109;

    public static int item_link_seat = 2131559110;

    public static int item_link_seat_connected = 2131559111;

    public static int item_link_seat_other = 2131559112;

    public static int item_live_buy_pay_way = 2131559114;

    public static int item_live_buy_pay_way_col = 2131559115;

    public static int item_live_dialog_single_choice = 2131559118;

    public static int item_live_empty = 2131559120;

    public static int item_live_follow = 2131559121;

    public static int item_live_follow_living = 2131559122;

    public static int item_live_follow_title = 2131559123;

    public static int item_live_game_banner = 2131559124;

    public static int item_live_gift_effect = 2131559125;

    public static int item_live_home_banner = 2131559126;

    public static int item_live_home_head_line = 2131559127;

    public static int item_live_home_medal_banner = 2131559128;

    public static int item_live_home_program_list = 2131559129;

    public static int item_live_home_title = 2131559130;

    public static int item_live_hot_banner = 2131559131;

    public static int item_live_hot_loading = 2131559132;

    public static int item_live_hot_offline = 2131559133;

    public static int item_live_hot_offline_1room = 2131559134;

    public static int item_live_hot_title = 2131559135;

    public static int item_live_main_banner_child = 2131559136;

    public static int item_live_media_black = 2131559137;

    public static int item_live_out_hot_banner = 2131559140;

    public static int item_live_out_hot_dialog_banner = 2131559141;

    public static int item_live_out_hot_offline_room = 2131559142;

    public static int item_live_out_hot_title = 2131559143;

    public static int item_live_rank = 2131559147;

    public static int item_live_room = 2131559148;

    public static int item_live_room4 = 2131559149;

    public static int item_live_room_account = 2131559150;

    public static int item_live_room_audience = 2131559151;

    public static int item_live_room_danmu = 2131559152;

    public static int item_live_room_float_banner = 2131559153;

    public static int item_live_room_online_view = 2131559155;

    public static int item_live_search_empty = 2131559156;

    public static int item_live_search_more = 2131559157;

    public static int item_live_search_user = 2131559158;

    public static int item_live_tail = 2131559159;

    public static int item_live_view_history = 2131559160;

    public static int item_live_view_history_more = 2131559161;

    public static int item_live_view_history_title = 2131559162;

    public static int item_load_more = 2131559163;

    public static int item_lotter_lotter = 2131559164;

    public static int item_lotter_red_paper = 2131559165;

    public static int item_medal_image = 2131559167;

    public static int item_medal_wall = 2131559168;

    public static int item_mic_seat = 2131559171;

    public static int item_my_club = 2131559180;

    public static int item_my_club_title = 2131559181;

    public static int item_new_rank = 2131559183;

    public static int item_party_apply_list = 2131559186;

    public static int item_party_can_invide_list = 2131559187;

    public static int item_party_main_seat = 2131559188;

    public static int item_party_main_seat_info = 2131559189;

    public static int item_party_seat_info = 2131559190;

    public static int item_party_setting = 2131559191;

    public static int item_party_small_seat = 2131559192;

    public static int item_pay_notice_dialog_a_audience = 2131559193;

    public static int item_pay_notice_dialog_a_diamon = 2131559194;

    public static int item_pay_tips_dialog_b = 2131559195;

    public static int item_present_rank = 2131559201;

    public static int item_profit_broker_header = 2131559209;

    public static int item_profit_cell_avatar = 2131559210;

    public static int item_profit_cell_header = 2131559211;

    public static int item_profit_cell_text = 2131559212;

    public static int item_profit_detail_header = 2131559213;

    public static int item_profit_detail_item = 2131559214;

    public static int item_profit_guild_header = 2131559215;

    public static int item_profit_type = 2131559216;

    public static int item_program_index = 2131559231;

    public static int item_report_type_layout = 2131559241;

    public static int item_room_chat_expression = 2131559242;

    public static int item_room_distribute = 2131559243;

    public static int item_search_video = 2131559247;

    public static int item_seat_emoji_page = 2131559249;

    public static int item_setting = 2131559252;

    public static int item_setting_divide = 2131559253;

    public static int item_setting_v4 = 2131559255;

    public static int item_setting_v5 = 2131559256;

    public static int item_setting_v6 = 2131559257;

    public static int item_star_anchor = 2131559260;

    public static int item_star_gift = 2131559261;

    public static int item_star_help = 2131559262;

    public static int item_streamer_fans = 2131559264;

    public static int item_streamer_fans_benefit = 2131559265;

    public static int item_streamer_fans_club_benefit = 2131559266;

    public static int item_streamer_fans_title = 2131559267;

    public static int item_streamer_level_benefit = 2131559268;

    public static int item_tab_web = 2131559273;

    public static int item_user_level_benefit = 2131559284;

    public static int item_user_level_benefit_dialog = 2131559285;

    public static int item_user_level_fortune = 2131559286;

    public static int item_video_income_header = 2131559290;

    public static int item_websocket_message_announcement = 2131559291;

    public static int item_websocket_message_comment_2 = 2131559292;

    public static int item_websocket_message_container = 2131559293;

    public static int item_websocket_message_emotion_2 = 2131559294;

    public static int item_websocket_message_enter = 2131559295;

    public static int item_websocket_message_entry_action = 2131559296;

    public static int item_websocket_message_follow = 2131559297;

    public static int item_websocket_message_gift_2 = 2131559298;

    public static int item_websocket_message_gift_3 = 2131559299;

    public static int item_websocket_message_million_entry = 2131559300;

    public static int item_websocket_message_million_entry_2 = 2131559301;

    public static int item_websocket_message_million_notify = 2131559302;

    public static int item_websocket_message_million_reward = 2131559303;

    public static int item_websocket_message_million_reward_2 = 2131559304;

    public static int item_websocket_message_mock = 2131559305;

    public static int item_websocket_message_notice = 2131559306;

    public static int item_websocket_noble_entry_action = 2131559307;

    public static int item_wish_list = 2131559329;

    public static int item_wish_list_reward = 2131559330;

    public static int item_wishlist_support = 2131559331;

    public static int item_withdraw_money_header = 2131559332;

    public static int item_zp_refresh_footer = 2131559333;

    public static int ktv_anchor_afk_status = 2131559335;

    public static int layout_film_mics = 2131559345;

    public static int layout_film_room = 2131559346;

    public static int layout_home_title_view = 2131559353;

    public static int layout_ktv_checkout_dynamic_avatar = 2131559355;

    public static int layout_link_top = 2131559356;

    public static int layout_live_detail_pull_gift = 2131559357;

    public static int layout_live_link_2 = 2131559358;

    public static int layout_live_link_3 = 2131559359;

    public static int layout_live_link_4 = 2131559360;

    public static int layout_living_link = 2131559363;

    public static int layout_living_link_item2 = 2131559364;

    public static int layout_living_link_item3 = 2131559365;

    public static int layout_living_link_item4 = 2131559366;

    public static int layout_medal_point = 2131559368;

    public static int layout_party_3_seats = 2131559372;

    public static int layout_party_7_seats = 2131559373;

    public static int layout_party_9_seats = 2131559374;

    public static int layout_pk_2_bottom = 2131559375;

    public static int layout_pk_end_anim = 2131559376;

    public static int layout_pull_connect_mike_assistant = 2131559377;

    public static int layout_pull_connect_mike_main = 2131559378;

    public static int layout_pull_main_player = 2131559379;

    public static int layout_tools_pannel = 2131559386;

    public static int layout_video_room_layout = 2131559387;

    public static int linearlayout_loadmore_recyclerview = 2131559389;

    public static int linearlayout_recyclerview = 2131559390;

    public static int link_zego_stream_view = 2131559391;

    public static int live2_rank_top_three = 2131559399;

    public static int live_bottom_panel = 2131559401;

    public static int live_chat_view = 2131559402;

    public static int live_home_feed_card = 2131559405;

    public static int live_home_web_container = 2131559406;

    public static int live_rn_view = 2131559412;

    public static int live_room_card = 2131559413;

    public static int live_room_lottery_view = 2131559414;

    public static int merge_exo_player_view = 2131559453;

    public static int pb_live_pk = 2131559508;

    public static int photo_add_item_layout = 2131559516;

    public static int photo_list_item_layout = 2131559517;

    public static int play_stream_view = 2131559546;

    public static int popup_accountcard_more = 2131559549;

    public static int popup_anim_show = 2131559550;

    public static int popup_brand_wall_tip = 2131559551;

    public static int popup_follow_guide = 2131559552;

    public static int popup_login_type_tip = 2131559553;

    public static int popup_pk_prop_entry_tip = 2131559555;

    public static int popup_task_list_layout = 2131559556;

    public static int popup_vap_anim = 2131559557;

    public static int popupwin_fans_level = 2131559558;

    public static int popupwin_search_debug_button = 2131559559;

    public static int poster_layout = 2131559560;

    public static int prop_item_layout = 2131559561;

    public static int punish_page_layout = 2131559562;

    public static int punishment_item_layout = 2131559563;

    public static int red_dot_badge_layout = 2131559565;

    public static int room_income_layout = 2131559566;

    public static int room_push_duration_layout = 2131559567;

    public static int share_item_layout = 2131559578;

    public static int view_audience_push_info = 2131559657;

    public static int view_call_or_pk_accept_button = 2131559660;

    public static int view_call_or_pk_accept_name = 2131559661;

    public static int view_chat_room_bg = 2131559663;

    public static int view_common_pendant = 2131559664;

    public static int view_expression_container = 2131559666;

    public static int view_expression_pager = 2131559667;

    public static int view_fans_club_pendant = 2131559668;

    public static int view_fans_icon = 2131559669;

    public static int view_fans_icon_in_dialog = 2131559670;

    public static int view_flip_level = 2131559672;

    public static int view_gift_desc = 2131559673;

    public static int view_gift_item = 2131559674;

    public static int view_gift_wall_award = 2131559675;

    public static int view_gift_wall_award_gift = 2131559676;

    public static int view_gift_wall_award_num = 2131559677;

    public static int view_gift_wall_award_status = 2131559678;

    public static int view_gift_world_container = 2131559679;

    public static int view_home_bar_search = 2131559683;

    public static int view_ktv_action_controller = 2131559685;

    public static int view_ktv_bg = 2131559686;

    public static int view_live_room_pk_rank = 2131559690;

    public static int view_live_streamer_level = 2131559691;

    public static int view_live_streamer_level_on_rank = 2131559692;

    public static int view_live_streamer_quit = 2131559693;

    public static int view_live_watermark = 2131559695;

    public static int view_living = 2131559696;

    public static int view_living_chat_room_mask = 2131559697;

    public static int view_living_ktv_mask = 2131559698;

    public static int view_main_seat_empty = 2131559699;

    public static int view_main_seat_request = 2131559700;

    public static int view_marquee_image = 2131559701;

    public static int view_marquee_text = 2131559702;

    public static int view_medal_container = 2131559704;

    public static int view_medal_wall = 2131559705;

    public static int view_pay_notice_entrance = 2131559711;

    public static int view_pk_anima = 2131559713;

    public static int view_pk_rank_panel_1 = 2131559714;

    public static int view_pk_rank_panel_2 = 2131559715;

    public static int view_pk_rank_upgrade_anim = 2131559716;

    public static int view_rank_champion = 2131559720;

    public static int view_rank_winner = 2131559721;

    public static int view_room_bottom_start = 2131559725;

    public static int view_room_debug = 2131559727;

    public static int view_room_distribute = 2131559728;

    public static int view_room_diy = 2131559729;

    public static int view_room_exo_player = 2131559730;

    public static int view_room_float_banner = 2131559731;

    public static int view_room_gift_dialog_party2_tips = 2131559732;

    public static int view_room_head = 2131559733;

    public static int view_room_item = 2131559734;

    public static int view_room_ktv = 2131559735;

    public static int view_room_layout_below_header = 2131559736;

    public static int view_room_movie_player = 2131559738;

    public static int view_room_player_loading_afk = 2131559741;

    public static int view_room_softkeyboard_advert = 2131559742;

    public static int view_room_zego_m3u8_player_view = 2131559743;

    public static int view_room_zego_player_view = 2131559744;

    public static int view_scratch_lottery_entry = 2131559745;

    public static int view_seat_empty = 2131559748;

    public static int view_seat_invite = 2131559749;

    public static int view_seat_request = 2131559750;

    public static int view_star_task = 2131559753;

    public static int view_stub_layout_official_room = 2131559756;

    public static int view_svga_anim_image = 2131559758;

    public static int view_user_brand_wall = 2131559759;

    public static int view_user_level_icon = 2131559760;

    public static int view_wishlist_pendant_view = 2131559762;

    public static int widget_offline_card_view = 2131559767;

    public static int widget_table_cell = 2131559771;

    public static int widget_table_column = 2131559772;

    public static int widget_table_view = 2131559773;

    public static int wrapper_item_regular_list = 2131559774;

    private layout() {}
  }

  public static final class style {
    public static int AppTheme_NoActionBar_Live = 2132017170;

    public static int AudioCheckboxStyle = 2132017175;

    public static int BzActivityTranslucent = 2132017459;

    public static int LivePushBottomDialog_Landscape = 2132017520;

    public static int LivePushBottomDialog_Portrait = 2132017521;

    public static int LiveRoomSocketMessageStyle = 2132017522;

    public static int PartyModeApplyDialog = 2132017554;

    public static int RoundImageStyle = 2132017581;

    public static int TabWebTextStyle = 2132017669;

    public static int Transparent = 2132018018;

    public static int WebTransparent = 2132018019;

    public static int live_pk_progress_horizontal = 2132018437;

    private style() {}
  }

  public static final class styleable {
    public static int EdgeFadeLayout_bottom_size = 0;

    public static int EdgeFadeLayout_edge_direction = 1;

    public static int EdgeFadeLayout_edge_size = 2;

    public static int EdgeFadeLayout_end_size = 3;

    public static int EdgeFadeLayout_left_size = 4;

    public static int EdgeFadeLayout_right_size = 5;

    public static int EdgeFadeLayout_start_size = 6;

    public static int EdgeFadeLayout_top_size = 7;

    public static int EdgeGradientRecyclerView_edge_direction = 0;

    public static int EdgeGradientRecyclerView_edge_size = 1;

    public static int FlipLevelView_cardBackground = 0;

    public static int FlipLevelView_cornerRadius = 1;

    public static int FlipLevelView_opbColor = 2;

    public static int LivePushBottomDialog_Base_bottom_dialog_paddingLeft = 0;

    public static int LivePushBottomDialog_Base_bottom_dialog_paddingRight = 1;

    public static int LivePushBottomDialog_Base_bottom_dialog_radius = 2;

    public static int LiveRoomTextView_emoji_ratio = 0;

    public static int LiveRoomTextView_normal_ratio = 1;

    public static int ObliqueProgressbar_obliqueBackground = 0;

    public static int PartyModeApplyDialog_pmad_content_margin_top = 0;

    public static int PartyModeApplyDialog_pmad_name_margin_top = 1;

    public static int PartyModeApplyDialog_pmad_title_margin_top = 2;

    public static int RoomPlayerView_business_type = 0;

    public static int RoundCornerProgress_rcBackgroundColor = 0;

    public static int RoundCornerProgress_rcBackgroundPadding = 1;

    public static int RoundCornerProgress_rcEndColor = 2;

    public static int RoundCornerProgress_rcMax = 3;

    public static int RoundCornerProgress_rcProgress = 4;

    public static int RoundCornerProgress_rcProgressColor = 5;

    public static int RoundCornerProgress_rcProgressDrawable = 6;

    public static int RoundCornerProgress_rcRadius = 7;

    public static int RoundCornerProgress_rcReverse = 8;

    public static int RoundCornerProgress_rcSecondaryProgress = 9;

    public static int RoundCornerProgress_rcSecondaryProgressColor = 10;

    public static int RoundCornerProgress_rcStartColor = 11;

    public static int[] EdgeFadeLayout = new int[] {
      2130968737,
      2130969142,
      2130969143,
      2130969166,
      2130969549,
      2130969967,
      2130970153,
      2130970366
    };

    public static int[] EdgeGradientRecyclerView = new int[] {
      2130969142,
      2130969143
    };

    public static int[] FlipLevelView = new int[] {
      2130968770,
      2130968986,
      2130969794
    };

    public static int[] LivePushBottomDialog_Base = new int[] {
      2130968734,
      2130968735,
      2130968736
    };

    public static int[] LiveRoomTextView = new int[] {
      2130969153,
      2130969781
    };

    public static int[] ObliqueProgressbar = new int[] {
      2130969784
    };

    public static int[] PartyModeApplyDialog = new int[] {
      2130969870,
      2130969871,
      2130969872
    };

    public static int[] RoomPlayerView = new int[] {
      2130968751
    };

    public static int[] RoundCornerProgress = new int[] {
      2130969915,
      2130969916,
      2130969917,
      2130969928,
      2130969929,
      2130969930,
      2130969931,
      2130969932,
      2130969933,
      2130969934,
      2130969935,
      2130969936
    };

    private styleable() {}
  }
}
