package com.dorbetia.live.faceunity;

public final class R {

    private R() {

    }

    public static final class attr {
        private attr() {

        }

        public static int fill_color_1=0x7f04027e;
        public static int fill_color_2=0x7f04027f;
        public static int fill_color_3=0x7f040280;
        public static int fill_color_4=0x7f040281;
        public static int fill_mode=0x7f040282;
        public static int discreteSeekBarStyle=0x7f0401d5;
        public static int dsb_allowTrackClickToDrag=0x7f0401fa;
        public static int dsb_indicatorColor=0x7f0401fb;
        public static int dsb_indicatorElevation=0x7f0401fc;
        public static int dsb_indicatorFormatter=0x7f0401fd;
        public static int dsb_indicatorPopupEnabled=0x7f0401fe;
        public static int dsb_indicatorSeparation=0x7f0401ff;
        public static int dsb_indicatorTextAppearance=0x7f040200;
        public static int dsb_max=0x7f040201;
        public static int dsb_min=0x7f040202;
        public static int dsb_mirrorForRtl=0x7f040203;
        public static int dsb_progressColor=0x7f040204;
        public static int dsb_rippleColor=0x7f040205;
        public static int dsb_scrubberHeight=0x7f040206;
        public static int dsb_thumbSize=0x7f040207;
        public static int dsb_trackBaseHeight=0x7f040208;
        public static int dsb_trackColor=0x7f040209;
        public static int dsb_trackHeight=0x7f04020a;
        public static int dsb_value=0x7f04020b;
    }

    public static final class color {
        private color() {
        }

        public static int bottom_radio_color = 0x7f060062;
        public static int colorWhite = 0x7f060079;
        public static int color_38fbfeff = 0x7f06007a;
        public static int divider_line_color = 0x7f0600b8;
        public static int dsb_disabled_color = 0x7f0600ba;
        public static int dsb_progress_color = 0x7f0600bb;
        public static int dsb_progress_color_list = 0x7f0600bc;
        public static int dsb_ripple_color_focused = 0x7f0600bd;
        public static int dsb_ripple_color_list = 0x7f0600be;
        public static int dsb_ripple_color_pressed = 0x7f0600bf;
        public static int dsb_track_color = 0x7f0600c0;
        public static int dsb_track_color_list = 0x7f0600c1;
        public static int main_color = 0x7f06030d;
        public static int main_color_c5c5c5 = 0x7f06030e;
        public static int percent50translucentBlack = 0x7f0603f7;
        public static int percent60translucentBlack = 0x7f0603f8;
        public static int primary_list = 0x7f060423;
        public static int primary_selected_old = 0x7f060426;
        public static int style_radio_color = 0x7f060479;
        public static int transparent = 0x7f06048e;
        public static int tv_main_color_selector = 0x7f060490;
    }



    public static final class drawable {
        private drawable() {
        }

        public static int bg_control_square_selector = 0x7f0800c0;
        public static int bg_shape_oval_blue = 0x7f0800de;
        public static int bg_shape_oval_transparent = 0x7f0800df;
        public static int bg_shape_rect_theme = 0x7f0800e0;
        public static int bg_shape_style_back = 0x7f0800e1;
        public static int bg_white_oval = 0x7f0800e2;
        public static int bt_checkbox_select = 0x7f0800f8;
        public static int icon_beauty_box_angle_close_checked = 0x7f0805e4;
        public static int icon_beauty_box_angle_close_normal = 0x7f0805e5;
        public static int icon_beauty_box_angle_open_checked = 0x7f0805e6;
        public static int icon_beauty_box_angle_open_normal = 0x7f0805e7;
        public static int icon_beauty_box_brow_height_close_checked = 0x7f0805e8;
        public static int icon_beauty_box_brow_height_close_normal = 0x7f0805e9;
        public static int icon_beauty_box_brow_height_open_checked = 0x7f0805ea;
        public static int icon_beauty_box_brow_height_open_normal = 0x7f0805eb;
        public static int icon_beauty_box_brow_space_close_checked = 0x7f0805ec;
        public static int icon_beauty_box_brow_space_close_normal = 0x7f0805ed;
        public static int icon_beauty_box_brow_space_open_checked = 0x7f0805ee;
        public static int icon_beauty_box_brow_space_open_normal = 0x7f0805ef;
        public static int icon_beauty_box_brow_thick_close_checked = 0x7f0805f0;
        public static int icon_beauty_box_brow_thick_close_normal = 0x7f0805f1;
        public static int icon_beauty_box_brow_thick_open_checked = 0x7f0805f2;
        public static int icon_beauty_box_brow_thick_open_normal = 0x7f0805f3;
        public static int icon_beauty_box_buffing_close_checked = 0x7f0805f4;
        public static int icon_beauty_box_buffing_close_normal = 0x7f0805f5;
        public static int icon_beauty_box_buffing_open_checked = 0x7f0805f6;
        public static int icon_beauty_box_buffing_open_normal = 0x7f0805f7;
        public static int icon_beauty_box_cheek_bones_close_checked = 0x7f0805f8;
        public static int icon_beauty_box_cheek_bones_close_normal = 0x7f0805f9;
        public static int icon_beauty_box_cheek_bones_open_checked = 0x7f0805fa;
        public static int icon_beauty_box_cheek_bones_open_normal = 0x7f0805fb;
        public static int icon_beauty_box_chin_close_checked = 0x7f0805fc;
        public static int icon_beauty_box_chin_close_normal = 0x7f0805fd;
        public static int icon_beauty_box_chin_open_checked = 0x7f0805fe;
        public static int icon_beauty_box_chin_open_normal = 0x7f0805ff;
        public static int icon_beauty_box_clarity_close_checked = 0x7f080600;
        public static int icon_beauty_box_clarity_close_normal = 0x7f080601;
        public static int icon_beauty_box_clarity_open_checked = 0x7f080602;
        public static int icon_beauty_box_clarity_open_normal = 0x7f080603;
        public static int icon_beauty_box_color_close_checked = 0x7f080604;
        public static int icon_beauty_box_color_close_normal = 0x7f080605;
        public static int icon_beauty_box_color_open_checked = 0x7f080606;
        public static int icon_beauty_box_color_open_normal = 0x7f080607;
        public static int icon_beauty_box_dark_circles_close_checked = 0x7f080608;
        public static int icon_beauty_box_dark_circles_close_normal = 0x7f080609;
        public static int icon_beauty_box_dark_circles_open_checked = 0x7f08060a;
        public static int icon_beauty_box_dark_circles_open_normal = 0x7f08060b;
        public static int icon_beauty_box_distance_close_checked = 0x7f08060c;
        public static int icon_beauty_box_distance_close_normal = 0x7f08060d;
        public static int icon_beauty_box_distance_open_checked = 0x7f08060e;
        public static int icon_beauty_box_distance_open_normal = 0x7f08060f;
        public static int icon_beauty_box_enlarge_eye_level_close_checked = 0x7f080610;
        public static int icon_beauty_box_enlarge_eye_level_close_normal = 0x7f080611;
        public static int icon_beauty_box_enlarge_eye_level_open_checked = 0x7f080612;
        public static int icon_beauty_box_enlarge_eye_level_open_normal = 0x7f080613;
        public static int icon_beauty_box_eye_height_close_checked = 0x7f080614;
        public static int icon_beauty_box_eye_height_close_normal = 0x7f080615;
        public static int icon_beauty_box_eye_height_open_checked = 0x7f080616;
        public static int icon_beauty_box_eye_height_open_normal = 0x7f080617;
        public static int icon_beauty_box_eye_lid_close_checked = 0x7f080618;
        public static int icon_beauty_box_eye_lid_close_normal = 0x7f080619;
        public static int icon_beauty_box_eye_lid_open_checked = 0x7f08061a;
        public static int icon_beauty_box_eye_lid_open_normal = 0x7f08061b;
        public static int icon_beauty_box_eyes_bright_close_checked = 0x7f08061c;
        public static int icon_beauty_box_eyes_bright_close_normal = 0x7f08061d;
        public static int icon_beauty_box_eyes_bright_open_checked = 0x7f08061e;
        public static int icon_beauty_box_eyes_bright_open_normal = 0x7f08061f;
        public static int icon_beauty_box_face_cheekthin_level_close_checked = 0x7f080620;
        public static int icon_beauty_box_face_cheekthin_level_close_normal = 0x7f080621;
        public static int icon_beauty_box_face_cheekthin_level_open_checked = 0x7f080622;
        public static int icon_beauty_box_face_cheekthin_level_open_normal = 0x7f080623;
        public static int icon_beauty_box_face_goddess_level_close_checked = 0x7f080624;
        public static int icon_beauty_box_face_goddess_level_close_normal = 0x7f080625;
        public static int icon_beauty_box_face_goddess_level_open_checked = 0x7f080626;
        public static int icon_beauty_box_face_goddess_level_open_normal = 0x7f080627;
        public static int icon_beauty_box_face_little_close_checked = 0x7f080628;
        public static int icon_beauty_box_face_little_close_normal = 0x7f080629;
        public static int icon_beauty_box_face_little_open_checked = 0x7f08062a;
        public static int icon_beauty_box_face_little_open_normal = 0x7f08062b;
        public static int icon_beauty_box_face_long_close_checked = 0x7f08062c;
        public static int icon_beauty_box_face_long_close_normal = 0x7f08062d;
        public static int icon_beauty_box_face_long_open_checked = 0x7f08062e;
        public static int icon_beauty_box_face_long_open_normal = 0x7f08062f;
        public static int icon_beauty_box_face_narrow_close_checked = 0x7f080630;
        public static int icon_beauty_box_face_narrow_close_normal = 0x7f080631;
        public static int icon_beauty_box_face_narrow_open_checked = 0x7f080632;
        public static int icon_beauty_box_face_narrow_open_normal = 0x7f080633;
        public static int icon_beauty_box_face_natural_close_checked = 0x7f080634;
        public static int icon_beauty_box_face_natural_close_normal = 0x7f080635;
        public static int icon_beauty_box_face_natural_open_checked = 0x7f080636;
        public static int icon_beauty_box_face_natural_open_normal = 0x7f080637;
        public static int icon_beauty_box_face_round_close_checked = 0x7f080638;
        public static int icon_beauty_box_face_round_close_normal = 0x7f080639;
        public static int icon_beauty_box_face_round_open_checked = 0x7f08063a;
        public static int icon_beauty_box_face_round_open_normal = 0x7f08063b;
        public static int icon_beauty_box_face_shape_close_normal = 0x7f08063c;
        public static int icon_beauty_box_face_shape_open_normal = 0x7f08063d;
        public static int icon_beauty_box_face_short_close_checked = 0x7f08063e;
        public static int icon_beauty_box_face_short_close_normal = 0x7f08063f;
        public static int icon_beauty_box_face_short_open_checked = 0x7f080640;
        public static int icon_beauty_box_face_short_open_normal = 0x7f080641;
        public static int icon_beauty_box_face_three_close_checked = 0x7f080642;
        public static int icon_beauty_box_face_three_close_normal = 0x7f080643;
        public static int icon_beauty_box_face_three_open_checked = 0x7f080644;
        public static int icon_beauty_box_face_three_open_normal = 0x7f080645;
        public static int icon_beauty_box_face_v_close_checked = 0x7f080646;
        public static int icon_beauty_box_face_v_close_normal = 0x7f080647;
        public static int icon_beauty_box_face_v_open_checked = 0x7f080648;
        public static int icon_beauty_box_face_v_open_normal = 0x7f080649;
        public static int icon_beauty_box_forehead_close_checked = 0x7f08064a;
        public static int icon_beauty_box_forehead_close_normal = 0x7f08064b;
        public static int icon_beauty_box_forehead_open_checked = 0x7f08064c;
        public static int icon_beauty_box_forehead_open_normal = 0x7f08064d;
        public static int icon_beauty_box_lip_thick_close_checked = 0x7f08064e;
        public static int icon_beauty_box_lip_thick_close_normal = 0x7f08064f;
        public static int icon_beauty_box_lip_thick_open_checked = 0x7f080650;
        public static int icon_beauty_box_lip_thick_open_normal = 0x7f080651;
        public static int icon_beauty_box_lower_jaw_close_checked = 0x7f080652;
        public static int icon_beauty_box_lower_jaw_close_normal = 0x7f080653;
        public static int icon_beauty_box_lower_jaw_open_checked = 0x7f080654;
        public static int icon_beauty_box_lower_jaw_open_normal = 0x7f080655;
        public static int icon_beauty_box_mouth_bones_close_normal = 0x7f080656;
        public static int icon_beauty_box_mouth_close_checked = 0x7f080657;
        public static int icon_beauty_box_mouth_open_checked = 0x7f080658;
        public static int icon_beauty_box_mouth_open_normal = 0x7f080659;
        public static int icon_beauty_box_open_eyes_close_checked = 0x7f08065a;
        public static int icon_beauty_box_open_eyes_close_normal = 0x7f08065b;
        public static int icon_beauty_box_open_eyes_open_checked = 0x7f08065c;
        public static int icon_beauty_box_open_eyes_open_normal = 0x7f08065d;
        public static int icon_beauty_box_proboscis_close_checked = 0x7f08065e;
        public static int icon_beauty_box_proboscis_close_normal = 0x7f08065f;
        public static int icon_beauty_box_proboscis_open_checked = 0x7f080660;
        public static int icon_beauty_box_proboscis_open_normal = 0x7f080661;
        public static int icon_beauty_box_red_close_checked = 0x7f080662;
        public static int icon_beauty_box_red_close_normal = 0x7f080663;
        public static int icon_beauty_box_red_open_checked = 0x7f080664;
        public static int icon_beauty_box_red_open_normal = 0x7f080665;
        public static int icon_beauty_box_round_eye_level_close_checked = 0x7f080666;
        public static int icon_beauty_box_round_eye_level_close_normal = 0x7f080667;
        public static int icon_beauty_box_round_eye_level_open_checked = 0x7f080668;
        public static int icon_beauty_box_round_eye_level_open_normal = 0x7f080669;
        public static int icon_beauty_box_sharpen_close_checked = 0x7f08066a;
        public static int icon_beauty_box_sharpen_close_normal = 0x7f08066b;
        public static int icon_beauty_box_sharpen_open_checked = 0x7f08066c;
        public static int icon_beauty_box_sharpen_open_normal = 0x7f08066d;
        public static int icon_beauty_box_shrinking_close_checked = 0x7f08066e;
        public static int icon_beauty_box_shrinking_close_normal = 0x7f08066f;
        public static int icon_beauty_box_shrinking_open_checked = 0x7f080670;
        public static int icon_beauty_box_shrinking_open_normal = 0x7f080671;
        public static int icon_beauty_box_smile_close_checked = 0x7f080672;
        public static int icon_beauty_box_smile_close_normal = 0x7f080673;
        public static int icon_beauty_box_smile_open_checked = 0x7f080674;
        public static int icon_beauty_box_smile_open_normal = 0x7f080675;
        public static int icon_beauty_box_style_none_checked = 0x7f080676;
        public static int icon_beauty_box_style_none_normal = 0x7f080677;
        public static int icon_beauty_box_teeth_close_checked = 0x7f080678;
        public static int icon_beauty_box_teeth_close_normal = 0x7f080679;
        public static int icon_beauty_box_teeth_open_checked = 0x7f08067a;
        public static int icon_beauty_box_teeth_open_normal = 0x7f08067b;
        public static int icon_beauty_box_thin_nose_close_checked = 0x7f08067c;
        public static int icon_beauty_box_thin_nose_close_normal = 0x7f08067d;
        public static int icon_beauty_box_thin_nose_open_checked = 0x7f08067e;
        public static int icon_beauty_box_thin_nose_open_normal = 0x7f08067f;
        public static int icon_beauty_box_wrinkle_close_checked = 0x7f080680;
        public static int icon_beauty_box_wrinkle_close_normal = 0x7f080681;
        public static int icon_beauty_box_wrinkle_open_checked = 0x7f080682;
        public static int icon_beauty_box_wrinkle_open_normal = 0x7f080683;
        public static int icon_beauty_face_contrast = 0x7f080684;
        public static int icon_beauty_filter_bailiang_1 = 0x7f080685;
        public static int icon_beauty_filter_bailiang_2 = 0x7f080686;
        public static int icon_beauty_filter_bailiang_3 = 0x7f080687;
        public static int icon_beauty_filter_bailiang_4 = 0x7f080688;
        public static int icon_beauty_filter_bailiang_5 = 0x7f080689;
        public static int icon_beauty_filter_bailiang_6 = 0x7f08068a;
        public static int icon_beauty_filter_bailiang_7 = 0x7f08068b;
        public static int icon_beauty_filter_cancel = 0x7f08068c;
        public static int icon_beauty_filter_fennen_1 = 0x7f08068d;
        public static int icon_beauty_filter_fennen_2 = 0x7f08068e;
        public static int icon_beauty_filter_fennen_3 = 0x7f08068f;
        public static int icon_beauty_filter_fennen_5 = 0x7f080690;
        public static int icon_beauty_filter_fennen_6 = 0x7f080691;
        public static int icon_beauty_filter_fennen_7 = 0x7f080692;
        public static int icon_beauty_filter_fennen_8 = 0x7f080693;
        public static int icon_beauty_filter_gexing_1 = 0x7f080694;
        public static int icon_beauty_filter_gexing_10 = 0x7f080695;
        public static int icon_beauty_filter_gexing_11 = 0x7f080696;
        public static int icon_beauty_filter_gexing_2 = 0x7f080697;
        public static int icon_beauty_filter_gexing_3 = 0x7f080698;
        public static int icon_beauty_filter_gexing_4 = 0x7f080699;
        public static int icon_beauty_filter_gexing_5 = 0x7f08069a;
        public static int icon_beauty_filter_gexing_7 = 0x7f08069b;
        public static int icon_beauty_filter_heibai_1 = 0x7f08069c;
        public static int icon_beauty_filter_heibai_2 = 0x7f08069d;
        public static int icon_beauty_filter_heibai_3 = 0x7f08069e;
        public static int icon_beauty_filter_heibai_4 = 0x7f08069f;
        public static int icon_beauty_filter_lengsediao_1 = 0x7f0806a0;
        public static int icon_beauty_filter_lengsediao_11 = 0x7f0806a1;
        public static int icon_beauty_filter_lengsediao_2 = 0x7f0806a2;
        public static int icon_beauty_filter_lengsediao_3 = 0x7f0806a3;
        public static int icon_beauty_filter_lengsediao_4 = 0x7f0806a4;
        public static int icon_beauty_filter_lengsediao_7 = 0x7f0806a5;
        public static int icon_beauty_filter_lengsediao_8 = 0x7f0806a6;
        public static int icon_beauty_filter_natural_1 = 0x7f0806a7;
        public static int icon_beauty_filter_natural_2 = 0x7f0806a8;
        public static int icon_beauty_filter_natural_3 = 0x7f0806a9;
        public static int icon_beauty_filter_natural_4 = 0x7f0806aa;
        public static int icon_beauty_filter_natural_5 = 0x7f0806ab;
        public static int icon_beauty_filter_natural_6 = 0x7f0806ac;
        public static int icon_beauty_filter_natural_7 = 0x7f0806ad;
        public static int icon_beauty_filter_natural_8 = 0x7f0806ae;
        public static int icon_beauty_filter_nuansediao_1 = 0x7f0806af;
        public static int icon_beauty_filter_nuansediao_2 = 0x7f0806b0;
        public static int icon_beauty_filter_peach_1 = 0x7f0806b1;
        public static int icon_beauty_filter_peach_2 = 0x7f0806b2;
        public static int icon_beauty_filter_peach_3 = 0x7f0806b3;
        public static int icon_beauty_filter_peach_4 = 0x7f0806b4;
        public static int icon_beauty_filter_peach_5 = 0x7f0806b5;
        public static int icon_beauty_filter_peach_6 = 0x7f0806b6;
        public static int icon_beauty_filter_peach_7 = 0x7f0806b7;
        public static int icon_beauty_filter_peach_8 = 0x7f0806b8;
        public static int icon_beauty_filter_texture_gray_1 = 0x7f0806b9;
        public static int icon_beauty_filter_texture_gray_2 = 0x7f0806ba;
        public static int icon_beauty_filter_texture_gray_3 = 0x7f0806bb;
        public static int icon_beauty_filter_texture_gray_4 = 0x7f0806bc;
        public static int icon_beauty_filter_texture_gray_5 = 0x7f0806bd;
        public static int icon_beauty_filter_texture_gray_6 = 0x7f0806be;
        public static int icon_beauty_filter_texture_gray_7 = 0x7f0806bf;
        public static int icon_beauty_filter_texture_gray_8 = 0x7f0806c0;
        public static int icon_beauty_filter_xiaoqingxin_1 = 0x7f0806c1;
        public static int icon_beauty_filter_xiaoqingxin_3 = 0x7f0806c2;
        public static int icon_beauty_filter_xiaoqingxin_4 = 0x7f0806c3;
        public static int icon_beauty_filter_xiaoqingxin_6 = 0x7f0806c4;
        public static int icon_beauty_shape_angle_close_selector = 0x7f0806c5;
        public static int icon_beauty_shape_angle_open_selector = 0x7f0806c6;
        public static int icon_beauty_shape_brow_height_close_selector = 0x7f0806c7;
        public static int icon_beauty_shape_brow_height_open_selector = 0x7f0806c8;
        public static int icon_beauty_shape_brow_space_close_selector = 0x7f0806c9;
        public static int icon_beauty_shape_brow_space_open_selector = 0x7f0806ca;
        public static int icon_beauty_shape_brow_thick_close_selector = 0x7f0806cb;
        public static int icon_beauty_shape_brow_thick_open_selector = 0x7f0806cc;
        public static int icon_beauty_shape_cheek_bones_close_selector = 0x7f0806cd;
        public static int icon_beauty_shape_cheek_bones_open_selector = 0x7f0806ce;
        public static int icon_beauty_shape_chin_close_selector = 0x7f0806cf;
        public static int icon_beauty_shape_chin_open_selector = 0x7f0806d0;
        public static int icon_beauty_shape_distance_close_selector = 0x7f0806d1;
        public static int icon_beauty_shape_distance_open_selector = 0x7f0806d2;
        public static int icon_beauty_shape_enlarge_eye_close_selector = 0x7f0806d3;
        public static int icon_beauty_shape_enlarge_eye_open_selector = 0x7f0806d4;
        public static int icon_beauty_shape_eye_height_close_selector = 0x7f0806d5;
        public static int icon_beauty_shape_eye_height_open_selector = 0x7f0806d6;
        public static int icon_beauty_shape_eye_lid_close_selector = 0x7f0806d7;
        public static int icon_beauty_shape_eye_lid_open_selector = 0x7f0806d8;
        public static int icon_beauty_shape_face_cheekthin_close_selector = 0x7f0806d9;
        public static int icon_beauty_shape_face_cheekthin_open_selector = 0x7f0806da;
        public static int icon_beauty_shape_face_goddess_close_selector = 0x7f0806db;
        public static int icon_beauty_shape_face_goddess_open_selector = 0x7f0806dc;
        public static int icon_beauty_shape_face_little_close_selector = 0x7f0806dd;
        public static int icon_beauty_shape_face_little_open_selector = 0x7f0806de;
        public static int icon_beauty_shape_face_long_close_selector = 0x7f0806df;
        public static int icon_beauty_shape_face_long_open_selector = 0x7f0806e0;
        public static int icon_beauty_shape_face_narrow_close_selector = 0x7f0806e1;
        public static int icon_beauty_shape_face_narrow_open_selector = 0x7f0806e2;
        public static int icon_beauty_shape_face_natural_close_selector = 0x7f0806e3;
        public static int icon_beauty_shape_face_natural_open_selector = 0x7f0806e4;
        public static int icon_beauty_shape_face_round_close_selector = 0x7f0806e5;
        public static int icon_beauty_shape_face_round_open_selector = 0x7f0806e6;
        public static int icon_beauty_shape_face_shape_close_selector = 0x7f0806e7;
        public static int icon_beauty_shape_face_shape_open_selector = 0x7f0806e8;
        public static int icon_beauty_shape_face_short_close_selector = 0x7f0806e9;
        public static int icon_beauty_shape_face_short_open_selector = 0x7f0806ea;
        public static int icon_beauty_shape_face_v_close_selector = 0x7f0806eb;
        public static int icon_beauty_shape_face_v_open_selector = 0x7f0806ec;
        public static int icon_beauty_shape_forehead_close_selector = 0x7f0806ed;
        public static int icon_beauty_shape_forehead_open_selector = 0x7f0806ee;
        public static int icon_beauty_shape_lip_thick_close_selector = 0x7f0806ef;
        public static int icon_beauty_shape_lip_thick_open_selector = 0x7f0806f0;
        public static int icon_beauty_shape_lower_jaw_close_selector = 0x7f0806f1;
        public static int icon_beauty_shape_lower_jaw_open_selector = 0x7f0806f2;
        public static int icon_beauty_shape_mouth_close_selector = 0x7f0806f3;
        public static int icon_beauty_shape_mouth_open_selector = 0x7f0806f4;
        public static int icon_beauty_shape_open_eyes_close_selector = 0x7f0806f5;
        public static int icon_beauty_shape_open_eyes_open_selector = 0x7f0806f6;
        public static int icon_beauty_shape_proboscis_close_selector = 0x7f0806f7;
        public static int icon_beauty_shape_proboscis_open_selector = 0x7f0806f8;
        public static int icon_beauty_shape_round_eye_close_selector = 0x7f0806f9;
        public static int icon_beauty_shape_round_eye_open_selector = 0x7f0806fa;
        public static int icon_beauty_shape_shrinking_close_selector = 0x7f0806fb;
        public static int icon_beauty_shape_shrinking_open_selector = 0x7f0806fc;
        public static int icon_beauty_shape_smile_close_selector = 0x7f0806fd;
        public static int icon_beauty_shape_smile_open_selector = 0x7f0806fe;
        public static int icon_beauty_shape_thin_nose_close_selector = 0x7f0806ff;
        public static int icon_beauty_shape_thin_nose_open_selector = 0x7f080700;
        public static int icon_beauty_skin_buffing_close_selector = 0x7f080701;
        public static int icon_beauty_skin_buffing_open_selector = 0x7f080702;
        public static int icon_beauty_skin_clarity_close_selector = 0x7f080703;
        public static int icon_beauty_skin_clarity_open_selector = 0x7f080704;
        public static int icon_beauty_skin_color_close_selector = 0x7f080705;
        public static int icon_beauty_skin_color_open_selector = 0x7f080706;
        public static int icon_beauty_skin_dark_circles_close_selector = 0x7f080707;
        public static int icon_beauty_skin_dark_circles_open_selector = 0x7f080708;
        public static int icon_beauty_skin_eyes_bright_close_selector = 0x7f080709;
        public static int icon_beauty_skin_eyes_bright_open_selector = 0x7f08070a;
        public static int icon_beauty_skin_face_three_close_selector = 0x7f08070b;
        public static int icon_beauty_skin_face_three_open_selector = 0x7f08070c;
        public static int icon_beauty_skin_red_close_selector = 0x7f08070d;
        public static int icon_beauty_skin_red_open_selector = 0x7f08070e;
        public static int icon_beauty_skin_sharpen_close_selector = 0x7f08070f;
        public static int icon_beauty_skin_sharpen_open_selector = 0x7f080710;
        public static int icon_beauty_skin_teeth_close_selector = 0x7f080711;
        public static int icon_beauty_skin_teeth_open_selector = 0x7f080712;
        public static int icon_beauty_skin_wrinkle_close_selector = 0x7f080713;
        public static int icon_beauty_skin_wrinkle_open_selector = 0x7f080714;
        public static int icon_beauty_style_none_selector = 0x7f080715;
        public static int icon_control_add = 0x7f08071d;
        public static int icon_control_confirm = 0x7f08071e;
        public static int icon_control_delete_all = 0x7f08071f;
        public static int icon_control_download = 0x7f080720;
        public static int icon_control_edit = 0x7f080721;
        public static int icon_control_loading = 0x7f080722;
        public static int icon_control_none = 0x7f080723;
        public static int icon_control_placeholder = 0x7f080724;
        public static int icon_control_recover = 0x7f080725;
        public static int icon_control_return = 0x7f080726;
        public static int icon_control_square_add = 0x7f080727;
        public static int icon_makeup_blush_01 = 0x7f08073e;
        public static int icon_makeup_blush_02 = 0x7f08073f;
        public static int icon_makeup_blush_03 = 0x7f080740;
        public static int icon_makeup_blush_04 = 0x7f080741;
        public static int icon_makeup_contour_01 = 0x7f080742;
        public static int icon_makeup_eyebrow_01 = 0x7f080743;
        public static int icon_makeup_eyebrow_02 = 0x7f080744;
        public static int icon_makeup_eyebrow_03 = 0x7f080745;
        public static int icon_makeup_eyebrow_04 = 0x7f080746;
        public static int icon_makeup_eyelash_01 = 0x7f080747;
        public static int icon_makeup_eyelash_02 = 0x7f080748;
        public static int icon_makeup_eyelash_03 = 0x7f080749;
        public static int icon_makeup_eyelash_04 = 0x7f08074a;
        public static int icon_makeup_eyelash_05 = 0x7f08074b;
        public static int icon_makeup_eyelash_06 = 0x7f08074c;
        public static int icon_makeup_eyeliner_01 = 0x7f08074d;
        public static int icon_makeup_eyeliner_02 = 0x7f08074e;
        public static int icon_makeup_eyeliner_03 = 0x7f08074f;
        public static int icon_makeup_eyeliner_04 = 0x7f080750;
        public static int icon_makeup_eyeliner_05 = 0x7f080751;
        public static int icon_makeup_eyeliner_06 = 0x7f080752;
        public static int icon_makeup_eyepupil_01 = 0x7f080753;
        public static int icon_makeup_eyepupil_03 = 0x7f080754;
        public static int icon_makeup_eyepupil_04 = 0x7f080755;
        public static int icon_makeup_eyepupil_05 = 0x7f080756;
        public static int icon_makeup_eyepupil_06 = 0x7f080757;
        public static int icon_makeup_eyepupil_07 = 0x7f080758;
        public static int icon_makeup_eyepupil_08 = 0x7f080759;
        public static int icon_makeup_eyepupil_09 = 0x7f08075a;
        public static int icon_makeup_eyeshadow_01 = 0x7f08075b;
        public static int icon_makeup_eyeshadow_02 = 0x7f08075c;
        public static int icon_makeup_eyeshadow_03 = 0x7f08075d;
        public static int icon_makeup_eyeshadow_04 = 0x7f08075e;
        public static int icon_makeup_eyeshadow_05 = 0x7f08075f;
        public static int icon_makeup_eyeshadow_06 = 0x7f080760;
        public static int icon_makeup_highlight_01 = 0x7f080761;
        public static int icon_makeup_highlight_02 = 0x7f080762;
        public static int icon_makeup_lip_beitelip = 0x7f080763;
        public static int icon_makeup_lip_fog = 0x7f080764;
        public static int icon_makeup_lip_moist = 0x7f080765;
        public static int icon_makeup_lip_pearl = 0x7f080766;
        public static int icon_makeup_lip_water = 0x7f080767;
        public static int icon_style_control_back = 0x7f080795;
        public static int icon_style_control_edit = 0x7f080796;
        public static int switch_common_thumb=0x7f080dd7;
        public static int switch_common_track=0x7f080dd8;
        public static int switch_common_track_selected=0x7f080dd9;
        public static int switch_common_track_unselected=0x7f080dda;
    }

    public static final class id {

        private id() {

        }

        public static int single = 0x7f0a0d57;
        public static int dual = 0x7f0a0351;
        public static int triple = 0x7f0a0e85;
        public static int quadruple = 0x7f0a0bed;
        public static int iv_control = 0x7f0a0694;
        public static int iv_edit = 0x7f0a06ae;
        public static int iv_download = 0x7f0a06ad;
        public static int iv_oval_spot = 0x7f0a072e;
        public static int tv_control = 0x7f0a0f8c;
    }

    public static final class layout {
        private layout() {

        }

        public static int list_item_control_title_image_square = 0x7f0d03e5;
        public static int list_item_control_title_edit_image_square = 0x7f0d03e3;
        public static int list_item_control_image_square = 0x7f0d03e1;
        public static int list_item_control_title_image_circle = 0x7f0d03e4;
    }

    public static final class dimen {

        private dimen() {

        }

        public static int x1 = 0x7f070447;
        public static int x100 = 0x7f070448;
        public static int x268 = 0x7f070449;
        public static int x4 = 0x7f07044a;
        public static int x40 = 0x7f07044b;
        public static int x5 = 0x7f07044c;
        public static int x540 = 0x7f07044d;
        public static int x8 = 0x7f07044e;
        public static int x80 = 0x7f07044f;
        public static int x96 = 0x7f070450;
        public static int text_size_20=0x7f070402;
        public static int text_size_22=0x7f070403;
        public static int text_size_24=0x7f070404;
        public static int text_size_26=0x7f070405;
        public static int text_size_28=0x7f070406;
        public static int text_size_30=0x7f070407;
        public static int text_size_32=0x7f070408;
        public static int text_size_34=0x7f070409;
        public static int text_size_36=0x7f07040a;
    }

    public static final class style {

        private style() {

        }

        public static int Widget_DiscreteIndicatorTextAppearance=0x7f1403bb;
        public static int Widget_DiscreteSeekBar=0x7f1403bc;
    }

    public static final class styleable {

        private styleable() {

        }

        public static int[] ColorfulCircleView = {0x7f04027e, 0x7f04027f, 0x7f040280, 0x7f040281, 0x7f040282};


        public static int[] DiscreteSeekBar = { 0x7f0401fa, 0x7f0401fb, 0x7f0401fc, 0x7f0401fd, 0x7f0401fe, 0x7f0401ff, 0x7f040200, 0x7f040201, 0x7f040202, 0x7f040203, 0x7f040204, 0x7f040205, 0x7f040206, 0x7f040207, 0x7f040208, 0x7f040209, 0x7f04020a, 0x7f04020b};

        public static int ColorfulCircleView_fill_color_1 = 0;
        public static int ColorfulCircleView_fill_color_2 = 1;
        public static int ColorfulCircleView_fill_color_3 = 2;
        public static int ColorfulCircleView_fill_color_4 = 3;
        public static int ColorfulCircleView_fill_mode = 4;

        public static int DiscreteSeekBar_dsb_allowTrackClickToDrag=0;
        public static int DiscreteSeekBar_dsb_indicatorColor=1;
        public static int DiscreteSeekBar_dsb_indicatorElevation=2;
        public static int DiscreteSeekBar_dsb_indicatorFormatter=3;
        public static int DiscreteSeekBar_dsb_indicatorPopupEnabled=4;
        public static int DiscreteSeekBar_dsb_indicatorSeparation=5;
        public static int DiscreteSeekBar_dsb_indicatorTextAppearance=6;
        public static int DiscreteSeekBar_dsb_max=7;
        public static int DiscreteSeekBar_dsb_min=8;
        public static int DiscreteSeekBar_dsb_mirrorForRtl=9;
        public static int DiscreteSeekBar_dsb_progressColor=10;
        public static int DiscreteSeekBar_dsb_rippleColor=11;
        public static int DiscreteSeekBar_dsb_scrubberHeight=12;
        public static int DiscreteSeekBar_dsb_thumbSize=13;
        public static int DiscreteSeekBar_dsb_trackBaseHeight=14;
        public static int DiscreteSeekBar_dsb_trackColor=15;
        public static int DiscreteSeekBar_dsb_trackHeight=16;
        public static int DiscreteSeekBar_dsb_value=17;
        public static int[] Theme={0x7f0401d5};
        public static int Theme_discreteSeekBarStyle=0;
    }
}
