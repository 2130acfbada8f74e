package org.android.agoo.oppo;

public final class R {

    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int upush_notification_content_color = 2131100844;
        public static int upush_notification_title_color = 2131100845;
    }

    public static final class id {
        private id() {
        }

        public static int um_interstitial_bottom = 2131366313;
        public static int um_interstitial_btn_detail = 2131366314;
        public static int um_interstitial_content = 2131366315;
        public static int um_interstitial_frame = 2131366316;
        public static int um_interstitial_iv_close = 2131366317;
        public static int um_interstitial_iv_logo = 2131366318;
        public static int um_interstitial_mark = 2131366319;
        public static int um_interstitial_tv_content = 2131366320;
        public static int um_interstitial_tv_title = 2131366321;
        public static int umeng_fi_close = 2131366322;
        public static int umeng_fi_img = 2131366323;
        public static int umeng_fi_mark = 2131366324;
        public static int upush_notification_app_name = 2131366340;
        public static int upush_notification_banner = 2131366341;
        public static int upush_notification_content = 2131366342;
        public static int upush_notification_content_layout = 2131366343;
        public static int upush_notification_date = 2131366344;
        public static int upush_notification_large_iv = 2131366345;
        public static int upush_notification_shade_iv = 2131366346;
        public static int upush_notification_small_icon = 2131366347;
        public static int upush_notification_title = 2131366348;
        public static int upush_notification_top_layout = 2131366349;
    }

    public static final class layout {
        private layout() {
        }

        public static int upush_notification_banner_layout = 2131559653;
        public static int upush_notification_shade_layout = 2131559654;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131951711;
        public static int system_default_channel = 2131956494;
    }

}
