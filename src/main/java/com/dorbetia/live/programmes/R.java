package com.dorbetia.live.programmes;

public final class R
{
   private R()
   {
   }

  public static final class attr {
    private attr() {}

    public static int arc_cropDirection = 2130968643;

    public static int arc_height = 2130968644;

    public static int arc_position = 2130968645;
  }

  public static final class drawable {
    private drawable() {}

    public static int gradient_734eff_6036ff_corner_8dp = 2131231583;

    public static int gradient_a38bff_734eff_rounder = 2131231587;

    public static int ic_program_close = 2131232097;

    public static int ic_program_open = 2131232098;

    public static int ic_program_trailer_background = 2131232099;

    public static int ic_programmers_scanning = 2131232100;

    public static int shape_ff554397_circle = 2131233748;

    public static int shape_transparent_corner_8dp = 2131233980;
  }

  public static final class id {
    private id() {}

    public static int bottom = 2131362096;

    public static int cl_living = 2131362400;

    public static int cl_top_container = 2131362416;

    public static int cropInside = 2131362531;

    public static int cropOutside = 2131362532;

    public static int divider_line = 2131362603;

    public static int dot_layout = 2131362616;

    public static int fl_content = 2131362914;

    public static int fl_play = 2131362953;

    public static int iv_arrow_up = 2131363415;

    public static int iv_avatar = 2131363417;

    public static int iv_back = 2131363421;

    public static int iv_collapse = 2131363465;

    public static int iv_cover = 2131363478;

    public static int iv_detail = 2131363495;

    public static int iv_hot = 2131363554;

    public static int iv_icon = 2131363556;

    public static int iv_living = 2131363586;

    public static int iv_living_2 = 2131363587;

    public static int iv_play = 2131363639;

    public static int layout_state = 2131364096;

    public static int left = 2131364126;

    public static int ll_content = 2131364260;

    public static int ll_playback = 2131364326;

    public static int ll_title = 2131364356;

    public static int ll_top = 2131364358;

    public static int playback1 = 2131364756;

    public static int playback2 = 2131364757;

    public static int playback3 = 2131364758;

    public static int playback4 = 2131364759;

    public static int pullRefreshLayout = 2131364828;

    public static int recyclerView = 2131364888;

    public static int right = 2131364942;

    public static int rl_cover = 2131364955;

    public static int rl_hot = 2131364959;

    public static int rl_title = 2131364967;

    public static int rv_play_list = 2131365039;

    public static int rv_program_detail = 2131365041;

    public static int rv_program_history = 2131365042;

    public static int rv_program_live = 2131365044;

    public static int rv_program_related = 2131365045;

    public static int scanning_view = 2131365071;

    public static int top = 2131365473;

    public static int tv_btn = 2131365704;

    public static int tv_content = 2131365760;

    public static int tv_desc = 2131365806;

    public static int tv_hot = 2131365934;

    public static int tv_living = 2131365981;

    public static int tv_name = 2131366026;

    public static int tv_play_list_title = 2131366083;

    public static int tv_subtitle = 2131366186;

    public static int tv_tag = 2131366190;

    public static int tv_time = 2131366211;

    public static int tv_title = 2131366220;

    public static int v_space = 2131366366;

    public static int view_left = 2131366453;

    public static int view_pager = 2131366466;

    public static int view_right = 2131366478;
  }

  public static final class layout {
    private layout() {}

    public static int activity_program_detail = 2131558539;

    public static int activity_programmes = 2131558540;

    public static int item_live_programmes_banner = 2131559145;

    public static int item_program_desc = 2131559217;

    public static int item_program_desc_title = 2131559218;

    public static int item_program_detail_fail = 2131559219;

    public static int item_program_detail_footer = 2131559220;

    public static int item_program_detail_header = 2131559221;

    public static int item_program_detail_history = 2131559222;

    public static int item_program_detail_history_horizontal = 2131559223;

    public static int item_program_detail_history_horizontal_wrap = 2131559224;

    public static int item_program_detail_live = 2131559225;

    public static int item_program_detail_live_item_sub = 2131559226;

    public static int item_program_detail_more = 2131559227;

    public static int item_program_detail_title = 2131559228;

    public static int item_program_detail_trailer = 2131559229;

    public static int item_program_detail_trailer_item = 2131559230;

    public static int item_programmes_play_list = 2131559232;

    public static int item_programmes_play_list_item = 2131559233;

    public static int item_programmes_playback_item = 2131559234;
  }

  public static final class styleable {
    private styleable() {}

    public static int ArcLayout_arc_cropDirection = 0;

    public static int ArcLayout_arc_height = 1;

    public static int ArcLayout_arc_position = 2;

    public static int[] ArcLayout = {2130968643, 2130968644, 2130968645};
  }
}
