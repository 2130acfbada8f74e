/*
 * Shows a view only while the push mode is one of targetMode, fading alpha in or out over 300 ms.
 * Each change cancels any running fade first, so only one animator is active.
 */
package com.dorbetia.live.push.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import com.dorbetia.live.push.bean.PushMode

class SwitchPushModeAnimHelper(val view: View, vararg val targetMode: PushMode) {
  private var animtor: Animator? = null

  fun change(mode: PushMode, immediately: Boolean = false) {
    animtor?.cancel()
    animtor = null
    view.visibility = View.VISIBLE
    // Target alpha is 1 for a listed mode, otherwise 0.
    val to = if (targetMode.contains(mode)) 1f else 0f
    if (immediately) {
      view.alpha = to
      view.isVisible = (to == 1f)
    } else {
      ObjectAnimator.ofFloat(view, "alpha", view.alpha, to)
        .apply {
          duration = 300L
          if (to == 1f) {
            // Fade-ins wait 200 ms, giving outgoing views time to fade.
            startDelay = 200L
          }
          doOnEnd {
            // A finished fade-out sets the view to GONE.
            view.visibility = if (to == 1f) View.VISIBLE else View.GONE
            animtor = null
          }
          animtor = this
          start()
        }
    }
  }

  fun onDestroy() {
    animtor?.cancel()
    animtor = null
  }
}
