/*
 * Hosts LiveProfileFragment as a child fragment inside this fragment's container view.
 * onCreateView only returns the binding root. onViewCreated adds the child under TAG only when the
 * child fragment manager does not already hold a LiveProfileFragment with that tag, such as one
 * restored after recreation, so a second copy is not stacked on top.
 */
package com.dorbetia.live.home.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.library.log.L
import com.dorbetia.live.app.databinding.FragmentProfile2Binding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.lorrelix.social.xjfad.base.BaseFragment

class ProfileFragment2 : BaseFragment() {

    private val binding: FragmentProfile2Binding by FragmentViewBindingDelegate(this) {
        FragmentProfile2Binding.inflate(layoutInflater)
    }

    /**
     * The child is created only when the lazy value is first read, which happens only on the path
     * that adds it.
     */
    private val liveProfileFragment by lazy {
        LiveProfileFragment.newInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val oldFragment = childFragmentManager.findFragmentByTag(TAG)
        if (oldFragment !is LiveProfileFragment) {
            // commitAllowingStateLoss lets the add go through without throwing even if this
            // fragment's state has already been saved.
            childFragmentManager.beginTransaction()
                .add(binding.fragmentContainer.id, liveProfileFragment, TAG)
                .commitAllowingStateLoss()
        } else {
            L.d(TAG, "onViewCreated: oldFragment=$oldFragment")
        }
    }

    companion object {
        private const val TAG = "ProfileFragment2"

        fun newInstance(): ProfileFragment2 = ProfileFragment2()
    }

}
