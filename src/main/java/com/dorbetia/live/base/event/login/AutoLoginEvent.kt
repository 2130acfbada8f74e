package com.dorbetia.live.base.event.login

/**
 * 触发自动登录事件
 */
class AutoLoginEvent
