package com.dorbetia.home.impl;

public final class R {

    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static int ic_film_music_selected = 2131231747;

        public static int ic_film_music_unselect = 2131231748;

        public static int ic_film_selected = 2131231750;

        public static int ic_film_unselect = 2131231751;

        public static int ic_home_selected = 2131231775;

        public static int ic_home_unselect = 2131231778;

        public static int ic_message_selected = 2131231983;

        public static int ic_message_unselect = 2131231984;

        public static int ic_profile_selected = 2131232094;

        public static int ic_profile_unselect = 2131232095;

        public static int ic_weibo_selected = 2131232186;

        public static int ic_weibo_unselect = 2131232190;
    }

    public static final class id {

        private id() {
        }

        public static int ivCover = 2131363271;

        public static int iv_play_in_music_tab = 2131363640;

        public static int iv_tab_film_music = 2131363716;

        public static int layout_music_play_in_other_tab = 2131364015;

        public static int tv_tab = 2131366189;

        public static int viewTabFilmMusic = 2131366411;
    }

    public static final class layout {

        private layout() {
        }

        public static int view_home_audio_button = 2131559682;
    }
}
