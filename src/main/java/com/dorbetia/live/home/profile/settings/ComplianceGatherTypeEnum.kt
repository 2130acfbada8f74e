package com.dorbetia.live.home.profile.settings

/**
 * ids are grouped by tens per category: personal 1-9, trade 21-23, network 31-37, device 41-43;
 * each id must stay unique.
 */
enum class ComplianceGatherTypeEnum(val id: Int) {
    // 个人信息
    ICON(1), // 头像
    NICKNAME(2), // 昵称
    SEX(3), // 性别
    BORN(4), // 生日
    ADDR(5), // 常驻地区
    PHONE(6), // 手机号码
    IDCARD(7), // 身份证号码
    REALNAME(8), // 真实姓名
    BIOLOGY(9), // 生物特征

    // 交易信息
    COIN(21), // 金豆
    GEM(22), // 钻石
    CASH(23), // 现金

    // 网络信息
    IP(31), // IP 地址
    DYNAMIC(32), // 动态信息（用来存储玩家发布的文字、图片、视频等内容）
    STREAMER(33), // 玩家观看的直播间
    SITE(34), // 地址（APP 内 ACTION 定义的页面路径，如页面/功能 A > 页面/功能 B > 页面/功能 C > ……）
    FOLLOW(35), // 关注对象（玩家关注的主播）
    SEARCH(36), // 搜索信息
    WATCH(37), // 观看历史

    // 设备信息
    DEV_MODEL(41), // 设备型号
    OS_VERSION(42), // 操作系统
    ANDROID_ID(43), // 唯一设备识别码
}
