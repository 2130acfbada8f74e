/*
 * Demo screen for CommonStateLayout. One radio group picks which state to show, and check boxes
 * pick the image, text, button, solid and text color options used to build it. Every change goes
 * through updateState, which rebuilds the state from the current check boxes, assigns it to the
 * layout, and prints its class name and pretty JSON below. stateId keeps the last radio choice, so
 * toggling a check box rebuilds the same kind of state. A second radio group only calls showState
 * or hideState and leaves the state as it is.
 */
package com.dorbetia.live.base.zpbaseui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.FragmentCommonStateBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.prettyJson
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.extension.dp
import com.dorbetia.live.extension.dpf
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommonStateDemoFragment : BaseFragment() {

    /**
     * Bound lazily; onCreateView returns its root.
     */
    private val binding by viewBinding<FragmentCommonStateBinding>()

    /**
     * Sample message passed to the non-content states when the text box is checked.
     */
    private val text = "\u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643 \u0649\u0646\u0632\u0649\u06ad\u0649\u0632\u06c6\u0626 \u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643  \u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643 \u0649\u0646\u0632\u0649\u06ad\u0649\u0632\u06c6\u0626"
    /**
     * Sample button label, passed only when the button box is checked.
     */
    private val button = "\u0626\u06c6\u0686\u06c8\u0631\u0631\u06c8\u0634\u0634\u06c8\u0634"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In this demo, pressing the state's button only shows a toast.
        binding.layoutState.setOnButtonClick {
            toast("onButtonClick")
        }
        // The defaults are set before their listeners are attached, so they do not call
        // updateState; the first render happens once at the end of onViewCreated.
        binding.rbContent.isChecked = true
        binding.rgState.setOnCheckedChangeListener { group, checkedId ->
            updateState(checkedId)
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
        binding.cbImage.isChecked = true
        binding.cbSolid.isChecked = true
        arrayOf(
            binding.cbImage,
            binding.cbText,
            binding.cbButton,
            binding.cbTextColor,
            binding.cbSolid,
        ).forEach {
            // Reuses stateId, the last radio choice, so the same kind of state is rebuilt with the
            // new options.
            it.setOnCheckedChangeListener { view, isChecked ->
                updateState(stateId)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        binding.rbShowState.isChecked = true
        // Only shows or hides the state view; it does not rebuild the state, so the chosen options
        // stay as they were.
        binding.rgStateVisible.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == binding.rbShowState.id) {
                binding.layoutState.showState()
            } else if (checkedId == binding.rbHideState.id) {
                binding.layoutState.hideState()
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }

        binding.layoutState.background = GradientDrawable().apply {
            // Dashed outline 2dp wide, with 2dp dashes and 3dp gaps, which shows the layout's
            // bounds in the demo.
            setStroke(2.dp, Color.parseColor("#D1BA74"), 2.dpf, 3.dpf)
        }

        // Initial render with rb_content, because the defaults above fired no listener.
        updateState(stateId)
    }

    /**
     * Starts at rb_content to match the radio button checked by default; every updateState call
     * overwrites it.
     */
    private var stateId = R.id.rb_content
    @SuppressLint("SetTextI18n")
    private fun updateState(checkedId: Int) {
        // Stored before the branches, so later check box changes reuse this id even when it
        // matches none of them.
        stateId = checkedId
        // An unchecked text or button is passed as an empty string, not null; these locals shadow
        // the fields of the same name.
        val text = if (binding.cbText.isChecked) text else ""
        val button = if (binding.cbButton.isChecked) button else ""
        val image = binding.cbImage.isChecked
        val solid = binding.cbSolid.isChecked
        // Text color is the only option passed as nullable; the others always carry a value.
        val textColor = if (binding.cbTextColor.isChecked) {
            Color.RED
        } else {
            null
        }
        var state: CommonStateLayout.State? = null
        // An id that matches no branch leaves state null, so the layout keeps its previous state
        // and the params text is cleared.
        when (checkedId) {
            R.id.rb_content -> {
                // ContentState takes none of the options, so toggling check boxes here only
                // reassigns it and reprints the same output.
                state = CommonStateLayout.State.ContentState
                binding.layoutState.state = state
            }
            R.id.rb_no_content -> {
                state = CommonStateLayout.State.NoContentState(
                    image,
                    text,
                    button,
                    solid,
                    textColor
                )
                binding.layoutState.state = state
            }
            R.id.rb_no_network -> {
                state = CommonStateLayout.State.NoNetworkState(
                    image,
                    text,
                    button,
                    solid,
                    textColor)
                binding.layoutState.state = state
            }
            R.id.rb_no_permission -> {
                state = CommonStateLayout.State.NoPermissionState(
                    image,
                    text,
                    button,
                    solid,
                    textColor)
                binding.layoutState.state = state
            }
        }
        if (state != null) {
            // For example, with no content chosen, the first line reads state=NoContentState,
            // followed by the state's fields as indented JSON.
            binding.tvParams.text = "state=${state::class.java.simpleName}\n${state.toJson().prettyJson()}"
        } else {
            binding.tvParams.text = ""
        }
    }
}
