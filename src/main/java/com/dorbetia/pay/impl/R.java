package com.dorbetia.pay.impl;

public final class R {
    private R(){}

    public static final class drawable {
        private drawable(){}

        public static int bg_recharge_welfare_dialog = 2131230938;

        public static int corner_fff1dc_10dp = 2131231048;

        public static int gradient_653dfe_corner_24dp = 2131231582;

        public static int gradient_fca636_to_fee4b2 = 2131231603;

        public static int gradient_ff7c35_to_ff4935 = 2131231610;

        public static int gradient_ffe3a3_to_ffc14a = 2131231621;

        public static int ic_buy_checked = 2131231680;

        public static int ic_buy_detail = 2131231681;

        public static int ic_buy_diamond_large = 2131231682;

        public static int ic_buy_diamond_normal = 2131231683;

        public static int ic_buy_diamond_small = 2131231684;

        public static int ic_buy_google_pay = 2131231685;

        public static int ic_buy_top_banner = 2131231686;

        public static int ic_buy_top_bg_new = 2131231687;

        public static int ic_buy_uncheck = 2131231689;

        public static int icon_arrow_down = 2131232225;

        public static int icon_dialog_checked = 2131232555;

        public static int icon_dialog_unchecked = 2131232556;

        public static int icon_recharge_welfare_done = 2131232644;

        public static int icon_recharge_welfare_done_zh = 2131232645;

        public static int item_live_buy = 2131232671;

        public static int item_live_buy_qaz = 2131232672;

        public static int item_live_buy_selected = 2131232673;

        public static int item_live_buy_selected_qaz = 2131232674;

        public static int live_diamond_icon_16dp = 2131232749;

        public static int live_icon_charge_limit_top = 2131232861;

        public static int shape_charge_consume_limit_ed_bt = 2131233639;

        public static int shape_consume_half_code_bt_disable = 2131233649;

        public static int shape_consume_half_code_bt_enable = 2131233650;

        public static int shape_f7f8ff_corner_8dp = 2131233709;

        public static int shape_f7f8ff_stroke_99adc0ff_1dp_corner_8dp = 2131233710;

        public static int shape_ff1dc_corner_10 = 2131233739;

        public static int shape_ff4672_corner_8dp = 2131233745;

        public static int shape_ff4672_corner_lt_8dp_br_8dp = 2131233746;

        public static int shape_gray_half_circle = 2131233826;

        public static int shape_scrollbar_recharge = 2131233920;

        public static int shape_white_corner_17dp_stroke_990000_1dp = 2131234007;

        public static int shape_white_stroke_908fff_2dp_corner_8dp = 2131234027;

        public static int shape_white_tran_10_corner26dp = 2131234039;

        public static int stroke_fee6cd_corner_10dp = 2131234256;

        public static int stroke_ffd4a6_corner_24dp = 2131234257;
    }

    public static final class id {
        private id(){}

        public static int bg_left = 2131362073;

        public static int bg_right = 2131362080;

        public static int bt_auth = 2131362126;

        public static int bt_cancel = 2131362128;

        public static int bt_modify = 2131362147;

        public static int bt_send_code = 2131362155;

        public static int bt_sure = 2131362160;

        public static int btn_buy_gift = 2131362199;

        public static int cl_first_buy = 2131362390;

        public static int cl_header = 2131362394;

        public static int et_code = 2131362735;

        public static int et_custom_amount = 2131362736;

        public static int et_phone = 2131362739;

        public static int fl_root = 2131362957;

        public static int itemView = 2131363228;

        public static int iv_arrow_down = 2131363412;

        public static int iv_check = 2131363451;

        public static int iv_diamond = 2131363496;

        public static int iv_done = 2131363499;

        public static int iv_first_buy = 2131363522;

        public static int iv_head = 2131363541;

        public static int iv_icon = 2131363556;

        public static int iv_jewel = 2131363564;

        public static int iv_logo = 2131363598;

        public static int iv_qr_code = 2131363654;

        public static int layoutBottom = 2131363781;

        public static int layout_buy_bottom = 2131363914;

        public static int layout_diamond_buy = 2131363942;

        public static int ll_buy_faq_container = 2131364243;

        public static int ll_content = 2131364260;

        public static int ll_extra = 2131364273;

        public static int ll_google_pay = 2131364286;

        public static int ll_live_buy_input_container = 2131364296;

        public static int ll_notice = 2131364311;

        public static int ll_pay_way = 2131364322;

        public static int ll_qr_code = 2131364329;

        public static int ll_root = 2131364331;

        public static int ll_tabs = 2131364350;

        public static int ll_tabs_bg = 2131364351;

        public static int ll_top_detail = 2131364360;

        public static int payWayView = 2131364695;

        public static int paytInfoLayout = 2131364698;

        public static int rechargePolicyView = 2131364877;

        public static int recycler_welfare = 2131364896;

        public static int root_layout = 2131364984;

        public static int rv_pay_info = 2131365036;

        public static int rv_pay_way = 2131365037;

        public static int scrollView = 2131365078;

        public static int space = 2131365235;

        public static int toolbar = 2131365470;

        public static int tv_amount = 2131365665;

        public static int tv_cancel = 2131365717;

        public static int tv_charge = 2131365727;

        public static int tv_confirm = 2131365757;

        public static int tv_content = 2131365760;

        public static int tv_count = 2131365775;

        public static int tv_custom_amount_hint = 2131365788;

        public static int tv_custom_amount_label = 2131365789;

        public static int tv_custom_diamonds = 2131365790;

        public static int tv_custom_extra = 2131365792;

        public static int tv_desc = 2131365806;

        public static int tv_diamonds = 2131365837;

        public static int tv_diamonds_2 = 2131365838;

        public static int tv_diamonds_str = 2131365839;

        public static int tv_extra = 2131365867;

        public static int tv_first_buy = 2131365884;

        public static int tv_message = 2131366002;

        public static int tv_name = 2131366026;

        public static int tv_ok = 2131366050;

        public static int tv_pay_way = 2131366066;

        public static int tv_price = 2131366089;

        public static int tv_recharge = 2131366109;

        public static int tv_rule_1 = 2131366140;

        public static int tv_scan_to_pay = 2131366146;

        public static int tv_tab = 2131366189;

        public static int tv_tag = 2131366190;

        public static int tv_tip1 = 2131366215;

        public static int tv_tip2 = 2131366216;

        public static int tv_title = 2131366220;

        public static int view_bottom = 2131366426;

        public static int vp_welfare = 2131366532;
    }

    public static final class layout {
        private layout(){}

        public static int activity_live_buy_kt = 2131558490;

        public static int dialog_charge_limit_adult = 2131558671;

        public static int dialog_charge_limit_consume = 2131558672;

        public static int dialog_charge_limit_consume_half = 2131558673;

        public static int dialog_charge_limit_realname = 2131558674;

        public static int dialog_diamond_not_enough = 2131558697;

        public static int dialog_live_buy_kt = 2131558725;

        public static int dialog_pay_install_tip = 2131558776;

        public static int dialog_recharge_receive = 2131558796;

        public static int dialog_recharge_success = 2131558797;

        public static int item_live_buy_kt = 2131559113;

        public static int item_live_buy_pay_way_col_horizontal = 2131559116;

        public static int item_live_buy_pay_way_col_kt = 2131559117;

        public static int item_recharge_welfare_tab = 2131559237;

        public static int item_welfare_vp = 2131559326;

        public static int item_welfare_vp_footer = 2131559327;

        public static int item_welfare_vp_header = 2131559328;

        public static int layout_rechrge_welfare_dialog = 2131559381;

        public static int layout_vp_welfare = 2131559388;

        public static int view_pay_info = 2131559710;

        public static int view_pay_way = 2131559712;
    }
}
