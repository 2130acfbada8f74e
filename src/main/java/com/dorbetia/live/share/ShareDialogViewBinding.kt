/*
 * Inflates the share dialog layout binding using the fragment's layout inflater.
 */
package com.dorbetia.live.share

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dorbetia.live.databinding.DialogShareLayoutBinding

class ShareDialogViewBinding(private val fragment: Fragment) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = fragment.getLayoutInflater()
        // Reflection looks up the static inflate(LayoutInflater) method; getMethod throws
        // NoSuchMethodException if it is absent, and the cast fails if the result has another
        // type.
        val invoke = DialogShareLayoutBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater)
        return (invoke as DialogShareLayoutBinding)
    }
}
