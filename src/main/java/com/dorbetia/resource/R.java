package com.dorbetia.resource;

/*
 * This file is an excerpt of the R class. It shows the nested string resource
 * holder, which maps string resource names to their generated integer ids.
 */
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

        public static int live2_fans_clubs_fans_paizi_preview=0x7f130494;

        public static int live2_fans_clubs_my_fans_club=0x7f130495;

        public static int live2_fans_clubs_my_join_fans_club=0x7f130496;

        public static int live2_fans_clubs_not_open_club=0x7f130497;

        public static int live2_fans_clubs_save=0x7f130498;

        public static int live2_fans_clubs_title_benefit=0x7f130499;

        public static int live2_fans_exit_club=0x7f13049a;

        public static int live2_fans_help_streamer_upgrade=0x7f13049b;

        public static int live2_fans_title=0x7f13049c;

        public static int live2_fansclub_rank_top_30=0x7f13049d;

        public static int live2_fansclub_rank_total_company=0x7f13049e;

        public static int live2_fansclub_rank_total_intimacy=0x7f13049f;

        public static int live2_film_applying_tips=0x7f1304a0;

        public static int live2_film_detail_profit=0x7f1304a1;

        public static int live2_film_detail_sellte=0x7f1304a2;

        public static int live2_film_empty_search_result=0x7f1304a3;

        public static int live2_film_empty_tip=0x7f1304a4;

        public static int live2_film_ensure_pay=0x7f1304a5;

        public static int live2_film_episodes=0x7f1304a6;

        public static int live2_film_finish_status=0x7f1304a7;

        public static int live2_film_flag_landscape=0x7f1304a8;

        public static int live2_film_flag_portrait=0x7f1304a9;

        public static int live2_film_go_get_in_touch=0x7f1304aa;

        public static int live2_film_goto_play=0x7f1304ab;

        public static int live2_film_has_copy_wechat=0x7f1304ac;

        public static int live2_film_link_settings=0x7f1304ad;

        public static int live2_film_list_load_finish=0x7f1304ae;

        public static int live2_film_list_loading=0x7f1304af;

        public static int live2_film_live_end_tip_title=0x7f1304b0;

        public static int live2_film_living=0x7f1304b1;

        public static int live2_film_living_refuse_tips=0x7f1304b2;

        public static int live2_film_no_room=0x7f1304b3;

        public static int live2_film_now_screening=0x7f1304b4;

        public static int live2_film_num_of_episodes=0x7f1304b5;

        public static int live2_film_paid_screenings=0x7f1304b6;

        public static int live2_film_pay_price=0x7f1304b7;

        public static int live2_film_play_count=0x7f1304b8;

        public static int live2_film_play_error_tip=0x7f1304b9;

        public static int live2_film_playlist_add=0x7f1304ba;

        public static int live2_film_playlist_added=0x7f1304bb;

        public static int live2_film_playlist_title=0x7f1304bc;

        public static int live2_film_prohibit_minors_living=0x7f1304bd;

        public static int live2_film_resource_loading=0x7f1304be;

        public static int live2_film_screening=0x7f1304bf;

        public static int live2_film_screening_all=0x7f1304c0;

        public static int live2_film_search_add_fail=0x7f1304c1;

        public static int live2_film_search_play_count=0x7f1304c2;

        public static int live2_film_search_video_title=0x7f1304c3;

        public static int live2_film_someone_no_film=0x7f1304c4;

        public static int live2_film_start_tips=0x7f1304c5;

        public static int live2_film_tab=0x7f1304c6;

        public static int live2_film_total_duration=0x7f1304c7;

        public static int live2_film_upload_tips=0x7f1304c8;

        public static int live2_film_upload_video=0x7f1304c9;

        public static int live2_film_video_owner=0x7f1304ca;

        public static int live2_film_waiting_play_status=0x7f1304cb;

        public static int live2_follow_title=0x7f1304cc;

        public static int live2_following=0x7f1304cd;

        public static int live2_format_day=0x7f1304ce;

        public static int live2_format_year=0x7f1304cf;

        public static int live2_friend_add_tip=0x7f1304d0;

        public static int live2_friend_apply_error_tip=0x7f1304d1;

        public static int live2_friend_apply_tip=0x7f1304d2;

        public static int live2_friend_delete_tip1=0x7f1304d3;

        public static int live2_friend_delete_tip2=0x7f1304d4;

        public static int live2_friend_title=0x7f1304d5;

        public static int live2_friends=0x7f1304d6;

        public static int live2_gain_like_tip=0x7f1304d7;

        public static int live2_general_settings=0x7f1304d8;

        public static int live2_gift=0x7f1304d9;

        public static int live2_gift_effect=0x7f1304da;

        public static int live2_gift_effect_off_explain=0x7f1304db;

        public static int live2_gift_receiver=0x7f1304dc;

        public static int live2_gift_sender=0x7f1304dd;

        public static int live2_gift_target=0x7f1304de;

        public static int live2_gift_to_others=0x7f1304df;

        public static int live2_go_enable=0x7f1304e0;

        public static int live2_go_to_live=0x7f1304e1;

        public static int live2_go_to_sign_agreement=0x7f1304e2;

        public static int live2_goto_detail=0x7f1304e3;

        public static int live2_goto_feedback=0x7f1304e4;

        public static int live2_grand_total=0x7f1304e5;

        public static int live2_grand_total_exp=0x7f1304e6;

        public static int live2_home_category_room_empty=0x7f1304e7;

        public static int live2_home_follow_room_empty=0x7f1304e8;

        public static int live2_hot_active_time=0x7f1304e9;

        public static int live2_i_know=0x7f1304ea;

        public static int live2_id=0x7f1304eb;

        public static int live2_income=0x7f1304ec;

        public static int live2_input_cannot_be_null=0x7f1304ed;

        public static int live2_interaction_data=0x7f1304ee;

        public static int live2_invite_sit_seat_title=0x7f1304ef;

        public static int live2_join_chorus=0x7f1304f0;

        public static int live2_ktv_bind_phone_desc=0x7f1304f1;

        public static int live2_ktv_bind_phone_title=0x7f1304f2;

        public static int live2_ktv_cannot_join_chorus_tips=0x7f1304f3;

        public static int live2_ktv_linking_tips=0x7f1304f4;

        public static int live2_ktv_no_music_tip=0x7f1304f5;

        public static int live2_ktv_not_seat_toast=0x7f1304f6;

        public static int live2_launch_fans_task=0x7f1304f7;

        public static int live2_launch_no_join_fans=0x7f1304f8;

        public static int live2_like_count=0x7f1304f9;

        public static int live2_live_account=0x7f1304fa;

        public static int live2_live_data=0x7f1304fb;

        public static int live2_live_id=0x7f1304fc;

        public static int live2_live_message_page_title=0x7f1304fd;

        public static int live2_live_profile=0x7f1304fe;

        public static int live2_live_tab_name=0x7f1304ff;

        public static int live2_live_to_live_tips=0x7f130500;

        public static int live2_load_failed_click_retry=0x7f130501;

        public static int live2_loadmore_load_finish=0x7f130502;

        public static int live2_location_permission_send_weibo_desc=0x7f130503;

        public static int live2_login=0x7f130504;

        public static int live2_login_agree=0x7f130505;

        public static int live2_login_get_verify_code=0x7f130506;

        public static int live2_login_get_verify_code_overseas=0x7f130507;

        public static int live2_login_login_last_login=0x7f130508;

        public static int live2_login_login_policy=0x7f130509;

        public static int live2_login_login_privacy_tip=0x7f13050a;

        public static int live2_login_phone_code_success=0x7f13050b;

        public static int live2_login_phone_number=0x7f13050c;

        public static int live2_login_please_input_phone_number=0x7f13050d;

        public static int live2_login_please_input_verify_code=0x7f13050e;

        public static int live2_login_resend_verify_code=0x7f13050f;

        public static int live2_login_resend_verify_code2=0x7f130510;

        public static int live2_login_to_flow=0x7f130511;

        public static int live2_login_to_view_weibo_message=0x7f130512;

        public static int live2_login_type_phone=0x7f130513;

        public static int live2_login_type_wechat=0x7f130514;

        public static int live2_login_verification_code_uncorrect=0x7f130515;

        public static int live2_login_verify_code=0x7f130516;

        public static int live2_login_wechat_login_fail=0x7f130517;

        public static int live2_login_wechat_login_success=0x7f130518;

        public static int live2_logout=0x7f130519;

        public static int live2_look_for_friends=0x7f13051a;

        public static int live2_main_follow_tab_not_login_desc=0x7f13051b;

        public static int live2_media_black_list=0x7f13051c;

        public static int live2_media_contacts=0x7f13051d;

        public static int live2_message_notify_tips=0x7f13051e;

        public static int live2_message_page_title=0x7f13051f;

        public static int live2_message_resent_content=0x7f130520;

        public static int live2_message_settings=0x7f130521;

        public static int live2_modify_error=0x7f130522;

        public static int live2_music_already_down=0x7f130523;

        public static int live2_music_already_download=0x7f130524;

        public static int live2_music_blue_wake_play=0x7f130525;

        public static int live2_music_cancel_collect=0x7f130526;

        public static int live2_music_click_go=0x7f130527;

        public static int live2_music_collect=0x7f130528;

        public static int live2_music_collect_success=0x7f130529;

        public static int live2_music_confirm_remove_fav=0x7f13052a;

        public static int live2_music_disable=0x7f13052b;

        public static int live2_music_download=0x7f13052c;

        public static int live2_music_download_empty=0x7f13052d;

        public static int live2_music_download_progress=0x7f13052e;

        public static int live2_music_download_title=0x7f13052f;

        public static int live2_music_downloading=0x7f130530;

        public static int live2_music_empty_publish=0x7f130531;

        public static int live2_music_favorite_empty=0x7f130532;

        public static int live2_music_favorite_remove_success=0x7f130533;

        public static int live2_music_favorite_title=0x7f130534;

        public static int live2_music_invite_more_friends=0x7f130535;

        public static int live2_music_no_support_to_play_by_share_in_room=0x7f130536;

        public static int live2_music_no_support_to_play_in_room=0x7f130537;

        public static int live2_music_not_lyric=0x7f130538;

        public static int live2_music_other_share=0x7f130539;

        public static int live2_music_parallel_play=0x7f13053a;

        public static int live2_music_parallel_play_desc=0x7f13053b;

        public static int live2_music_play_lrc=0x7f13053c;

        public static int live2_music_play_setting_title=0x7f13053d;

        public static int live2_music_publisher=0x7f13053e;

        public static int live2_music_remove_download_tip=0x7f13053f;

        public static int live2_music_report_title=0x7f130540;

        public static int live2_music_report_upload_image_hint=0x7f130541;

        public static int live2_music_search_empty=0x7f130542;

        public static int live2_music_search_title=0x7f130543;

        public static int live2_music_share_app_contact=0x7f130544;

        public static int live2_music_share_app_contact_link_desc=0x7f130545;

        public static int live2_music_share_label=0x7f130546;

        public static int live2_music_share_link_desc=0x7f130547;

        public static int live2_music_share_sina_desc=0x7f130548;

        public static int live2_music_songer=0x7f130549;

        public static int live2_music_title=0x7f13054a;

        public static int live2_music_upload_resource=0x7f13054b;

        public static int live2_music_upload_tips=0x7f13054c;

        public static int live2_music_user_publish_empty=0x7f13054d;

        public static int live2_my_clubs=0x7f13054e;

        public static int live2_my_clubs_add_can_get_paizi=0x7f13054f;

        public static int live2_my_clubs_status_frozen=0x7f130550;

        public static int live2_my_clubs_status_normal=0x7f130551;

        public static int live2_my_volume_title=0x7f130552;

        public static int live2_network_error=0x7f130553;

        public static int live2_new_followers=0x7f130554;

        public static int live2_nickname_illegal=0x7f130555;

        public static int live2_no_gift_records=0x7f130556;

        public static int live2_not_certified_mobile_tips=0x7f130557;

        public static int live2_not_certified_person_and_mobile_tips=0x7f130558;

        public static int live2_not_certified_person_tips=0x7f130559;

        public static int live2_not_login_status_button=0x7f13055a;

        public static int live2_not_yet_obtained=0x7f13055b;

        public static int live2_notice_illegal=0x7f13055c;

        public static int live2_offline_notice_illegal=0x7f13055d;

        public static int live2_open_order_song_tool=0x7f13055e;

        public static int live2_order_download_error=0x7f13055f;

        public static int live2_order_singing_free=0x7f130560;

        public static int live2_order_singing_pay=0x7f130561;

        public static int live2_order_song=0x7f130562;

        public static int live2_order_song_fail_tip1=0x7f130563;

        public static int live2_order_song_fail_tip2=0x7f130564;

        public static int live2_order_song_for_anchor=0x7f130565;

        public static int live2_order_song_for_me=0x7f130566;

        public static int live2_order_song_free=0x7f130567;

        public static int live2_order_song_pay=0x7f130568;

        public static int live2_order_song_pay_desc1=0x7f130569;

        public static int live2_order_song_pay_desc2=0x7f13056a;

        public static int live2_order_song_pay_desc3=0x7f13056b;

        public static int live2_order_song_pay_tip1=0x7f13056c;

        public static int live2_order_song_pay_tip2=0x7f13056d;

        public static int live2_order_song_pay_title1=0x7f13056e;

        public static int live2_order_song_pay_title2=0x7f13056f;

        public static int live2_order_song_pay_title3=0x7f130570;

        public static int live2_order_song_repeat_tip=0x7f130571;

        public static int live2_order_song_setting=0x7f130572;

        public static int live2_order_song_tool_not_open=0x7f130573;

        public static int live2_ordered_list_empty=0x7f130574;

        public static int live2_origin_singer=0x7f130575;

        public static int live2_party=0x7f130576;

        public static int live2_party_allow_manager=0x7f130577;

        public static int live2_party_allow_manager_desc=0x7f130578;

        public static int live2_party_allow_open_camera=0x7f130579;

        public static int live2_party_allow_open_camera_desc=0x7f13057a;

        public static int live2_party_allow_receive_gift=0x7f13057b;

        public static int live2_party_allow_receive_gift_desc=0x7f13057c;

        public static int live2_party_anchor_cancel_tips=0x7f13057d;

        public static int live2_party_anchor_close_camera=0x7f13057e;

        public static int live2_party_anchor_close_mic=0x7f13057f;

        public static int live2_party_anchor_open_camera=0x7f130580;

        public static int live2_party_anchor_open_mic=0x7f130581;

        public static int live2_party_apply_error=0x7f130582;

        public static int live2_party_apply_list=0x7f130583;

        public static int live2_party_apply_list_empty_confirm=0x7f130584;

        public static int live2_party_apply_list_empty_content=0x7f130585;

        public static int live2_party_apply_list_empty_title=0x7f130586;

        public static int live2_party_apply_list_item_cancel_invite=0x7f130587;

        public static int live2_party_apply_list_item_invite=0x7f130588;

        public static int live2_party_apply_timeout=0x7f130589;

        public static int live2_party_audience_apply_cancel=0x7f13058a;

        public static int live2_party_audience_disconnet_seat_content=0x7f13058b;

        public static int live2_party_audience_disconnet_seat_title=0x7f13058c;

        public static int live2_party_audience_open_camera_toast=0x7f13058d;

        public static int live2_party_audience_open_mic_toast=0x7f13058e;

        public static int live2_party_audience_seat_open_camera_auth_confirm=0x7f13058f;

        public static int live2_party_audience_seat_open_camera_auth_content=0x7f130590;

        public static int live2_party_audience_seat_open_camera_auth_title=0x7f130591;

        public static int live2_party_bind_phone_desc=0x7f130592;

        public static int live2_party_bind_phone_title=0x7f130593;

        public static int live2_party_can_invite_list=0x7f130594;

        public static int live2_party_can_invite_list_empty_content=0x7f130595;

        public static int live2_party_can_invite_list_empty_title=0x7f130596;

        public static int live2_party_cancel_apply_tips=0x7f130597;

        public static int live2_party_change_seat=0x7f130598;

        public static int live2_party_close_audio=0x7f130599;

        public static int live2_party_close_audio_tips=0x7f13059a;

        public static int live2_party_close_camera=0x7f13059b;

        public static int live2_party_close_camera_tips=0x7f13059c;

        public static int live2_party_close_tips=0x7f13059d;

        public static int live2_party_dialog_seat_ban=0x7f13059e;

        public static int live2_party_dialog_seat_ban_content=0x7f13059f;

        public static int live2_party_dialog_seat_ban_title=0x7f1305a0;

        public static int live2_party_dialog_seat_open=0x7f1305a1;

        public static int live2_party_dialog_tips=0x7f1305a2;

        public static int live2_party_disconnect_line=0x7f1305a3;

        public static int live2_party_do_not_apply_again=0x7f1305a4;

        public static int live2_party_faceu=0x7f1305a5;

        public static int live2_party_gift_dialog_tips=0x7f1305a6;

        public static int live2_party_gift_rank_dialog_tip=0x7f1305a7;

        public static int live2_party_goto_bind=0x7f1305a8;

        public static int live2_party_has_apply_seat=0x7f1305a9;

        public static int live2_party_has_in_seat=0x7f1305aa;

        public static int live2_party_has_invite_seat=0x7f1305ab;

        public static int live2_party_invite=0x7f1305ac;

        public static int live2_party_invite_no_seat=0x7f1305ad;

        public static int live2_party_invite_seat_open_camera_content=0x7f1305ae;

        public static int live2_party_invite_seat_open_camera_title=0x7f1305af;

        public static int live2_party_invite_seat_open_mic_content=0x7f1305b0;

        public static int live2_party_invite_seat_open_mic_title=0x7f1305b1;

        public static int live2_party_invite_user_link=0x7f1305b2;

        public static int live2_party_inviting_audience_tips=0x7f1305b3;

        public static int live2_party_linking_tips=0x7f1305b4;

        public static int live2_party_manager_close_camera=0x7f1305b5;

        public static int live2_party_manager_close_mic=0x7f1305b6;

        public static int live2_party_manager_disconnet_seat_content=0x7f1305b7;

        public static int live2_party_manager_invite_seat_open_camera_content=0x7f1305b8;

        public static int live2_party_manager_invite_seat_open_mic_content=0x7f1305b9;

        public static int live2_party_manager_open_camera=0x7f1305ba;

        public static int live2_party_manager_open_mic=0x7f1305bb;

        public static int live2_party_mode_settings=0x7f1305bc;

        public static int live2_party_mode_streamer=0x7f1305bd;

        public static int live2_party_model_people_2=0x7f1305be;

        public static int live2_party_model_people_6=0x7f1305bf;

        public static int live2_party_model_people_8=0x7f1305c0;

        public static int live2_party_model_people_desc_2=0x7f1305c1;

        public static int live2_party_model_people_desc_6=0x7f1305c2;

        public static int live2_party_model_people_desc_8=0x7f1305c3;

        public static int live2_party_model_select_title=0x7f1305c4;

        public static int live2_party_model_start=0x7f1305c5;

        public static int live2_party_open_audio=0x7f1305c6;

        public static int live2_party_open_audio_error=0x7f1305c7;

        public static int live2_party_open_audio_tips=0x7f1305c8;

        public static int live2_party_open_camera=0x7f1305c9;

        public static int live2_party_open_camera_error_1=0x7f1305ca;

        public static int live2_party_open_camera_error_2=0x7f1305cb;

        public static int live2_party_open_camera_tips=0x7f1305cc;

        public static int live2_party_present_no_person=0x7f1305cd;

        public static int live2_party_present_rank=0x7f1305ce;

        public static int live2_party_present_to_person=0x7f1305cf;

        public static int live2_party_quit_party=0x7f1305d0;

        public static int live2_party_quit_party_content=0x7f1305d1;

        public static int live2_party_reject_invite_tips=0x7f1305d2;

        public static int live2_party_seat_cation=0x7f1305d3;

        public static int live2_party_seat_disable=0x7f1305d4;

        public static int live2_party_seat_enable=0x7f1305d5;

        public static int live2_party_seat_need_confirm=0x7f1305d6;

        public static int live2_party_seat_need_confirm_desc=0x7f1305d7;

        public static int live2_party_seat_restore_to_main=0x7f1305d8;

        public static int live2_party_seat_set_to_main_screen_content=0x7f1305d9;

        public static int live2_party_seat_set_to_main_screen_title=0x7f1305da;

        public static int live2_party_seat_setting=0x7f1305db;

        public static int live2_party_select_gift_receiver=0x7f1305dc;

        public static int live2_party_send_gift_to_s=0x7f1305dd;

        public static int live2_party_send_gift_to_seat_not_allow_tips=0x7f1305de;

        public static int live2_party_send_invitation=0x7f1305df;

        public static int live2_party_start_tips=0x7f1305e0;

        public static int live2_party_streamer_close_audio_tips=0x7f1305e1;

        public static int live2_party_streamer_close_camera_tips=0x7f1305e2;

        public static int live2_party_streamer_disconnet_seat_content=0x7f1305e3;

        public static int live2_party_streamer_disconnet_seat_title=0x7f1305e4;

        public static int live2_party_streamer_invite_open_audio_tips=0x7f1305e5;

        public static int live2_party_streamer_invite_open_camera_tips=0x7f1305e6;

        public static int live2_party_streamer_open_audio_tips=0x7f1305e7;

        public static int live2_party_streamer_open_camera_no_auth_tips=0x7f1305e8;

        public static int live2_party_streamer_open_camera_tips=0x7f1305e9;

        public static int live2_pay_fail=0x7f1305ea;

        public static int live2_payment_failed=0x7f1305eb;

        public static int live2_payment_success=0x7f1305ec;

        public static int live2_permanent=0x7f1305ed;

        public static int live2_personal_info_collect=0x7f1305ee;

        public static int live2_phone_auth_login=0x7f1305ef;

        public static int live2_phone_auth_login_other=0x7f1305f0;

        public static int live2_phone_auth_login_protocol=0x7f1305f1;

        public static int live2_phone_auth_login_slogan_cmcc=0x7f1305f2;

        public static int live2_phone_auth_login_slogan_ctcc=0x7f1305f3;

        public static int live2_phone_auth_login_slogan_cucc=0x7f1305f4;

        public static int live2_phone_login=0x7f1305f5;

        public static int live2_play_next_no_more_tip=0x7f1305f6;

        public static int live2_please_input_tip=0x7f1305f7;

        public static int live2_privacy_policy_content=0x7f1305f8;

        public static int live2_privacy_policy_title=0x7f1305f9;

        public static int live2_privacy_setting_desc=0x7f1305fa;

        public static int live2_private_settings_hide_live_page=0x7f1305fb;

        public static int live2_private_settings_hide_social_page=0x7f1305fc;

        public static int live2_profile_decorate=0x7f1305fd;

        public static int live2_profile_followed_person=0x7f1305fe;

        public static int live2_profile_login_to_experience=0x7f1305ff;

        public static int live2_profile_offline_desc=0x7f130600;

        public static int live2_profile_online_desc=0x7f130601;

        public static int live2_profile_sirdax_social=0x7f130602;

        public static int live2_profit_base_income=0x7f130603;

        public static int live2_profit_broker_income=0x7f130604;

        public static int live2_profit_col_active_days=0x7f130605;

        public static int live2_profit_col_evaluate=0x7f130606;

        public static int live2_profit_col_evaluate_income=0x7f130607;

        public static int live2_profit_col_flow=0x7f130608;

        public static int live2_profit_col_flow_per_day=0x7f130609;

        public static int live2_profit_col_incr_fan_num=0x7f13060a;

        public static int live2_profit_col_last_evaluate_day=0x7f13060b;

        public static int live2_profit_col_streamer=0x7f13060c;

        public static int live2_profit_data_empty=0x7f13060d;

        public static int live2_profit_guild_income=0x7f13060e;

        public static int live2_profit_header_broker_1=0x7f13060f;

        public static int live2_profit_header_broker_2=0x7f130610;

        public static int live2_profit_header_broker_3=0x7f130611;

        public static int live2_profit_header_guild_1=0x7f130612;

        public static int live2_profit_header_guild_2=0x7f130613;

        public static int live2_profit_header_guild_3=0x7f130614;

        public static int live2_profit_header_guild_4=0x7f130615;

        public static int live2_profit_level_active_not_enough=0x7f130616;

        public static int live2_profit_level_income=0x7f130617;

        public static int live2_profit_level_no_pass=0x7f130618;

        public static int live2_profit_streamer_overview=0x7f130619;

        public static int live2_profit_tab_has_profit=0x7f13061a;

        public static int live_redpaper_receive_success=0x7f130c42;
        public static int live_redpaper_receive_time=0x7f130c43;
        public static int live_redpaper_receive_to_account=0x7f130c44;
        public static int live_redpaper_record_receive=0x7f130c45;
        public static int live_redpaper_record_receive_title=0x7f130c46;
        public static int live_redpaper_record_title=0x7f130c47;
        public static int live_redpaper_record_total=0x7f130c48;
        public static int live_redpaper_record_total_title=0x7f130c49;
        public static int live_redpaper_rob_count=0x7f130c4a;
        public static int live_redpaper_select_please=0x7f130c4b;
        public static int live_redpaper_sellout=0x7f130c4c;
        public static int live_redpaper_send=0x7f130c4d;
        public static int live_redpaper_send_success=0x7f130c4e;
        public static int live_redpaper_timeout=0x7f130c4f;
        public static int live_redpaper_title=0x7f130c50;
        public static int live_redpaper_toast_gained=0x7f130c51;
        public static int live_redpaper_toast_timeout=0x7f130c52;
        public static int live_release_to_refresh=0x7f130c53;
        public static int live_remove_administrator=0x7f130c54;
        public static int live_remove_black_list_tips=0x7f130c55;
        public static int live_remove_black_list_tips_2=0x7f130c56;
        public static int live_replay=0x7f130c57;
        public static int live_report=0x7f130c58;
        public static int live_report_contact_input_hint_1=0x7f130c59;
        public static int live_report_success_ok=0x7f130c5a;
        public static int live_report_success_ok_1=0x7f130c5b;
        public static int live_report_text_num_tip=0x7f130c5c;
        public static int live_rookie_link=0x7f130c5d;
        public static int live_rookie_link_desc=0x7f130c5e;
        public static int live_rookie_title=0x7f130c5f;
        public static int live_room_=0x7f130c60;
        public static int live_room_at=0x7f130c61;
        public static int live_room_back=0x7f130c62;
        public static int live_room_charge=0x7f130c63;
        public static int live_room_chat_with_audience=0x7f130c64;
        public static int live_room_chat_with_audience_desc=0x7f130c65;
        public static int live_room_chat_with_streamer=0x7f130c66;
        public static int live_room_chat_with_streamer_desc=0x7f130c67;
        public static int live_room_connecting=0x7f130c68;
        public static int live_room_gift=0x7f130c69;
        public static int live_room_give=0x7f130c6a;
        public static int live_room_manage=0x7f130c6b;
        public static int live_room_more=0x7f130c6c;
        public static int live_room_no_other_living_room=0x7f130c6d;
        public static int live_room_noble_gift_buy_locked_positive_text=0x7f130c6e;
        public static int live_room_noble_gift_buy_locked_tip=0x7f130c6f;
        public static int live_room_not_login_tips=0x7f130c70;
        public static int live_room_online_audience=0x7f130c71;
        public static int live_room_sirdax_voicing=0x7f130c72;
        public static int live_room_streamer_akf=0x7f130c73;
        public static int live_room_streamer_akf_announcement=0x7f130c74;
        public static int live_room_video_call_another_room=0x7f130c75;
        public static int live_room_video_call_streamer_afk=0x7f130c76;
        public static int live_room_video_call_streamer_inviting=0x7f130c77;
        public static int live_scan_desc=0x7f130c78;
        public static int live_search_callable_hint=0x7f130c79;
        public static int live_search_clear_history=0x7f130c7a;
        public static int live_search_empty_keyword_tips=0x7f130c7b;
        public static int live_search_empty_title=0x7f130c7c;
        public static int live_search_guest_you_like=0x7f130c7d;
        public static int live_search_history=0x7f130c7e;
        public static int live_search_home_hint=0x7f130c7f;
        public static int live_search_hot_words=0x7f130c80;
        public static int live_search_item_see_more=0x7f130c81;
        public static int live_search_relative_live=0x7f130c82;
        public static int live_search_relative_users=0x7f130c83;
        public static int live_search_room_empty_title=0x7f130c84;
        public static int live_search_tab_title_all=0x7f130c85;
        public static int live_search_tab_title_room=0x7f130c86;
        public static int live_search_tab_title_user=0x7f130c87;
        public static int live_search_user_empty_title=0x7f130c88;
        public static int live_search_user_item_buid=0x7f130c89;
        public static int live_search_user_please_input_id_or_name=0x7f130c8a;
        public static int live_search_user_status_both_followed=0x7f130c8b;
        public static int live_search_user_status_followed=0x7f130c8c;
        public static int live_search_user_status_not_follow=0x7f130c8d;
        public static int live_search_user_status_only_i_not_followed=0x7f130c8e;
        public static int live_seat_emoji=0x7f130c8f;
        public static int live_second=0x7f130c90;
        public static int live_send=0x7f130c91;
        public static int live_send_gift_recently=0x7f130c92;
        public static int live_send_redpaper_send=0x7f130c93;
        public static int live_service_not_available=0x7f130c94;
        public static int live_setting_comment_float_desc=0x7f130c95;
        public static int live_setting_comment_float_title=0x7f130c96;
        public static int live_setting_destory_account=0x7f130c97;
        public static int live_setting_destory_account_readme_0=0x7f130c98;
        public static int live_setting_destory_account_readme_1=0x7f130c99;
        public static int live_setting_destory_account_readme_title=0x7f130c9a;
        public static int live_setting_destory_account_title=0x7f130c9b;
        public static int live_setting_dialog_positive_text=0x7f130c9c;
        public static int live_setting_gift_show_desc=0x7f130c9d;
        public static int live_setting_gift_show_title=0x7f130c9e;
        public static int live_setting_hide_fans=0x7f130c9f;
        public static int live_setting_hide_fans_desc=0x7f130ca0;
        public static int live_setting_hide_follow=0x7f130ca1;
        public static int live_setting_hide_follow_desc=0x7f130ca2;
        public static int live_setting_invisibility_desc=0x7f130ca3;
        public static int live_setting_invisivility_title=0x7f130ca4;
        public static int live_setting_nickname=0x7f130ca5;
        public static int live_setting_no_login=0x7f130ca6;
        public static int live_setting_personal_recommend=0x7f130ca7;
        public static int live_setting_personal_recommend_desc=0x7f130ca8;
        public static int live_setting_privacy_setting=0x7f130ca9;
        public static int live_setting_private_message=0x7f130caa;
        public static int live_setting_title=0x7f130cab;
        public static int live_settings_living_notice=0x7f130cac;
        public static int live_settings_living_notice_desc=0x7f130cad;
        public static int live_settings_official_news=0x7f130cae;
        public static int live_settings_official_news_desc=0x7f130caf;
        public static int live_settings_open_notification_tip=0x7f130cb0;
        public static int live_settings_system_language=0x7f130cb1;
        public static int live_settings_to_open=0x7f130cb2;
        public static int live_settle_account_income=0x7f130cb3;
        public static int live_settle_account_live_award_title=0x7f130cb4;
        public static int live_settle_account_live_income=0x7f130cb5;
        public static int live_settle_account_live_income2_basic_desc_1=0x7f130cb6;
        public static int live_settle_account_live_income2_basic_desc_3=0x7f130cb7;
        public static int live_settle_account_live_income2_basic_desc_5=0x7f130cb8;
        public static int live_settle_account_live_income_activity=0x7f130cb9;
        public static int live_settle_account_live_income_award=0x7f130cba;
        public static int live_settle_account_live_income_basic=0x7f130cbb;
        public static int live_settle_account_live_income_basic_desc_1=0x7f130cbc;
        public static int live_settle_account_live_income_basic_desc_2=0x7f130cbd;
        public static int live_settle_account_live_income_basic_desc_3=0x7f130cbe;
        public static int live_settle_account_live_income_basic_desc_4=0x7f130cbf;
        public static int live_settle_account_live_income_basic_desc_5=0x7f130cc0;
        public static int live_settle_account_live_income_basic_desc_6=0x7f130cc1;
        public static int live_settle_account_live_income_basic_desc_7=0x7f130cc2;
        public static int live_settle_account_live_income_basic_title=0x7f130cc3;
        public static int live_settle_account_live_income_detail_button=0x7f130cc4;
        public static int live_settle_account_live_income_gift=0x7f130cc5;
        public static int live_settle_account_live_income_noble=0x7f130cc6;
        public static int live_settle_account_live_see_desc=0x7f130cc7;
        public static int live_settle_account_my_revenue=0x7f130cc8;
        public static int live_settle_account_recharge=0x7f130cc9;
        public static int live_settle_account_withdraw=0x7f130cca;
        public static int live_settle_account_withdraw_desc=0x7f130ccb;
        public static int live_settle_video_live_income=0x7f130ccc;
        public static int live_share=0x7f130ccd;
        public static int live_share_contact_title=0x7f130cce;
        public static int live_share_copy_link=0x7f130ccf;
        public static int live_share_dialog_title=0x7f130cd0;
        public static int live_share_moment=0x7f130cd1;
        public static int live_share_poster=0x7f130cd2;
        public static int live_share_session=0x7f130cd3;
        public static int live_share_tips=0x7f130cd4;
        public static int live_share_title=0x7f130cd5;
        public static int live_share_title_tips=0x7f130cd6;
        public static int live_share_to_download=0x7f130cd7;
        public static int live_smoke_timer=0x7f130cd8;
        public static int live_social_im_migrate_content=0x7f130cd9;
        public static int live_social_im_migrate_title=0x7f130cda;
        public static int live_softkeyboard_dialog_join_live=0x7f130cdb;
        public static int live_softkeyboard_dialog_join_live_cancel=0x7f130cdc;
        public static int live_softkeyboard_join_live_simple_dialog_cancel=0x7f130cdd;
        public static int live_softkeyboard_join_live_simple_dialog_content=0x7f130cde;
        public static int live_softkeyboard_join_live_simple_dialog_positive_download=0x7f130cdf;
        public static int live_softkeyboard_join_live_simple_dialog_positive_open=0x7f130ce0;
        public static int live_softkeyborad_redpaper_receive_tip=0x7f130ce1;
        public static int live_softkeyborad_redpaper_send_tip=0x7f130ce2;
        public static int live_spend_coin_btn_buy=0x7f130ce3;
        public static int live_spend_coin_click_here=0x7f130ce4;
        public static int live_spend_coin_dont_know_coin=0x7f130ce5;
        public static int live_spend_coin_title_can_buy=0x7f130ce6;
        public static int live_spend_coin_title_more_buy=0x7f130ce7;
        public static int live_spend_coin_title_recommend_buy=0x7f130ce8;
        public static int live_splash_advertisement=0x7f130ce9;
        public static int live_star_all_task_finish=0x7f130cea;
        public static int live_star_explain_content_explain=0x7f130ceb;
        public static int live_star_explain_diamond_content=0x7f130cec;
        public static int live_star_explain_diamond_title=0x7f130ced;
        public static int live_star_explain_medal_content=0x7f130cee;
        public static int live_star_explain_medal_title=0x7f130cef;
        public static int live_star_explain_redpaper_content=0x7f130cf0;
        public static int live_star_explain_redpaper_title=0x7f130cf1;
        public static int live_star_explain_reward_content=0x7f130cf2;
        public static int live_star_explain_reward_title=0x7f130cf3;
        public static int live_star_explain_title_explain=0x7f130cf4;
        public static int live_star_explain_user_reward_content=0x7f130cf5;
        public static int live_star_explain_user_reward_title=0x7f130cf6;
        public static int live_star_help_current=0x7f130cf7;
        public static int live_star_help_current_gain=0x7f130cf8;
        public static int live_star_help_exp=0x7f130cf9;
        public static int live_star_help_history=0x7f130cfa;
        public static int live_star_help_user=0x7f130cfb;
        public static int live_star_help_user_gain_gift=0x7f130cfc;
        public static int live_star_help_user_num=0x7f130cfd;
        public static int live_star_living=0x7f130cfe;
        public static int live_star_next_exp=0x7f130cff;
        public static int live_star_no_help_user=0x7f130d00;
        public static int live_star_plan_help=0x7f130d01;
        public static int live_star_plan_title=0x7f130d02;
        public static int live_star_task_add_exp=0x7f130d03;
        public static int live_star_task_level=0x7f130d04;
        public static int live_star_title_content=0x7f130d05;
        public static int live_star_title_gift=0x7f130d06;
        public static int live_start_live_help=0x7f130d07;
        public static int live_start_party_mode_tips=0x7f130d08;
        public static int live_starting_random_match=0x7f130d09;
        public static int live_streamer_center_live_record=0x7f130d0a;
        public static int live_streamer_center_manager=0x7f130d0b;
        public static int live_streamer_center_upload_log=0x7f130d0c;
        public static int live_streamer_count_down_tips=0x7f130d0d;
        public static int live_streamer_end_time_tips=0x7f130d0e;
        public static int live_streamer_task_tip=0x7f130d0f;
        public static int live_streamer_toast_audience_linking=0x7f130d10;
        public static int live_sure_delete_all_watch_record=0x7f130d11;
        public static int live_sure_to_cancel_follow=0x7f130d12;
        public static int live_switch_cancel=0x7f130d13;
        public static int live_switch_to_wy=0x7f130d14;
        public static int live_task_attend=0x7f130d15;
        public static int live_task_attend_daily=0x7f130d16;
        public static int live_task_attend_duplicate=0x7f130d17;
        public static int live_task_attend_failed=0x7f130d18;
        public static int live_task_attend_list_empty=0x7f130d19;
        public static int live_task_attend_list_title=0x7f130d1a;
        public static int live_task_attend_page_entry=0x7f130d1b;
        public static int live_task_attend_success=0x7f130d1c;
        public static int live_task_attend_tv=0x7f130d1d;
        public static int live_task_award_day_num=0x7f130d1e;
        public static int live_task_award_received=0x7f130d1f;
        public static int live_task_beginner_task=0x7f130d20;
        public static int live_task_coin_title=0x7f130d21;
        public static int live_task_complete_know=0x7f130d22;
        public static int live_task_complete_tip=0x7f130d23;
        public static int live_task_continus_attend_tips=0x7f130d24;
        public static int live_task_continus_attend_title=0x7f130d25;
        public static int live_task_extra_award_title=0x7f130d26;
        public static int live_task_go_task=0x7f130d27;
        public static int live_task_go_to_task_list=0x7f130d28;
        public static int live_task_has_attend=0x7f130d29;
        public static int live_task_principle1=0x7f130d2a;
        public static int live_task_principle2=0x7f130d2b;
        public static int live_task_principle3=0x7f130d2c;
        public static int live_task_principle_title=0x7f130d2d;
        public static int live_task_today=0x7f130d2e;
        public static int live_tip_look_1_min=0x7f130d2f;
        public static int live_tips_block_content=0x7f130d30;
        public static int live_tips_block_negative=0x7f130d31;
        public static int live_tips_block_positive=0x7f130d32;
        public static int live_tips_block_title=0x7f130d33;
        public static int live_tips_un_follow_content=0x7f130d34;
        public static int live_tips_un_follow_negative=0x7f130d35;
        public static int live_tips_un_follow_positive=0x7f130d36;
        public static int live_tips_un_follow_title=0x7f130d37;
        public static int live_title_buy=0x7f130d38;
        public static int live_title_coin_recycle_title=0x7f130d39;
        public static int live_title_detail=0x7f130d3a;
        public static int live_title_tasks_center=0x7f130d3b;
        public static int live_to_login=0x7f130d3c;
        public static int live_toast_anchor_not_use_prop=0x7f130d3d;
        public static int live_toast_anchor_open_audience_invisibility=0x7f130d3e;
        public static int live_toast_anchor_open_fans_invisibility=0x7f130d3f;
        public static int live_toast_background_close=0x7f130d40;
        public static int live_toast_close_comment_float=0x7f130d41;
        public static int live_toast_close_gift_show=0x7f130d42;
        public static int live_toast_close_invisibility=0x7f130d43;
        public static int live_toast_comment_float_level=0x7f130d44;
        public static int live_toast_gift_show_level=0x7f130d45;
        public static int live_toast_invisibility_level=0x7f130d46;
        public static int live_toast_lens_time=0x7f130d47;
        public static int live_toast_open_comment_float=0x7f130d48;
        public static int live_toast_open_gift_show=0x7f130d49;
        public static int live_toast_open_invisibility=0x7f130d4a;
        public static int live_toast_pk_has_lens=0x7f130d4b;
        public static int live_toast_pk_no_used_time=0x7f130d4c;
        public static int live_toast_pk_perspective_free=0x7f130d4d;
        public static int live_toast_user_open_invisibility=0x7f130d4e;
        public static int live_toolbar_menu_feedback=0x7f130d4f;
        public static int live_two_password_not_inconsistent=0x7f130d50;
        public static int live_unmute=0x7f130d51;
        public static int live_unmute_error=0x7f130d52;
        public static int live_upgrade_immediately=0x7f130d53;
        public static int live_upload_error_msg=0x7f130d54;
        public static int live_upload_success=0x7f130d55;
        public static int live_user_card_1hour=0x7f130d56;
        public static int live_user_card_24hour=0x7f130d57;
        public static int live_user_card_brand_tip_exp=0x7f130d58;
        public static int live_user_card_current_room=0x7f130d59;
        public static int live_user_card_fans_group=0x7f130d5a;
        public static int live_user_card_fans_num=0x7f130d5b;
        public static int live_user_card_follow_count=0x7f130d5c;
        public static int live_user_card_follower_count=0x7f130d5d;
        public static int live_user_card_gift_receive_value=0x7f130d5e;
        public static int live_user_card_gift_send_value=0x7f130d5f;
        public static int live_user_card_id=0x7f130d60;
        public static int live_user_card_one_week=0x7f130d61;
        public static int live_user_card_silence=0x7f130d62;
        public static int live_user_card_silence_content=0x7f130d63;
        public static int live_user_card_silence_forever=0x7f130d64;
        public static int live_user_card_silence_success=0x7f130d65;
        public static int live_user_card_silence_title=0x7f130d66;
        public static int live_user_card_silencing=0x7f130d67;
        public static int live_user_card_star_level=0x7f130d68;
        public static int live_user_card_unsilence_success=0x7f130d69;
        public static int live_user_card_unsilence_title=0x7f130d6a;
        public static int live_user_daily_task_sub_title=0x7f130d6b;
        public static int live_user_gain_coin_one_click=0x7f130d6c;
        public static int live_user_info_share_title=0x7f130d6d;
        public static int live_user_level=0x7f130d6e;
        public static int live_user_level_benefit=0x7f130d6f;
        public static int live_user_level_dialog_full_level=0x7f130d70;
        public static int live_user_level_fortune_benifit=0x7f130d71;
        public static int live_user_level_fortune_medal=0x7f130d72;
        public static int live_user_level_gift_dialog_tips=0x7f130d73;
        public static int live_user_level_how_to_get_experience=0x7f130d74;
        public static int live_user_level_how_to_get_experience_tips_0=0x7f130d75;
        public static int live_user_level_how_to_get_experience_tips_0_a=0x7f130d76;
        public static int live_user_level_how_to_get_experience_tips_1=0x7f130d77;
        public static int live_user_level_how_to_get_experience_tips_2=0x7f130d78;
        public static int live_user_level_how_to_get_experience_tips_2_a=0x7f130d79;
        public static int live_user_level_how_to_get_experience_tips_3=0x7f130d7a;
        public static int live_user_level_how_to_get_experience_tips_3_a=0x7f130d7b;
        public static int live_user_level_how_to_get_experience_tips_4_a=0x7f130d7c;
        public static int live_user_level_how_to_get_experience_title=0x7f130d7d;
        public static int live_user_level_how_to_get_experience_title_1=0x7f130d7e;
        public static int live_user_level_how_to_get_experience_title_2=0x7f130d7f;
        public static int live_user_level_how_to_get_experience_title_3=0x7f130d80;
        public static int live_user_level_how_to_get_experience_title_4=0x7f130d81;
        public static int live_user_level_leak_exp_next_level=0x7f130d82;
        public static int live_user_level_more_benefit=0x7f130d83;
        public static int live_user_setting_privacy=0x7f130d84;
        public static int live_user_task_btn_login=0x7f130d85;
        public static int live_user_task_buy_goods_success=0x7f130d86;
        public static int live_user_task_buy_goods_success_desc=0x7f130d87;
        public static int live_user_task_buy_over_limit=0x7f130d88;
        public static int live_user_task_buy_sellout=0x7f130d89;
        public static int live_user_task_buy_sure_count=0x7f130d8a;
        public static int live_user_task_buy_use_coin_count=0x7f130d8b;
        public static int live_user_task_cancel=0x7f130d8c;
        public static int live_user_task_cannot_buy=0x7f130d8d;
        public static int live_user_task_coin_detail=0x7f130d8e;
        public static int live_user_task_coin_detail_title=0x7f130d8f;
        public static int live_user_task_coin_no_enough=0x7f130d90;
        public static int live_user_task_coin_recycle=0x7f130d91;
        public static int live_user_task_commit=0x7f130d92;
        public static int live_user_task_daily_title=0x7f130d93;
        public static int live_user_task_know=0x7f130d94;
        public static int live_user_task_limit_can_buy=0x7f130d95;
        public static int live_user_task_limit_sellout=0x7f130d96;
        public static int live_user_task_list_empty=0x7f130d97;
        public static int live_user_task_login_tip=0x7f130d98;
        public static int live_user_task_long_term_title=0x7f130d99;
        public static int live_user_task_network_error=0x7f130d9a;
        public static int live_user_task_no_more_record=0x7f130d9b;
        public static int live_user_task_recommend_title=0x7f130d9c;
        public static int live_user_task_sure_buy=0x7f130d9d;
        public static int live_user_task_title_gain_coin=0x7f130d9e;
        public static int live_user_task_title_spend_coin=0x7f130d9f;
        public static int live_user_task_ungian_coin=0x7f130da0;
        public static int live_userbgimg_check_comment=0x7f130da1;
        public static int live_userinfo_bg_img_error_tip=0x7f130da2;
        public static int live_userinfo_friend=0x7f130da3;
        public static int live_userinfo_setting=0x7f130da4;
        public static int live_video_income_title=0x7f130da5;
        public static int live_video_status_call=0x7f130da6;
        public static int live_video_status_pk=0x7f130da7;
        public static int live_view_banned_list=0x7f130da8;
        public static int live_watch_his_title=0x7f130da9;
        public static int live_write_invite_code=0x7f130daa;
        public static int live_youth_ensure_password=0x7f130dab;
        public static int live_youth_forget_password_feedback=0x7f130dac;
        public static int live_youth_input_password=0x7f130dad;
        public static int live_youth_input_password_tips=0x7f130dae;
        public static int live_youth_mode=0x7f130daf;
        public static int live_youth_set_password=0x7f130db0;
        public static int live_youth_set_password_tips=0x7f130db1;
        public static int live_youth_unavailable_time_tips=0x7f130db2;
        public static int live_youth_use_timeout_tips=0x7f130db3;
        public static int livepush_message=0x7f130db4;
        public static int location_permission_desc1=0x7f130db9;
        public static int location_permission_desc1_sirdex=0x7f130dba;
        public static int location_permission_desc2=0x7f130dbb;
        public static int location_permission_title1=0x7f130dbc;
        public static int location_permission_title2=0x7f130dbd;
        public static int login=0x7f130dbe;
        public static int login_by_facebook_sign_in_failed=0x7f130dc0;
        public static int login_by_google_sign_in_failed=0x7f130dc1;
        public static int login_or=0x7f130dcd;
        public static int login_signup=0x7f130dce;
        public static int login_to_experience_more_features=0x7f130dd4;
        public static int main_page_skip=0x7f130de6;
        public static int make_up=0x7f130de7;
        public static int makeup_blusher_apple=0x7f130de8;
        public static int makeup_blusher_eye_corner=0x7f130de9;
        public static int makeup_blusher_fan=0x7f130dea;
        public static int makeup_blusher_slight_drunk=0x7f130deb;
        public static int makeup_boyfriend=0x7f130dec;
        public static int makeup_clear=0x7f130ded;
        public static int makeup_cn=0x7f130dee;
        public static int makeup_combination_chaomo=0x7f130def;
        public static int makeup_combination_charming=0x7f130df0;
        public static int makeup_combination_chuju=0x7f130df1;
        public static int makeup_combination_chuqiu=0x7f130df2;
        public static int makeup_combination_diadiatu=0x7f130df3;
        public static int makeup_combination_dongling=0x7f130df4;
        public static int makeup_combination_gangfeng=0x7f130df5;
        public static int makeup_combination_guofeng=0x7f130df6;
        public static int makeup_combination_hongfeng=0x7f130df7;
        public static int makeup_combination_hunxie=0x7f130df8;
  }
}
