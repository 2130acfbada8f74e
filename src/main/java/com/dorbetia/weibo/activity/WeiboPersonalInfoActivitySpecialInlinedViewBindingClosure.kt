/*
 * Supplies the personal-info screen's view binding: it inflates ActivityWeiboPersonalInfoBinding
 * with the activity's layout inflater and sets the binding root as the content view.
 */
package com.dorbetia.weibo.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.weibo.databinding.ActivityWeiboPersonalInfoBinding

class WeiboPersonalInfoActivitySpecialInlinedViewBindingClosure(
    private val activity: Activity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        // The static inflate(LayoutInflater) method is looked up by reflection and called with a
        // null receiver.
        val bindingInflater =
            ActivityWeiboPersonalInfoBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        val binding = bindingInflater.invoke(null, layoutInflater)
                as ActivityWeiboPersonalInfoBinding
        activity.setContentView(binding.root)
        return binding
    }
}
