/*
 * Declares the fixed set of analytics tracking events as enum constants, each carrying the
 * event-name string handed to its constructor. That string, not the constant's identifier, is what
 * getName, getPageName and toString return, so a caller that concatenates a constant or passes it
 * where text is expected gets the event-name text. Constants are created once when the enum class
 * initializes, and their strings are set only there. Neither the identifiers nor the strings
 * follow one case style, so each string literal has to be kept exactly as written when an event is
 * added or renamed.
 */
package com.dorbetia.live.base.sa;

/**
 * 定义一些埋点事件，用于Sa分析埋点
 * 命名规则：模块 页面 事件 名，
 */
public enum SaPage {
    /**开播提示结果回调*/
    LiveOnlineTipsShow("liveOnlineTipsShow"),
    /**直播页tab点击*/
    LiveTabClick("liveTabClick"),
    /**星播点击*/
    StarLiveBtnClick("starLiveBtnClick"),
    /**下载工具点击*/
    DownloadToolClick("downloadToolClick"),
    /**栏目点击*/
    HotLabelClick("hotLabelClick"),
    /**关注页面*/
    FollowPageShow("followPageShow"),
    /**【已废弃】直播Tab->热门->开播按钮点击*/
    @Deprecated MeLiveClick("meLiveClick"),
    /**热门Banner展示*/
    HotBannerShow("hotBannerShow"),
    /**hot_items_bannerclick*/
    HotBannerClick("hotBannerClick"),
    /**热门内容Card展示*/
    HotRoomListCardShow("hotRoomListCardShow"),
    /**热门内容Card点击*/
    HotRoomListCardClick("hotRoomListCardClick"),
    /**直播房间激活成功*/
    LiveRoomOnCreate("LiveRoomOnCreate"),
    /**进房间*/
    EnterLiveRoom("enterLiveRoom"),
    /**进房间错误*/
    EnterLiveRoomError("EnterLiveRoomError"),
    /**退出房间*/
    ExitLiveRoom("exitLiveRoom"),
    /**销毁房间*/
    KickOff("kickOff"),
    /**关注按钮点击*/
    FollowBtnClick("followBtnClick"),
    /**聊天按钮点击*/
    ChatBtnClick("chatBtnClick"),
    /**发消息*/
    ChatSendClick("chatSendClick"),
    /**关闭直播间*/
    CloseLiveRoomClick("closeLiveRoomClick"),
    /**直播间观众列表左右滑动*/
    AudienceListSlide("audienceListSlide"),
    /**直播间评论列表左滑*/
    CommentListSlide("commentListSlide"),
    /**大屏幕互动消息区域*/
    ScreenInteractionClick("screenInteractionClick"),
    /**发送礼物后飞屏点赞点击 liveroom_likeclick_发送礼物后小屏飞屏出现时点击任意位置后点赞(老数据埋点) */
    liveroom_likeclick("liveroom_likeclick"),
    /**小屏进入清屏*/
    EnterClearMode("enterClearMode"),
    /**小屏退出清屏*/
    ExitClearMode("exitClearMode"),
    /**免费礼物收集点击*/
    FreeGiftGet("freeGiftGet"),
    /**首页免费领取点击免费礼物 liveroom_freegiftget_首页免费领取点击免费礼物 liveroom_freegiftget*/
    liveroom_freegiftget("liveroom_freegiftget"),
    /**免费礼物发送点击*/
    FreeGiftSend("freeGiftSend"),
    /**免费礼物赠送点击 liveroom_freegiftsend_免费礼物赠送点击 liveroom_freegiftget*/
    liveroom_freegiftsend("liveroom_freegiftsend"),
    /**快速赠送*/
    QuickGiftSend("quickGiftSend"),
    /**礼物详情赠送点击*/
    SendGiftClick("sendGiftClick"),
    /**礼物赠送成功*/
    GiftSend("giftSend"),
    /**礼物赠送失败*/
    GiftSendFail("giftSendFail"),
    /**Kinocoin充值入口点击*/
    TopUpEntranceClick("topUpEntranceClick"),
    /**Kinocoin充值确认按钮点击*/
    TopUpConfirmClick("topUpConfirmClick"),
    /**Kinocoin消费明细入口点击*/
    KinoCoinConsumeDetailClick("kinoCoinConsumeDetailClick"),
    /**用户信息卡片展示*/
    UserCardShow("userCardShow"),
    /**主播等级点击*/
    broadcasterLevelClick("broadcasterLevelClick"),
    /**禁言按钮点击*/
    MuteUserBtnClick("muteUserBtnClick"),
    /**直播间内用户榜单展示*/
    UserRankLiveRoomShow("userRankLiveroomShow"),
    /**用户榜单区域点击*/
    UserRankPlatformTabClick("userRankPlatformTabClick"),
    /**主播榜单区域点击*/
    BroadcasterRankPlatformTabClick("broadcasterRankPlatformTabClick"),
    /**粉丝团加入按钮展示*/
    JoinFansClubBtnShow("joinFansClubBtnShow"),
    /**粉丝团加入按钮点击*/
    JoinFansClubClick("joinFansClubClick"),
    /**直播间BANNER点击*/
    LiveBannerClick("liveBannerClick"),
    /**直播间更多点击*/
    MoreLiveRoomClick("moreLiveRoomClick"),
    /**直播间BANNER广告点击*/
    LiveBannerAdvertisementClick("liveBannerAdvertisementClick"),
    /**直播间BANNER弹窗广告冠军瓜分奖池点击*/
    LiveBannerPopUpJoinBtnClick("liveBannerPopUpJoinBtnClick"),
    /**搜索栏展示*/
    SearchEntranceShow("searchEntranceShow"),
    /**搜索栏点击*/
    SearchEntranceClick("searchEntranceClick"),
    /**搜索按钮点击*/
    SearchBtnClick("searchBtnClick"),
    /**搜索结果页面 Sirdax/Joboy 点击*/
    SearchResultTabClick("searchResultTabClick"),
    /**搜索结果页面 更多 点击*/
    SearchResultMoreClick("searchResultMoreClick"),
    /**搜索结果页面 列表点击*/
    SearchResultClick("searchResultClick"),
    /**搜索结果SearchResult*/
    SearchResult("searchResult"),
    /**搜索热词展示*/
    SearchHotWordShow("searchHotWordShow"),
    /**搜索历史展示*/
    SearchHistoryShow("searchHistoryShow"),
    /**搜索历史删除点击*/
    SearchHistoryDeleteClick("searchHistoryDeleteClick"),
    /**直播间内分享平台点击*/
    SharePlatformClick("sharePlatformClick"),
    /**直播间内分享按钮点击*/
    ShareLiveRoomClick("shareLiveRoomClick"),
    /**分享入口点击*/
    ShareEnterClick("ShareEnterClick"),
    /**页面滚动*/
    PageScroll("pageScroll"),
    /**首充礼包入口展示*/
    FirstChargeEntranceShow("firstChargeEntranceShow"),
    /**首充礼包入口点击*/
    FirstChargeEntranceClick("firstChargeEntranceClick"),
    /**首充礼包页面展示*/
    FirstChargePageShow("firstChargePageShow"),
    /**用户勋章展示*/
    UserCardMedalShow("userCardMedalShow"),
    /**用户勋章点击*/
    UserCardMedalClick("userCardMedalClick"),
    /**等级入口点击*/
    UserLevelEntranceClick("userLevelEntranceClick"),
    /**大型活动入口展示*/
    ActivityWindowShow("activityWindowShow"),
    /**大型活动入口点击*/
    ActivityWindowClick("activityWindowClick"),
    /**大型活动入口收起*/
    ActivityWindowCollapseBtnClick("activityWindowCollapseBtnClick"),
    /**电商活动入口点击*/
    ProductActivityWindowClick("productActivityWindowClick"),
    /**音浪点座位*/
    VipSeatClick("vipSeatClick"),
    /**VIP相关页面-开通入口点击*/
    JoinVipEntranceClick("joinVipEntranceClick"),
    /**开通VIP点击*/
    JoinVipClick("joinVipClick"),
    /**VIP开通页面-支付按钮点击*/
    PayVipClick("payVipClick"),
    /**小屏下拉*/
    SwipeDown("SwipeDown"),
    /**刷新直播间*/
    LiveRefresh("LiveRefresh"),
    /**停留时长*/
    StayTime("StayTime"),
    /**用户协议忽略*/
    UserAgreementIgnore("UserAgreementIgnore"),
    /**协议框展示*/
    UserAgreementPopupShow("userAgreementPopupShow"),
    /**勾选了不再提示，但仍然展示*/
    UserAgreementPopupNotShow("userAgreementPopupNotShow"),
    /**用户协议按钮点击*/
    UserAgreementPopupClick("userAgreementPopupClick"),
    /**重复点击用户协议*/
    UserAgreementPopupClickRepeat("userAgreementPopupClickRepeat"),
    /**开屏页面展示*/
    Splash("Splash"),
    /**进入开屏页面*/
    EnterSplash("EnterSplash"),
    /**开屏页面恢复*/
    SplashResume("SplashResume"),
    /**开屏页面点击*/
    SplashClick("SplashClick"),
    /**开屏页面跳过*/
    SplashSkip("SplashSkip"),
    /**个人主页展示*/
    UserPageShow("userPageShow"),
    /**个人主页勋章入口点击 */
    UserPageMedalEntranceClick("userPageMedalEntranceClick"),
    /**个人主页勋章点击*/
    UserPageMedalClick("userPageMedalClick"),
    /**个人主页粉丝列表入口点击*/
    UserPageFansListEntranceClick("userPageFansListEntranceClick"),
    /**个人主页关注列表点击*/
    UserPagefollowingListClick("userPagefollowingListClick"),
    /**个人主页粉丝团列表入口点击*/
    UserPageFansClubListEntranceClick("userPageFansClubListEntranceClick"),
    /**卡片展示（一共三种卡片）*/
    CardShow("CardShow"),
    /**卡片点击（一共三种卡片）*/
    CardClick("CardClick"),
    /**卡片停留时长（一共三种卡片）*/
    CardStayTime("CardStayTime"),
    /**首页TAB点击*/
    HomePageTabClick("homePageTabClick"),
    /**关注TAB点击*/
    FollowTabClick("followTabClick"),
    /**去直播TAB点击*/
    GoLiveTabClick("goLiveTabClick"),
    /**消息TAB点击*/
    MessageTabClick("messageTabClick"),
    /**我的TAB点击*/
    MeTabClick("meTabClick"),
    /**视频音频TAB点击*/
    VideoAudioTabClick("VideoAudioTabClick"),
    /**直播间类目点击*/
    CategoryClick("categoryClick"),
    /**直播间红包房间进入*/
    LiveroomRedpacketshow("liveroom_redpacketshow"),
    /**直播间红包卡片点击*/
    LiveroomRedpacketclick("liveroom_redpacketclick"),
    /**直播间抢红包点击*/
    LiveroomPopupGrabredpacketclick("liveroom_popup_grabredpacketclick"),
    /**直播间红包雨通知显示*/
    RedpacketrainNoticeshow("redpacketrain_noticeshow"),
    /**直播间红包雨通知关闭按钮点击*/
    RedpacketrainnoticeClosebuttionclick("redpacketrainnotice_closebuttionclick"),
    /**推荐列表栏目(一级,二级)展示*/
    RecommendColumnDisplay("recommend_column_display"),
    /**推荐列表栏目(一级,二级)点击*/
    RecommendColumnClick("recommend_column_click"),
    /**推荐列表栏目滑动*/
    RecommendColumnSlide("recommend_column_slide"),

    /** 推荐接口请求 {总接口请求时长、接口响应时长、接口请求时间、接口响应时间、接口请求量、接口响应量、最终展示内容} */
    RecommendedInterfaceRequest("recommended_interface_request"),

    // ========== 打点-player ==========
    /**页面事件*/
    PageAction("PageAction"),
    /**APP运行模式*/
    AppEnterMode("AppEnterMode"),
    /**获取SDK支持的语言*/
    LiveLanguages("Languages"),
    // ========== 打点-player ==========


    /** ANR检查 */
    AnrCheck("AnrCheck"),

    /**网络请求过程中发生报错日志 （基础网络相关）*/
    HomeErrorMsg("HomeErrorMsg"),
    /**网络请求过程中发生报错日志 （网络ping方式保存）*/
    HomeErrorMsgPing("HomeErrorMsgPing"),
    /**网络异常-H5页面统计*/
    HomeErrorDialog("HomeErrorDialog"),


    /** app实例恢复时数据异常 */
    PutParcelable("PutParcelable"),
    /** 快速麦礼物战报 */
    QuickGiftLog("quickGiftLog"),
    /** 全量礼物查询*/
    QueryAllGifts("queryAllGifts"),
    /** 当前礼物列表数据异常 */
    QueryByRoomGifts("queryByRoomGifts"),
    /**粘贴板无权读取Clipboard*/
    Clipboard("Clipboard"),
    /**友盟推送注册成功*/
    UmengPushRegister("UmengPushRegister"),
    /**友盟推送注册失败*/
    UmengPushRegisterError("UmengPushRegisterError"),
    /**Pk my status*/
    PkStatus("PkStatus"),
    /**IM迁移异常*/
    ImMigrate("ImMigrate"),
    /**App安装辅助*/
    AppInstallAssist("AppInstallAssist"),
    /**App创建*/
    AppOnCreated("AppOnCreated"),
    /**前台切换*/
    OnAppForeground("OnAppForeground"),
    /**后台切换*/
    OnAppBackground("OnAppBackground"),
    /**Apk签名检查*/
    ApkSignatureCheck("ApkSignatureCheck"),
    /**闪屏页面返回*/
    SplashBack("SplashBack"),
    /**闪屏页面返回主页的flag类型*/
    SplashToHome("SplashToHome"),
    /**播出主页*/
    LiveHome("LiveHome"),
    /**播出主页返回*/
    LiveHomeBack("LiveHomeBack"),
    /**播出主页返回关闭*/
    LiveHomeExit("LiveHomeExit"),
    /**Live热门*/
    LiveHot("LiveHot"),
    /**播出主页类别*/
    LiveHomeCategory("LiveHomeCategory"),
    /**Live推荐*/
    LiveRecommend("LiveRecommend"),
    /**进房间加载比例*/
    LoadRoomTime("LoadRoomTime"),
    /**直播中进房间加载比例*/
    LoadOnlineRoomTime("LoadOnlineRoomTime"),
    /**直播中进房间加载失败*/
    LoadOnlineRoomFail("LoadOnlineRoomFail"),
    /**首页引导*/
    HOME_GUIDE_VIEW("homeGuideView"),
    /**Start检查*/
    StartCheck("StartCheck"),
    /**Quick Check策略*/
    QuickCheckStrategy("QuickCheckStrategy"),
    /**策略检查*/
    CheckStrategy("CheckStrategy"),
    /**LogicStrategy*/
    LogicStrategy("LoginStrategy"),
    /**阿里云HttpDns*/
    AliyunHttpDns("AliyunHttpDns"),
    /**系统Dns*/
    SystemDns("SystemDns"),
    /**Dns结果*/
    IpResult("IpResult"),
    /**Dns处理省份*/
    DnsProvince("DnsProvince"),
    /**Dns处理*/
    Dns("Dns"),
    /**Dns管理*/
    DnsManager("DnsManager"),
    /**Exo失败策略*/
    ExoFailedStrategy("ExoFailedStrategy"),

    // Player 用户反馈
    /**消息黑名单展示*/
    NewsBlacklistDisplay("news_blacklistdisplay"),
    /**拉黑按钮点击*/
    PullBackButton_Click("pullbackbutton_click"),
    /**消息页面发送消息入口点击*/
    SendMessageEntryClick("sendmessage_entryclick"),
    /**私信对话框展示*/
    PrivateLetterDialogBoxDisplay("privateletter_dialogboxdisplay"),
    /**发送私信按钮点击*/
    SendPrivateMessageButtonClick("sendprivatemessage_buttonclick"),
    /**版本更新提示展示*/
    PopupUIUpdateReminderShow("popup_UIupdate_remindershow"),
    /**版本更新提示按钮点击*/
    PopupUIUpdateReminderButtonClick("popup_UIupdate_reminderbuttonclick"),
    /**用户反馈入口点击*/
    UserFeedbackEntryClick("userfeedback_entryclick"),
    /**我的反馈入口点击*/
    MyFeedbackEntryClick("myfeedback_entryclick"),
    /**我的反馈列表点击*/
    MyfeedbackListClick("myfeedback_listclick"),
    /**提交反馈按钮点击*/
    SubmitFeedbackButtonClick("submit_feedback_buttonclick"),
    /**举报入口点击*/
    ReportEntranceClick("report_entranceclick"),
    /**提交举报入口点击*/
    SubmitReportEntranceClick("submit_report_entranceclick"),
    /**我的页 -> 广告 -> 展示*/
    MeAdShow("me_ad_show"),
    /**我的页 -> 广告 -> 点击*/
    MeAdClick("me_ad_click"),
    /**直播间PK道具入口展示*/
    LiveRoomPkPropsEntranceDisplay("liveroom_pk_props_entrance_display"),
    /**直播间PK道具入口点击*/
    LiveRoomPkPropsEntranceClick("liveroom_pk_props_entrance_click"),
    /**pk道具面板 Choose按钮点击*/
    PkPanelPropsChooseClick("pk_panel_props_choose_click"),
    /**app启动时间记录*/
    AppStartTimeRecord("AppStartTimeRecord"),
    /**友盟Push点击打开处理*/
    UmengPushClick("UmengPushClick"),

    /**KC充值支付框显示*/
    liveroom_pay_popup_show("liveroom_pay_popup_show"),
    /**KC充值支付框点击事件*/
    liveroom_pay_popup_click("liveroom_pay_popup_click"),
    /**KC充值支付框成功事件*/
    liveroom_pay_popup_success("liveroom_pay_popup_success"),
    /**KC充值支付框返回事件*/
    liveroom_pay_popup_back("liveroom_pay_popup_back"),
    /**KC充值优惠券入口点击*/
    liveroom_pay_popup_coupon_entrance_click("liveroom_pay_popup_coupon_entrance_click"),
    /**评论悬浮消息按钮显示事件*/
    liveroom_comments_floating_show("liveroom_comments_floating_show"),
    /**隐身功能显示事件*/
    liveroom_stealth_function_show("liveroom_stealth_function_show"),
    /**进房礼物展示按钮显示事件*/
    liveroom_gifteffects_show("liveroom_gifteffects_show"),
    /**评论悬浮消息按钮点击事件*/
    liveroom_comments_floating_click("liveroom_comments_floating_click"),
    /**隐身功能点击事件*/
    liveroom_stealth_function_click("liveroom_stealth_function_click"),
    /**进房礼物展示关闭按钮点击事件*/
    liveroom_gifteffects_click("liveroom_gifteffects_click"),
    /**表情按钮显示*/
    expression_button_show("expression_button_show"),
    /**表情按钮点击*/
    expression_function_click("expression_function_click"),
    /**表情发送*/
    expression_function_send("expression_function_send"),
    /**首页语言切换按钮显示*/
    HomePageLanguageSwitchShow("HomePageLanguageSwitchShow"),
    /**首页语言切换按钮点击*/
    HomePageLanguageSwitchClick("HomePageLanguageSwitchClick"),
    /**切换语言*/
    LanguageSwitch("LanguageSwitch"),
    /**任务中心入口点击*/
    EnterTaskCentre("EnterTaskCentre"),
    /**任务点击*/
    TaskClick("TaskClick"),
    /**奖励点击*/
    BonusClick("BonusClick"),
    /**任务中心页点击*/
    TaskCentreClick("TaskCentreClick"),
    /**星计划入口点击*/
    AnchorTaskEntranceClick("AnchorTaskEntranceClick"),
    /**星计划用户助力点击*/
    AnchorTask_UserAssistClick("AnchorTask_UserAssistClick"),
    /**星计划礼物助力点击*/
    AnchorTask_GiftAssistClick("AnchorTask_GiftAssistClick"),
    /**帮助中心入口点击*/
    HelpCenterEntryClick("HelpCenterEntryClick"),
    /**问题类型点击*/
    QuestionTypeClick("QuestionTypeClick"),
    /**问题点击*/
    QuestionClick("QuestionClick"),
    /**继续反馈点击*/
    KeepFeedbackClick("KeepFeedbackClick"),
    /**装扮中心头像页展示*/
    decorationCenterAvatarPageShow("decorationCenterAvatarPageShow"),
    /**装扮中心头像页点击*/
    decorationCenterAvatarClick("decorationCenterAvatarClick"),
    /**装扮中心头像页头像specification点击*/
    decorationCenterAvatarInfoBtnClick("decorationCenterAvatarInfoBtnClick"),
    /**入场特效页展示*/
    decorationCenterEnterEffectsPageShow("decorationCenterEnterEffectsPageShow"),
    /**入场特效页点击*/
    decorationCenterEnterEffectsClick("decorationCenterEnterEffectsClick"),
    /**入场特效页入场特效specification点击*/
    decorationCenterEnterEffectsInfoBtnClick("decorationCenterEnterEffectsInfoBtnClick"),
    /**装扮市场头像页展示*/
    decorationMallAvatarPageShow("decorationMallAvatarPageShow"),
    /**装扮市场头像页点击*/
    decorationMallAvatarClick("decorationMallAvatarClick"),
    /**装扮市场头像页购买按钮点击*/
    decorationMallAvatarBuyBtnClick("decorationMallAvatarBuyBtnClick"),
    /**装扮市场头像页支付按钮点击*/
    decorationMallAvatarPayBtnClick("decorationMallAvatarPayBtnClick"),
    /**装扮市场入场特效页展示*/
    decorationMallEnterEffectsPageShow("decorationMallEnterEffectsPageShow"),
    /**装扮市场入场特效页点击*/
    decorationMallEnterEffectsClick("decorationMallEnterEffectsClick"),
    /**装扮市场入场特效页购买按钮点击*/
    decorationMallEnterEffectsBuyBtnClick("decorationMallEnterEffectsBuyBtnClick"),
    /**装扮市场入场特效页支付按钮点击*/
    decorationMallEnterEffectsPayBtnClick("decorationMallEnterEffectsPayBtnClick"),
    /**装扮市场贵族页展示*/
    decorationMallNoblePageShow("decorationMallNoblePageShow"),
    /**签到弹窗展示*/
    QianDaoDialogShow("QianDaoDialogShow"),
    /**登录弹窗显示*/
    LoginPop("LoginPop"),
    /**登录回调*/
    LoginResult("LoginResult"),
    /**登录页点击*/
    LoginPageClick("LoginPageClick"),
    /**微信授权*/
    WechatAuthorize("WechatAuthorize"),
    /**微信登录是否安装*/
    WechatPayCheckInstall("WechatPayCheckInstall"),
    /**登出*/
    LogOut("LogOut"),
    /**采集设备信息*/
    DeviceInfo("DeviceInfo"),
    /**SIRDAX回答页面展示事件*/
    ShowsListPageShow("showsListPageShow"),
    /**SIRDAX回答页面点击事件*/
    ShowsListPageClick("showsListPageClick"),
    /**回答详情页面展示事件*/
    ShowDetailPageShow("showDetailPageShow"),
    /**回答详情页面点击事件*/
    ShowDetailPageClick("showDetailPageClick"),
    /**基因检测去购买点击事件*/
    JGplaceClick("JGplaceClick"),
    /**shows界面多一个2.0开关（曝光事件）*/
    dateTabShow("dateTabShow"),
    /**shows打开2.0页面入口（点击事件）*/
    dateTabClick("dateTabClick"),
    /**shows打开2.0次数*/
    EnterdateTab("EnterdateTab"),
    /**信息完善页面展示（仅新用户）*/
    EditUserInfoPageShow("editUserInfoPageShow"),
    /**信息完善页面关闭（仅新用户，分为点击完成和跳过两种key值）*/
    UserInfoEdit("userInfoEdit"),
    /**信息完善页跳过点击*/
    UserInfoEditSkipBtnClick("userInfoEditSkipBtnClick"),
    /**Sirdax token失效*/
    SirdaxTokenInvalid("sirdaxTokenInvalid"),
    /**liveium个人中心，充值赠送入口*/
    RechargeGiftPopEntranceShow("rechargeGiftPopEntranceShow"),
    /**liveium个人中心，充值赠送入口,点击数*/
    RechargeGiftPopEntranceClick("rechargeGiftPopEntranceClick"),
    /**charge gift popup show*/
    RechargeGiftPopShow("rechargeGiftPopShow"),
    /**close +paid Tab*/
    RechargeGiftPopTabClick("rechargeGiftPopTabClick"),
    /**点击立即领取*/
    RechargeGiftPopBtnClick("rechargeGiftPopBtnClick"),
    /**Our recommended Settings*/
    PersonalRecommendSetting("PersonalRecommendSetting"),

    /**定位权限*/
    LocationPermission("locationPermission"),
    /**连麦按钮点击*/
    LineEntranceClick("lineEntranceClick"),
    /**房间内开启连麦模式按钮点击*/
    LineModeClick("lineModeClick"),
    /**PartyMode 邀请按钮点击*/
    PartyModeInviteBtnClick("partyModeInviteBtnClick"),
    /**PartyMode Accept*/
    PartyModeAcceptBtnClick("partyModeAcceptBtnClick"),
    /**PartyMode Refuse*/
    PartyModeRefuseBtnClick("partyModeRefuseBtnClick"),
    /**迷你房间申请连麦按钮点击*/
    PartyModeApplyBtnClick("partyModeApplyBtnClick"),
    /**PartyMode accept/refuse弹窗展示*/
    PartyModeInvitePopUpShow("partyModeInvitePopUpShow"),
    /**PartyMode accept/refuse弹窗内按钮点击*/
    PartyModeInvitePopUpBtnClick("partyModeInvitePopUpBtnClick"),
    /**partymode 麦克风按钮点击*/
    MicrophoneBtnClick("microphoneBtnClick"),
    /**partymode 摄像头按钮点击*/
    CameraBtnClick("cameraBtnClick"),
    /**聊天室语音日志*/
    PartyDebug("PartyDebug"),
    /**语音房视频点击*/
    AudioView("AudioView"),
    /**语音房播放*/
    AudioPlay("AudioPlay"),
    /**语音房详情页*/
    AudioDetailPage("AudioDetailPage"),
    /**广点通广告点击*/
    FeedsAdsClick("feedsAdsClick"),
    /**首次读取用户信息*/
    FIRST_READ_USERINFO("firstReadUserinfo"),
    /**礼物模块*/
    GIFT_MODULE("giftModule"),
    /**
     * Every string in this run begins with the lowercase prefix weibo_ followed by an upper camel
     * case part, while the identifiers are upper snake case. For example, WEIBO_ENTER_TAB reports
     * weibo_EnterTab through getName and toString, but WEIBO_ENTER_TAB through name(). Nothing
     * here derives the string from the identifier, so a new entry in this group gets the prefix
     * only if it is typed into its literal.
     */
    WEIBO_ENTER_TAB("weibo_EnterTab"),
    WEIBO_LIVE_PROFILE_CLICK_BAR_ENTER("weibo_LiveProfileClickBarEnter"),
    /**
     * The identifier splits SIRDAX off as its own word, but the string writes Sirdax as one
     * capitalized word. The result mirrors the live profile entry just above, so these two
     * profile-bar events differ only in that middle word.
     */
    WEIBO_SIRDAX_PROFILE_CLICK_BAR_ENTER("weibo_SirdaxProfileClickBarEnter"),
    WEIBO_POST_ENTER_CLICK("weibo_PostEnterClick"),
    WEIBO_NOTICE_ENTER_CLICK("weibo_NoticeEnterClick"),
    WEIBO_ME_ENTER_CLICK("weibo_MeEnterClick"),
    /**
     * These follow and hot tab entries carry the weibo_ prefix. That keeps them distinct from the
     * FollowTabClick entry declared earlier, whose string is followTabClick, even though the
     * trailing words match.
     */
    WEIBO_FOLLOW_TAB_CLICK("weibo_FollowTabClick"),
    WEIBO_HOT_TAB_CLICK("weibo_HotTabClick"),
    WEIBO_CLICK_TAKE_A_PICTURE("weibo_ClickTakeAPicture"),
    WEIBO_SELECT_PICTURE("weibo_SelectPicture"),
    WEIBO_CLICK_NEXT("weibo_ClickNext"),
    /**
     * This constant and the take-picture, select-picture and next entries around it each map to
     * their own string. The enum records no order among them, so any sequence in which they are
     * reported is decided by the code that reports them.
     */
    WEIBO_POST_RESULT("weibo_PostResult"),
    WEIBO_CLICK_POSTS_FULL_TEXT("weibo_ClickPostsFullText"),
    WEIBO_CLICK_MORE_COMMENT("weibo_ClickMoreComment"),
    WEIBO_CLICK_POSTS_PICTURE("weibo_ClickPostsPicture"),
    /**
     * Like, comment, follow and report each have their own constant here. None of them shares a
     * string with the live-room follow or report entries above, because the weibo_ prefix keeps
     * the texts apart.
     */
    WEIBO_POSTS_LIKE("weibo_PostsLike"),
    WEIBO_POSTS_COMMENT("weibo_PostsComment"),
    WEIBO_CLICK_FOLLOW("weibo_ClickFollow"),
    WEIBO_POSTS_REPORT("weibo_PostsReport"),
    WEIBO_CLICK_PROFILE_EDIT("weibo_ClickProfileEdit"),
    /**
     * The identifier ends in singular POST while its string ends in ViewPosts. Because getName and
     * toString return the string, reports carry weibo_ViewPosts, and anything matching on the
     * reported text must look for the plural form.
     */
    WEIBO_VIEW_POST("weibo_ViewPosts"),

    /**账号注销入口点击*/
    ClickAccountCancellationEnter("ClickAccountCancellationEnter"),
    /**账号注销页面 下一步 点击*/
    AccountCancellationPageClickNext("AccountCancellationPageClickNext"),
    /**账号注销页面 查看免提退直 点击*/
    AccountCancellationPageClickTest("AccountCancellationPageClickTest"),
    /**账号注销 注销结果*/
    AccountCancellationResult("AccountCancellationResult"),
    /**上传活跃数据v2*/
    UploadActiveDataV2("UploadActiveDataV2"),
    /**
     * Unlike the entry above it, this one carries no description. Its string equals its
     * identifier, so name(), getName() and toString() all give BeforeUploadActiveDataV2 for it.
     */
    BeforeUploadActiveDataV2("BeforeUploadActiveDataV2"),
    /**拉流 FPS*/
    PullFps("PullFps"),
    /**
     * This and the next entry differ in the case of their first letter.
     * VideoQualitySetEntranceClick keeps an uppercase V in its string, while
     * videoQualitySettingsClick starts lowercase even though its identifier starts uppercase. Java
     * string comparison is case-sensitive, so code comparing these strings must use exactly the
     * case written here.
     */
    VideoQualitySetEntranceClick("VideoQualitySetEntranceClick"),
    VideoQualitySettingsClick("videoQualitySettingsClick"),
    /**
     * The string lowercases only the identifier's first letter, giving catonHintShow. The dismiss
     * entry below follows the same pattern, so the show and dismiss strings have matching casing.
     */
    CatonHintShow("catonHintShow"),
    CatonHintDismiss("catonHintDismiss"),
    /**
     * These two pop-up entries keep the identifier's uppercase first letter in their strings,
     * unlike the entries just above. The case of each string therefore has to be read from its own
     * literal rather than inferred from its neighbours.
     */
    VideoQualitySetNonWiFiPopUpShow("VideoQualitySetNonWiFiPopUpShow"),
    VideoQualitySetPoorNetPopUpShow("VideoQualitySetPoorNetPopUpShow"),
    /**
     * Its string equals its identifier, SocketError. It is a separate constant from the later
     * SocketException entry, with a distinct string, so reporting one never counts toward the
     * other.
     */
    SocketError("SocketError"),

    /** 广告全链路数据打点-app启动 */
    AdFullLinkAppStart("AdFullLinkAppStart"),
    /** 广告全链路数据打点-进入直播间 */
    AdFullLinkEnterLiveRoom("AdFullLinkEnterLiveRoom"),
    /**广告全链路数据打点过程中发生报错日志*/
    AdFullLinkError("AdFullLinkError"),

    /**自定义错误日志，发现对数据分析有些什么意义*/
    CustomErrorMsg("CustomErrorMsg"),
    /**上传日志*/
    Log("Log"),
    /**上传Http事件日志*/
    HttpEventLog("HttpEventLog"),
    /**上传日志的日志*/
    UploadLog("uploadLog"),
    /**Push Ui日志*/
    PushUiLog("PushUiLog"),
    /**电视直播音浪收入*/
    TvIncome("TvIncome"),
    /**Push布局监听*/
    PushOnLayoutChange("PushOnLayoutChange"),
    /**消息已经到（触发精选）了，但是界面还没进入直播间*/
    SocketOnMessageButNotJoin("SocketOnMessageButNotJoin"),
    /**进入直播间日志*/
    SocketEnterLog("SocketEnterLog"),

    /**异步网络请求回调异常*/
    SocketException("SocketException"),
    /**直播详情页异常*/
    LiveDetailException("LiveDetailException"),
    /**直播拉流页异常*/
    LivePullException("LivePullException"),
    /**直播推流页异常*/
    LivePushException("LivePushException"),
    /**捕获安全的Notify Ui异常*/
    RunSafelyNotify("RunSafelyNotify"),
    /**分享Dialog*/
    ImageShareDialogError("ImageShareDialogError"),
    /**Exo进入分析器播放数据*/
    BzAnalyticsListener("BzAnalyticsListener"),
    /**视频Tag Payload*/
    VideoTagPayload("VideoTagPayload"),
    /**
     * The string here is identical to the identifier, so name() and getName() return the same text
     * for this entry.
     */
    GpushStatus("GpushStatus"),
    /**搜索Poi*/
    SearchPoiError("SearchPoiError"),
    /**
     * These two entries pass a string equal to the identifier, as does the undescribed one above.
     * For them, Enum.valueOf on the reported text returns the constant. For an entry such as
     * LogicStrategy, whose string is LoginStrategy, valueOf("LoginStrategy") throws
     * IllegalArgumentException, because valueOf matches identifiers only.
     */
    NearbyLocationError("NearbyLocationError"),
    FilmDetailPage("FilmDetailPage"),
    /**获取WebsocketUrl错误*/
    GetWebsocketUrlError("GetWebsocketUrlError"),
    /**
     * In this run the identifiers begin lowercase and each string is the identifier verbatim; for
     * example, fontSizeSetClick reports fontSizeSetClick. The six entries group into three pairs
     * by shared prefix: audience, fansclub and fontSize.
     */
    audienceAnonymousClick("audienceAnonymousClick"),
    audienceAnonymousSetClick("audienceAnonymousSetClick"),
    fansclubSetEntranceClick("fansclubSetEntranceClick"),
    fansclubAnonymousSetClick("fansclubAnonymousSetClick"),
    fontSizeEntranceClick("fontSizeEntranceClick"),
    fontSizeSetClick("fontSizeSetClick"),
    /**心愿单入口点击*/
    WishListEntranceClick("wishListEntranceClick"),
    /**心愿单兑换按钮点击*/
    WishListExchangeBtnClick("wishListExchangeBtnClick"),
    /**心愿单按钮点击*/
    WishListBtnClick("wishListBtnClick"),
    /**心愿卡赠送者入口*/
    WishListGiftGivingUserEntranceClick("wishListGiftGivingUserEntranceClick"),
    /**心愿卡送出按钮点击*/
    WishListSendBtnClick("wishListSendBtnClick"),
    /**
     * EnterLiveRoomStart is a separate constant from the EnterLiveRoom entry declared earlier,
     * whose string is enterLiveRoom. Both can be reported around one room entry without being
     * merged by name.
     */
    EnterLiveRoomStart("EnterLiveRoomStart"),
    /**
     * Its string extends AdFullLinkError's string with AssistPoint, yet it is an independent
     * constant. Any filter that selects events by string prefix would pick up both.
     */
    AdFullLinkErrorAssistPoint("AdFullLinkErrorAssistPoint"),
    /**
     * The string equals the identifier and extends the plain LiveRoomOnCreate entry's string with
     * SavedInstanceState, so the two events share a prefix but are separate constants.
     */
    LiveRoomOnCreateSavedInstanceState("LiveRoomOnCreateSavedInstanceState"),
    /**初始化Zego*/
    InitZego("InitZego"),
    /** [电影]累计观看人次 */
    FilmViewNumber("filmViewNumber"),
    /** [电影]播放量 */
    FilmPlay("filmPlay"),
    /**电影模式申请连麦按钮点击*/
    FilmModeApplyBtnClick("filmModeApplyBtnClick"),
    /**私信功能*/
    PrivateMessage("privateMessage"),

    /***【安卓/打点】蓝牙音乐模式需求***/
    /**音乐播放设置点击*/
    MusicPlaySetClick("musicPlaySetClick"),
    /**连接蓝牙歌词显示点击*/
    ConnectBluetoothDisplayLyricsClick("connectBluetoothDisplayLyricsClick"),
    /**允许蓝牙唤醒播放器点击*/
    AllowBluetoothWakeupPlayerClick("allowBluetoothWakeupPlayerClick"),
    /**K歌功能开启按钮点击*/
    karaokeFunctionActivationBtnClick("karaokeFunctionActivationBtnClick"),
    /**K歌功能关闭按钮点击*/
    karaokeFunctionOffBtnClick("karaokeFunctionOffBtnClick"),
    /**点歌入口显示*/
    karaokeEntranceShow("karaokeEntranceShow"),
    /**点歌入口点击*/
    karaokeEntranceClick("karaokeEntranceClick"),
    /**点歌按钮点击*/
    songRequestBtnClick("songRequestBtnClick"),
    /**原唱设置点击*/
    originalSetClick("originalSetClick"),
    /***【安卓/打点】蓝牙音乐模式需求***/

    ;

    /**
     * Holds this constant's event-name string. The constructor below writes it, and nothing in
     * this enum assigns it afterwards, so all three accessors return the literal given in the
     * constant's declaration.
     */
    private String pageName;

    /**
     * Runs once per constant when the enum class is initialized, in declaration order. Enum
     * constructors are implicitly private, so no instances exist beyond the listed constants. The
     * argument is stored as given without any check, so a null or repeated string would be
     * accepted; every constant shown passes a string literal.
     */
    SaPage(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Returns the stored event string rather than name(). For example, LiveLanguages gives
     * Languages here, whereas name() gives LiveLanguages.
     */
    public String getName() {
        return pageName;
    }

    /**
     * Returns the same field as getName, so the two accessors always agree. It returns the event
     * string even for entries that record actions or errors rather than pages.
     */
    public String getPageName() {
        return pageName;
    }

    /**
     * Overriding toString makes concatenation, String.valueOf and printing use the event string,
     * so "" + SaPage.LogicStrategy yields LoginStrategy. Enum.valueOf and name() are unaffected
     * and still work on identifiers. As a result, toString output cannot be fed back into valueOf
     * for entries whose string differs from their identifier.
     */
    @Override
    public String toString() {
        return pageName;
    }
}
