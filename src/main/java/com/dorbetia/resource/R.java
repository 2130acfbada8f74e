package com.dorbetia.resource;

public final class R {
  private R() {}

  public static final class anim {
    public static int actionsheets_dialog_in=0x7f01000c;

    public static int actionsheets_dialog_out=0x7f01000d;

    public static int anim_base_dialog_enter=0x7f010010;

    public static int anim_base_dialog_exit=0x7f010011;

    public static int anim_base_dialog_right_enter=0x7f010012;

    public static int anim_base_dialog_right_exit=0x7f010013;

    public static int anim_bottom_in=0x7f010014;

    public static int anim_bottom_out=0x7f010015;

    public static int anim_fade_in=0x7f010016;

    public static int anim_fade_out=0x7f010017;

    public static int anim_left_in=0x7f01001a;

    public static int anim_left_out=0x7f01001b;

    public static int anim_right_in=0x7f01001c;

    public static int anim_right_out=0x7f01001d;

    public static int anim_top_in=0x7f01001e;

    public static int anim_top_out=0x7f01001f;

    public static int bottom_slide_in=0x7f010023;

    public static int bottom_slide_out=0x7f010024;

    private anim() {}
  }

  public static final class dimen {
    public static int dialog_margin_lr=0x7f0700bc;

    public static int dialog_padding_lr=0x7f0700c0;

    public static int dialog_width=0x7f0700c2;

    public static int home_layout_bottom_height=0x7f070120;

    public static int live_12sp_qazlive_10sp=0x7f07012d;

    public static int live_15sp_qazlive_14sp=0x7f07012e;

    public static int live_22sp_qazlive_14sp=0x7f07012f;

    public static int live_4sp_qazlive_8sp=0x7f070130;

    public static int live_default_bz_avatar_pendant_size=0x7f070134;

    public static int live_default_bz_avatar_pendant_tran_x=0x7f070135;

    public static int live_default_bz_avatar_pendant_tran_y=0x7f070136;

    public static int live_default_bz_avatar_size=0x7f070137;

    public static int topbar_height=0x7f070414;

    public static int translationX_1dp=0x7f070415;

    public static int translationX_2dp=0x7f070416;

    public static int translationX_3dp=0x7f070417;

    public static int translationX_4dp=0x7f070418;

    public static int translationX_rtl_10dp=0x7f070419;

    public static int translationX_rtl_11_7dp=0x7f07041a;

    public static int translationX_rtl_13dp=0x7f07041b;

    public static int translationX_rtl_7_8dp=0x7f07041c;

    public static int translationX_rtl_negative_10dp=0x7f07041d;

    public static int ts_10sp=0x7f07041e;

    public static int ts_11sp=0x7f07041f;

    public static int ts_12sp=0x7f070420;

    public static int ts_13sp=0x7f070421;

    public static int ts_14sp=0x7f070422;

    public static int ts_15sp=0x7f070423;

    public static int ts_16sp=0x7f070424;

    public static int ts_17sp=0x7f070425;

    public static int ts_18sp=0x7f070426;

    public static int ts_19sp=0x7f070427;

    public static int ts_20sp=0x7f070428;

    public static int ts_22sp=0x7f070429;

    public static int ts_26sp=0x7f07042a;

    public static int ts_6sp=0x7f07042b;

    public static int ts_7sp=0x7f07042c;

    public static int ts_8sp=0x7f07042d;

    public static int ts_9sp=0x7f07042e;

    private dimen() {}
  }

  public static final class drawable {
    public static int action_sheet_dialog_bg=0x7f08007b;

    public static int bg_room_cover_chat=0x7f0800dc;

    public static int bg_room_cover_ktv=0x7f0800dd;

    public static int camera_shot=0x7f080105;

    public static int close_black=0x7f080131;

    public static int common_button_selector=0x7f08013f;

    public static int common_oval_setting_selector=0x7f080140;

    public static int common_shape_f0f0f0_corner_16dp=0x7f080141;

    public static int common_shape_main_color_ring=0x7f080142;

    public static int common_shape_oval_solidf5f5f5_strokee9e9e9=0x7f080143;

    public static int delete_upload_img=0x7f08028c;

    public static int dialog_scrollbar=0x7f08029e;

    public static int egame_fillbox=0x7f0802bb;

    public static int experice_progressbar=0x7f08030e;

    public static int gradient_black_tran_003_to_tran=0x7f080365;

    public static int ic_add_friend_white=0x7f0803a8;

    public static int ic_arrow_weibo_card=0x7f0803b2;

    public static int ic_auth=0x7f0803b4;

    public static int ic_auth_close=0x7f0803b5;

    public static int ic_big_emoji_item_placehold=0x7f0803bc;

    public static int ic_block=0x7f0803bd;

    public static int ic_cancel_block=0x7f0803d1;

    public static int ic_comm_arrow_left=0x7f0803e7;

    public static int ic_common_arrow_down=0x7f0803e8;

    public static int ic_common_arrow_left=0x7f0803e9;

    public static int ic_common_arrow_right_grey=0x7f0803ea;

    public static int ic_common_close=0x7f0803eb;

    public static int ic_common_fans_count=0x7f0803ed;

    public static int ic_common_question=0x7f0803ee;

    public static int ic_common_settings=0x7f0803ef;

    public static int ic_common_verify=0x7f0803f0;

    public static int ic_common_verify_no_frame=0x7f0803f1;

    public static int ic_copy_id=0x7f0803f2;

    public static int ic_copy_id_weibo=0x7f0803f3;

    public static int ic_edit=0x7f0803fb;

    public static int ic_fadada_return_back=0x7f0803fd;

    public static int ic_follow=0x7f08040b;

    public static int ic_follow_back=0x7f08040c;

    public static int ic_follow_back_info_page=0x7f08040d;

    public static int ic_follow_done=0x7f08040e;

    public static int ic_follow_eachother_info_page=0x7f08040f;

    public static int ic_follow_plus=0x7f080410;

    public static int ic_followed=0x7f080411;

    public static int ic_followed_eachother=0x7f080412;

    public static int ic_followed_eachother_white=0x7f080413;

    public static int ic_followed_white=0x7f080414;

    public static int ic_hide_follow_list_tip=0x7f08041e;

    public static int ic_live_avatar=0x7f08043e;

    public static int ic_live_avatar_100x100=0x7f08043f;

    public static int ic_live_base_common_back=0x7f080442;

    public static int ic_live_base_toolbar_back_white=0x7f080444;

    public static int ic_live_home_search=0x7f08046c;

    public static int ic_live_official_cert_sample=0x7f080488;

    public static int ic_live_pink=0x7f08048d;

    public static int ic_live_search_bar_button=0x7f0804be;

    public static int ic_live_search_item_both_followed=0x7f0804bf;

    public static int ic_live_search_item_both_not_followed=0x7f0804c0;

    public static int ic_live_search_item_followed=0x7f0804c2;

    public static int ic_live_search_item_not_followed=0x7f0804c3;

    public static int ic_live_search_white=0x7f0804c7;

    public static int ic_live_setting_edit_profile_check=0x7f0804c8;

    public static int ic_live_setting_personal_select_city_check_item=0x7f0804c9;

    public static int ic_live_setting_personal_select_city_mark=0x7f0804ca;

    public static int ic_live_withdraw_protocol_checkbox_not_check=0x7f0804d6;

    public static int ic_live_yellow=0x7f0804d8;

    public static int ic_location=0x7f0804e8;

    public static int ic_official_message_goto_detail=0x7f080527;

    public static int ic_picture_icon_placeholder=0x7f080553;

    public static int ic_private_chat=0x7f08055a;

    public static int ic_private_chat_info_page=0x7f08055b;

    public static int ic_remove_black=0x7f08056f;

    public static int ic_remove_friend_white=0x7f080570;

    public static int ic_report=0x7f080571;

    public static int ic_social_add_friend=0x7f080593;

    public static int ic_social_page_arrow=0x7f080594;

    public static int ic_social_page_icon=0x7f080595;

    public static int ic_social_private_chat=0x7f080596;

    public static int ic_social_remove_friend=0x7f080597;

    public static int ic_weibo_account_item=0x7f0805a6;

    public static int icon_black_close_24dp=0x7f080717;

    public static int icon_edit_avatar=0x7f08072d;

    public static int icon_open_12dp=0x7f080776;

    public static int live_back=0x7f0807c6;

    public static int live_back_24dp=0x7f0807c7;

    public static int live_back_24dp_dark=0x7f0807c8;

    public static int live_base_back=0x7f0807ca;

    public static int live_base_dialog_gray_stroke=0x7f0807cb;

    public static int live_checkbox_checked_16dp=0x7f0807de;

    public static int live_checkbox_checked_20dp=0x7f0807df;

    public static int live_crop_rotate=0x7f0807e4;

    public static int live_crop_zoom_in=0x7f0807e5;

    public static int live_crop_zoom_out=0x7f0807e6;

    public static int live_dialog_close=0x7f0807ea;

    public static int live_diamond_icon_new=0x7f0807ef;

    public static int live_fans_club_love_icon=0x7f080804;

    public static int live_ic_no_content_state=0x7f080852;

    public static int live_ic_no_network_state=0x7f080853;

    public static int live_ic_no_permission_state=0x7f080854;

    public static int live_icon_expression=0x7f080861;

    public static int live_icon_keyboard=0x7f080866;

    public static int live_profile_female=0x7f0808de;

    public static int live_profile_male=0x7f0808e9;

    public static int live_qq_group_icon=0x7f0808f6;

    public static int live_room_bottom_mask=0x7f080918;

    public static int live_room_card_film=0x7f08091a;

    public static int live_room_card_hot=0x7f08091b;

    public static int live_room_card_link_new=0x7f08091d;

    public static int live_room_card_party=0x7f08091e;

    public static int live_room_card_pk_new=0x7f080921;

    public static int live_room_cover_redpaper_icon=0x7f080923;

    public static int live_room_cover_reward_icon=0x7f080924;

    public static int live_room_cover_stroke=0x7f080925;

    public static int live_room_default_cover=0x7f080926;

    public static int live_room_living=0x7f08092c;

    public static int live_room_mask=0x7f08092e;

    public static int live_single_select_28dp=0x7f08093d;

    public static int live_star_level_test=0x7f08094b;

    public static int load_img_placeholder=0x7f080971;

    public static int noble_buy_buttom_bg=0x7f0809df;

    public static int operate_success_icon=0x7f0809f9;

    public static int pay_privacy_bg_select=0x7f080a08;

    public static int pay_privacy_bg_unselect=0x7f080a09;

    public static int scrollbar_thumb_vertical_25dp=0x7f080aa0;

    public static int selector_live_button_bg=0x7f080aa4;

    public static int selector_live_button_corner_bg=0x7f080aa5;

    public static int selector_live_button_stoke_bg=0x7f080aa6;

    public static int selector_main_color_corner18_bg=0x7f080aa9;

    public static int selector_main_color_corner48_bg=0x7f080aaa;

    public static int selector_main_color_corner_bg=0x7f080aab;

    public static int shape_19000000_stroke_1_corner_12=0x7f080ac5;

    public static int shape_1affffff_stroke_1_corner_15=0x7f080ac7;

    public static int shape_33000000_corner_18dp=0x7f080ad4;

    public static int shape_4c734eff_stroke_1_corner_12=0x7f080ae3;

    public static int shape_4dffffff_stroke_1_corner_15=0x7f080ae9;

    public static int shape_734eff_stroke_1dp_corner_24dp=0x7f080af8;

    public static int shape_88c0c0c5_stroke_1_corner_12=0x7f080b07;

    public static int shape_actionsheets_bottom_normal=0x7f080b17;

    public static int shape_actionsheets_middle_normal=0x7f080b18;

    public static int shape_actionsheets_single_normal=0x7f080b19;

    public static int shape_actionsheets_top_normal=0x7f080b1a;

    public static int shape_blank_tran040_corner_100dp=0x7f080b46;

    public static int shape_bottom_roundrect_bg_white=0x7f080b4d;

    public static int shape_c7c9d0_corner_18dp=0x7f080b58;

    public static int shape_c7c9d0_corner_48dp=0x7f080b59;

    public static int shape_cc000000_corner_10dp=0x7f080b63;

    public static int shape_circle=0x7f080b69;

    public static int shape_e124ea_f779ff_corner_5dp=0x7f080b8a;

    public static int shape_e6e7f0_stroke_1_corner_15=0x7f080b92;

    public static int shape_edittext_cursor_main_color=0x7f080b99;

    public static int shape_edittext_cursor_main_color_2dp=0x7f080b9a;

    public static int shape_experience_bg=0x7f080b9e;

    public static int shape_fde8ca_corner_7dp=0x7f080bc6;

    public static int shape_feedback_commit_disable=0x7f080bc8;

    public static int shape_female_corner_7dp=0x7f080bca;

    public static int shape_ffdfdfdf_stroke_1dp_corner_100dp=0x7f080be3;

    public static int shape_ffdfdfdf_stroke_1dp_corner_24dp=0x7f080be4;

    public static int shape_ffffffff_corner_17dp=0x7f080c02;

    public static int shape_gradient_25b0ff_9741e9_corner_25dp=0x7f080c0f;

    public static int shape_image_placeholder=0x7f080c25;

    public static int shape_light_red_corner_7dp=0x7f080c2b;

    public static int shape_main_color_60_corner_bg=0x7f080c30;

    public static int shape_main_color_corner_14dp=0x7f080c31;

    public static int shape_main_color_corner_bg=0x7f080c33;

    public static int shape_main_color_oval=0x7f080c35;

    public static int shape_main_color_stroke_corner=0x7f080c37;

    public static int shape_main_stroke_corner_14dp=0x7f080c38;

    public static int shape_male_corner_7dp=0x7f080c39;

    public static int shape_null=0x7f080c44;

    public static int shape_oval_base_main_color=0x7f080c45;

    public static int shape_oval_black_tran_020=0x7f080c46;

    public static int shape_red_circle=0x7f080c70;

    public static int shape_star_anchor_view_bg=0x7f080ca4;

    public static int shape_stroke_e2e2e2_1dp_corner_16dp=0x7f080cb4;

    public static int shape_stroke_e5e5e5_corner_13=0x7f080cb5;

    public static int shape_stroke_e9ecf2_corner_99dp=0x7f080cb6;

    public static int shape_warning_stroke_1_corner=0x7f080cc7;

    public static int shape_white_bottom_corner_6dp=0x7f080ccf;

    public static int shape_white_corner_10dp=0x7f080cd1;

    public static int shape_white_corner_12dp=0x7f080cd2;

    public static int shape_white_corner_14dp=0x7f080cd3;

    public static int shape_white_corner_15dp=0x7f080cd4;

    public static int shape_white_corner_17dp=0x7f080cd6;

    public static int shape_white_corner_17dp_stroke_990000_1dp=0x7f080cd7;

    public static int shape_white_corner_18dp=0x7f080cd8;

    public static int shape_white_corner_20dp=0x7f080cd9;

    public static int shape_white_corner_22dp=0x7f080cda;

    public static int shape_white_corner_25dp=0x7f080cdb;

    public static int shape_white_corner_28dp=0x7f080cdc;

    public static int shape_white_corner_4dp=0x7f080cdd;

    public static int shape_white_corner_5dp=0x7f080cde;

    public static int shape_white_corner_6dp=0x7f080cdf;

    public static int shape_white_corner_8dp=0x7f080ce0;

    public static int shape_white_corner_bottom_10dp=0x7f080ce1;

    public static int shape_white_corner_top_10dp=0x7f080ce2;

    public static int shape_white_corner_top_12dp=0x7f080ce3;

    public static int shape_white_corner_top_22dp=0x7f080ce4;

    public static int shape_white_top_corner_10dp=0x7f080cec;

    public static int shape_white_top_corner_12dp=0x7f080ced;

    public static int shape_white_top_corner_16dp=0x7f080cf0;

    public static int shape_white_top_corner_18dp=0x7f080cf2;

    public static int shape_white_top_corner_6dp=0x7f080cf5;

    public static int sl_foreground_main_color=0x7f080d12;

    public static int sl_foreground_white_transparent=0x7f080d13;

    public static int ui_live_delegate_background=0x7f080e06;

    public static int upload_photo=0x7f080e10;

    public static int upload_picture=0x7f080e11;

    public static int white_back_btn_20dp=0x7f080e21;

    private drawable() {}
  }

  public static final class integer {
    public static int reverseLayoutDirection=0x7f0b0048;

    public static int rotation=0x7f0b0049;

    public static int rotation_reverse=0x7f0b004a;

    public static int scale_ltr_mirror=0x7f0b004b;

    private integer() {}
  }

  public static final class string {
    public static int account_balance=0x7f13001b;

    public static int account_cancel_block=0x7f13001c;

    public static int account_car_validity=0x7f13001d;

    public static int account_card_access_way=0x7f13001e;

    public static int account_card_age=0x7f13001f;

    public static int account_card_block_list=0x7f130020;

    public static int account_card_medal_wall=0x7f130021;

    public static int account_card_permanent=0x7f130022;

    public static int account_card_user_level=0x7f130023;

    public static int account_card_user_short=0x7f130024;

    public static int account_login_failed=0x7f13003c;

    public static int amount_str=0x7f13005c;

    public static int app_language_text=0x7f13005e;

    public static int app_name=0x7f13005f;

    public static int auth_failed=0x7f130067;

    public static int auth_not_accomplish=0x7f130068;

    public static int auth_succeed=0x7f130069;

    public static int award_name_num=0x7f130080;

    public static int lantarex=0x7f130081;

    public static int badamlive_b_l=0x7f130087;

    public static int badamlive_bl=0x7f130088;

    public static int badamlive_bl_lower_case=0x7f130089;

    public static int bailiang_1=0x7f13008b;

    public static int bailiang_2=0x7f13008c;

    public static int bailiang_3=0x7f13008d;

    public static int bailiang_4=0x7f13008e;

    public static int bailiang_5=0x7f13008f;

    public static int bailiang_6=0x7f130090;

    public static int bailiang_7=0x7f130091;

    public static int base_qq_group=0x7f130092;

    public static int beauty_box_cheek_goddess=0x7f130099;

    public static int beauty_box_cheek_long_face=0x7f13009a;

    public static int beauty_box_cheek_narrow=0x7f13009b;

    public static int beauty_box_cheek_natural=0x7f13009c;

    public static int beauty_box_cheek_round_face=0x7f13009e;

    public static int beauty_box_cheek_short=0x7f13009f;

    public static int beauty_box_cheek_small=0x7f1300a0;

    public static int beauty_box_cheek_thinning=0x7f1300a1;

    public static int beauty_box_cheek_v=0x7f1300a2;

    public static int beauty_box_cheekbones=0x7f1300a3;

    public static int beauty_box_clarity=0x7f1300a4;

    public static int beauty_box_color_level=0x7f1300a5;

    public static int beauty_box_eye_bright=0x7f1300a6;

    public static int beauty_box_eye_circle=0x7f1300a7;

    public static int beauty_box_eye_enlarge=0x7f1300a8;

    public static int beauty_box_heavy_blur_fine=0x7f1300ac;

    public static int beauty_box_intensity_chin=0x7f1300af;

    public static int beauty_box_intensity_forehead=0x7f1300b0;

    public static int beauty_box_intensity_mouth=0x7f1300b1;

    public static int beauty_box_intensity_nose=0x7f1300b2;

    public static int beauty_box_lower_jaw=0x7f1300b3;

    public static int beauty_box_red_level=0x7f1300b4;

    public static int beauty_box_sharpen=0x7f1300b5;

    public static int beauty_box_skin_detect=0x7f1300b6;

    public static int beauty_box_skin_detect_close=0x7f1300b7;

    public static int beauty_box_skin_detect_open=0x7f1300b8;

    public static int beauty_box_tooth_whiten=0x7f1300b9;

    public static int beauty_brow_height=0x7f1300ba;

    public static int beauty_brow_space=0x7f1300bb;

    public static int beauty_brow_thick=0x7f1300bc;

    public static int beauty_eye_height=0x7f1300bd;

    public static int beauty_eye_lid=0x7f1300be;

    public static int beauty_face_style_none=0x7f1300bf;

    public static int beauty_face_three=0x7f1300c0;

    public static int beauty_lip_thick=0x7f1300c1;

    public static int beauty_micro_canthus=0x7f1300c2;

    public static int beauty_micro_eye_rotate=0x7f1300c3;

    public static int beauty_micro_eye_space=0x7f1300c4;

    public static int beauty_micro_long_nose=0x7f1300c5;

    public static int beauty_micro_nasolabial=0x7f1300c6;

    public static int beauty_micro_philtrum=0x7f1300c7;

    public static int beauty_micro_pouch=0x7f1300c8;

    public static int beauty_micro_smile=0x7f1300c9;

    public static int beauty_radio_beauty=0x7f1300ca;

    public static int beauty_radio_face_shape=0x7f1300cc;

    public static int beauty_radio_face_shape_cn=0x7f1300cd;

    public static int beauty_radio_filter=0x7f1300ce;

    public static int beauty_radio_filter_cn=0x7f1300cf;

    public static int beauty_radio_skin_beauty=0x7f1300d0;

    public static int beauty_radio_skin_beauty_cn=0x7f1300d1;

    public static int beauty_recover=0x7f1300d3;

    public static int benifit_intro=0x7f1300d4;

    public static int block_comment=0x7f1300e2;

    public static int buy_diamond=0x7f1300f3;

    public static int camera_permission_desc1=0x7f1300fb;

    public static int camera_permission_desc2=0x7f1300fc;

    public static int camera_permission_title1=0x7f1300fd;

    public static int camera_permission_title2=0x7f1300fe;

    public static int camera_shoot_error=0x7f1300ff;

    public static int camera_shot_new=0x7f130100;

    public static int cancel_img=0x7f130106;

    public static int change_layout_remind_desc=0x7f130115;

    public static int change_layout_remind_title=0x7f130116;

    public static int chat_room_background_setting=0x7f13011a;

    public static int chat_room_layout_1=0x7f13011b;

    public static int chat_room_layout_12=0x7f13011c;

    public static int chat_room_layout_12_desc=0x7f13011d;

    public static int chat_room_layout_14=0x7f13011e;

    public static int chat_room_layout_1_desc=0x7f13011f;

    public static int chat_room_layout_2=0x7f130120;

    public static int chat_room_layout_2_desc=0x7f130121;

    public static int chat_room_layout_6=0x7f130122;

    public static int chat_room_layout_6_desc=0x7f130123;

    public static int chat_room_layout_9=0x7f130124;

    public static int chat_room_layout_9_desc=0x7f130125;

    public static int chat_room_layout_confrim=0x7f130126;

    public static int chat_room_layout_failed=0x7f130127;

    public static int chat_room_layout_no_need=0x7f130128;

    public static int chat_room_layout_setting_title=0x7f130129;

    public static int chat_room_set_no_need_toast=0x7f13012a;

    public static int chat_room_setting_title=0x7f13012b;

    public static int chat_room_switch_layout_failed=0x7f13012c;

    public static int chat_tip=0x7f13012d;

    public static int check_accomplish_tasks=0x7f13012e;

    public static int check_balance_detail=0x7f13012f;

    public static int check_details=0x7f130130;

    public static int choice_country_code=0x7f130138;

    public static int clear_all_unread=0x7f130139;

    public static int click_avatar=0x7f13013b;

    public static int close=0x7f13013c;

    public static int commit_feedback=0x7f13013d;

    public static int confirm_close_link=0x7f13013e;

    public static int confirm_down_push=0x7f13013f;

    public static int confirm_kick_audience=0x7f130140;

    public static int confirm_read_agrement=0x7f130145;

    public static int confirm_receive_award=0x7f130146;

    public static int contact_input_hint=0x7f130147;

    public static int contact_input_hint_qazlive=0x7f130148;

    public static int content_description_user_icon=0x7f130149;

    public static int content_too_long=0x7f13014a;

    public static int copy_link=0x7f13014b;

    public static int copy_message=0x7f13014c;

    public static int crop__cancel=0x7f130158;

    public static int crop__done=0x7f130159;

    public static int crop__pick_error=0x7f13015a;

    public static int crop__saving=0x7f13015b;

    public static int crop__wait=0x7f13015c;

    public static int crop_img_error=0x7f13015d;

    public static int current_on_line=0x7f130168;

    public static int custom=0x7f130169;

    public static int customer_robot=0x7f13016a;

    public static int customer_service=0x7f13016b;

    public static int delete_message=0x7f130174;

    public static int delete_msg_failed=0x7f130175;

    public static int dialog_title_share_deepLink=0x7f13018d;
  }

}
