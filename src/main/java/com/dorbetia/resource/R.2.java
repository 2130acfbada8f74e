package com.dorbetia.resource;

public final class R {
    public static final class string {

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
    }
}
