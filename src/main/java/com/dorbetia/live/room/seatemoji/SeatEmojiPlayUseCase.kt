/*
 * Wraps a ZpAnimView so that each animation it plays pops in and then fades out. The init block
 * turns on keep-last-frame and installs a listener. When playback starts, the view scales from 0.6
 * to full size while fading in over 300 ms. When playback completes without error, the view scales
 * back to 0.6 and fades out, and the view is stopped only after that fade ends.
 */
package com.dorbetia.live.room.seatemoji

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import com.dorbetia.anim.IZpAnimView
import com.dorbetia.anim.ZpAnimView

class SeatEmojiPlayUseCase(
    val animView: ZpAnimView
) {

    init {
        animView.setKeepLastFrame(true)
        animView.listener = object : IZpAnimView.Listener {
            override fun onAnimStart(duration: Long) {
                scaleIn()
            }

            override fun onAnimCompleted(e: Exception?) {
                // On an error, no scale-out runs and stop() is not called here, so the view keeps
                // its current scale and alpha.
                if (e == null) {
                    scaleOut()
                }
            }
        }
    }

    fun start(url: String) {
        animView.start(url, false)
    }

    private fun scaleIn() {
        ObjectAnimator.ofPropertyValuesHolder(
            animView,
            PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1.0f),
            PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1.0f),
            PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f)
        ).apply {
            duration = 300L
        }.start()
    }

    private fun scaleOut() {
        ObjectAnimator.ofPropertyValuesHolder(
            animView,
            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.6f),
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.6f),
            PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f)
        ).apply {
            duration = 300L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Runs after the fade has finished, so the view is stopped while it is already
                    // at alpha 0.
                    animView.stop()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }.start()
    }
}
