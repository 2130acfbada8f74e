/*
 * Broadcasts app-wide events through one shared flow and tracks login and foreground state along
 * the way. emit launches on the main-dispatcher AppScope, updates the state first, then broadcasts
 * unless the event is a logout while already logged out. The flow has no replay, so subscribers
 * read isLogin and isForeground when they subscribe instead of waiting for an event.
 */
package com.dorbetia.app.event

import com.dorbetia.base.coroutine.AppScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 全局统一的事件管理（一定不要污染）
 * 全局默认使用热流
 * 没有粘性，订阅方需要在订阅时主动先获取状态，避免事件的滞后性
 */
object AppEventManager {
    // 是否已经登录
    var isLogin = false
        private set
    var isForeground = false
        private set

    /**
     * No replay and no buffer: events with no collector are dropped, and emit suspends until every
     * current collector takes the event.
     */
    private val _eventFlow = MutableSharedFlow<AppEvent>()
    val eventFlow: SharedFlow<AppEvent> = _eventFlow.asSharedFlow()

    fun emit (event: AppEvent) {
        AppScope.launch {
            // 未登录时的登出事件不继续分发
            if(handleState(event)) {
                _eventFlow.emit(event)
            }
        }
    }

    /**
     * 处理登录及前后台状态
     * @return 是否需要分发该事件；未登录时的登出事件返回false
     */
    private fun handleState(event: AppEvent): Boolean {
        var handle = true
        when(event) {
            is AppEvent.OnLogin, is AppEvent.GetMyInfo -> {
                isLogin = true
            }
            is AppEvent.OnLogout -> {
                // Only the first of several logouts in a row is broadcast: it clears isLogin, so
                // each later one returns false.
                handle = isLogin
                isLogin = false
            }
            is AppEvent.OnForeground -> {
                isForeground = true
            }
            is AppEvent.OnBackground -> {
                isForeground = false
            }
            else ->  {
                // do nothing...
            }
        }
        return handle
    }
}
