/*
 * No-op base for Animation.AnimationListener, so subclasses override only the callbacks they need.
 */
package com.lorrelix.social.xjfad.adapter

import android.view.animation.Animation

abstract class AnimationAdapter : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
