package com.dorbetia.live.base.event.login

/**
 * 第一次登录成功的事件
 */
class V143xFirstLoginEvent
