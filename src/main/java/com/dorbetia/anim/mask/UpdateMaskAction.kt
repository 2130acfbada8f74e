/*
 * Moves a mask view so it follows a tracked rectangle each frame. Depending on the view's state,
 * execute sets the view up by showing it and laying it out from renderInfo, re-lays it out after a
 * default-rect change, or translates, rotates and possibly scales it relative to that default
 * rect, either animated or directly. The mt holder is shared with the caller and may be rewritten
 * here.
 */
package com.dorbetia.anim.mask

import android.util.Size
import android.view.View
import android.view.ViewPropertyAnimator

import com.dorbetia.anim.IZpAnimView
import com.tencent.qgame.animplayer.PointRect
import com.tencent.qgame.animplayer.mix.RenderInfo

import kotlin.jvm.internal.Ref

private class UpdateMaskAction(
    private val maskRect: PointRect,
    private val maskView: MaskView,
    private val renderInfo: RenderInfo,
    private val animChange: Boolean?,
    private val mt: Ref.FloatRef,
    private val maskSize: Size,
) {
    fun execute() {
        val x = maskRect.x + maskRect.w / 2
        val y = maskRect.y + maskRect.h / 2
        // This is a setup pass with no transform applied; the !! below relies on showView having
        // filled maskView.view.
        if (maskView.view == null || maskView.defaultRect.w == 0 || maskView.defaultRect.h == 0) {
            maskView.showView()
            val view = maskView.view!!
            maskView.setDefaultLayout(view, renderInfo)
        } else {
            if (maskView.changeDefaultRect) {
                val view = maskView.view!!
                maskView.setDefaultLayout(view, renderInfo)
                if (view is IZpAnimView) {
                    maskView.replaceMask(maskView.url)
                }
            } else {
                // An explicit argument wins; null falls back to the view's own setting.
                val animChange = animChange ?: maskView.animChange
                val view = maskView.view!!
                if (animChange) {
                    val anim = view.animate()
                    // Scale is set only when the angle is exactly zero; e.g. width 200 over
                    // defaultRect.w 100 gives scaleX 2.0.
                    if (mt.element == 0f) {
                        anim.scaleX(maskSize.width * 1f / maskView.defaultRect.w)
                        anim.scaleY(maskSize.height * 1f / maskView.defaultRect.h)
                    }
                    anim.translationX((x - maskView.defaultRect.x) * maskView.scale.toFloat())
                    anim.translationY((y - maskView.defaultRect.y) * maskView.scale.toFloat())
                    // This rewrites the shared angle so the animated turn stays short: with the
                    // view at rotation -10 and mt 350, mt becomes -10, so the target is 10 rather
                    // than -350.
                    if (-view.rotation < 90 && mt.element > 270) {
                        mt.element -= 360
                    }
                    anim.rotation(-mt.element)
                    anim.setDuration(41)
                    anim.start()
                } else {
                    if (mt.element == 0f) {
                        view.scaleX = maskSize.width * 1f / maskView.defaultRect.w
                        view.scaleY = maskSize.height * 1f / maskView.defaultRect.h
                    }
                    view.translationX = (x - maskView.defaultRect.x) * maskView.scale.toFloat()
                    view.translationY = (y - maskView.defaultRect.y) * maskView.scale.toFloat()
                    view.rotation = -mt.element
                }
            }
        }
    }
}
