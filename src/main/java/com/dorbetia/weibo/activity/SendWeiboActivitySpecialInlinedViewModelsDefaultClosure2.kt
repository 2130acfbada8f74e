package com.dorbetia.weibo.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class SendWeiboActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    /**
     * View models share the activity's store and are kept across configuration changes.
     */
    public override fun invoke(): ViewModelStore = activity.viewModelStore
}
