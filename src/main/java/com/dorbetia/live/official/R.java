package com.dorbetia.live.official;

public final class R {
	private R() {
	}

	public static final class drawable {
		public static int gradient_00000000_to_b3000000 = 2131231563;
		public static int icon_nav_more = 2131232626;
		public static int icon_play_144 = 2131232639;
		public static int icon_play_48 = 2131232640;
		public static int icon_stop_48 = 2131232660;
		public static int live_official_channel_follow = 2131232919;
		public static int live_official_channel_room_living = 2131232920;
		public static int live_official_channel_share = 2131232921;
		public static int live_official_channel_top_bg = 2131232922;
		public static int live_official_channel_top_bg_2 = 2131232923;
		public static int live_official_dialog_close = 2131232924;
		public static int live_official_fold = 2131232925;
		public static int live_official_follow = 2131232927;
		public static int live_official_living_show_bg = 2131232928;
		public static int live_official_share_icon = 2131232929;
		public static int live_pack_up = 2131232931;
		public static int live_pack_up_rotate = 2131232932;
		public static int playback_progressbar = 2131233386;
		public static int playback_thumb = 2131233387;
		public static int playback_thumb_normal = 2131233388;
		public static int playback_thumb_pressed = 2131233389;
		public static int shape_black_tran_020_corner_5dp = 2131233591;
		public static int shape_eee_corner_4dp = 2131233691;
		public static int shape_eee_corner_8dp = 2131233692;
		public static int shape_ff376151_corner_5dp = 2131233743;
		public static int shape_plane = 2131233888;
		public static int stroke_white_1dp_rounder = 2131234260;

		private drawable() {
		}
	}

	public static final class id {
		public static int anim_avatar = 2131361944;
		public static int bziv_living = 2131362302;
		public static int cl_sub_content = 2131362413;
		public static int click_view = 2131362427;
		public static int exoPlayerView = 2131362744;
		public static int flPanelContent = 2131362884;
		public static int fl_cover = 2131362916;
		public static int fl_pack_up = 2131362948;
		public static int fl_play_bg = 2131362954;
		public static int fl_root = 2131362957;
		public static int fl_top = 2131362964;
		public static int iv_avatar = 2131363417;
		public static int iv_close = 2131363461;
		public static int iv_cover = 2131363478;
		public static int iv_cover_mask = 2131363479;
		public static int iv_fans = 2131363513;
		public static int iv_follow_status = 2131363527;
		public static int iv_icon = 2131363556;
		public static int iv_loading = 2131363591;
		public static int iv_network_disconnect = 2131363618;
		public static int iv_noble = 2131363623;
		public static int iv_official_logo = 2131363626;
		public static int iv_open_up = 2131363627;
		public static int iv_play = 2131363639;
		public static int iv_play_pause = 2131363641;
		public static int iv_refresh = 2131363670;
		public static int iv_share = 2131363697;
		public static int iv_sub_content = 2131363713;
		public static int iv_top_share = 2131363727;
		public static int layout_network_disconnect = 2131364020;
		public static int layout_online_tips = 2131364032;
		public static int layout_refresh = 2131364066;
		public static int llListPanel = 2131364217;
		public static int ll_container_control = 2131364258;
		public static int ll_content = 2131364260;
		public static int ll_fans = 2131364277;
		public static int ll_official_room_list = 2131364314;
		public static int ll_open_up = 2131364317;
		public static int ll_root = 2131364331;
		public static int officialContainer = 2131364619;
		public static int recycler_view = 2131364895;
		public static int refresh_layout = 2131364903;
		public static int seek_player = 2131365135;
		public static int tvDesc = 2131365542;
		public static int tv_auto_enter = 2131365679;
		public static int tv_desc = 2131365806;
		public static int tv_duration = 2131365848;
		public static int tv_enter = 2131365857;
		public static int tv_fans_count = 2131365875;
		public static int tv_message = 2131366002;
		public static int tv_name = 2131366026;
		public static int tv_network_disconnect = 2131366028;
		public static int tv_rank = 2131366105;
		public static int tv_refresh = 2131366118;
		public static int tv_replay = 2131366121;
		public static int tv_score = 2131366148;
		public static int tv_time = 2131366211;
		public static int videoView = 2131366371;
		public static int waiting_mask = 2131366535;

		private id() {
		}
	}

	public static final class layout {
		public static int activity_live_replay = 2131558499;
		public static int dialog_official_recommend = 2131558763;
		public static int fragment_live_replay = 2131558953;
		public static int item_official_channel_room = 2131559185;
		public static int label_official_room = 2131559336;
		public static int list_official_room = 2131559398;
		public static int view_stub_layout_official_replay = 2131559755;
		public static int view_video_play = 2131559761;

		private layout() {
		}
	}
}
