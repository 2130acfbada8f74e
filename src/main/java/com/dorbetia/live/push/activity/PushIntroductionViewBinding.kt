/*
 * Inflates the push introduction binding with the activity's layout inflater each time it is
 * invoked and returns it for the caller to keep.
 */
package com.dorbetia.live.push.activity

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.push.databinding.ActivityPushIntroductionBinding
import kotlin.jvm.functions.Function0

class PushIntroductionViewBinding(
    private val activity: Activity,
    private val setContentView: Boolean
) : Function0<ActivityPushIntroductionBinding> {
    override fun invoke(): ActivityPushIntroductionBinding {
        val binding = ActivityPushIntroductionBinding.inflate(activity.layoutInflater)
        // The content view is replaced only when the flag is true, so callers can inflate the
        // binding without attaching it.
        if(setContentView)activity.setContentView(binding.root)
        return binding
    }
}
