/*
 * Builds the activity's ActivitySendWeiboBinding on demand: it inflates the binding with the
 * activity's layout inflater, sets the binding's root as the content view and returns the binding.
 */
package com.dorbetia.weibo.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.weibo.databinding.ActivitySendWeiboBinding

public class SendWeiboActivitySpecialInlinedViewBindingClosure(
    private val activity: Activity,
) : () -> ViewBinding {
    public override fun invoke(): ViewBinding {
        val viewBinding = activity.layoutInflater.invokeInflate() as ActivitySendWeiboBinding
        activity.setContentView(viewBinding.root)
        return viewBinding
    }
}

private fun LayoutInflater.invokeInflate(): Any {
    // Looks up the binding's static inflate(LayoutInflater) by reflection and calls it with a null
    // receiver.
    val method = ActivitySendWeiboBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
    return method.invoke(null, this) ?: throw NullPointerException("null cannot be cast to non-null type com.dorbetia.weibo.databinding.ActivitySendWeiboBinding")
}
