/*
 * Function object that inflates DialogS2sCallableListBinding with the given fragment's
 * layoutInflater on each call and returns it as a plain ViewBinding.
 */
package com.dorbetia.live.push.dialog

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.push.databinding.DialogS2sCallableListBinding

class S2sCallableListBindingInflater(private val fragment: Fragment): () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return DialogS2sCallableListBinding.inflate(fragment.layoutInflater)
    }
}
