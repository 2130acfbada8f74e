package com.dorbetia.film;

public final class R {
  private R() {}

  public static final class anim {
    public static int playlist_dialog_left_in=0x7f01005b;

    public static int playlist_dialog_left_out=0x7f01005c;

    public static int playlist_dialog_right_in=0x7f01005d;

    public static int playlist_dialog_right_out=0x7f01005e;

    private anim() {}
  }

  public static final class drawable {
    public static int account_film_cover_mask=0x7f080078;

    public static int film_detail_cover_mask=0x7f080328;

    public static int film_detail_item_mask=0x7f080329;

    public static int film_detail_owner_bg=0x7f08032a;

    public static int film_detail_tag_bg=0x7f08032b;

    public static int film_diamond_16dp=0x7f08032c;

    public static int film_diamond_24dp=0x7f08032d;

    public static int film_item_bg=0x7f08032f;

    public static int film_item_play_icon=0x7f080330;

    public static int film_item_triangle_icon=0x7f080331;

    public static int folded_arrow=0x7f080332;

    public static int ic_film_detail_back=0x7f0803ff;

    public static int ic_film_diamond=0x7f080400;

    public static int music_favorite_icon=0x7f0809d4;

    public static int music_favorite_select_icon=0x7f0809d5;

    public static int music_share_icon=0x7f0809d9;

    public static int playlist_add_icon=0x7f080a6e;

    public static int playlist_top_banner=0x7f080a70;

    public static int shape_black_gradient_0_40=0x7f080b31;

    public static int shape_soild_b2f6f5fa_coner_100dp=0x7f080c91;

    private drawable() {}
  }

  public static final class id {
    public static int add_button=0x7f0a007b;

    public static int add_mask=0x7f0a007d;

    public static int appBarLayout=0x7f0a00a8;

    public static int author_icon=0x7f0a00c1;

    public static int author_name=0x7f0a00c2;

    public static int collapsingToolbarLayout=0x7f0a0290;

    public static int content=0x7f0a02b9;

    public static int content_root=0x7f0a02c0;

    public static int cover_image=0x7f0a02e0;

    public static int cover_mask=0x7f0a02e1;

    public static int fl_cover=0x7f0a0464;

    public static int folded_arrow=0x7f0a04a3;

    public static int homeBottomSpace=0x7f0a0526;

    public static int homeTopSpace=0x7f0a0527;

    public static int ivAvatar=0x7f0a05b2;

    public static int ivBack=0x7f0a05b9;

    public static int ivCover=0x7f0a05c7;

    public static int ivOwnerIcon=0x7f0a05fc;

    public static int iv_cert=0x7f0a0679;

    public static int iv_cover=0x7f0a0696;

    public static int iv_hot=0x7f0a06e2;

    public static int iv_loading=0x7f0a0707;

    public static int iv_redpaper=0x7f0a0755;

    public static int iv_reward=0x7f0a0758;

    public static int layoutAllScreening=0x7f0a07bc;

    public static int layoutContent=0x7f0a07d0;

    public static int layoutCover=0x7f0a07d1;

    public static int layoutEmpty=0x7f0a07d5;

    public static int layoutFilmDuration=0x7f0a07d8;

    public static int layoutFilmOwner=0x7f0a07da;

    public static int layoutScreening=0x7f0a0809;

    public static int layoutState=0x7f0a0813;

    public static int layoutTag=0x7f0a0818;

    public static int layoutToolbar=0x7f0a081c;

    public static int layoutTop=0x7f0a081d;

    public static int layout_hot=0x7f0a088c;

    public static int layout_state=0x7f0a0900;

    public static int layout_streamer_name=0x7f0a0904;

    public static int living_anim=0x7f0a0967;

    public static int llPrice=0x7f0a0981;

    public static int loading_progress=0x7f0a0a18;

    public static int magicIndicator=0x7f0a0a2f;

    public static int mask=0x7f0a0a3b;

    public static int playlist_content=0x7f0a0b9a;

    public static int playlist_title=0x7f0a0b9b;

    public static int playlist_top_banner=0x7f0a0b9c;

    public static int playlist_view=0x7f0a0b9d;

    public static int recyclerView=0x7f0a0c18;

    public static int recycler_view=0x7f0a0c1f;

    public static int refreshLayout=0x7f0a0c25;

    public static int refresh_layout=0x7f0a0c27;

    public static int room_state_view=0x7f0a0c71;

    public static int rv_loadmore=0x7f0a0ca5;

    public static int space_view=0x7f0a0d7b;

    public static int state_layout=0x7f0a0da1;

    public static int tvAnchor=0x7f0a0e92;

    public static int tvAt=0x7f0a0e93;

    public static int tvDiamond=0x7f0a0ea7;

    public static int tvDuration=0x7f0a0ea9;

    public static int tvFilmInfo=0x7f0a0eb3;

    public static int tvFilmTitle=0x7f0a0eb4;

    public static int tvName=0x7f0a0ed0;

    public static int tvOwnerName=0x7f0a0ede;

    public static int tvPlayCount=0x7f0a0ee4;

    public static int tvPrice=0x7f0a0eeb;

    public static int tvPublisher=0x7f0a0eef;

    public static int tvSubTitle=0x7f0a0f01;

    public static int tvTitle=0x7f0a0f05;

    public static int tv_hot=0x7f0a102e;

    public static int tv_name=0x7f0a108a;

    public static int tv_text=0x7f0a1137;

    public static int tv_title=0x7f0a114c;

    public static int video_already_finish=0x7f0a11e4;

    public static int video_duration=0x7f0a11e7;

    public static int video_title=0x7f0a11eb;

    public static int video_waiting_play=0x7f0a11f0;

    public static int viewMask=0x7f0a1201;

    public static int viewPager=0x7f0a1204;

    public static int viewTopMask=0x7f0a120d;

    private id() {}
  }

  public static final class layout {
    public static int activity_film_detail=0x7f0d004b;

    public static int footer_film_home=0x7f0d01e7;

    public static int fragment_dialog_playlist=0x7f0d01ff;

    public static int fragment_film_account=0x7f0d0206;

    public static int fragment_film_list=0x7f0d0207;

    public static int fragment_film_room_list=0x7f0d0208;

    public static int fragment_film_search_result=0x7f0d020a;

    public static int fragment_home_film=0x7f0d0217;

    public static int fragment_search_music=0x7f0d0248;

    public static int item_film_account=0x7f0d02ab;

    public static int item_film_layout=0x7f0d02ac;

    public static int item_film_list=0x7f0d02ad;

    public static int item_film_search=0x7f0d02af;

    public static int item_home_film=0x7f0d02c0;

    public static int item_playlist_view=0x7f0d0320;

    public static int playlist_content=0x7f0d047b;

    private layout() {}
  }

  public static final class style {
    public static int PlaylistDialogLTRAnimation=0x7f1401a9;

    public static int PlaylistDialogRTLAnimation=0x7f1401aa;

    public static int WebTransparent=0x7f140363;

    private style() {}
  }
}
