/*
 * Forwards each call to the wrapped owner producer without caching, so that producer runs again
 * every time.
 */
package com.dorbetia.live.widget.dialog.report

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    public override operator fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
