/*
 * Gets a ViewModelStore on demand by calling the owner producer on every invocation and returning
 * that owner's store.
 */
package com.dorbetia.weibo.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WeiboContactsListStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
