/*
 * Collects motion events and replays a copy of each on the gesture pager, but only while that
 * pager is visible and the font-size settings view is not.
 */
package com.dorbetia.live.room.controller

import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * vpGesture 可见且字号设置未显示时，将触摸事件转发给 vpGesture
 */
internal class GestureEventCollector(private val controller: SwitchCreateRoomTypeController): FlowCollector<MotionEvent> {
    override suspend fun emit(value: MotionEvent) {
        if (controller.pushLayoutBinding.vpGesture.visibility == View.VISIBLE
            && controller.pushLayoutBinding.fontSizeSettingView.visibility != View.VISIBLE
        ){
            // A copy is dispatched and then recycled, so the collected event itself is never
            // dispatched or recycled here.
            MotionEvent.obtain(value).let { copy ->
                controller.pushLayoutBinding.vpGesture.dispatchTouchEvent(copy)
                copy.recycle()
            }
        }
    }
}
