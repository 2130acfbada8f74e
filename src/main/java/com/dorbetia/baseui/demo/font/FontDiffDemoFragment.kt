/*
 * Shows sample text in the app's current regular and bold typefaces, and lets the user swap a
 * sample string for the literal "ABCDEFG" and back. onViewCreated applies the typefaces first,
 * then wires the buttons, then reports the view to FragmentTrackHelper. Every lifecycle override
 * calls super and then forwards its event to FragmentTrackHelper. The two language buttons hide
 * themselves in turn, so only one of them is shown at a time.
 */
package com.dorbetia.baseui.demo.font

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import com.dorbetia.baseui.demo.databinding.FragmentFontDiffDemoBinding
import com.dorbetia.baseui.demo.font.dialog.FontDialog
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FontDiffDemoFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentFontDiffDemoBinding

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

    private fun initView() = binding.apply {
        val ugVariableVariableFont = TypeFaceHelper.getCurrentTypeface()
        val lantarexVariableFontBold = TypeFaceHelper.getCurrentBoldTypeface()

        tvTextRegular.setTypeface(ugVariableVariableFont, Typeface.NORMAL)
        // With an explicit BOLD style, TextView turns on fake bold when the typeface has no bold
        // of its own. The next row gets the same typeface with no style argument, so the two rows
        // contrast synthetic bolding with the typeface as delivered.
        tvTextBold.setTypeface(lantarexVariableFontBold, Typeface.BOLD)
        tvTextBold2.setTypeface(lantarexVariableFontBold)
    }

    private fun bind() = binding.apply {
        val latin = getString(R.string.font_test_string)
        btnFontDialog.setOnClickListener {
            FontDialog().show(childFragmentManager, "FontDialog")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        btnEnglish.setOnClickListener {
            // allViews walks the root and every descendant, and Buttons are TextViews too. Any
            // view whose text exactly equals the resource string is switched, buttons included;
            // every other view keeps its text.
            for (textView in root.allViews.filterIsInstance<TextView>().filter { it.text.toString() == latin }) {
                textView.text = "ABCDEFG"
            }
            // Hiding the pressed button and showing the other leaves only the reverse direction
            // available.
            btnUg.visibility = View.VISIBLE
            btnEnglish.visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        btnUg.setOnClickListener {
            // This matches the literal in reverse. A view that already showed "ABCDEFG" before the
            // first tap is therefore also set to the resource string.
            for (textView in root.allViews.filterIsInstance<TextView>().filter { it.text.toString() == "ABCDEFG" }) {
                textView.text = latin
            }
            btnUg.visibility = View.GONE
            btnEnglish.visibility = View.VISIBLE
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
