/*
 * Shows the current layout direction plus two resource-qualifier strings, opens a language screen
 * and flips the screen orientation. The text is set once in onViewCreated from currentDirection,
 * which is read from GlobalDirectionUtil when the fragment object is created. The language button
 * loads its activity class by name and starts it with a "from" extra. The lifecycle overrides call
 * super and then forward the event to FragmentTrackHelper.
 */
package com.dorbetia.baseui.demo

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.baseui.demo.databinding.FragmentDirectionDemoBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DirectionDemoFragment : Fragment() {
    private lateinit var binding: FragmentDirectionDemoBinding

    /**
     * 1 equals View.LAYOUT_DIRECTION_RTL and 0 equals View.LAYOUT_DIRECTION_LTR, which
     * updateLayoutDirectionText compares against. The value is computed once, when the fragment
     * instance is created.
     */
    private var currentDirection = if (GlobalDirectionUtil.isRtl()) 1 else 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDirectionDemoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bind()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun initViews() {
        updateLayoutDirectionText()
    }

    private fun bind() = binding.apply {
        btnToggleDirection.setOnClickListener {
            // The class is loaded by name at click time rather than referenced as a type.
            // Class.forName throws ClassNotFoundException if the class is not in the app.
            val clazz = Class.forName("com.dorbetia.live.home.profile.LanguageActivity")
            startActivity(Intent(it.context, clazz).apply {
                // The "from" extra tells the started activity which screen opened it.
                putExtra("from", "DirectionDemoFragment")
            })
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        btnToggleOrientation.setOnClickListener {
            toggleOrientation()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun toggleOrientation() {
        // Picks the opposite of the current configuration. Landscape goes to portrait; portrait or
        // undefined goes to landscape.
        requireActivity().requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
    }

    private fun updateLayoutDirectionText() = binding.apply {
        // Shows RTL or LTR from currentDirection, then the which_values string and, on a new line,
        // which_orientation_value. Both strings are resolved from the current configuration's
        // resources.
        tvLayoutDirection.text = "当前布局方向：${if (currentDirection == View.LAYOUT_DIRECTION_RTL) "RTL" else "LTR"} | ${resources.getString(com.dorbetia.common.widget.R.string.which_values)}\n${resources.getString(com.dorbetia.common.widget.R.string.which_orientation_value)}"
    }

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
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
