/*
 * Lays out rows of the same text in Rubik and Lantarex font files loaded from assets, each shown
 * as loaded and with BOLD style, so the fonts can be compared on one screen. initView sets
 * visibility from the build flavor first and then from the debug flag. bind adds the interactions:
 * a long-press menu on the two current-font labels, a toggle for the bold comparison rows, and a
 * button that fills the Lantarex rows with one sample string. refreshUI, required by IRefreshUI,
 * has an empty body.
 */
package com.dorbetia.baseui.demo.font

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.baseui.demo.databinding.FragmentUiFontBinding
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FontFragment : BaseFragment(), IRefreshUI {
    /**
     * Inflated once, with no parent, on first access; every onCreateView call returns this same
     * root view.
     */
    private val binding by lazy {
        FragmentUiFontBinding.inflate(layoutInflater)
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
        initView()
        bind()
    }

    private fun initView() = binding.apply {
        // Only the QazLive flavor shows the Rubik rows and labels Rubik as current. Every other
        // flavor hides them and labels Lantarex as current.
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            tvRubikRegular.typeface =
                TypeFaceHelper.createFromAsset("fonts/Rubik-Regular.ttf")
            tvRubikMedium.typeface =
                TypeFaceHelper.createFromAsset("fonts/Rubik-Medium.ttf")
            // Passing BOLD makes TextView fake-bold the loaded typeface if it lacks a bold of its
            // own, which is set beside the plain Rubik-Regular row for comparison.
            tvRubikRegularBold.setTypeface(
                TypeFaceHelper.createFromAsset("fonts/Rubik-Regular.ttf"),
                Typeface.BOLD
            )
            tvRubikMediumBold.setTypeface(
                TypeFaceHelper.createFromAsset("fonts/Rubik-Medium.ttf"),
                Typeface.BOLD
            )
            tvCurrent.text = "Current: Rubik-Regular, 中文"
            tvCurrentBold.text = "Current: Rubik-Medium, 中文"
        } else {
            tvRubikRegular.visibility = View.GONE
            tvRubikMedium.visibility = View.GONE
            layoutRubikRegularBold.visibility = View.GONE
            layoutRubikMediumBold.visibility = View.GONE
            tvCurrent.text = "Current: Lantarex-Regular, 中文"
            tvCurrentBold.text = "Current: Lantarex-Medium, 中文"
        }

        tvLantarexRegular.typeface =
            TypeFaceHelper.createFromAsset("fonts/Lantarex-Regular.ttf")
        tvLantarexMedium.typeface =
            TypeFaceHelper.createFromAsset("fonts/Lantarex-Medium.ttf")
        // Same pairing as the Rubik rows, done for every flavor: the regular and medium Lantarex
        // files each appear once as loaded and once with BOLD style requested.
        tvLantarexRegularBold.setTypeface(
            TypeFaceHelper.createFromAsset("fonts/Lantarex-Regular.ttf"),
            Typeface.BOLD
        )
        tvLantarexMediumBold.setTypeface(
            TypeFaceHelper.createFromAsset("fonts/Lantarex-Medium.ttf"),
            Typeface.BOLD
        )

        // This runs after the flavor branch, so it wins. In debug builds the Rubik bold layouts
        // reappear even on flavors that just hid them. Outside debug, these four layouts and the
        // toggle button are hidden on every flavor, QazLive included.
        listOf(
            layoutRubikRegularBold,
            layoutRubikMediumBold,
            layoutLantarexRegularBold,
            layoutLantarexMediumBold,
            btnVisible
        ).forEach {
            it.visibility = if (DevConstants.DEBUG) View.VISIBLE else View.GONE
        }
    }

    private fun bind() = binding.apply {
        listOf(
            tvCurrent,
            tvCurrentBold
        ).forEach { textView ->
            textView.setOnLongClickListener {
                // The dialog offers two labels. The callback matches the picked label's text and
                // applies normal() or bold() to the long-pressed label captured by the loop.
                MaterialDialog.Builder(it.context)
                    .items("normal", "bold")
                    .itemsCallback { _, _, _, text ->
                        if (text == "normal") {
                            textView.normal()
                        } else if (text == "bold") {
                            textView.bold()
                        }
                    }
                    .show()
                // Returning true consumes the long press, so no click is delivered after it.
                true
            }
        }
        btnVisible.setOnClickListener {
            listOf(
                layoutRubikRegularBold,
                layoutRubikMediumBold,
                layoutLantarexRegularBold,
                layoutLantarexMediumBold,
            ).forEach {
                // Each layout flips on its own current state, so layouts that start out of step
                // stay out of step. For example, one visible and one gone become gone and visible.
                it.visibility = if (it.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        btnAppendUg.setOnClickListener {
            // The same escaped sample text is written to all four Lantarex views, replacing whatever
            // they showed.
            val text = "\u0633\u0648\u06cb\u063a\u0627\u062a \u064a\u0648\u0644\u0644\u0649\u063a\u0627\u0646\u0644\u0627\u0631 \u064a\u0648\u0642"
            listOf(
                tvLantarexMedium,
                tvLantarexMediumBold,
                tvLantarexRegular,
                tvLantarexRegularBold
            ).forEach {
                it.text = text
            }
            // The click is reported to the analytics helper only after all four views have been
            // rewritten.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun refreshUI() {

    }
}
