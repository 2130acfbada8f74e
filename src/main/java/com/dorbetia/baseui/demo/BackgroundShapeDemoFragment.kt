/*
 * Demo screen for background shape layouts with corner radii. It inflates a view binding, shows
 * the layout direction of its root view and applies starting radii. A long press on a layout opens
 * a list dialog that picks new radii. onViewCreated runs initViews before bind, and both work on
 * the binding stored in onCreateView. Each lifecycle override calls super first and then reports
 * the event to FragmentTrackHelper.
 */
package com.dorbetia.baseui.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.getDp
import com.dorbetia.baseui.demo.databinding.FragmentBackgraoundShapeBinding
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.isRtl
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

class BackgroundShapeDemoFragment : Fragment() {
    companion object {
        private const val TAG = "BackgroundShapeDemoFragment"
    }

    /**
     * Assigned in onCreateView; reading it before then throws, so initViews and bind may only run
     * once the view exists.
     */
    private lateinit var binding: FragmentBackgraoundShapeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentBackgraoundShapeBinding.inflate(inflater, container, false).also {
            this.binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        bind()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * The label shows "rtl" or "ltr" from the root view's own isRtl extension, not from
     * GlobalDirectionUtil.
     */
    private fun initViews(): FragmentBackgraoundShapeBinding = binding.apply {
        tvLayoutDirection.text = "当前布局方向：" + if (root.isRtl()) {
            "rtl"
        } else {
            "ltr"
        }
        bsflRadius.setRadius(10.getDp())
        // The four-argument form sets per-corner radii: here the first and third values are 10 and
        // the second and fourth are 30, before getDp.
        bsfl4Radius.setRadius(10.getDp(), 30.getDp(), 10.getDp(), 30.getDp())

        // bsflOverRadius is only logged here; this screen sets no radius on it.
        L.d(TAG) {
            "bsflRadius=${bsflRadius.hashCode()}, bsfl4Radius=${bsfl4Radius.hashCode()}, bsflOverRadius=${bsflOverRadius.hashCode()}"
        }
    }

    private fun bind(): FragmentBackgraoundShapeBinding = binding.apply {
        bsflRadius.setOnLongClickListener {
            MaterialDialog.Builder(it.context)
                .items("radius超出范围", "20dp")
                .itemsCallback { _, _, _, text ->
                    if (text == "radius超出范围") {
                        // 360, passed through getDp, is the oversized radius that matches the
                        // label saying the radius is out of range.
                        bsflRadius.setRadius(360.getDp())
                    } else if (text == "20dp") {
                        bsflRadius.setRadius(20.getDp())
                    }
                }.show()
            // Returning true consumes the long press.
            true
        }
        bsfl4Radius.setOnLongClickListener {
            MaterialDialog.Builder(it.context)
                .items("radius超出范围", "正常")
                .itemsCallback { _, _, _, text ->
                    if (text == "radius超出范围") {
                        bsfl4Radius.setRadius(
                            360.getDp(),
                            360.getDp(),
                            10.getDp(),
                            10.getDp()
                        )
                    } else if (text == "正常") {
                        // The "正常" choice gives 10, 30, 10, 10 before getDp, so its fourth value
                        // differs from the 30 set in initViews.
                        bsfl4Radius.setRadius(
                            10.getDp(),
                            30.getDp(),
                            10.getDp(),
                            10.getDp()
                        )
                    }
                }.show()
            true
        }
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
