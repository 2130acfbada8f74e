/*
 * Inflates the push-introduction binding through its static inflate with the activity's inflater,
 * optionally making the root the content view.
 */
package com.dorbetia.live.push.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.push.databinding.ActivityPushIntroductionBinding

/**
 * 通过反射调用 inflate 获取 viewBinding 实例
 */
class ViewBindingInflater(
        private val activity: Activity,
        private val setContentView: Boolean
): () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // Null receiver because inflate is static; the class is fixed whatever activity is passed.
        val binding = ActivityPushIntroductionBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java
        )
                .invoke(
                        null,
                        activity.layoutInflater
                ) as ActivityPushIntroductionBinding
        // Otherwise the root is returned unattached.
        if (setContentView) {
            activity.setContentView(binding.root)
        }
        return binding
    }
}
