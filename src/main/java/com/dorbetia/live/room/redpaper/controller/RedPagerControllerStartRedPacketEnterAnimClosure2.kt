/*
 * Builds a text line with the captured rect and the lottery container's translationY.
 */
package com.dorbetia.live.room.redpaper.controller

import android.graphics.Rect

internal class RedPagerControllerStartRedPacketEnterAnimClosure2(
    private val topRect: Rect,
    private val controller: RedPagerController,
) : Function0<String> {
    override fun invoke(): String {
        // translationY is read from controller.binding when the line is built, not when this
        // object is created.
        return "startRedPacketEnterAnim: topToBottomRect=${topRect}, clLotteryContainer.translationY=${controller.binding.clLotteryContainer.translationY}"
    }
}
