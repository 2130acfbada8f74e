/*
 * Builds ActivityRelateWeiboListBinding for the given activity by calling its static
 * inflate(LayoutInflater) through reflection, with a null receiver and the activity's inflater.
 * When setContentView is true, the binding root becomes the activity's content view before the
 * binding is returned.
 */
package com.dorbetia.weibo

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.weibo.databinding.ActivityRelateWeiboListBinding
import kotlin.jvm.functions.Function0

class RelateWeiboListActivityViewBindingFactory(
    private val thisViewBinding: Activity,
    private val setContentView: Boolean
) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        val layoutInflater = thisViewBinding.layoutInflater
        return ActivityRelateWeiboListBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .let { method ->
                method.invoke(null, layoutInflater) as ActivityRelateWeiboListBinding
            }.also {
                if (setContentView) {
                    thisViewBinding.setContentView(it.root)
                }
            }
    }
}
