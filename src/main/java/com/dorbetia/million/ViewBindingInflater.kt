/*
 * Inflates the car show activity's binding through reflection and can make its root the activity's
 * content view.
 */
package com.dorbetia.million

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.million.databinding.ActivityLantarexCarShowBinding
import java.lang.reflect.Method

class ViewBindingInflater(private val activity: Activity, private val shouldSetContentView: Boolean) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        // getMethod throws NoSuchMethodException if the binding class has no public
        // inflate(LayoutInflater).
        val subMethod: Method = ActivityLantarexCarShowBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        // The receiver is null because inflate is static, and a null result becomes a
        // NullPointerException before the cast.
        val subInvoke = subMethod.invoke(null, layoutInflater)
            ?: throw NullPointerException("null cannot be cast to non-null type com.dorbetia.million.databinding.ActivityLantarexCarShowBinding")
        val viewBinding: ViewBinding = subInvoke as ActivityLantarexCarShowBinding
        // When false, the binding is returned with its root not yet set as the content view.
        if (shouldSetContentView) {
            activity.setContentView(viewBinding.root)
        }
        return viewBinding
    }
}
