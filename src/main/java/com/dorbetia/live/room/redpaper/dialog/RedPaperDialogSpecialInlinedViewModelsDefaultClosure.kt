/*
 * Wraps a fragment as a zero-argument function that returns that same fragment on every call.
 */
package com.dorbetia.live.room.redpaper.dialog

import androidx.fragment.app.Fragment

class RedPaperDialogSpecialInlinedViewModelsDefaultClosure(private val receiver: Fragment): Function0<Fragment> {
  public override fun invoke(): Fragment = receiver
}
