/*
 * Builds the activity's view binding by calling the binding class's static inflate(LayoutInflater)
 * through reflection. It then sets the binding's root as the activity's content view before
 * returning the binding.
 */
package com.dorbetia.weibo

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.weibo.databinding.ActivityWeiboAccountInfoBinding

class WeiboAccountInfoActivitySpecialInlinedViewBindingClosure(private val activity: Activity) :
    () -> ActivityWeiboAccountInfoBinding {
    override fun invoke(): ActivityWeiboAccountInfoBinding {
        val layoutInflater = activity.layoutInflater
        // A null receiver is passed to invoke because the generated inflate method is static.
        return (ActivityWeiboAccountInfoBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
            .invoke(
                null,
                layoutInflater
            ) as ActivityWeiboAccountInfoBinding)
            .apply {
                activity.setContentView(root)
            }
    }
}
