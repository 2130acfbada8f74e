package com.dorbetia.live;

public final class R {

    public static final class drawable {
        private drawable() {}

        public static int stroke_white_1dp_circle = 2131234259;
        public static int stroke_white_2dp = 2131234261;
        public static int task_success_topbg = 2131234278;
        public static int telegram = 2131234279;
        public static int to_live_btn = 2131234282;
        public static int twitter = 2131234287;
        public static int userinfo_chat = 2131234322;
        public static int vector_triangle_24dp = 2131234325;
        public static int video_loading = 2131234326;
        public static int voice = 2131234327;
        public static int wechat = 2131234329;
        public static int wechatline = 2131234330;
        public static int whatsapp = 2131234335;
        public static int white_check_icon = 2131234338;
        public static int youtube_progress_bar = 2131234351;
    }

    public static final class id {
        public static int accountLevelView = 2131361883;
        public static int account_status = 2131361884;
        public static int achievement_title = 2131361886;
        public static int action = 2131361887;
        public static int action_text = 2131361909;
        public static int add_video = 2131361918;
        public static int add_video_text = 2131361919;
        public static int all_button = 2131361933;
        public static int anchorLevel = 2131361938;
        public static int animLiving = 2131361940;
        public static int animView = 2131361941;
        public static int animViewBg = 2131361942;
        public static int animWave = 2131361943;
        public static int anim_image_view = 2131361945;
        public static int anim_living = 2131361946;
        public static int appBar = 2131361959;
        public static int appBarLayout = 2131361960;
        public static int append_fans_layout = 2131361961;
        public static int append_fans_tv1 = 2131361962;
        public static int audience_space = 2131361977;
        public static int avatar = 2131362010;
        public static int award_gift_root = 2131362011;
        public static int award_icon = 2131362012;
        public static int award_indicator = 2131362013;
        public static int award_view_pager = 2131362021;
        public static int lantarex_switch = 2131362031;
        public static int band_title_bg_img = 2131362032;
        public static int bgAvatar = 2131362060;
        public static int bgImageView = 2131362061;
        public static int bgImg = 2131362062;
        public static int bgLiveStatus = 2131362063;
        public static int bgToolbar = 2131362066;
        public static int bgView = 2131362067;
        public static int bg_anim = 2131362068;
        public static int bg_anim_mask = 2131362069;
        public static int bg_avatar = 2131362070;
        public static int bg_container = 2131362071;
        public static int bg_img = 2131362072;
        public static int bg_live_status = 2131362076;
        public static int bg_medal_wall = 2131362077;
        public static int bg_oval = 2131362078;
        public static int bg_top = 2131362082;
        public static int big_emoji = 2131362083;
        public static int bl_task_tip = 2131362085;
        public static int blurView = 2131362087;
        public static int boost_content_layout = 2131362089;
        public static int boost_fans_gift_comment = 2131362090;
        public static int boost_fans_gift_comment_layoyt = 2131362091;
        public static int boost_img = 2131362092;
        public static int boost_result_img = 2131362093;
        public static int boost_star_gift_comment = 2131362094;
        public static int boost_title = 2131362095;
        public static int bottom = 2131362096;
        public static int bottomContainer = 2131362097;
        public static int bottomDivider = 2131362098;
        public static int bottomIcon = 2131362099;
        public static int bottomSpace = 2131362101;
        public static int bottom_img = 2131362103;
        public static int bottom_info = 2131362104;
        public static int bottom_space = 2131362107;
        public static int btAccept = 2131362116;
        public static int btCancel = 2131362117;
        public static int bt_accept = 2131362122;
        public static int bt_action = 2131362123;
        public static int bt_cancel = 2131362128;
        public static int bt_expression = 2131362138;
        public static int bt_gift = 2131362142;
        public static int bt_keyboard = 2131362144;
        public static int bt_ok = 2131362148;
        public static int bt_open = 2131362149;
        public static int bt_profit_type = 2131362152;
        public static int bt_send_gift = 2131362156;
        public static int bt_setting = 2131362157;
        public static int btnCall = 2131362167;
        public static int btnCancel = 2131362168;
        public static int btnChangeMode = 2131362169;
        public static int btnCommon = 2131362171;
        public static int btnContainer = 2131362172;
        public static int btnDebug = 2131362173;
        public static int btnGoLive = 2131362176;
        public static int btnLand = 2131362177;
        public static int btnLayout = 2131362178;
        public static int btnPlay = 2131362180;
        public static int btnPotrait = 2131362183;
        public static int btnPushDebug = 2131362184;
        public static int btnSendWeiBo = 2131362186;
        public static int btnStop = 2131362187;
        public static int btnUploadFilm = 2131362190;
        public static int btnUploadMusic = 2131362191;
        public static int btn_ = 2131362193;
        public static int btn_action = 2131362194;
        public static int btn_buy_gift = 2131362199;
        public static int btn_cancel = 2131362201;
        public static int btn_confirm = 2131362209;
        public static int btn_countdown = 2131362213;
        public static int btn_debug = 2131362214;
        public static int btn_fans_boost_debug = 2131362219;
        public static int btn_follow = 2131362221;
        public static int btn_gone = 2131362225;
        public static int btn_gone_1 = 2131362226;
        public static int btn_gone_2 = 2131362227;
        public static int btn_login = 2131362236;
        public static int btn_negtive = 2131362239;
        public static int btn_ok = 2131362242;
        public static int btn_positive = 2131362247;
        public static int btn_remove_0 = 2131362251;
        public static int btn_remove_1 = 2131362252;
        public static int btn_remove_2 = 2131362253;
        public static int btn_role_admin = 2131362256;
        public static int btn_role_anchor = 2131362257;
        public static int btn_role_audience = 2131362258;
        public static int btn_seat_empty = 2131362260;
        public static int btn_seat_invite = 2131362261;
        public static int btn_seat_lock = 2131362262;
        public static int btn_seat_my_applying = 2131362263;
        public static int btn_seat_other_applying = 2131362264;
        public static int btn_seat_status_connecting = 2131362265;
        public static int btn_seat_status_empty = 2131362266;
        public static int btn_seat_status_on_seat = 2131362267;
        public static int btn_send = 2131362268;
        public static int btn_slide_down = 2131362270;
        public static int btn_start = 2131362272;
        public static int btn_update_data = 2131362284;
        public static int btn_visible = 2131362286;
        public static int btn_visible_1 = 2131362287;
        public static int btn_visible_2 = 2131362288;
        public static int btn_withdraw = 2131362289;
        public static int buttonPanel = 2131362296;
        public static int bzav_gift = 2131362299;
        public static int bzivAvatar = 2131362300;
        public static int bziv_avatar = 2131362301;
        public static int bziv_streamer_avatar = 2131362304;
        public static int cancel_text = 2131362316;
        public static int card_title = 2131362318;
        public static int card_view = 2131362319;
        public static int centerSpace = 2131362335;
        public static int channel_1 = 2131362342;
        public static int channel_2 = 2131362343;
        public static int chatRoomBgContainer = 2131362344;
        public static int chatRoomMainContainer = 2131362345;
        public static int chatRoomView = 2131362346;
        public static int chatView = 2131362347;
        public static int check = 2131362350;
        public static int check_icon = 2131362351;
        public static int check_task_detail = 2131362353;
        public static int circleIndicator = 2131362360;
        public static int circle_bg = 2131362361;
        public static int clLevel = 2131362369;
        public static int clLiveStatus = 2131362370;
        public static int clLotteryContainer = 2131362372;
        public static int clMillionCar = 2131362373;
        public static int clMount = 2131362374;
        public static int clNoble = 2131362375;
        public static int clNotice = 2131362376;
        public static int clReport = 2131362377;
        public static int cl_car = 2131362382;
        public static int cl_channel = 2131362384;
        public static int cl_container = 2131362385;
        public static int cl_fans_club = 2131362389;
        public static int cl_infos = 2131362398;
        public static int cl_live_status = 2131362399;
        public static int cl_msg = 2131362404;
        public static int cl_notice = 2131362406;
        public static int cl_room_invisibility = 2131362410;
        public static int cl_root = 2131362411;
        public static int cl_top_container = 2131362416;
        public static int cl_weibo = 2131362419;
        public static int close = 2131362431;
        public static int close_btn = 2131362432;
        public static int collapseBtn = 2131362446;
        public static int collapsingToolbarLayout = 2131362448;
        public static int collection_info = 2131362449;
        public static int column_linear = 2131362451;
        public static int constraint_row = 2131362474;
        public static int contact_list = 2131362475;
        public static int contact_tv = 2131362476;
        public static int contact_way_select_tip = 2131362477;
        public static int contact_way_tip = 2131362478;
        public static int container = 2131362479;
        public static int containerSeatAction = 2131362483;
        public static int container_end = 2131362484;
        public static int content = 2131362489;
        public static int content_layout = 2131362495;
        public static int content_state = 2131362497;
        public static int coordinatorLayout = 2131362512;
        public static int count_down_layout = 2131362517;
        public static int count_down_tv = 2131362518;
        public static int cover = 2131362526;
        public static int cover_mask = 2131362529;
        public static int current_num = 2131362536;
        public static int dash_line = 2131362547;
        public static int debugStub = 2131362555;
        public static int distribute_room_view = 2131362591;
        public static int divider = 2131362598;
        public static int divider2 = 2131362600;
        public static int divider_full = 2131362602;
        public static int divider_part = 2131362604;
        public static int divider_top = 2131362606;
        public static int diyContent = 2131362607;
        public static int diyLinkView = 2131362608;
        public static int diyPartyView = 2131362609;
        public static int diyPkView = 2131362610;
        public static int diyView = 2131362611;
        public static int dotLayoutVpLottery = 2131362614;
        public static int dotLayout_float_banner = 2131362615;
        public static int download_tips = 2131362621;
        public static int duration_mask = 2131362644;
        public static int dynamicLineLeft = 2131362646;
        public static int edit_chat = 2131362655;
        public static int edit_my_notice = 2131362656;
        public static int edt_count = 2131362666;
        public static int emoji1 = 2131362693;
        public static int emoji10 = 2131362694;
        public static int emoji2 = 2131362695;
        public static int emoji3 = 2131362696;
        public static int emoji4 = 2131362697;
        public static int emoji5 = 2131362698;
        public static int emoji6 = 2131362699;
        public static int emoji7 = 2131362700;
        public static int emoji8 = 2131362701;
        public static int emoji9 = 2131362702;
        public static int empty_icon = 2131362708;
        public static int empty_view = 2131362710;
        public static int end = 2131362714;
        public static int endDivider = 2131362715;
        public static int endScrollSpace = 2131362716;
        public static int entry_bg = 2131362728;
        public static int et_custom_amount = 2131362736;
        public static int et_name = 2131362738;
        public static int exoPlayView = 2131362743;
        public static int exoPlayerView = 2131362744;
        public static int fansLevelView = 2131362812;
        public static int fansSignView = 2131362813;
        public static int fans_arrow = 2131362814;
        public static int fans_avatar = 2131362815;
        public static int fans_club_level_view = 2131362816;
        public static int fans_gift_icon = 2131362817;
        public static int fans_gift_layout = 2131362818;
        public static int fans_gift_scale = 2131362819;
        public static int fans_intimacy_num_tv = 2131362820;
        public static int fans_intimacy_tv = 2131362821;
        public static int fans_nickname_tv = 2131362822;
        public static int fans_thanks = 2131362823;
        public static int fans_vl_avatar = 2131362824;
        public static int film = 2131362847;
        public static int filmLayout = 2131362848;
        public static int filmMicLayout = 2131362849;
        public static int filmRoomPlayView = 2131362850;
        public static int first_view = 2131362857;
        public static int flApplyAction = 2131362868;
        public static int flFans = 2131362874;
        public static int flFreeGift = 2131362875;
        public static int flFreeGiftNotLogin = 2131362876;
        public static int flItemApply = 2131362877;
        public static int flItemCamera = 2131362878;
        public static int flItemGift = 2131362879;
        public static int flItemManager = 2131362880;
        public static int flMillionCar = 2131362882;
        public static int flNextRoom = 2131362883;
        public static int flQuickGift = 2131362894;
        public static int fl_action = 2131362896;
        public static int fl_banner_text = 2131362902;
        public static int fl_both_status = 2131362904;
        public static int fl_bottom = 2131362905;
        public static int fl_container = 2131362913;
        public static int fl_content = 2131362914;
        public static int fl_content_stroke = 2131362915;
        public static int fl_cover = 2131362916;
        public static int fl_dialog_container = 2131362918;
        public static int fl_expression = 2131362921;
        public static int fl_fans_club = 2131362922;
        public static int fl_float_banner = 2131362925;
        public static int fl_help_gain = 2131362930;
        public static int fl_living = 2131362933;
        public static int fl_million_car = 2131362937;
        public static int fl_open_noble = 2131362946;
        public static int fl_pk = 2131362952;
        public static int fl_redpaper = 2131362956;
        public static int fl_root = 2131362957;
        public static int fl_secret_award = 2131362959;
        public static int fl_top = 2131362964;
        public static int fl_top_view = 2131362965;
        public static int flexboxLayout = 2131362973;
        public static int follow_status = 2131362982;
        public static int fragment = 2131362987;
        public static int fragmentContainer = 2131362988;
        public static int fragmentEmoji = 2131362989;
        public static int fragment_container = 2131362991;
        public static int fragment_empty = 2131362993;
        public static int fragment_search_wrapper = 2131362995;
        public static int frameFloatBanner = 2131362998;
        public static int frameView = 2131362999;
        public static int framelayout_cell_container = 2131363001;
        public static int ftv_black_list = 2131363003;
        public static int ftv_manager = 2131363004;
        public static int ftv_silent = 2131363006;
        public static int gestureView = 2131363019;
        public static int giftClickView = 2131363024;
        public static int giftEffectsView = 2131363025;
        public static int giftWallRedPoint = 2131363026;
        public static int gift_comment_layout = 2131363027;
        public static int gift_desc_tv = 2131363028;
        public static int gift_desc_view = 2131363029;
        public static int gift_dim_desc = 2131363030;
        public static int gift_effects_view = 2131363031;
        public static int gift_fans_avatar = 2131363032;
        public static int gift_fans_icon = 2131363033;
        public static int gift_fans_layout = 2131363034;
        public static int gift_fans_nick_name = 2131363035;
        public static int gift_fans_nick_name_pre = 2131363036;
        public static int gift_icon = 2131363037;
        public static int gift_name_tv = 2131363038;
        public static int gift_num = 2131363039;
        public static int gift_preview = 2131363040;
        public static int gift_time_layout = 2131363041;
        public static int gift_time_tv = 2131363042;
        public static int gift_value = 2131363043;
        public static int gift_value_click_space = 2131363044;
        public static int gift_value_container = 2131363045;
        public static int gift_wall_award_icon = 2131363046;
        public static int gift_wall_award_title = 2131363047;
        public static int gift_wall_desc = 2131363048;
        public static int go_to_room_btn = 2131363055;
        public static int gradientQuitParty = 2131363060;
        public static int gradient_bg = 2131363061;
        public static int gridPagerView = 2131363067;
        public static int gridPagerViewHorizontal = 2131363068;
        public static int gridPagerViewVertical = 2131363069;
        public static int group_progress = 2131363071;
        public static int guideBottom = 2131363074;
        public static int guideEnd = 2131363075;
        public static int guideLineBelowHeaderBottomIgnoreClearScreen = 2131363076;
        public static int guideLineBottom = 2131363077;
        public static int guideLineBottomStart = 2131363078;
        public static int guideLineFinalBottom = 2131363079;
        public static int guideLineHeadBottom = 2131363080;
        public static int guideLineNormalLeft = 2131363081;
        public static int guideLineRoomInfoBottom = 2131363082;
        public static int guideLineTop = 2131363083;
        public static int guideLineVerticalEnd = 2131363084;
        public static int guideLineVerticalStart = 2131363085;
        public static int guideLineVideoBottom = 2131363086;
        public static int guideLineVideoLinkBottom = 2131363087;
        public static int guideLineVideoLinkCall = 2131363088;
        public static int guideLineVideoPlayTop = 2131363089;
        public static int guideStart = 2131363090;
        public static int guidelineProgress = 2131363091;
        public static int guideline_left = 2131363092;
        public static int guideline_right = 2131363093;
        public static int head_line_content = 2131363097;
        public static int head_view = 2131363098;
        public static int headdressView = 2131363099;
        public static int hot_append_num = 2131363117;
        public static int hot_num = 2131363118;
        public static int hot_num_layout = 2131363119;
        public static int hot_origin_num = 2131363120;
        public static int hot_recommend_tv = 2131363121;
        public static int hour_tv = 2131363123;
        public static int hvCleanScreen = 2131363124;
        public static int icon = 2131363128;
        public static int icon0 = 2131363129;
        public static int icon1 = 2131363130;
        public static int icon2 = 2131363131;
        public static int iconName = 2131363132;
        public static int icon_container = 2131363134;
        public static int icon_end = 2131363135;
        public static int icon_speak = 2131363139;
        public static int id_tv = 2131363143;
        public static int image = 2131363149;
        public static int imageView = 2131363150;
        public static int imageView2 = 2131363152;
        public static int imageView4 = 2131363153;
        public static int include = 2131363174;
        public static int include0 = 2131363175;
        public static int include1 = 2131363176;
        public static int include2 = 2131363177;
        public static int include_action = 2131363181;
        public static int include_loading_afk = 2131363182;
        public static int incomeLine0Container = 2131363184;
        public static int incomeLine1Container = 2131363185;
        public static int indicator = 2131363187;
        public static int indicator_view = 2131363189;
        public static int info = 2131363190;
        public static int info_bottom_line = 2131363191;
        public static int itemApply = 2131363215;
        public static int itemApplyDivider = 2131363216;
        public static int itemCamera = 2131363217;
        public static int itemCameraDivider = 2131363218;
        public static int itemGift = 2131363221;
        public static int itemManager = 2131363222;
        public static int itemManagerDivider = 2131363223;
        public static int itemRoot = 2131363224;
        public static int itemView = 2131363228;
        public static int item_container = 2131363235;
        public static int item_present = 2131363241;
        public static int item_watch = 2131363243;
        public static int iv = 2131363244;
        public static int ivAdmin = 2131363246;
        public static int ivAnchor = 2131363247;
        public static int ivAvatar = 2131363250;
        public static int ivAvatarBig = 2131363251;
        public static int ivAvatarPendant = 2131363252;
        public static int ivAvatarSmall = 2131363253;
        public static int ivAward1 = 2131363254;
        public static int ivAward2 = 2131363255;
        public static int ivAward3 = 2131363256;
        public static int ivBack = 2131363257;
        public static int ivBackground = 2131363258;
        public static int ivBg = 2131363259;
        public static int ivBlur = 2131363260;
        public static int ivCert = 2131363261;
        public static int ivChat = 2131363262;
        public static int ivCheck = 2131363263;
        public static int ivClear = 2131363265;
        public static int ivClose = 2131363266;
        public static int ivClose1 = 2131363267;
        public static int ivCloseApp = 2131363268;
        public static int ivCopy = 2131363270;
        public static int ivCover = 2131363271;
        public static int ivDiamond = 2131363274;
        public static int ivEditNotice = 2131363275;
        public static int ivExp = 2131363279;
        public static int ivFansIcon = 2131363280;
        public static int ivFlipBg = 2131363282;
        public static int ivFollow = 2131363283;
        public static int ivFreeGift = 2131363285;
        public static int ivFreeGiftNotLogin = 2131363286;
        public static int ivGift = 2131363287;
        public static int ivIcon = 2131363288;
        public static int ivKtvBg = 2131363293;
        public static int ivLeftAvatarRankFirst = 2131363294;
        public static int ivLeftAvatarRankSecond = 2131363295;
        public static int ivLeftAvatarRankThird = 2131363296;
        public static int ivLeftMvp = 2131363297;
        public static int ivLeftRankFirst = 2131363298;
        public static int ivLeftRankMiniFirst = 2131363299;
        public static int ivLeftRankMiniSecond = 2131363300;
        public static int ivLeftRankMiniThird = 2131363301;
        public static int ivLeftRankSecond = 2131363302;
        public static int ivLeftRankThird = 2131363303;
        public static int ivLink = 2131363304;
        public static int ivLivingAnim = 2131363305;
        public static int ivLoading = 2131363306;
        public static int ivMedal1 = 2131363307;
        public static int ivMedal2 = 2131363308;
        public static int ivMedal3 = 2131363309;
        public static int ivMicStatus = 2131363311;
        public static int ivMore = 2131363312;
        public static int ivMoreLiveStreamer = 2131363313;
        public static int ivMount = 2131363314;
        public static int ivNetworkDisconnect = 2131363317;
        public static int ivNextRoom = 2131363319;
        public static int ivNobleMount = 2131363320;
        public static int ivOfficialNoble = 2131363321;
        public static int ivPartyLink = 2131363325;
        public static int ivPayGift = 2131363327;
        public static int ivPhoto = 2131363330;
        public static int ivPk = 2131363341;
        public static int ivPkClose = 2131363342;
        public static int ivPkEntry = 2131363343;
        public static int ivPreview = 2131363348;
        public static int ivProgress = 2131363350;
        public static int ivQuickGift = 2131363351;
        public static int ivRefresh = 2131363354;
        public static int ivRefreshBlurBg = 2131363355;
        public static int ivRefreshBlurMask = 2131363356;
        public static int ivRightAvatarRankFirst = 2131363358;
        public static int ivRightAvatarRankSecond = 2131363359;

    public static int tv_audio_desc4=2131365675;
    public static int tv_auto=2131365678;
    public static int tv_balance=2131365688;
    public static int tv_banner_text=2131365689;
    public static int tv_benefit=2131365694;
    public static int tv_bottom_status=2131365701;
    public static int tv_bottom_tips=2131365702;
    public static int tv_broadcast_duration=2131365703;
    public static int tv_buid=2131365707;
    public static int tv_buy_combo=2131365709;
    public static int tv_buy_gift=2131365711;
    public static int tv_camera=2131365715;
    public static int tv_cancel=2131365717;
    public static int tv_car=2131365719;
    public static int tv_category=2131365723;
    public static int tv_centerVertical=2131365724;
    public static int tv_cert=2131365725;
    public static int tv_charge=2131365727;
    public static int tv_club_name=2131365736;
    public static int tv_colon=2131365746;
    public static int tv_combo=2131365748;
    public static int tv_combo_2=2131365749;
    public static int tv_combo_danmu=2131365750;
    public static int tv_combo_danmu_2=2131365751;
    public static int tv_comment_desc=2131365754;
    public static int tv_company=2131365755;
    public static int tv_content=2131365760;
    public static int tv_content_0=2131365761;
    public static int tv_content_1=2131365762;
    public static int tv_content_1_sub_0=2131365763;
    public static int tv_content_1_sub_1=2131365764;
    public static int tv_content_2=2131365765;
    public static int tv_count=2131365775;
    public static int tv_count_dest=2131365776;
    public static int tv_count_down=2131365777;
    public static int tv_countdown=2131365778;
    public static int tv_countdown_2=2131365779;
    public static int tv_cur_level=2131365780;
    public static int tv_current_level=2131365785;
    public static int tv_current_time=2131365787;
    public static int tv_custom_amount_label=2131365789;
    public static int tv_custom_diamonds=2131365790;
    public static int tv_custom_diamonds_label=2131365791;
    public static int tv_custom_extra=2131365792;
    public static int tv_debug=2131365798;
    public static int tv_debug_name=2131365799;
    public static int tv_definition_flag=2131365802;
    public static int tv_desc=2131365806;
    public static int tv_desc1=2131365807;
    public static int tv_desc10=2131365808;
    public static int tv_desc11=2131365809;
    public static int tv_desc12=2131365810;
    public static int tv_desc13=2131365811;
    public static int tv_desc14=2131365812;
    public static int tv_desc15=2131365813;
    public static int tv_desc16=2131365814;
    public static int tv_desc2=2131365815;
    public static int tv_desc3=2131365816;
    public static int tv_desc4=2131365817;
    public static int tv_desc5=2131365818;
    public static int tv_desc6=2131365819;
    public static int tv_desc7=2131365820;
    public static int tv_desc8=2131365821;
    public static int tv_desc9=2131365822;
    public static int tv_detail=2131365828;
    public static int tv_diamond=2131365831;
    public static int tv_diamond_count=2131365834;
    public static int tv_diamonds=2131365837;
    public static int tv_diamonds_str=2131365839;
    public static int tv_disconnect=2131365841;
    public static int tv_distance=2131365843;
    public static int tv_download=2131365845;
    public static int tv_duration=2131365848;
    public static int tv_end_desc=2131365856;
    public static int tv_exp=2131365859;
    public static int tv_exp_diamond=2131365860;
    public static int tv_exp_gain=2131365861;
    public static int tv_exp_heart=2131365862;
    public static int tv_exp_look=2131365863;
    public static int tv_explain=2131365866;
    public static int tv_fans=2131365872;
    public static int tv_fans_club=2131365873;
    public static int tv_fans_club_name=2131365874;
    public static int tv_fans_count=2131365875;
    public static int tv_fans_level=2131365876;
    public static int tv_faq=2131365878;
    public static int tv_follow=2131365886;
    public static int tv_follow_count=2131365887;
    public static int tv_follower_count=2131365889;
    public static int tv_fortune=2131365893;
    public static int tv_fortune_price=2131365894;
    public static int tv_friend_count=2131365897;
    public static int tv_from_name=2131365899;
    public static int tv_fu_beautify=2131365900;
    public static int tv_fu_effect=2131365901;
    public static int tv_gain_count=2131365904;
    public static int tv_gift_count=2131365912;
    public static int tv_gift_danmu=2131365913;
    public static int tv_gift_package_readme=2131365915;
    public static int tv_gift_tips=2131365916;
    public static int tv_gift_value=2131365917;
    public static int tv_gift_wall_count=2131365918;
    public static int tv_gift_wall_count_2=2131365919;
    public static int tv_has_num=2131365922;
    public static int tv_help_desc=2131365924;
    public static int tv_help_gain_wy=2131365925;
    public static int tv_help_gain_zh=2131365926;
    public static int tv_hide_tip=2131365927;
    public static int tv_high=2131365928;
    public static int tv_hot=2131365934;
    public static int tv_hot_count_anim=2131365935;
    public static int tv_how_to_get_exp_desc_1a=2131365936;
    public static int tv_how_to_get_exp_desc_2a=2131365937;
    public static int tv_id=2131365941;
    public static int tv_id_desc=2131365943;
    public static int tv_info=2131365948;
    public static int tv_intimacy=2131365950;
    public static int tv_intimacy_value=2131365951;
    public static int tv_left=2131365961;
    public static int tv_left_1=2131365962;
    public static int tv_left_2=2131365963;
    public static int tv_left_3=2131365964;
    public static int tv_level=2131365966;
    public static int tv_level_next=2131365968;
    public static int tv_live_id=2131365977;
    public static int tv_live_name=2131365978;
    public static int tv_live_status=2131365980;
    public static int tv_load_more=2131365982;
    public static int tv_loading=2131365983;
    public static int tv_location=2131365984;
    public static int tv_lock_level=2131365985;
    public static int tv_lottery_count=2131365991;
    public static int tv_lottery_countdown=2131365992;
    public static int tv_marquee=2131365996;
    public static int tv_medal_count=2131365999;
    public static int tv_mentions=2131366001;
    public static int tv_message=2131366002;
    public static int tv_message1=2131366003;
    public static int tv_message_2=2131366004;
    public static int tv_million_car=2131366006;
    public static int tv_model_3=2131366012;
    public static int tv_model_7=2131366014;
    public static int tv_model_9=2131366015;
    public static int tv_model_tips=2131366016;
    public static int tv_money_count=2131366019;
    public static int tv_month_intimacy=2131366020;
    public static int tv_name=2131366026;
    public static int tv_negative=2131366027;
    public static int tv_next_level=2131366030;
    public static int tv_next_level_tip=2131366031;
    public static int tv_next_text=2131366032;
    public static int tv_next_value=2131366033;
    public static int tv_nick=2131366034;
    public static int tv_no_help=2131366039;
    public static int tv_noble=2131366041;
    public static int tv_normal=2131366042;
    public static int tv_notice=2131366045;
    public static int tv_notice_title=2131366046;
    public static int tv_num=2131366049;
    public static int tv_ok=2131366050;
    public static int tv_original_price=2131366057;
    public static int tv_packet_gift_count=2131366060;
    public static int tv_party_tips=2131366062;
    public static int tv_pay_notice_entrance_countdown=2131366063;
    public static int tv_pay_way=2131366066;
    public static int tv_pendant_content=2131366068;
    public static int tv_pendant_countdown=2131366069;
    public static int tv_pendant_icon=2131366070;
    public static int tv_pendant_title=2131366071;
    public static int tv_person_text=2131366073;
    public static int tv_pk_left=2131366079;
    public static int tv_pk_right=2131366080;
    public static int tv_play_error=2131366082;
    public static int tv_positive=2131366085;
    public static int tv_pre_start_title=2131366086;
    public static int tv_price=2131366089;
    public static int tv_progress=2131366092;
    public static int tv_progress_max=2131366094;
    public static int tv_progress_task=2131366096;
    public static int tv_range=2131366103;
    public static int tv_range_value=2131366104;
    public static int tv_rank=2131366105;
    public static int tv_rank_num=2131366106;
    public static int tv_reward=2131366127;
    public static int tv_right_1=2131366128;
    public static int tv_right_2=2131366129;
    public static int tv_right_3=2131366130;
    public static int tv_room_status=2131366132;
    public static int tv_room_status_link=2131366133;
    public static int tv_room_title=2131366134;
    public static int tv_rule=2131366139;
    public static int tv_score=2131366148;
    public static int tv_secret=2131366151;
    public static int tv_select_package=2131366154;
    public static int tv_send_count=2131366157;
    public static int tv_send_gift=2131366158;
    public static int tv_send_gift_value=2131366159;
    public static int tv_send_red_paper=2131366160;
    public static int tv_send_to_who=2131366161;
    public static int tv_setting_item_name=2131366163;
    public static int tv_star_level=2131366175;
    public static int tv_star_level_name=2131366176;
    public static int tv_status=2131366177;
    public static int tv_streamer_flag=2131366178;
    public static int tv_streamer_quit=2131366181;
    public static int tv_streamer_quit_announcement=2131366182;
    public static int tv_stub=2131366183;
    public static int tv_subtitle=2131366186;
    public static int tv_tag=2131366190;
    public static int tv_tags=2131366191;
    public static int tv_task=2131366192;
    public static int tv_task_fail=2131366193;
    public static int tv_task_level=2131366194;
    public static int tv_task_name=2131366195;
    public static int tv_task_title=2131366196;
    public static int tv_text=2131366199;
    public static int tv_text_1=2131366200;
    public static int tv_text_2=2131366201;
    public static int tv_text_count=2131366205;
    public static int tv_time=2131366211;
    public static int tv_tip=2131366214;
    public static int tv_tips=2131366217;
    public static int tv_title=2131366220;
    public static int tv_title2=2131366221;
    public static int tv_title3=2131366222;
    public static int tv_title_1=2131366223;
    public static int tv_title_2=2131366224;
    public static int tv_title_reward=2131366228;
    public static int tv_title_series=2131366229;
    public static int tv_today_gift_exp=2131366232;
    public static int tv_today_online_exp=2131366233;
    public static int tv_top_tips=2131366235;
    public static int tv_total_count=2131366237;
    public static int tv_total_intimacy=2131366239;
    public static int tv_total_progress=2131366240;
    public static int tv_txt1=2131366242;
    public static int tv_txt2=2131366243;
    public static int tv_txt3=2131366244;
    public static int tv_type_1=2131366245;
    public static int tv_ultra=2131366247;
    public static int tv_user_level=2131366253;
    public static int tv_value=2131366256;
    public static int tv_visibilities=2131366261;
    public static int tv_watch_live=2131366264;
    public static int tv_wechat_pay=2131366271;
    public static int tv_weibo_name=2131366274;
    public static int tv_withdraw_money=2131366276;
    public static int type_name=2131366305;
    public static int uiModeContent=2131366309;
    public static int uiModeDesc=2131366310;
    public static int uiModeHeader=2131366311;
    public static int uiModeSpace=2131366312;
    public static int upload_img=2131366333;
    public static int upload_img_select_tip=2131366334;
    public static int upload_img_tip=2131366335;
    public static int upload_photo_list=2131366336;
    public static int use_prop_btn=2131366351;
    public static int userLevel=2131366352;
    public static int user_avatar=2131366356;
    public static int user_info=2131366358;
    public static int video_cover=2131366373;
    public static int video_duration=2131366375;
    public static int video_play_count=2131366377;
    public static int video_title=2131366379;
    public static int video_type=2131366380;
    public static int video_type_bg=2131366381;
    public static int view=2131366385;
    public static int viewActionGone=2131366386;
    public static int viewAvatarBg=2131366387;
    public static int viewBottomLine=2131366390;
    public static int viewBrandWall=2131366391;
    public static int viewClick=2131366392;
    public static int viewConnected=2131366395;
    public static int viewDismiss=2131366397;
    public static int viewEmpty=2131366398;
    public static int viewHints=2131366400;
    public static int viewNobleTextBg=2131366402;
    public static int viewOther=2131366403;
    public static int viewPager=2131366404;
    public static int viewPayNoticeEntrance=2131366406;
    public static int viewProgress=2131366407;
    public static int viewSeatInfo=2131366408;
    public static int viewSeatRequest=2131366409;
    public static int viewStatusBar=2131366410;
    public static int viewTaskRedPoint=2131366412;
    public static int view_anim_mask=2131366416;
    public static int view_auto=2131366418;
    public static int view_avatar=2131366419;
    public static int view_avatar_bg=2131366420;
    public static int view_avatar_dismiss=2131366421;
    public static int view_award=2131366423;
    public static int view_bg=2131366424;
    public static int view_bottom=2131366426;
    public static int view_bottom_mask=2131366427;
    public static int view_brand_wall=2131366428;
    public static int view_countdown_timer=2131366431;
    public static int view_divider_top=2131366434;
    public static int view_fans_level=2131366438;
    public static int view_gift_point=2131366444;
    public static int view_gift_tips=2131366445;
    public static int view_high=2131366450;
    public static int view_line=2131366454;
    public static int view_mark=2131366457;
    public static int view_mask=2131366458;
    public static int view_pager=2131366466;
    public static int view_pickup=2131366472;
    public static int view_rank_level=2131366475;
    public static int view_red_dot=2131366476;
    public static int view_shadow=2131366482;
    public static int view_state=2131366487;
    public static int view_stroke=2131366488;
    public static int view_switch=2131366490;
    public static int view_top=2131366493;
    public static int view_total_progress=2131366495;
    public static int view_ultra=2131366505;
    public static int view_user_level=2131366506;
    public static int vpGameBox=2131366516;
    public static int vpGameBoxContainer=2131366517;
    public static int vpLottery=2131366519;
    public static int vpPendant=2131366520;
    public static int vp_banner=2131366521;
    public static int vp_container=2131366523;
    public static int vp_expression_pack=2131366524;
    public static int vp_fans_rank=2131366525;
    public static int vp_float_banner=2131366526;
    public static int vp_gift_wall=2131366527;
    public static int vp_medal_banner=2131366529;
    public static int vp_star=2131366530;
    public static int vp_user=2131366531;
    public static int vs_official_view=2131366533;
    public static int waiting_img=2131366534;
    public static int waiting_mask=2131366535;
    public static int wall_container=2131366536;
    public static int wave=2131366537;
    public static int wish_item_1=2131366558;
    public static int wish_item_2=2131366559;
    public static int wish_item_3=2131366560;
    public static int wrap_fans_btn=2131366570;
    public static int youtube_player_seekbar=2131366590;
    public static int zegoPlayViewContainer=2131366591;
    public static int zpui_navigation=2131366593;

        private id() {}
    }

    public static final class layout {
    public static int activity_achievement_wall=2131558436;
    public static int activity_exo_player_demo=2131558468;
    public static int activity_fans_invisibility=2131558470;
    public static int activity_fans_rank=2131558471;
    public static int activity_follow_account=2131558479;
    public static int activity_friend_list=2131558481;
    public static int activity_live_account_info=2131558486;
    public static int activity_live_buy=2131558488;
    public static int activity_live_buy_detail=2131558489;
    public static int activity_live_detail=2131558491;
    public static int activity_live_main=2131558493;
    public static int activity_live_media_black_list=2131558494;
    public static int activity_live_my_clubs=2131558495;
    public static int activity_live_search=2131558501;
    public static int activity_live_search_user=2131558502;
    public static int activity_live_view_history=2131558505;
    public static int activity_my_notice=2131558518;
    public static int activity_profile=2131558534;
    public static int activity_profit_broker_detail=2131558535;
    public static int activity_profit_guild_detail=2131558537;
    public static int activity_profit_layout=2131558538;
    public static int activity_rank=2131558543;
    public static int activity_report_user_layout=2131558545;
    public static int activity_seat_view_debug=2131558551;
    public static int activity_softkeyboard_live_main=2131558555;
    public static int activity_userinfo_setting=2131558567;
    public static int activity_view_big_image=2131558568;
    public static int activity_visibility_priority_demo=2131558569;
    public static int activity_web=2131558570;
    public static int boost_countdown_layout=2131558605;
    public static int boost_launch_layout=2131558606;
    public static int boost_no_launch_layout=2131558607;
    public static int boost_success_layout=2131558608;
    public static int boost_task_layout=2131558609;
    public static int bottom_item_layout=2131558610;
    public static int chat_room_seat_84=2131558621;
    public static int chat_room_seat_layout_12=2131558622;
    public static int chat_room_seat_layout_14=2131558623;
    public static int chat_room_seat_layout_6=2131558624;
    public static int chat_room_seat_layout_9=2131558625;
    public static int chat_room_seat_layout_one=2131558626;
    public static int chat_room_seat_layout_two=2131558627;
    public static int contact_item_layout=2131558636;
    public static int container_live_link=2131558637;
    public static int dialog_award_detail=2131558661;
    public static int dialog_call_accept=2131558667;
    public static int dialog_call_setting=2131558668;
    public static int dialog_change_gift_count=2131558670;
    public static int dialog_chorus_pay_tip=2131558681;
    public static int dialog_comm_share=2131558687;
    public static int dialog_debug_check_width=2131558692;
    public static int dialog_debug_gift=2131558693;
    public static int dialog_download_live_tips=2131558698;
    public static int dialog_fans=2131558701;
    public static int dialog_fans_benefit=2131558702;
    public static int dialog_fans_club_benefit=2131558703;
    public static int dialog_fans_club_join_again=2131558704;
    public static int dialog_fans_invisibility=2131558705;
    public static int dialog_film_audience_setting=2131558707;
    public static int dialog_follow_account=2131558709;
    public static int dialog_fragment_web=2131558711;
    public static int dialog_gift_desc=2131558714;
    public static int dialog_gift_preview=2131558715;
    public static int dialog_gift_select_reciever=2131558717;
    public static int dialog_gift_svga_preview=2131558718;
    public static int dialog_image_share=2131558720;
    public static int dialog_ktv_seat_action=2131558722;
    public static int dialog_live_buy=2131558724;
    public static int dialog_live_fragment_out_hot=2131558726;
    public static int dialog_live_rank=2131558732;
    public static int dialog_live_room=2131558735;
    public static int dialog_live_room_chat=2131558736;
    public static int dialog_live_room_guide=2131558737;
    public static int dialog_live_user_card=2131558739;
    public static int dialog_medal=2131558741;
    public static int dialog_medal_wall=2131558742;
    public static int dialog_new_add_fans_club=2131558759;
    public static int dialog_new_fans_club=2131558760;
    public static int dialog_new_share=2131558761;
    public static int dialog_party_audience_setting=2131558766;
    public static int dialog_party_manager=2131558767;
    public static int dialog_party_model_select=2131558768;
    public static int dialog_party_seat_action_v3=2131558769;
    public static int dialog_party_settings=2131558770;
    public static int dialog_pay_dialog_c=2131558771;
    public static int dialog_pay_dialog_d=2131558772;
    public static int dialog_pay_dialog_pay_success_ac=2131558773;
    public static int dialog_pay_dialog_pay_success_b=2131558774;
    public static int dialog_pay_dialog_pay_success_d=2131558775;
    public static int dialog_pay_notice_a=2131558777;
    public static int dialog_pay_notice_b=2131558778;
    public static int dialog_pk_prop_layout=2131558784;
    public static int dialog_poster_layout=2131558787;
    public static int dialog_present_rank=2131558788;
    public static int dialog_punish_select_layout=2131558792;
    public static int dialog_rank_rule=2131558794;
    public static int dialog_rank_rule_fragment=2131558795;
    public static int dialog_recommend_room=2131558798;
    public static int dialog_screen_shot_layout=2131558804;
    public static int dialog_search_video=2131558805;
    public static int dialog_seat_apply=2131558806;
    public static int dialog_seat_invite=2131558807;
    public static int dialog_share=2131558812;
    public static int dialog_share_contact_layout=2131558813;
    public static int dialog_share_layout=2131558814;
    public static int dialog_silence_select=2131558815;
    public static int dialog_star_explain=2131558816;
    public static int dialog_star_helping_user=2131558817;
    public static int dialog_star_plan=2131558820;
    public static int dialog_startup=2131558821;
    public static int dialog_tab_web=2131558824;
    public static int dialog_user_benefit_info=2131558828;

    public static int dialog_user_card_report = 2131558829;

    public static int dialog_userinfo_share = 2131558831;

    public static int dialog_web = 2131558832;

    public static int dialog_wish_list = 2131558835;

    public static int dialog_wishlist_support_list = 2131558836;

    public static int fans_boost_container_layout = 2131558882;

    public static int fans_img = 2131558883;

    public static int fans_item_layout = 2131558884;

    public static int footer_live_hot = 2131558889;

    public static int fragment_achievement = 2131558891;

    public static int fragment_audience_list = 2131558893;

    public static int fragment_blacklist = 2131558897;

    public static int fragment_bottom_definition = 2131558898;

    public static int fragment_bottom_profit_type = 2131558899;

    public static int fragment_expression = 2131558913;

    public static int fragment_fans_club_privilege = 2131558914;

    public static int fragment_fans_invisibility = 2131558915;

    public static int fragment_fansclub_fans = 2131558916;

    public static int fragment_fansclub_rank = 2131558917;

    public static int fragment_follow_account = 2131558926;

    public static int fragment_gift_panel = 2131558930;

    public static int fragment_gift_wall = 2131558931;

    public static int fragment_gift_wall_award_content = 2131558932;

    public static int fragment_gift_wall_class = 2131558933;

    public static int fragment_live_account = 2131558942;

    public static int fragment_live_detail = 2131558943;

    public static int fragment_live_follow = 2131558944;

    public static int fragment_live_home_category = 2131558946;

    public static int fragment_live_my_clubs = 2131558947;

    public static int fragment_live_nearby = 2131558948;

    public static int fragment_live_out_hot = 2131558949;

    public static int fragment_live_rank = 2131558951;

    public static int fragment_live_recommend = 2131558952;

    public static int fragment_live_room_list = 2131558954;

    public static int fragment_live_search_user = 2131558955;

    public static int fragment_medal_wall = 2131558957;

    public static int fragment_new_gift_dialog = 2131558968;

    public static int fragment_new_rank = 2131558969;

    public static int fragment_new_rank_wrapper = 2131558970;

    public static int fragment_party_apply_list = 2131558973;

    public static int fragment_party_can_invite_list = 2131558974;

    public static int fragment_pk_prop = 2131558976;

    public static int fragment_platform_anchor = 2131558977;

    public static int fragment_profit_broker = 2131558981;

    public static int fragment_rank = 2131558983;

    public static int fragment_search_wrapper = 2131558985;

    public static int fragment_seat_emoji = 2131558986;

    public static int fragment_softkeyboard_live_main = 2131558990;

    public static int fragment_star_helping_user = 2131558993;

    public static int fragment_star_plan_anchor = 2131558994;

    public static int fragment_star_plan_gift = 2131558995;

    public static int fragment_streamer_fans_club = 2131558996;

    public static int fragment_switch_definition = 2131558998;

    public static int fragment_user_level = 2131559006;

    public static int fragment_vip_list = 2131559007;

    public static int fragment_web = 2131559008;

    public static int fragment_weibo_account = 2131559010;

    public static int hot_task_name_item = 2131559024;

    public static int include_dialog_wishlist_support_gift = 2131559033;

    public static int include_movie_film_action = 2131559040;

    public static int item_audience_calling = 2131559045;

    public static int item_audience_list_footer = 2131559046;

    public static int item_base_income_header = 2131559048;

    public static int item_big_emoji = 2131559049;

    public static int item_default_search_room = 2131559063;

    public static int item_default_search_rooms = 2131559064;

    public static int item_default_search_tag = 2131559065;

    public static int item_default_search_tags = 2131559066;

    public static int item_demo_live_rank = 2131559068;

    public static int item_demo_ui_rank_list = 2131559070;

    public static int item_extra_income_header = 2131559072;

    public static int item_fans_club_benefit = 2131559073;

    public static int item_fans_club_task = 2131559074;

    public static int item_fans_dialog_benefit = 2131559075;

    public static int item_fans_list = 2131559076;

    public static int item_fans_rank = 2131559077;

    public static int item_fansclub_rank = 2131559078;

    public static int item_fansclub_rank_empty = 2131559079;

    public static int item_fansclub_rank_tail = 2131559080;

    public static int item_fansclub_today_join = 2131559081;

    public static int item_film_mic_seat = 2131559086;

    public static int item_follow_empty = 2131559088;

    public static int item_follow_not_login = 2131559089;

    public static int item_follow_title = 2131559090;

    public static int item_followed_not_living = 2131559091;

    public static int item_friend_title = 2131559096;

    public static int item_gift_dialog_reciever = 2131559100;

    public static int item_gift_wall = 2131559102;

    public static int item_gift_world = 2131559103;

    public static int item_hot_live_room_distribute = 2131559106;

    public static int item_ktv_seat_action = 2131559107;

    public static int item_link_living_play = 2131559109;

    public static int item_link_seat = 2131559110;

    public static int item_link_seat_connected = 2131559111;

    public static int item_link_seat_other = 2131559112;

    public static int item_live_buy_pay_way = 2131559114;

    public static int item_live_buy_pay_way_col = 2131559115;

    public static int item_live_dialog_single_choice = 2131559118;

    public static int item_live_empty = 2131559120;

    public static int item_live_follow = 2131559121;

    public static int item_live_follow_living = 2131559122;

    public static int item_live_follow_title = 2131559123;

    public static int item_live_game_banner = 2131559124;

    public static int item_live_gift_effect = 2131559125;

    public static int item_live_home_banner = 2131559126;

    public static int item_live_home_head_line = 2131559127;

    public static int item_live_home_medal_banner = 2131559128;

    public static int item_live_home_program_list = 2131559129;

    public static int item_live_home_title = 2131559130;

    public static int item_live_hot_banner = 2131559131;

    public static int item_live_hot_loading = 2131559132;

    public static int item_live_hot_offline = 2131559133;

    public static int item_live_hot_offline_1room = 2131559134;

    public static int item_live_hot_title = 2131559135;

    public static int item_live_main_banner_child = 2131559136;

    public static int item_live_media_black = 2131559137;

    public static int item_live_out_hot_banner = 2131559140;

    public static int item_live_out_hot_dialog_banner = 2131559141;

    public static int item_live_out_hot_offline_room = 2131559142;

    public static int item_live_out_hot_title = 2131559143;

    public static int item_live_rank = 2131559147;

    public static int item_live_room = 2131559148;

    public static int item_live_room4 = 2131559149;

    public static int item_live_room_account = 2131559150;

    public static int item_live_room_audience = 2131559151;

    public static int item_live_room_danmu = 2131559152;

    public static int item_live_room_float_banner = 2131559153;

    public static int item_live_room_online_view = 2131559155;

    public static int item_live_search_empty = 2131559156;

    public static int item_live_search_more = 2131559157;

    public static int item_live_search_user = 2131559158;

    public static int item_live_tail = 2131559159;

    public static int item_live_view_history = 2131559160;

    public static int item_live_view_history_more = 2131559161;

    public static int item_live_view_history_title = 2131559162;

    public static int item_load_more = 2131559163;

    public static int item_lotter_lotter = 2131559164;

    public static int item_lotter_red_paper = 2131559165;

    public static int item_medal_image = 2131559167;

    public static int item_medal_wall = 2131559168;

    public static int item_mic_seat = 2131559171;

    public static int item_my_club = 2131559180;

    public static int item_my_club_title = 2131559181;

    public static int item_new_rank = 2131559183;

    public static int item_party_apply_list = 2131559186;

    public static int item_party_can_invide_list = 2131559187;

    public static int item_party_main_seat = 2131559188;

    public static int item_party_main_seat_info = 2131559189;

    public static int item_party_seat_info = 2131559190;

    public static int item_party_setting = 2131559191;

    public static int item_party_small_seat = 2131559192;

    public static int item_pay_notice_dialog_a_audience = 2131559193;

    public static int item_pay_notice_dialog_a_diamon = 2131559194;

    public static int item_pay_tips_dialog_b = 2131559195;

    public static int item_present_rank = 2131559201;

    public static int item_profit_broker_header = 2131559209;

    public static int item_profit_cell_avatar = 2131559210;

    public static int item_profit_cell_header = 2131559211;

    public static int item_profit_cell_text = 2131559212;

    public static int item_profit_detail_header = 2131559213;

    public static int item_profit_detail_item = 2131559214;

    public static int item_profit_guild_header = 2131559215;

    public static int item_profit_type = 2131559216;

    public static int item_program_index = 2131559231;

    public static int item_report_type_layout = 2131559241;

    public static int item_room_chat_expression = 2131559242;

    public static int item_room_distribute = 2131559243;

    public static int item_search_video = 2131559247;

    public static int item_seat_emoji_page = 2131559249;

    public static int item_setting = 2131559252;

    public static int item_setting_divide = 2131559253;

    public static int item_setting_v4 = 2131559255;

    public static int item_setting_v5 = 2131559256;

    public static int item_setting_v6 = 2131559257;

    public static int item_star_anchor = 2131559260;

    public static int item_star_gift = 2131559261;

    public static int item_star_help = 2131559262;

    public static int item_streamer_fans = 2131559264;

    public static int item_streamer_fans_benefit = 2131559265;

    public static int item_streamer_fans_club_benefit = 2131559266;

    public static int item_streamer_fans_title = 2131559267;

    public static int item_streamer_level_benefit = 2131559268;

    public static int item_tab_web = 2131559273;

    public static int item_user_level_benefit = 2131559284;

    public static int item_user_level_benefit_dialog = 2131559285;

    public static int item_user_level_fortune = 2131559286;

    public static int item_video_income_header = 2131559290;

    public static int item_websocket_message_announcement = 2131559291;

    public static int item_websocket_message_comment_2 = 2131559292;

    public static int item_websocket_message_container = 2131559293;

    public static int item_websocket_message_emotion_2 = 2131559294;

    public static int item_websocket_message_enter = 2131559295;

    public static int item_websocket_message_entry_action = 2131559296;

    public static int item_websocket_message_follow = 2131559297;

    public static int item_websocket_message_gift_2 = 2131559298;

    public static int item_websocket_message_gift_3 = 2131559299;

    public static int item_websocket_message_million_entry = 2131559300;

    public static int item_websocket_message_million_entry_2 = 2131559301;

    public static int item_websocket_message_million_notify = 2131559302;

    public static int item_websocket_message_million_reward = 2131559303;

    public static int item_websocket_message_million_reward_2 = 2131559304;

    public static int item_websocket_message_mock = 2131559305;

    public static int item_websocket_message_notice = 2131559306;

    public static int item_websocket_noble_entry_action = 2131559307;

    public static int item_wish_list = 2131559329;

    public static int item_wish_list_reward = 2131559330;

    public static int item_wishlist_support = 2131559331;

    public static int item_withdraw_money_header = 2131559332;

    public static int item_zp_refresh_footer = 2131559333;

    public static int ktv_anchor_afk_status = 2131559335;

    public static int layout_film_mics = 2131559345;

    public static int layout_film_room = 2131559346;

    public static int layout_home_title_view = 2131559353;

    public static int layout_ktv_checkout_dynamic_avatar = 2131559355;

    public static int layout_link_top = 2131559356;

    public static int layout_live_detail_pull_gift = 2131559357;

    public static int layout_live_link_2 = 2131559358;

    public static int layout_live_link_3 = 2131559359;

    public static int layout_live_link_4 = 2131559360;

    public static int layout_living_link = 2131559363;

    public static int layout_living_link_item2 = 2131559364;

    public static int layout_living_link_item3 = 2131559365;

    public static int layout_living_link_item4 = 2131559366;

    public static int layout_medal_point = 2131559368;

    public static int layout_party_3_seats = 2131559372;

    public static int layout_party_7_seats = 2131559373;

    public static int layout_party_9_seats = 2131559374;

    public static int layout_pk_2_bottom = 2131559375;

    public static int layout_pk_end_anim = 2131559376;

    public static int layout_pull_connect_mike_assistant = 2131559377;

    public static int layout_pull_connect_mike_main = 2131559378;

    public static int layout_pull_main_player = 2131559379;

    public static int layout_tools_pannel = 2131559386;

    public static int layout_video_room_layout = 2131559387;

    public static int linearlayout_loadmore_recyclerview = 2131559389;

    public static int linearlayout_recyclerview = 2131559390;

    public static int link_zego_stream_view = 2131559391;

    public static int live2_rank_top_three = 2131559399;

    public static int live_bottom_panel = 2131559401;

    public static int live_chat_view = 2131559402;

    public static int live_home_feed_card = 2131559405;

    public static int live_home_web_container = 2131559406;

    public static int live_rn_view = 2131559412;

    public static int live_room_card = 2131559413;

    public static int live_room_lottery_view = 2131559414;

    public static int merge_exo_player_view = 2131559453;

    public static int pb_live_pk = 2131559508;

    public static int photo_add_item_layout = 2131559516;

    public static int photo_list_item_layout = 2131559517;

    public static int play_stream_view = 2131559546;

    public static int popup_accountcard_more = 2131559549;

    public static int popup_anim_show = 2131559550;

    public static int popup_brand_wall_tip = 2131559551;

    public static int popup_follow_guide = 2131559552;

    public static int popup_login_type_tip = 2131559553;

    public static int popup_pk_prop_entry_tip = 2131559555;

    public static int popup_task_list_layout = 2131559556;

    public static int popup_vap_anim = 2131559557;

    public static int popupwin_fans_level = 2131559558;

    public static int popupwin_search_debug_button = 2131559559;

    public static int poster_layout = 2131559560;

    public static int prop_item_layout = 2131559561;

    public static int punish_page_layout = 2131559562;

    public static int punishment_item_layout = 2131559563;

    public static int red_dot_badge_layout = 2131559565;

    public static int room_income_layout = 2131559566;

    public static int room_push_duration_layout = 2131559567;

    public static int share_item_layout = 2131559578;

    public static int view_audience_push_info = 2131559657;

    public static int view_call_or_pk_accept_button = 2131559660;

    public static int view_call_or_pk_accept_name = 2131559661;

    public static int view_chat_room_bg = 2131559663;

    public static int view_common_pendant = 2131559664;

    public static int view_expression_container = 2131559666;

    public static int view_expression_pager = 2131559667;

    public static int view_fans_club_pendant = 2131559668;

    public static int view_fans_icon = 2131559669;

    public static int view_fans_icon_in_dialog = 2131559670;

    public static int view_flip_level = 2131559672;

    public static int view_gift_desc = 2131559673;

    public static int view_gift_item = 2131559674;

    public static int view_gift_wall_award = 2131559675;

    public static int view_gift_wall_award_gift = 2131559676;

    public static int view_gift_wall_award_num = 2131559677;

    public static int view_gift_wall_award_status = 2131559678;

    public static int view_gift_world_container = 2131559679;

    public static int view_home_bar_search = 2131559683;

    public static int view_ktv_action_controller = 2131559685;

    public static int view_ktv_bg = 2131559686;

    public static int view_live_room_pk_rank = 2131559690;

    public static int view_live_streamer_level = 2131559691;

    public static int view_live_streamer_level_on_rank = 2131559692;

    public static int view_live_streamer_quit = 2131559693;

    public static int view_live_watermark = 2131559695;

    public static int view_living = 2131559696;

    public static int view_living_chat_room_mask = 2131559697;

    public static int view_living_ktv_mask = 2131559698;

    public static int view_main_seat_empty = 2131559699;

    public static int view_main_seat_request = 2131559700;

    public static int view_marquee_image = 2131559701;

    public static int view_marquee_text = 2131559702;

    public static int view_medal_container = 2131559704;

    public static int view_medal_wall = 2131559705;

    public static int view_pay_notice_entrance = 2131559711;

    public static int view_pk_anima = 2131559713;

    public static int view_pk_rank_panel_1 = 2131559714;

    public static int view_pk_rank_panel_2 = 2131559715;

    public static int view_pk_rank_upgrade_anim = 2131559716;

    public static int view_rank_champion = 2131559720;

    public static int view_rank_winner = 2131559721;

    public static int view_room_bottom_start = 2131559725;

    public static int view_room_debug = 2131559727;

    public static int view_room_distribute = 2131559728;

    public static int view_room_diy = 2131559729;

    public static int view_room_exo_player = 2131559730;

    public static int view_room_float_banner = 2131559731;

    public static int view_room_gift_dialog_party2_tips = 2131559732;

    public static int view_room_head = 2131559733;

    public static int view_room_item = 2131559734;

    public static int view_room_ktv = 2131559735;

    public static int view_room_layout_below_header = 2131559736;

    public static int view_room_movie_player = 2131559738;

    public static int view_room_player_loading_afk = 2131559741;

    public static int view_room_softkeyboard_advert = 2131559742;

    public static int view_room_zego_m3u8_player_view = 2131559743;

    public static int view_room_zego_player_view = 2131559744;

    public static int view_scratch_lottery_entry = 2131559745;

    public static int view_seat_empty = 2131559748;

    public static int view_seat_invite = 2131559749;

    public static int view_seat_request = 2131559750;

    public static int view_star_task = 2131559753;

    public static int view_stub_layout_official_room = 2131559756;

    public static int view_svga_anim_image = 2131559758;

    public static int view_user_brand_wall = 2131559759;

    public static int view_user_level_icon = 2131559760;

    public static int view_wishlist_pendant_view = 2131559762;

    public static int widget_offline_card_view = 2131559767;

    public static int widget_table_cell = 2131559771;

    public static int widget_table_column = 2131559772;

    public static int widget_table_view = 2131559773;

    public static int wrapper_item_regular_list = 2131559774;

    private layout() {}
    }

  public static final class style {
    public static int AppTheme_NoActionBar_Live = 2132017170;

    public static int AudioCheckboxStyle = 2132017175;

    public static int BzActivityTranslucent = 2132017459;

    public static int LivePushBottomDialog_Landscape = 2132017520;

    public static int LivePushBottomDialog_Portrait = 2132017521;

    public static int LiveRoomSocketMessageStyle = 2132017522;

    public static int PartyModeApplyDialog = 2132017554;

    public static int RoundImageStyle = 2132017581;

    public static int TabWebTextStyle = 2132017669;

    public static int Transparent = 2132018018;

    public static int WebTransparent = 2132018019;

    public static int live_pk_progress_horizontal = 2132018437;

    private style() {}
  }

  public static final class styleable {
    public static int EdgeFadeLayout_bottom_size = 0;

    public static int EdgeFadeLayout_edge_direction = 1;

    public static int EdgeFadeLayout_edge_size = 2;

    public static int EdgeFadeLayout_end_size = 3;

    public static int EdgeFadeLayout_left_size = 4;

    public static int EdgeFadeLayout_right_size = 5;

    public static int EdgeFadeLayout_start_size = 6;

    public static int EdgeFadeLayout_top_size = 7;

    public static int EdgeGradientRecyclerView_edge_direction = 0;

    public static int EdgeGradientRecyclerView_edge_size = 1;

    public static int FlipLevelView_cardBackground = 0;

    public static int FlipLevelView_cornerRadius = 1;

    public static int FlipLevelView_opbColor = 2;

    public static int LivePushBottomDialog_Base_bottom_dialog_paddingLeft = 0;

    public static int LivePushBottomDialog_Base_bottom_dialog_paddingRight = 1;

    public static int LivePushBottomDialog_Base_bottom_dialog_radius = 2;

    public static int LiveRoomTextView_emoji_ratio = 0;

    public static int LiveRoomTextView_normal_ratio = 1;

    public static int ObliqueProgressbar_obliqueBackground = 0;

    public static int PartyModeApplyDialog_pmad_content_margin_top = 0;

    public static int PartyModeApplyDialog_pmad_name_margin_top = 1;

    public static int PartyModeApplyDialog_pmad_title_margin_top = 2;

    public static int RoomPlayerView_business_type = 0;

    public static int RoundCornerProgress_rcBackgroundColor = 0;

    public static int RoundCornerProgress_rcBackgroundPadding = 1;

    public static int RoundCornerProgress_rcEndColor = 2;

    public static int RoundCornerProgress_rcMax = 3;

    public static int RoundCornerProgress_rcProgress = 4;

    public static int RoundCornerProgress_rcProgressColor = 5;

    public static int RoundCornerProgress_rcProgressDrawable = 6;

    public static int RoundCornerProgress_rcRadius = 7;

    public static int RoundCornerProgress_rcReverse = 8;

    public static int RoundCornerProgress_rcSecondaryProgress = 9;

    public static int RoundCornerProgress_rcSecondaryProgressColor = 10;

    public static int RoundCornerProgress_rcStartColor = 11;

    public static int[] EdgeFadeLayout = new int[] {
      2130968737,
      2130969142,
      2130969143,
      2130969166,
      2130969549,
      2130969967,
      2130970153,
      2130970366
    };

    public static int[] EdgeGradientRecyclerView = new int[] {
      2130969142,
      2130969143
    };

    public static int[] FlipLevelView = new int[] {
      2130968770,
      2130968986,
      2130969794
    };

    public static int[] LivePushBottomDialog_Base = new int[] {
      2130968734,
      2130968735,
      2130968736
    };

    public static int[] LiveRoomTextView = new int[] {
      2130969153,
      2130969781
    };

    public static int[] ObliqueProgressbar = new int[] {
      2130969784
    };

    public static int[] PartyModeApplyDialog = new int[] {
      2130969870,
      2130969871,
      2130969872
    };

    public static int[] RoomPlayerView = new int[] {
      2130968751
    };

    public static int[] RoundCornerProgress = new int[] {
      2130969915,
      2130969916,
      2130969917,
      2130969928,
      2130969929,
      2130969930,
      2130969931,
      2130969932,
      2130969933,
      2130969934,
      2130969935,
      2130969936
    };

    private styleable() {}
  }
}
