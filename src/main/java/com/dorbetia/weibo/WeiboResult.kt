/*
 * Pairs each account-authorization or send-permission failure with a fixed integer result code.
 */
package com.dorbetia.weibo

enum class WeiboResult(val code: Int){
    /**
     * 获取第三方登陆账号授权信息失败
     */
    ACCOUNT_GET_AUTH_FAIL(2002),
    /**
     * 微博没有发送权限
     */
    WEIBO_NO_SEND_PERMISSION( 3006),
    /**
     * 用户无权发送微博
     */
    WEIBO_NO_AUTH_TO_SEND( 3007),
    /**
     * 用户微博在发送黑名单中
     */
    WEIBO_IN_SEND_BLACKLIST( 3008)
}
