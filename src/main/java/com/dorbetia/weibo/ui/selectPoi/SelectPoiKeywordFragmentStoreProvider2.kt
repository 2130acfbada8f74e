/*
 * Looks up the ViewModelStore of an owner supplied by a producer function.
 */
package com.dorbetia.weibo.ui.selectPoi

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SelectPoiKeywordFragmentStoreProvider2(
	private val ownerProducer: () -> Any,
) : () -> ViewModelStore {
	/**
	 * The producer is called on every invoke; a result that is not a ViewModelStoreOwner throws
	 * ClassCastException.
	 */
	override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
