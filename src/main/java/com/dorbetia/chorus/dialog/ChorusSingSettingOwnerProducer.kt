/*
 * Wraps another owner producer as a function object and calls it again on each invocation.
 */
package com.dorbetia.chorus.dialog

import androidx.lifecycle.ViewModelStoreOwner

class ChorusSingSettingOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
