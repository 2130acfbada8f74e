/*
 * Builds the car show activity's view binding on demand. invoke calls the binding class's static
 * inflate(LayoutInflater) through reflection, using the activity's inflater. When setContentView
 * is true, it also installs the root as the activity content. Each call inflates a fresh view
 * tree.
 */
package com.dorbetia.million

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.million.databinding.ActivityLantarexCarShowBinding

class LantarexCarShowActivityBindingInflater(
    private val activity: Activity,
    private val setContentView: Boolean
) : () -> ViewBinding {

    override fun invoke(
    ): ViewBinding {
        val inflater = activity.layoutInflater //获取 LayoutInflater
        //通过反射调用绑定类的静态 inflate 方法
        val binding =
            ActivityLantarexCarShowBinding::class.java.getMethod(
                "inflate", LayoutInflater::class.java
            ).invoke(null, inflater) as ActivityLantarexCarShowBinding
        if (setContentView) {
            activity.setContentView(binding.root)
        }
        return binding
    }
}
