package com.dorbetia.live.base.event.login

/**
 * 登录成功
 * @param from where the login was started
 */
class LoginSuccessEvent(val from: String)
