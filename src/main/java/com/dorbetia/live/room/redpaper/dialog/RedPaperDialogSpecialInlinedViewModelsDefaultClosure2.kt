/*
 * Maps a ViewModelStoreOwner supplier to a ViewModelStore supplier; each invoke calls the supplier
 * again instead of caching the owner.
 */
package com.dorbetia.live.room.redpaper.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RedPaperDialogSpecialInlinedViewModelsDefaultClosure2(private val receiver: Function0<ViewModelStoreOwner>): Function0<ViewModelStore> {
  public override fun invoke(): ViewModelStore = receiver().viewModelStore
}
