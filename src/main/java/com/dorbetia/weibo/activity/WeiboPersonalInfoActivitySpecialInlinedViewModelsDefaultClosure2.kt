/*
 * Returns the activity's ViewModelStore, read from the activity on each call rather than held by
 * this object.
 */
package com.dorbetia.weibo.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class WeiboPersonalInfoActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
