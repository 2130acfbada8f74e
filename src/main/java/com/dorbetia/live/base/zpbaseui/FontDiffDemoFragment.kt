/*
 * Demo screen that compares the app's current regular and bold typefaces. After inflating its
 * binding, it applies faces from TypeFaceHelper to three sample views. It then wires one button
 * that opens FontDialog and two buttons that swap sample text back and forth. Those two buttons
 * act as a single toggle, since only one of them is visible at a time. Lifecycle and visibility
 * callbacks are passed on to FragmentTrackHelper after each super call.
 */
package com.dorbetia.live.base.zpbaseui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.FragmentFontDiffDemoBinding
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.zpbaseui.dialog.FontDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

class FontDiffDemoFragment : Fragment(){
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding:FragmentFontDiffDemoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFontDiffDemoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bind()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun initView() {
        val typeface: Typeface? = TypeFaceHelper.getCurrentTypeface()
        val boldTypeface: Typeface? = TypeFaceHelper.getCurrentBoldTypeface()
        binding.tvTextRegular.setTypeface(typeface, Typeface.NORMAL)
        // Passing BOLD with a face that is not bold makes the platform draw synthetic bold, and a
        // null face falls back to the default face in that style. The next call passes no style,
        // so the bold face is drawn as is.
        binding.tvTextBold.setTypeface(boldTypeface, Typeface.BOLD)
        binding.tvTextBold2.setTypeface(boldTypeface)
    }

    private fun bind(){
        val fontTestString = getString(R.string.font_test_string)
        binding.btnFontDialog.setOnClickListener {
            FontDialog().show(childFragmentManager, "FontDialog")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnEnglish.setOnClickListener {
            // Walks every view under the root and changes text only where it exactly equals the
            // resource string, so any other TextView showing that same string changes too.
            binding.root.allViews.filterIsInstance<TextView>()
                .filter {
                    it.text.toString() == fontTestString
                }.forEach {
                    it.text = "ABCDEFG"
                }
            binding.btnUg.visibility = View.VISIBLE
            binding.btnEnglish.visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnUg.setOnClickListener {
            // Reverses the swap by matching the literal ABCDEFG, so a view that already showed
            // ABCDEFG before any swap would also be given the resource string.
            binding.root.allViews.filterIsInstance<TextView>()
                .filter {
                    it.text.toString() == "ABCDEFG"
                }.forEach {
                    it.text = fontTestString
                }
            binding.btnUg.visibility = View.GONE
            binding.btnEnglish.visibility = View.VISIBLE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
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
