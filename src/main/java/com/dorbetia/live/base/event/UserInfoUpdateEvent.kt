package com.dorbetia.live.base.event

/**
 * 用户信息更新
 * @param isLoginChange 是否登录状态变化
 * @param isUidChange 是否切换了用户id
 */
class UserInfoUpdateEvent(val isLoginChange: Boolean, val isUidChange: Boolean)
