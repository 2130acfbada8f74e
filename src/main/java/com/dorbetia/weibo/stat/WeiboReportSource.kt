package com.dorbetia.weibo.stat

/**
 * 微博的上报来源
 * @property source String 给数据中心看的
 */
enum class WeiboReportSource(val source : String) {
    /**
     * 微博动态广场
     */
    WEIBO_HOME("微博动态广场"),
    /**
     * 热门列表
     */
    HOT_TAB("微博首页热门列表"),
    /**
     * 关注列表
     */
    FOLLOW_TAB("微博首页关注列表"),
    /**
     * 关注猜你喜欢模块
     */
    GUESS_LIKE("微博首页关注猜你喜欢模块"),
    /**
     * 微博号主页
     */
    WB_PROFILE("微博号主页"),
    /**
     * 社交号主页
     */
    SOCIAL_PROFILE("社交号主页"),
    /**
     * 直播号主页
     */
    LIVE_PROFILE("直播号主页"),

    /**
     * 微博的个人关注列表
     */
    FOLLOW_LIST("微博个人关注列表"),
    /**
     * 微博的个人粉丝列表
     */
    FANS_LIST("微博个人粉丝列表"),
    /**
     * 相关动态页
     */
    RELATE_MSG("微博相关动态页"),
    /**
     * 评论弹窗
     */
    DIALOG_COMMENT("微博评论弹窗"),

    /**
     * 其他
     */
    OTHER("其他"),
}
