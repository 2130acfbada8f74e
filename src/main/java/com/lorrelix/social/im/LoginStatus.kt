package com.lorrelix.social.im

/**
 * IM login state; together with ConnectionStatus it makes the IM status pair.
 */
enum class LoginStatus {
    /**
     * 未登录
     */
    LOGOUT,
    /**
     * 登录中
     */
    LOGGING,
    /**
     * 已登录
     */
    LOGIN,
    /**
     * 登录失败
     */
    FAILED
}
