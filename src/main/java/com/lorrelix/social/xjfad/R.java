package com.lorrelix.social.xjfad;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int social_enter_from_bottom = 0x7f010067;

    public static int social_enter_from_left = 0x7f010068;

    public static int social_enter_from_right = 0x7f010069;

    public static int social_enter_scale_up = 0x7f01006a;

    public static int social_exit_fade_out = 0x7f01006b;

    public static int social_exit_to_bottom = 0x7f01006c;

    public static int social_exit_to_left = 0x7f01006d;

    public static int social_exit_to_right = 0x7f01006e;

    public static int social_like_me_enter = 0x7f01006f;

    public static int social_like_me_exit = 0x7f010070;

    public static int social_no_move = 0x7f010071;

    public static int social_splash_enter = 0x7f010072;

    public static int social_splash_exit = 0x7f010073;
  }

  public static final class color {
    private color() {}

    public static int gray = 0x7f06012a;

    public static int social_app_al_gray = 0x7f060443;

    public static int social_app_black = 0x7f060444;

    public static int social_app_dark_gray = 0x7f060445;

    public static int social_app_dark_red = 0x7f060446;

    public static int social_app_red = 0x7f060448;

    public static int social_app_white = 0x7f060449;

    public static int social_arrow_dark = 0x7f06044a;

    public static int social_arrow_light = 0x7f06044b;

    public static int social_black04 = 0x7f06044c;

    public static int social_black06 = 0x7f06044d;

    public static int social_black08 = 0x7f06044e;

    public static int social_black30 = 0x7f06044f;

    public static int social_black40 = 0x7f060450;

    public static int social_black60 = 0x7f060451;

    public static int social_black80 = 0x7f060452;

    public static int social_black_03 = 0x7f060453;

    public static int social_black_white_color = 0x7f060454;

    public static int social_chat_bg_color = 0x7f060455;

    public static int social_colorAccent = 0x7f060456;

    public static int social_colorAccentDark = 0x7f060457;

    public static int social_colorPrimary = 0x7f060458;

    public static int social_colorPrimaryDark = 0x7f060459;

    public static int social_divider = 0x7f06045a;

    public static int social_dodger_blue = 0x7f06045b;

    public static int social_font_dark20 = 0x7f06045c;

    public static int social_font_dark40 = 0x7f06045d;

    public static int social_font_dark50 = 0x7f06045e;

    public static int social_font_dark65 = 0x7f06045f;

    public static int social_gray_bubble = 0x7f060461;

    public static int social_home_indicator_color = 0x7f060462;

    public static int social_home_indicator_normal_color = 0x7f060463;

    public static int social_home_indicator_select_color = 0x7f060464;

    public static int social_link_color = 0x7f060465;

    public static int social_liveColorAccent = 0x7f060466;

    public static int social_liveColorAccent_tran_010 = 0x7f060467;

    public static int social_menu_dark = 0x7f060468;

    public static int social_personal_female = 0x7f060469;

    public static int social_personal_male = 0x7f06046a;

    public static int social_real_flag = 0x7f06046b;

    public static int social_reminder_tips = 0x7f06046c;

    public static int social_sing = 0x7f06046d;

    public static int social_tab_color_selector = 0x7f06046e;

    public static int social_tab_text_selector = 0x7f06046f;

    public static int social_textColorPrimary = 0x7f060470;

    public static int social_transparent = 0x7f060471;

    public static int social_waring_bg = 0x7f060472;

    public static int social_white = 0x7f060473;

    public static int social_white100 = 0x7f060474;

    public static int social_white65 = 0x7f060475;

    public static int social_white80 = 0x7f060476;

    public static int social_window = 0x7f060477;
  }

  public static final class dimen {
    private dimen() {}

    public static int social_divider = 0x7f0703fd;

    public static int social_home_tabPaddingBottom = 0x7f0703fe;

    public static int social_title = 0x7f0703ff;
  }

  public static final class drawable {
    private drawable() {}

    public static int sl_foreground_main_color = 0x7f080d12;

    public static int social_cancel_button_background = 0x7f080d18;

    public static int social_close_icon = 0x7f080d1a;

    public static int social_common_button_selector = 0x7f080d1b;

    public static int social_common_pressed_background = 0x7f080d1c;

    public static int social_common_rect_button = 0x7f080d1d;

    public static int social_common_state_selector = 0x7f080d1e;

    public static int social_common_white_button_selector = 0x7f080d1f;

    public static int social_common_white_round_dialog_background = 0x7f080d20;

    public static int social_gif_preview_shape = 0x7f080d82;

    public static int social_gif_selectable_shape = 0x7f080d83;

    public static int social_gradient_c1c3ff_00e9ddff = 0x7f080d85;

    public static int social_gradient_white_translate = 0x7f080d86;

    public static int social_icon_mic_on_72 = 0x7f080d87;

    public static int social_im_system_message_background = 0x7f080d88;

    public static int social_image_bottom_shadow = 0x7f080d89;

    public static int social_item_selector = 0x7f080d8a;

    public static int social_like_info_shape = 0x7f080d8b;

    public static int social_likes_ring = 0x7f080d8c;

    public static int social_likes_shape = 0x7f080d8d;

    public static int social_live_avatar_tag_bg = 0x7f080d8e;

    public static int social_live_avatar_tag_current = 0x7f080d8f;

    public static int social_live_avatar_tat_bg_current = 0x7f080d90;

    public static int social_live_chat_add_follow = 0x7f080d91;

    public static int social_live_chat_back = 0x7f080d92;

    public static int social_live_chat_menu = 0x7f080d93;

    public static int social_live_chat_next = 0x7f080d94;

    public static int social_live_clean = 0x7f080d95;

    public static int social_live_close = 0x7f080d96;

    public static int social_live_contact = 0x7f080d97;

    public static int social_live_header_bg = 0x7f080d98;

    public static int social_live_match_more = 0x7f080d99;

    public static int social_live_setting = 0x7f080d9a;

    public static int social_live_system_next = 0x7f080d9b;

    public static int social_live_system_official = 0x7f080d9c;

    public static int social_live_system_robot = 0x7f080d9d;

    public static int social_live_weibo_message = 0x7f080d9e;

    public static int social_new_white_back_icon = 0x7f080d9f;

    public static int social_online_icon = 0x7f080da0;

    public static int social_placeholder_female_icon = 0x7f080da1;

    public static int social_placeholder_male_icon = 0x7f080da2;

    public static int social_receive_msg_bg = 0x7f080da3;

    public static int social_red_button_selector = 0x7f080da4;

    public static int social_red_dot_shape = 0x7f080da5;

    public static int social_send_msg_bg = 0x7f080da6;

    public static int social_shape_coloraccent_100dp = 0x7f080da8;

    public static int social_shape_f4f1ef_100dp = 0x7f080da9;

    public static int social_shape_f6f7f9_12dp = 0x7f080daa;

    public static int social_star_user_icon = 0x7f080dab;

    public static int social_svg_chat_camera = 0x7f080dae;

    public static int social_svg_connect_error = 0x7f080daf;

    public static int social_svg_gender_female = 0x7f080db0;

    public static int social_svg_gender_male = 0x7f080db1;

    public static int social_svg_image_error_s = 0x7f080db2;

    public static int social_svg_item_selected = 0x7f080db8;

    public static int social_svg_item_selected_disable = 0x7f080db9;

    public static int social_svg_item_unselect = 0x7f080dba;

    public static int social_svg_left_arrow_icon = 0x7f080dbb;

    public static int social_svg_like_heart = 0x7f080dbc;

    public static int social_svg_message_read = 0x7f080dbd;

    public static int social_svg_message_read_selector = 0x7f080dbe;

    public static int social_svg_message_unread = 0x7f080dbf;

    public static int social_svg_receive_voice = 0x7f080dc2;

    public static int social_svg_retry_login = 0x7f080dc3;

    public static int social_svg_safe_mode_flag = 0x7f080dc4;

    public static int social_svg_send_error2 = 0x7f080dc5;

    public static int social_svg_send_voice = 0x7f080dc6;

    public static int social_svg_thumb_error_h = 0x7f080dc7;

    public static int social_svg_thumb_error_v = 0x7f080dc8;

    public static int social_svg_up_arrow = 0x7f080dc9;

    public static int social_tippers_button_shape = 0x7f080dca;

    public static int social_white_circle_progress = 0x7f080dcc;
  }

  public static final class id {
    private id() {}

    public static int action = 0x7f0a005f;

    public static int action_bar = 0x7f0a0064;

    public static int action_container = 0x7f0a006b;

    public static int add = 0x7f0a007a;

    public static int add_icon = 0x7f0a007c;

    public static int agree = 0x7f0a0080;

    public static int album = 0x7f0a0084;

    public static int back = 0x7f0a00e7;

    public static int back_icon = 0x7f0a00e9;

    public static int bottom_action = 0x7f0a0136;

    public static int bottom_line = 0x7f0a0139;

    public static int btn = 0x7f0a0176;

    public static int btn_negtive = 0x7f0a01bf;

    public static int btn_positive = 0x7f0a01c7;

    public static int btn_text = 0x7f0a01e6;

    public static int calling_icon = 0x7f0a0203;

    public static int cancel = 0x7f0a0208;

    public static int chat_menu = 0x7f0a022d;

    public static int clear_history = 0x7f0a0275;

    public static int clear_icon = 0x7f0a0276;

    public static int close = 0x7f0a027f;

    public static int confirm = 0x7f0a02a1;

    public static int connect_state = 0x7f0a02a8;

    public static int container = 0x7f0a02af;

    public static int content = 0x7f0a02b9;

    public static int conversation_label = 0x7f0a02cd;

    public static int count = 0x7f0a02d4;

    public static int cv_list = 0x7f0a02ed;

    public static int date = 0x7f0a02f5;

    public static int delete = 0x7f0a0302;

    public static int divider = 0x7f0a0326;

    public static int divider1 = 0x7f0a0327;

    public static int duration = 0x7f0a0352;

    public static int edit = 0x7f0a035d;

    public static int emoji_icon = 0x7f0a038f;

    public static int emoji_pager = 0x7f0a0390;

    public static int emoji_panel = 0x7f0a0391;

    public static int emoji_state = 0x7f0a0392;

    public static int emoji_tab = 0x7f0a0393;

    public static int error_icon = 0x7f0a03aa;

    public static int explain = 0x7f0a03ef;

    public static int extra_info = 0x7f0a03f5;

    public static int extras_panel = 0x7f0a03f7;

    public static int feedback = 0x7f0a0411;

    public static int float_container = 0x7f0a04a0;

    public static int float_living = 0x7f0a04a1;

    public static int gif = 0x7f0a04cf;

    public static int host = 0x7f0a052b;

    public static int host_icon = 0x7f0a052c;

    public static int hot_tab = 0x7f0a0532;

    public static int icon = 0x7f0a0538;

    public static int icons = 0x7f0a0545;

    public static int im_state = 0x7f0a054b;

    public static int image = 0x7f0a054d;

    public static int info_layout = 0x7f0a0578;

    public static int input = 0x7f0a057c;

    public static int input_content = 0x7f0a0580;

    public static int input_content_root = 0x7f0a0581;

    public static int input_text = 0x7f0a0583;

    public static int input_voice = 0x7f0a0585;

    public static int iv_avatar = 0x7f0a0659;

    public static int iv_back = 0x7f0a065d;

    public static int iv_contact = 0x7f0a0691;

    public static int iv_empty = 0x7f0a06b2;

    public static int iv_header_icon = 0x7f0a06da;

    public static int iv_icon = 0x7f0a06e4;

    public static int iv_next = 0x7f0a0723;

    public static int iv_setting = 0x7f0a076e;

    public static int iv_tag = 0x7f0a0785;

    public static int iv_tag_bg = 0x7f0a0786;

    public static int last_msg_text = 0x7f0a07b0;

    public static int layout_only_friends = 0x7f0a08c1;

    public static int layout_only_streamers = 0x7f0a08c2;

    public static int layout_open_chat = 0x7f0a08c3;

    public static int layout_stranger = 0x7f0a0903;

    public static int layout_user_icon = 0x7f0a0915;

    public static int layout_user_name = 0x7f0a0917;

    public static int likes_icon = 0x7f0a092c;

    public static int list_expandable = 0x7f0a0942;

    public static int list_state = 0x7f0a0944;

    public static int login_state = 0x7f0a0a22;

    public static int lottie_anim = 0x7f0a0a27;

    public static int mask = 0x7f0a0a3b;

    public static int match_content = 0x7f0a0a40;

    public static int match_label = 0x7f0a0a41;

    public static int match_list = 0x7f0a0a42;

    public static int match_state = 0x7f0a0a44;

    public static int message = 0x7f0a0a61;

    public static int message_container = 0x7f0a0a66;

    public static int message_content = 0x7f0a0a67;

    public static int message_list = 0x7f0a0a68;

    public static int message_list_background = 0x7f0a0a69;

    public static int move = 0x7f0a0a7b;

    public static int name = 0x7f0a0aa9;

    public static int new_tab = 0x7f0a0ac2;

    public static int normal_bar = 0x7f0a0ad1;

    public static int online_flag = 0x7f0a0b18;

    public static int online_space = 0x7f0a0b1a;

    public static int online_time = 0x7f0a0b1b;

    public static int pager = 0x7f0a0b47;

    public static int player = 0x7f0a0b98;

    public static int progress = 0x7f0a0bbd;

    public static int progress_bar = 0x7f0a0bc2;

    public static int progress_count = 0x7f0a0bc7;

    public static int read_state = 0x7f0a0c08;

    public static int recycler = 0x7f0a0c17;

    public static int recycler_view = 0x7f0a0c1f;

    public static int refresh = 0x7f0a0c24;

    public static int refresh_layout = 0x7f0a0c27;

    public static int refresh_view = 0x7f0a0c28;

    public static int refuse = 0x7f0a0c29;

    public static int remark = 0x7f0a0c2e;

    public static int report = 0x7f0a0c34;

    public static int request_friends = 0x7f0a0c3c;

    public static int resource_content = 0x7f0a0c3d;

    public static int root = 0x7f0a0c74;

    public static int root_view = 0x7f0a0c79;

    public static int safe_icon = 0x7f0a0cc6;

    public static int selector = 0x7f0a0d1d;

    public static int send = 0x7f0a0d1e;

    public static int send_msg_state = 0x7f0a0d20;

    public static int social_items = 0x7f0a0d70;

    public static int space = 0x7f0a0d73;

    public static int star_icon = 0x7f0a0d91;

    public static int state = 0x7f0a0d9e;

    public static int state_icon = 0x7f0a0da0;

    public static int state_message = 0x7f0a0da2;

    public static int stub_gif = 0x7f0a0dbb;

    public static int stub_image = 0x7f0a0dbc;

    public static int stub_request_friends = 0x7f0a0dbe;

    public static int stub_system_message = 0x7f0a0dbf;

    public static int stub_text = 0x7f0a0dc0;

    public static int stub_voice = 0x7f0a0dc1;

    public static int system_content = 0x7f0a0de5;

    public static int system_title = 0x7f0a0de6;

    public static int system_ui = 0x7f0a0de7;

    public static int tab_content = 0x7f0a0ded;

    public static int text_message = 0x7f0a0e3a;

    public static int title = 0x7f0a0e4b;

    public static int title_bar = 0x7f0a0e53;

    public static int tv_chat = 0x7f0a0f60;

    public static int tv_desc = 0x7f0a0fae;

    public static int tv_error = 0x7f0a0fe2;

    public static int tv_login_chat = 0x7f0a1063;

    public static int tv_name = 0x7f0a108a;

    public static int tv_nickname = 0x7f0a1093;

    public static int tv_text = 0x7f0a1137;

    public static int tv_title = 0x7f0a114c;

    public static int unread_dot = 0x7f0a11ba;

    public static int user_icon = 0x7f0a11d5;

    public static int user_name = 0x7f0a11d7;

    public static int view_bg = 0x7f0a1218;

    public static int view_clear = 0x7f0a121d;

    public static int view_dot = 0x7f0a1223;

    public static int view_header = 0x7f0a1231;

    public static int view_next = 0x7f0a123c;

    public static int voice_icon = 0x7f0a126f;

    public static int web_view = 0x7f0a128f;

    public static int wrap = 0x7f0a12a7;

    public static int zpui_navigation = 0x7f0a12c1;
  }

  public static final class layout {
    private layout() {}

    public static int fragment_message_setting = 0x7f0d0230;

    public static int social_activity_chat = 0x7f0d049b;

    public static int social_activity_edit_gif = 0x7f0d049c;

    public static int social_activity_fragment_container = 0x7f0d049d;

    public static int social_activity_live_conversation = 0x7f0d049e;

    public static int social_activity_picture_view = 0x7f0d049f;

    public static int social_activity_share_gif = 0x7f0d04a0;

    public static int social_activity_web_view = 0x7f0d04a1;

    public static int social_activity_weibo_chat = 0x7f0d04a2;

    public static int social_chat_action_bar = 0x7f0d04a3;

    public static int social_chat_input_content = 0x7f0d04a4;

    public static int social_chat_message_content = 0x7f0d04a5;

    public static int social_chat_request_friends = 0x7f0d04a6;

    public static int social_chat_system_account = 0x7f0d04a7;

    public static int social_dialog_confirm = 0x7f0d04a8;

    public static int social_dialog_confirm_tipster = 0x7f0d04a9;

    public static int social_dialog_loading = 0x7f0d04aa;

    public static int social_fragment_conversation = 0x7f0d04ab;

    public static int social_fragment_live_message = 0x7f0d04ac;

    public static int social_fragment_no_login = 0x7f0d04ad;

    public static int social_fragment_share_gif = 0x7f0d04ae;

    public static int social_item_gif_add = 0x7f0d04b2;

    public static int social_item_gif_panel = 0x7f0d04b4;

    public static int social_item_gif_selectable = 0x7f0d04b5;

    public static int social_item_im_receive_gif_message = 0x7f0d04b7;

    public static int social_item_im_receive_request_friends = 0x7f0d04b8;

    public static int social_item_im_receive_voice_message = 0x7f0d04b9;

    public static int social_item_im_received_image_message = 0x7f0d04ba;

    public static int social_item_im_received_message = 0x7f0d04bb;

    public static int social_item_im_received_system_message = 0x7f0d04bc;

    public static int social_item_im_received_text_message = 0x7f0d04bd;

    public static int social_item_im_send_gif_message = 0x7f0d04be;

    public static int social_item_im_send_image_message = 0x7f0d04bf;

    public static int social_item_im_send_message = 0x7f0d04c0;

    public static int social_item_im_send_request_friends = 0x7f0d04c1;

    public static int social_item_im_send_text_message = 0x7f0d04c2;

    public static int social_item_im_send_voice_message = 0x7f0d04c3;

    public static int social_item_live_clear = 0x7f0d04c4;

    public static int social_item_live_conversation = 0x7f0d04c5;

    public static int social_item_live_empty = 0x7f0d04c6;

    public static int social_item_live_like_entrance = 0x7f0d04c7;

    public static int social_item_live_notification = 0x7f0d04c8;

    public static int social_item_live_operation = 0x7f0d04c9;

    public static int social_item_live_quiet_cvs = 0x7f0d04ca;

    public static int social_item_live_system = 0x7f0d04cb;

    public static int social_item_message_title = 0x7f0d04cc;

    public static int social_live_room_cv_dialog = 0x7f0d04cd;

    public static int social_popup_chat_setting = 0x7f0d04ce;

    public static int social_widget_tab_avatar = 0x7f0d04cf;

    public static int social_window_edit_gif_add = 0x7f0d04d0;

    public static int social_window_gif_context_menu = 0x7f0d04d1;

    public static int social_window_gif_preview = 0x7f0d04d2;

    public static int social_window_recording = 0x7f0d04d3;
  }

  public static final class style {
    private style() {}

    public static int SocialAppTheme = 0x7f140201;

    public static int SocialAppThemeSupportRtl = 0x7f140202;

    public static int SocialPopupCenterAnimationStyle = 0x7f140203;

    public static int SocialPopupUpAnimationStyle = 0x7f140204;

    public static int Social_Preview_LTR = 0x7f1401ff;

    public static int Social_Preview_RTL = 0x7f140200;
  }

  public static final class xml {
    private xml() {}

    public static int project_file_paths = 0x7f160003;
  }
}
