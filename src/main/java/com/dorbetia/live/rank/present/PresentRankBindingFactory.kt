/*
 * Inflates a new present-rank dialog binding from the fragment's layout inflater on every call and
 * returns it as a plain ViewBinding.
 */
package com.dorbetia.live.rank.present

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.DialogPresentRankBinding

class PresentRankBindingFactory(private val fragment: Fragment) : () -> ViewBinding {
    override fun invoke(): ViewBinding = DialogPresentRankBinding.inflate(fragment.layoutInflater)
}
