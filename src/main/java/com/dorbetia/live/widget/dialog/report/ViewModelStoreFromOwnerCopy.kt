/*
 * Returns the viewModelStore of the Lazy owner. The owner is resolved on the first call and reused
 * for every later call.
 */
package com.dorbetia.live.widget.dialog.report

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreFromOwnerCopy(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    public override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
