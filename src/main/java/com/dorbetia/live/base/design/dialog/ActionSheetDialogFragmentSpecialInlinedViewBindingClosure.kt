/*
 * Builds a DialogActionSheetBinding on demand: each invoke finds the binding's static
 * inflate(LayoutInflater) by reflection and calls it with the fragment's layoutInflater.
 */
package com.dorbetia.live.base.design.dialog

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.databinding.DialogActionSheetBinding

class ActionSheetDialogFragmentSpecialInlinedViewBindingClosure(private val fragment: Fragment): () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return DialogActionSheetBinding::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, fragment.layoutInflater) as DialogActionSheetBinding
    }
}
