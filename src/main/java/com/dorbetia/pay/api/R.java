package com.dorbetia.pay.api;

public final class R {
    private R(){}

    public static final class drawable {
        private drawable(){}

        public static int gradient_00ffffff_top_ffffffff_bottom = 2131231569;

        public static int ic_live_jewel = 2131231859;

        public static int ic_pay_way_alipay = 2131232076;

        public static int ic_pay_way_credit = 2131232077;

        public static int ic_pay_way_diamond = 2131232078;

        public static int ic_pay_way_qq = 2131232079;

        public static int ic_pay_way_union = 2131232080;

        public static int ic_pay_way_wechatpay = 2131232081;

        public static int icon_recharge_welfare = 2131232643;

        public static int shape_734eff_corner_40dp = 2131233527;

        public static int shape_d9d9d9_stoke_05dp_corner_5dp = 2131233657;

        public static int shape_white_top_corner_14dp = 2131234031;
    }

    public static final class id {
        private id(){}

        public static int ivCheck = 2131363263;

        public static int tv_title = 2131366220;
    }

    public static final class layout {
        private layout(){}

        public static int view_recharge_policy = 2131559722;
    }

    public static final class style {
        private style(){}

        public static int BuyEditText = 2132017458;
    }
}
