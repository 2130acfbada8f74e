/*
 * Fragment that inflates its layout through view binding and labels whether its root view is laid
 * out right to left or left to right. Each lifecycle override calls super first and then reports
 * the event to the Sensors FragmentTrackHelper, so the tracker sees the same pause, resume and
 * visibility changes as the fragment.
 */
package com.dorbetia.live.base.zpbaseui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorbetia.live.base.databinding.FragmentBackgraoundShapeBinding
import com.dorbetia.live.base.utils.isRtl
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

class BackgroundShapeFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws, since it is lateinit.
     */
    private lateinit var binding: FragmentBackgraoundShapeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentBackgraoundShapeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set binding, so initViews can use it.
        initViews()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        binding.run {
            // The direction is read from root once, when the view is created, and the label is not
            // refreshed later.
            tvLayoutDirection.text = "当前布局方向：${if (root.isRtl()) "rtl" else "ltr"}"
        }
    }

    /**
     * 神策埋点：同步 Fragment 的可见性与生命周期
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwards the older visibility hint as well, which is separate from onHiddenChanged.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
