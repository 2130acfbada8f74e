package com.dorbetia.weibo.bean

/**
 * 个人设置
 */
enum class AccountSettingEnum(val setting: Int) {
    /**
     * setting runs 1–4. The names match the hide_* flags in ConfigSettingsResult.
     */
    HideSocialCard(1), // 隐私属性
    HideLive(2), // 视频参与
    HideFollowList(3), // 关注列表
    HideFansList(4) // 粉丝列表
}
