package com.dorbetia.gles;

public final class R {

    private R() {
    }

    public static final class raw {

        private raw() {
        }

        public static int fragment_shader = 2131886082;

        public static int fragment_shader_nv21 = 2131886083;

        public static int fragment_shader_oes = 2131886084;

        public static int vertex_shader = 2131886087;
    }
}
