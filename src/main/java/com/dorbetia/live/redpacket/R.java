package com.dorbetia.live.redpacket;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int live_big_redpaper = 2131232726;

    public static int live_bt_redpaper_dialog = 2131232731;

    public static int live_gain_redpaper_wy = 2131232792;

    public static int live_gain_redpaper_zh = 2131232793;

    public static int live_icon_anchor_redpaper = 2131232854;

    public static int live_icon_home_redpaper = 2131232869;

    public static int live_icon_red_paper = 2131232875;

    public static int live_icon_redpaper_question = 2131232876;

    public static int live_icon_redpaper_rain_close = 2131232877;

    public static int live_icon_redpaper_rain_title = 2131232878;

    public static int live_icon_redpaper_record = 2131232879;

    public static int live_icon_redpaper_send = 2131232880;

    public static int live_icon_redpaper_small = 2131232881;

    public static int live_red_paper_bg_bottom = 2131233030;

    public static int live_red_paper_bg_top = 2131233031;

    public static int live_red_paper_diamond = 2131233032;

    public static int live_red_paper_diamond_white = 2131233033;

    public static int live_red_paper_follow_each = 2131233034;

    public static int live_red_paper_followed = 2131233035;

    public static int live_red_paper_open_btn = 2131233036;

    public static int live_red_paper_refollow = 2131233037;

    public static int live_red_paper_unfollow = 2131233038;

    public static int live_redpaper_money = 2131233039;

    public static int live_redpaper_rain_1 = 2131233040;

    public static int live_redpaper_rain_2 = 2131233041;

    public static int live_redpaper_rain_3 = 2131233042;

    public static int live_redpaper_rain_4 = 2131233043;

    public static int live_redpaper_rain_home_bg = 2131233044;

    public static int live_redpaper_rain_live_bg = 2131233045;

    public static int live_room_card_redpaper_bg = 2131233058;

    public static int shape_btn_red_paper_detail = 2131233620;

    public static int shape_c6e6e2_corner_25dp = 2131233623;

    public static int shape_f9f9f9_corner_7dp = 2131233715;

    public static int shape_fff0ecff_corner_7dp_stroke_1dp = 2131233769;

    public static int shape_oval_radio_gray = 2131233868;

    public static int shape_red_paper_control_area = 2131233905;

    public static int shape_red_paper_white_bg_coner_8dp = 2131233906;

    public static int shape_redpaper_btn_bg = 2131233908;

    private drawable() {
    }
  }

  public static final class id {
    public static int arrow = 2131361965;

    public static int bg_top = 2131362082;

    public static int bt_detail = 2131362137;

    public static int bt_follow = 2131362139;

    public static int bt_send_gift = 2131362156;

    public static int bt_share = 2131362158;

    public static int bt_thank = 2131362162;

    public static int btSend = 2131362121;

    public static int fl_open = 2131362945;

    public static int ivFollowStatus = 2131363284;

    public static int ivRedpaperAnim = 2131363353;

    public static int iv_5_min = 2131363394;

    public static int iv_avatar = 2131363417;

    public static int iv_back = 2131363421;

    public static int iv_current = 2131363482;

    public static int iv_diamond = 2131363496;

    public static int iv_gift = 2131363535;

    public static int iv_question = 2131363655;

    public static int iv_record = 2131363663;

    public static int iv_red_paper = 2131363668;

    public static int iv_select = 2131363692;

    public static int iv_title = 2131363721;

    public static int layout_gain_nothing = 2131363962;

    public static int layout_gain_success = 2131363963;

    public static int layout_gain_timeout = 2131363964;

    public static int layout_gained = 2131363965;

    public static int ll_5_min = 2131364230;

    public static int ll_active_time = 2131364232;

    public static int ll_before_open = 2131364238;

    public static int ll_condition = 2131364256;

    public static int ll_current = 2131364263;

    public static int ll_detail = 2131364267;

    public static int ll_follow_anchor = 2131364282;

    public static int ll_gain = 2131364283;

    public static int ll_gain_condition = 2131364284;

    public static int ll_send_gift = 2131364333;

    public static int ll_share_room = 2131364338;

    public static int ll_thank = 2131364354;

    public static int ll_title = 2131364356;

    public static int ll_total_count = 2131364361;

    public static int ll_total_diamond = 2131364362;

    public static int progress_red_paper = 2131364810;

    public static int rv_gain_detail = 2131365020;

    public static int rv_red_paper = 2131365052;

    public static int rv_redpaper_condition = 2131365053;

    public static int rv_send_list = 2131365055;

    public static int sl_follow = 2131365217;

    public static int sl_send_gift = 2131365219;

    public static int sl_share = 2131365220;

    public static int sl_thank = 2131365221;

    public static int tv_condition_content = 2131365756;

    public static int tv_congratulation = 2131365759;

    public static int tv_content = 2131365760;

    public static int tv_countdown = 2131365778;

    public static int tv_date = 2131365793;

    public static int tv_diamond = 2131365831;

    public static int tv_gain = 2131365902;

    public static int tv_gain_diamond = 2131365905;

    public static int tv_gift_count = 2131365912;

    public static int tv_gift_num = 2131365914;

    public static int tv_later_receive = 2131365959;

    public static int tv_name = 2131366026;

    public static int tv_red_paper_value = 2131366115;

    public static int tv_redpaper_count = 2131366116;

    public static int tv_redpaper_countdown = 2131366117;

    public static int tv_rule_1 = 2131366140;

    public static int tv_rule_2 = 2131366141;

    public static int tv_rule_3 = 2131366142;

    public static int tv_rule_4 = 2131366143;

    public static int tv_rule_5 = 2131366144;

    public static int tv_size_title = 2131366169;

    public static int tv_size_value = 2131366170;

    public static int tv_thank = 2131366208;

    public static int tv_thank_name = 2131366209;

    public static int tv_time = 2131366211;

    public static int tv_title = 2131366220;

    public static int tv_total = 2131366236;

    public static int tv_total_count = 2131366237;

    public static int tv_total_diamond = 2131366238;

    public static int tv_white_diamond = 2131366275;

    public static int view_rain = 2131366474;

    private id() {
    }
  }

  public static final class layout {
    public static int dialog_home_redpaper_rain = 2131558719;

    public static int dialog_live_redpaper_rain = 2131558734;

    public static int dialog_my_send_redpaper = 2131558758;

    public static int dialog_red_paper = 2131558799;

    public static int dialog_redpaper_anim_popup = 2131558800;

    public static int dialog_redpaper_condition = 2131558801;

    public static int dialog_redpaper_explain = 2131558802;

    public static int dialog_send_redpaper = 2131558810;

    public static int item_my_send_redpaper = 2131559182;

    public static int item_receive_redpaper = 2131559236;

    public static int item_red_paper = 2131559239;

    public static int item_redpaper_condition = 2131559240;

    public static int live_redpaper_view = 2131559411;

    private layout() {
    }
  }
}
