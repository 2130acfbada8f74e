/*
 * Loads the refresh animation from resources with the held context on every call, so each caller
 * gets its own Animation instance.
 */
package com.dorbetia.live.widget.room

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.dorbetia.live.R

/**
 * [RoomPullBottomButtonsView.reloadAnim]
 * 重新加载动画（刷新动画）
 */
internal class ReloadAnimProvider(
    private val context: Context
): () -> Animation? {
    override fun invoke(): Animation? {
        return context.let { AnimationUtils.loadAnimation(it, R.anim.live_refresh_anim) }
    }
}
