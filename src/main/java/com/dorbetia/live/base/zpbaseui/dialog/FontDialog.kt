/*
 * Shows sample text in TypeFaceHelper's current regular and bold typefaces, in a layout forced to
 * left-to-right. onCreateView inflates the binding that initView later reads. Each lifecycle
 * callback calls super first, then reports the event to FragmentTrackHelper for analytics.
 */
package com.dorbetia.live.base.zpbaseui.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorbetia.live.base.databinding.FragmentFontDiffDemoBinding
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

class FontDialog : DialogFragment() {
    /**
     * Set in onCreateView, so it is ready by the time onViewCreated runs initView.
     */
    private lateinit var binding: FragmentFontDiffDemoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFontDiffDemoBinding.inflate(layoutInflater, container, false)
        // Keeps the sample left-to-right even under a right-to-left locale.
        binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bind()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun initView() {
        val font = TypeFaceHelper.currentTypeface
        val fontBold = TypeFaceHelper.currentBoldTypeface
        // The NORMAL style keeps the regular typeface as given.
        binding.tvTextRegular.setTypeface(font, Typeface.NORMAL)
        // Passing BOLD with the bold typeface lets Android fake bold if that typeface is not bold
        // itself, unlike tvTextBold2, which takes the typeface alone.
        binding.tvTextBold.setTypeface(fontBold, Typeface.BOLD)
        binding.tvTextBold2.typeface = fontBold
        // The dialog hides its own open-dialog button.
        binding.btnFontDialog.visibility = View.GONE
    }

    private fun bind() {
        binding.apply {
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
