package com.dorbetia.live.bean.socket

/**
 * These ids are compile-time constants inlined into callers, so changing a value means rebuilding
 * every module that uses it. Each value must stay unique, since two names sharing one Int cannot
 * be told apart.
 */
object MsgIds {

    ///HeartBit
    const val HEART_BIT = 2//心跳

    ///直播间广播
    const val GIFT_WALL_MSG_UPDATE = 10102//礼物墙广播
    /**
     * The name embeds its own value, so renumbering this id also calls for renaming it.
     */
    const val ANIMATION_11040 = 11040 //礼物动画指令
    const val MULTI_GIFT_UPDATE = 10054// 累计礼物值
    const val PACKET_GIFT_UPDATE = 10052// 礼包礼物值
    const val GIFT_WORLD = 10022// 全直播间礼物墙
    const val REWARD_WINDOW = 11032// 直播间打赏
    const val ENTER = 10006//展示在公屏上的入场
    const val NOT_LOGIN_ENTER = 10007// 未登陆用户进入直播间消息
    const val BULLET_MSG = 10200//发言
    const val DIALOG = 10100// 蝶形图卡消息
    const val GLOBAL_TOAST = 10202// 全局广播
    const val GIFT_RSP = 10004//礼物广播
    const val COMMENT_RSP = 10002//评论广播
    const val FOLLOW = 10010// 直播间关注
    const val LIKE = 10012// 直播间点赞
    const val FANS_LEVEL_UP = 10062// 粉丝等级提升
    const val STREAMER_LEVEL_UP = 10060
    const val SYNC_STATUS = 10014// 直播间更新主播状态指令
    const val ROLE_CHANGE = 10018// 观众角到主播角色切换
    const val AUDIENCE_UPDATE = 10020
    const val QUIT = 10008//退出直播间
    const val HOT = 10074// 直播间观众数
    const val STREAMER_TASK = 10024// 主播直播任务
    const val ROOM_AUDIENCE_KICKOFF = 10077// 踢出了直播间
    const val GLOBAL_BROADCAST_ROOM_UPDATE = 10112// 更新全局广播页面经典礼物数据
    const val GLOBAL_BROADCAST_BANNER_UPDATE = 10110// 更新全局广播页面banner数据
    const val ROOM_PRELOAD_UPDATE_RSP = 10056

    ///直播间广播（房间状态）
    const val ROOM_BROADCAST_STATUS_FULL = 11000//全量广播
    const val ROOM_BROADCAST_STATUS_INCREMENT = 11002//活动相关信息变更——增量广播（小改动）
    const val ROOM_BROADCAST_RESET_SN = 11006//sn重置广播
    const val ROOM_BROADCAST_GIFT_ANIMATION_RSP = 11004//送礼动效广播
    const val ROOM_BROADCAST_SYNC_SN = 11008//sn校正广播
    const val ROOM_BROADCAST_ANIMATION_RSP = 11020//广播播放动画指令
    const val ROOM_BROADCAST_PK_RANK_LEVEL_UP = 11022//等级变化广播

    ///连麦顺序相关信息(房间状态)
    const val ROOM_BROADCAST_PARTY_SYNC = 10091//连麦流信息变更状态更新
    const val ROOM_BROADCAST_SEND_EMOTICON_RSP = 10094// 聊天表情
    const val ROOM_BROADCAST_SEND_SEAT_EMOTICON_RSP = 22003// 发送麦位特效动画指令
    const val LIVE_DIAMOND_UPDATE_REQ = 22000// 在麦钻石数更新
    const val LIVE_AUDIO_MUSIC_END = 22001

    ///礼物荣耀展示
    const val ANCHOR_QUIT_ROOM = 11300 // 主播退出直播间情况下的邀请上麦
    const val PK_STATUS = 10036// PK状态
    const val S2A_CONN_STATUS = 10040// 流到RTC链接状态
    const val STREAMER_STATUS = 10016
    const val PK_RANK_LEVEL_UP = 11030// PK升阶广播
    const val ROOM_BROADCAST_PK_RANK_MATCH_NOTIFY = 11028// 被匹配广播
    const val S2A_APPLY = 10038//推流请求
    const val S2A_ALLOW_PUSH = 10042// 推流通知
    const val ROOM_AUDIENCE = 10076// 直播间观众更新通知
    const val ROOM_PARTY_CHANGE_SEAT = 10221
    const val ROOM_AUDIO_AUDIECE_SING_FAIL_NOTIFY = 10093

    ///连麦语音pk
    const val CALL_STATUS = 10030 //请求连麦通知。 观众和主播之间的请求广播 200正常 403被拉黑
    const val CALL_APPLY = 10032//应答连麦请求通知
    const val ROOM_ADUI_NO_SEAT_NOTIFY = 10092// 没有什么座位上麦的通知
    /**
     * Call-PK invite and refuse share the 141xx block, ten apart: 14100 and 14110.
     */
    const val LIVE_CALL_PK_INVITE = 14100
    const val LIVE_CALL_PK_REFUSE = 14110

    ///邀请上麦
    const val CHANGE_SOCKET_URL = 10072// WebSocketURL变更指令
    const val ROOM_PARTY_START = 10201//连麦-派对-连麦申请
    const val ROOM_PARTY_SEAT_CONFIG_ACTIVE = 10203// 麦位状态从可上麦变为不可上麦时，如果有人要或者正在上麦，请下麦
    const val ROOM_PARTY_SEAT_CONFIG_ALLOW_MIC = 10204
    const val ROOM_PARTY_SEAT_DISCONNECT = 10205
    const val ROOM_PARTY_SEAT_CONFIG_ALLOW_CAMERA = 10206
    const val ROOM_PARTY_CLOSE = 10207//连麦-派对-结束连麦
    const val ROOM_PARTY_INVITE = 10211//连麦-派对-有嘉宾填写烟花申请连麦
    const val ROOM_PARTY_INVITE_CANCEL = 10212//连麦-派对-召集人撤销邀请
    const val ROOM_PARTY_INVITE_OVERTIME = 10213//申请邀请超时
    const val ROOM_PARTY_INVITE_RESPONSE = 10214
    const val ROOM_PARTY_APPLY = 10215 // 语音派对 有嘉宾上麦
    const val ROOM_PARTY_APPLY_CANCEL = 10216//主播/嘉宾取消上麦申请
    const val ROOM_PARTY_APPLY_OVERTIME = 10217//申请上麦超时
    const val ROOM_PARTY_APPLY_RESPONSE = 10218// 主播响应——同意或拒绝上麦申请
    const val ROOM_PARTY_SEAT_RANK_UPDATE = 10223
    /**
     * Voice ids mirror the party ids, with the same last two digits and 103 in place of 102; for
     * example, ROOM_PARTY_CLOSE is 10207 and ROOM_VOICE_CLOSE is 10307.
     */
    const val ROOM_VOICE_START = 10301//连麦-语音-连麦申请
    const val ROOM_VOICE_SEAT_CONFIG_ACTIVE = 10303//同上
    const val ROOM_VOICE_SEAT_CONFIG_ALLOW_MIC = 10304
    const val ROOM_VOICE_SEAT_DISCONNECT = 10305
    const val ROOM_VOICE_SEAT_CONFIG_ALLOW_CAMERA = 10306
    const val ROOM_VOICE_CLOSE = 10307//同上
    const val ROOM_VOICE_INVITE = 10311//连麦-语音-有嘉宾填写烟花申请上麦
    const val ROOM_VOICE_INVITE_CANCEL = 10312//连麦-语音-召集人撤销邀请上麦
    const val ROOM_VOICE_INVITE_OVERTIME = 10313//申请超时
    const val ROOM_VOICE_INVITE_RESPONSE = 10314
    const val ROOM_VOICE_APPLY = 10315//有嘉宾上麦
    const val ROOM_VOICE_APPLY_CANCEL = 10316//主播/嘉宾取消上麦申请
    const val ROOM_VOICE_APPLY_OVERTIME = 10317//主播仅有倒计时 嘉宾的倒计时
    const val ROOM_VOICE_APPLY_RESPONSE = 10318 //同意或拒绝
    const val ROOM_VOICE_SEAT_INVITE_BROADCAST = 10320// 接受或拒绝
    const val ROOM_VOICE_CHANGE_SEAT = 10321//更换麦位
    const val ROOM_VOICE_MEMBER_LEAVE_SEAT = 10322// 主播下麦
    const val ROOM_VOICE_SEAT_RANK_UPDATE = 10323
    const val ROOM_PARTY_SEAT_INVITE_BROADCAST = 10220// 召集人回复收到嘉宾 申请连麦接受拒绝后对应滨浙的消息 200
    const val ROOM_PARTY_MEMBER_LEAVE_SEAT = 10222//嘉宾下麦 嘉宾撤销请求连麦
    /**
     * Each response id is its request id plus one: LIVE_AUDIO_JOIN_REQ 20100 pairs with 20101, and
     * LIVE_AUDIO_QUIT_REQ 20102 pairs with 20103.
     */
    const val LIVE_AUDIO_JOIN_RSP = 20101 // 语音连麦 加入麦位广播
    const val LIVE_AUDIO_QUIT_RSP = 20103// 语音连麦 退出麦位广播

    ///竞拍
    const val OFFICIAL_SHOW_UPDATE_NEW = 10096//竞拍状态变化
    const val OFFICIAL_SHOW_STREAMER_NOTICE_NEW = 10098
    const val OFFICIAL_SHOW_STREAMER_SCORE_UPDATE = 10099

    ///匹配 CP弹窗
    const val RANDOM_MATCH_TIME_LIMIT = 11024 //匹配者超出规定时间未操作
    const val RANDOM_MATCH_INFO_UPDATE = 11026 //匹配信息更新

    ///粉丝团
    const val CREATE_OR_CHANGE_FANS_CLUB = 10064 //创建或更新粉丝团

    ///用户执行命令
    const val APP_UPLOAD_LOG = 100000//上传日志

    ///主播播放音乐
    const val LIVE_AUDIO_JOIN_REQ = 20100//语音连麦通信-请求 加入麦位
    const val LIVE_AUDIO_QUIT_REQ = 20102//语音连麦通信-请求 退出麦位
    const val LIVE_AUDIO_UPDATE_REQ = 20104//语音连麦通信-请求 上麦用户 发送主播 播放音乐，发送音乐时间

    ///直播间服务器主动命令
    const val LIVE_ACCOUNT_IS_AUDIT = 9998 //直播间:用户未经审核，已断开连接
    const val HOME_CALL_STATUS = 10090// 首页视频直播状态通知

    ///自定义数据和跳转
    const val CUSTOM_SCHEMA = 12000//自定义数据和跳转

    ///直播通用
    const val IM_EASEMOB_UNREAD_RSP = 12502// IM数据(环信)

    /**
     * 粉钻确认完成新手红包领取任务成功返回
     */
    const val FINISH_REDPACKET_CONDITION = 10082
    /**
     * Newbie red-packet ids take the even values from 10080 to 10086.
     */
    const val REDPACKET_STATUS_REFRESH = 10086//新手红包领取任务完成状态刷新
    const val REDPACKET_RAIN = 10084 //新手红包雨
    const val REDPACKET_REFRESH = 10080 // 新手红包领取任务完成时间刷新
    /**
     * 通用常规任务完成推送
     */
    const val LIVE_TASK_BROADCAST_FINISH_TASK = 11100

    /**
     * Falls in the 103xx voice range although declared here, so check that block before taking
     * another 103xx value.
     */
    const val ROOM_BROADCAST_VOICE_SYNC = 10324

    /**
     * 直播间[抽奖]事件码
     */
    const val LOTTERY_ENQUEUE = 11200 //进入抽奖队列
    const val LOTTERY_START = 11201 //开始抽奖
    const val LOTTERY_END = 11202 //结束抽奖
    const val LOTTERY_PARTICIPATION = 11203 //实时参与(参与抽奖人)滚动
    const val LOTTERY_REWARD = 11204 //中奖

    /**
     * 开房业务线新增广播
     */
    const val RECHARGE_REWARD_CONFIG_UPDATE = 11110 //充值有礼奖励配置更新
    const val RECHARGE_REWARD_RECEIVED = 11112 //充值有礼奖励领取

    /**
     * 公屏有奖活动开奖广播
     */
    const val ROOM_COMMENT_LOTTERY_NOTIFY_STATUS = 11205

    /**
     * 直播流质量广播
     */
    const val LIVE_ROOM_QUALITY_CHANGE = 12504

    /**
     * 上报直播间观看时长
     */
    const val REPORT_LIVE_VIEW_STAT = 11301

    /**
     * 春节活动 2022 坐骑下发
     */
    const val SPRING_FESTIVAL_2022 = 11042

    /**
     * 压背包多端登录
     */
    const val USER_LOGIN_IN_OTHER_DEVICE = 12506

    /**
     * 重点用户提示
     */
    const val WEIBO_NEW_RELATE_MSG = 13001

}
