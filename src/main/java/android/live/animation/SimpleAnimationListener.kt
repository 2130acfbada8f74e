package android.live.animation

import android.view.animation.Animation

/**
 * [Animation.AnimationListener] whose callbacks do nothing until overridden.
 */
open class SimpleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
