/*
 * No-op base for Animator.AnimatorListener, so subclasses override just the start, end, cancel or
 * repeat callback they care about.
 */
package com.lorrelix.social.xjfad.adapter

import android.animation.Animator

abstract class AnimatorAdapter : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
