/*
 * Defines a closed set of app-wide events as data-free singletons, so receivers can match them
 * exhaustively in a when expression.
 */
package com.dorbetia.app.event

/**
 * 应用全局事件
 */
sealed interface AppEvent {
    object GrayConfigInit : AppEvent
    object GrayConfigUpdate : AppEvent
    object OnLogin : AppEvent
    object OnLogout : AppEvent
    object GetMyInfo : AppEvent
    object OnForeground : AppEvent
    object OnBackground : AppEvent
    object ArriveHome : AppEvent
}
