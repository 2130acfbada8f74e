package com.dorbetia.honour;

public final class R {

    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static int bg_live_noble_center_icon = 2131230920;

        public static int gradient_00282530_to_ff282530 = 2131231566;

        public static int gradient_black_tran_010_to_transparent = 2131231590;

        public static int gradient_fff4d6_to_ffeec8_corner_6dp = 2131231622;

        public static int ic_live_nobility_center_help = 2131231873;

        public static int ic_live_noble_benefit_top_bg = 2131231874;

        public static int ic_live_noble_buy_tips_0 = 2131231875;

        public static int ic_live_noble_buy_tips_1 = 2131231876;

        public static int ic_noble_buy_check = 2131232035;

        public static int ic_noble_buy_checked = 2131232036;

        public static int ic_noble_close_preview_btn = 2131232037;

        public static int live_back_icon_8dp = 2131232713;

        public static int live_decoration_buy_success = 2131232743;

        public static int live_decoration_preview_icon = 2131232744;

        public static int live_honour_diamond_icon_14dp = 2131232844;

        public static int live_honour_diamond_icon_16dp = 2131232845;

        public static int live_honour_diamond_icon_20dp = 2131232846;

        public static int noble_preview_bg = 2131233248;

        public static int shape_e9c8a3_corner_24dp = 2131233685;

        public static int shape_e9c8a3_corner_28dp = 2131233686;

        public static int shape_ffc7b8ff_corner_24dp = 2131233760;

        public static int shape_ffdfdfdf_1dp_corner_24dp = 2131233762;

        public static int shape_mount_noble_btn_bg = 2131233856;

        public static int shape_stroke_baa7ff_corner_6dp = 2131233966;

        public static int shape_white_bottom_corner_19dp = 2131233998;
    }

    public static final class id {

        private id() {
        }

        public static int anim_view = 2131361947;

        public static int bg_tag = 2131362081;

        public static int bt_open_noble = 2131362150;

        public static int btn_buy = 2131362198;

        public static int buy_btn = 2131362297;

        public static int bziv_mount = 2131362303;

        public static int cb_alipay = 2131362321;

        public static int cb_diamond = 2131362324;

        public static int cb_wechat = 2131362331;

        public static int cl_channel = 2131362384;

        public static int close_btn = 2131362432;

        public static int enter_animate_layout = 2131362726;

        public static int iv_alipay = 2131363405;

        public static int iv_anim_view = 2131363410;

        public static int iv_avatar = 2131363417;

        public static int iv_background = 2131363423;

        public static int iv_benefit = 2131363429;

        public static int iv_bg = 2131363430;

        public static int iv_cover = 2131363478;

        public static int iv_diamond = 2131363496;

        public static int iv_diamond_icon = 2131363497;

        public static int iv_diamond_pay = 2131363498;

        public static int iv_icon = 2131363556;

        public static int iv_logo_wechat = 2131363599;

        public static int iv_nobility = 2131363622;

        public static int iv_preview = 2131363649;

        public static int layoutBottom = 2131363781;

        public static int layout_buy = 2131363913;

        public static int layout_channel = 2131363920;

        public static int layout_content = 2131363929;

        public static int layout_cover = 2131363934;

        public static int layout_diamond = 2131363940;

        public static int layout_diamond_balance = 2131363941;

        public static int layout_diamond_buy = 2131363942;

        public static int layout_feedback = 2131363954;

        public static int layout_from = 2131363958;

        public static int layout_from_room = 2131363959;

        public static int layout_login_tips = 2131364005;

        public static int layout_original_diamonds = 2131364038;

        public static int layout_pay_alipay = 2131364042;

        public static int layout_pay_diamond = 2131364044;

        public static int layout_pay_wechat = 2131364046;

        public static int layout_preview = 2131364055;

        public static int layout_pull_refresh = 2131364060;

        public static int layout_state = 2131364096;

        public static int layout_tag = 2131364103;

        public static int layout_top = 2131364113;

        public static int layout_valid_period = 2131364120;

        public static int ll_content_live = 2131364261;

        public static int loading = 2131364373;

        public static int magic_indicator = 2131364400;

        public static int navi = 2131364526;

        public static int noble_preview = 2131364558;

        public static int nsv = 2131364580;

        public static int preview_view = 2131364790;

        public static int rechargePolicyView = 2131364877;

        public static int recycler_view = 2131364895;

        public static int rv_benefit = 2131365008;

        public static int tv_add_valid_period = 2131365654;

        public static int tv_alipay = 2131365658;

        public static int tv_alipay_tag = 2131365662;

        public static int tv_balance = 2131365688;

        public static int tv_benefit = 2131365694;

        public static int tv_buy = 2131365708;

        public static int tv_buy_consume = 2131365710;

        public static int tv_buy_tips = 2131365713;

        public static int tv_cancel = 2131365717;

        public static int tv_cancel_1 = 2131365718;

        public static int tv_confirm = 2131365757;

        public static int tv_confirm_1 = 2131365758;

        public static int tv_content = 2131365760;

        public static int tv_diamond_balance = 2131365832;

        public static int tv_diamond_count = 2131365834;

        public static int tv_diamond_pay = 2131365835;

        public static int tv_effective_time = 2131365852;

        public static int tv_effective_tips = 2131365853;

        public static int tv_from_desc = 2131365898;

        public static int tv_from_name = 2131365899;

        public static int tv_i_know = 2131365939;

        public static int tv_message = 2131366002;

        public static int tv_name = 2131366026;

        public static int tv_not_login_tips = 2131366043;

        public static int tv_original_diamond_value = 2131366056;

        public static int tv_pay_title_0 = 2131366064;

        public static int tv_pay_title_1 = 2131366065;

        public static int tv_pay_yuan = 2131366067;

        public static int tv_preview_buy = 2131366088;

        public static int tv_price = 2131366089;

        public static int tv_remain_days = 2131366120;

        public static int tv_status = 2131366177;

        public static int tv_tag = 2131366190;

        public static int tv_tips_0 = 2131366218;

        public static int tv_title = 2131366220;

        public static int tv_wear_now = 2131366265;

        public static int tv_wechat = 2131366268;

        public static int tv_wechat_tag = 2131366272;

        public static int view_noble_preview = 2131366461;

        public static int view_pager = 2131366466;

        public static int view_top = 2131366493;

        public static int zpui_navigation = 2131366593;
    }

    public static final class layout {

        private layout() {
        }

        public static int activity_decoration_mall = 2131558464;

        public static int activity_nobility_buy = 2131558523;

        public static int activity_nobility_center = 2131558524;

        public static int dialog_buy_decoration = 2131558663;

        public static int dialog_buy_decoration_error = 2131558664;

        public static int dialog_buy_decoration_success = 2131558665;

        public static int dialog_live_nobility_benefit = 2131558728;

        public static int dialog_noble_mount = 2131558762;

        public static int dialog_preview_noble = 2131558789;

        public static int fragment_avatar_frame = 2131558894;

        public static int fragment_mount = 2131558961;

        public static int fragment_nobility_center = 2131558971;

        public static int fragment_noble = 2131558972;

        public static int item_decoration_store = 2131559062;

        public static int item_live_nobility_benefit = 2131559139;

        public static int item_noble_preview = 2131559184;

        public static int view_noble_preview = 2131559709;
    }
}
