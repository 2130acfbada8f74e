/*
 * Builds a demo screen where one radio group picks which CommonStateLayout state to show and five
 * check boxes choose which parts of that state are filled in. Every change of a state radio button
 * or a check box goes through updateState. updateState records the chosen id in stateId, builds a
 * fresh state from the current boxes, assigns it to layoutState and writes the state's class name
 * and JSON into tvParams. A second radio group calls showState or hideState on the layout. Default
 * checks are set before their listeners are attached, so they trigger nothing, and a final
 * updateState call renders the first state.
 */
package com.dorbetia.baseui.demo

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.baseui.demo.databinding.FragmentCommonStateBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.prettyJson
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommonStateDemoFragment : BaseFragment() {
    private val binding: FragmentCommonStateBinding by viewBinding()

    private val text = "\u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643 \u0649\u0646\u0632\u0649\u06ad\u0649\u0632\u06c6\u0626 \u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643  \u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643 \u0649\u0646\u0632\u0649\u06ad\u0649\u0632\u06c6\u0626"
    private val button = "\u0626\u06c6\u0686\u06c8\u0631\u0631\u06c8\u0634\u0634\u06c8\u0634"
    /**
     * Id of the last chosen state radio button. The check box listeners pass it back to
     * updateState, so toggling a part rebuilds the same kind of state. It starts at rb_content to
     * match the button checked in onViewCreated.
     */
    private var stateId = R.id.rb_content

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding comes from the viewBinding delegate, so the inflater and container are not used
        // here.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // layoutState calls this when the state's button is tapped; it only shows a short
            // toast.
            layoutState.onButtonClick = {
                Toasty.showShort("onButtonClick")
            }
            // This is checked before the listener is attached, so it does not call updateState;
            // the call at the end of this block renders it instead.
            rbContent.isChecked = true
            rgState.setOnCheckedChangeListener { group, i ->
                updateState(i)
                SensorsDataAutoTrackHelper.trackRadioGroup(group, i)
            }

            // These defaults are set before the check box listeners exist, so they fire no
            // updateState.
            cbImage.isChecked = true
            cbSolid.isChecked = true

            // All five boxes pass stateId, so toggling one keeps the selected kind of state and
            // only changes its parts.
            listOf(cbImage, cbText, cbButton, cbTextColor, cbSolid).forEach {
                it.setOnCheckedChangeListener { buttonView, _ ->
                    updateState(stateId)
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
                }
            }
            // Default of rgStateVisible, set before its listener is attached, so it calls neither
            // showState nor hideState.
            rbShowState.isChecked = true

            rgStateVisible.setOnCheckedChangeListener { group, i ->
                if (i == rbShowState.id) {
                    layoutState.showState()
                } else if (i == rbHideState.id) {
                    layoutState.hideState()
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, i)
            }
            layoutState.background = GradientDrawable().apply {
                setStroke(
                    2.dp, Color.parseColor("#D1BA74"), 2.dpf, 3.dpf
                )
            }
            // Renders the initial state once, since none of the defaults above reached a listener.
            updateState(stateId)
        }
    }

    private fun updateState(checkedId: Int) = binding.apply {
        stateId = checkedId
        var state: CommonStateLayout.State? = null
        // An unchecked text or button gives an empty string rather than null. The fragment's
        // fields are qualified because these local vals shadow them.
        val text = if (cbText.isChecked) this@CommonStateDemoFragment.text else ""
        val button = if (cbButton.isChecked) this@CommonStateDemoFragment.button else ""
        val image = cbImage.isChecked
        val solid = cbSolid.isChecked
        // When unchecked, null is passed instead of a color; when checked, Color.RED is passed.
        val textColor = if (cbTextColor.isChecked) Color.RED else null
        // For an id not listed here, state stays null: the layout keeps whatever state it had and
        // tvParams is cleared.
        when (checkedId) {
            R.id.rb_content -> {
                // ContentState takes no parameters, so the check boxes have no effect on it.
                state = CommonStateLayout.State.ContentState
                layoutState.state = state
            }
            R.id.rb_no_content -> {
                layoutState.state = CommonStateLayout.State.NoContentState(
                    image, text, button, solid, textColor
                ).apply {
                    // apply stores the built instance in state for the tvParams text below while
                    // still returning it for the layout assignment.
                    state = this
                }
            }
            R.id.rb_no_network -> {
                layoutState.state = CommonStateLayout.State.NoNetworkState(
                    image, text, button, solid, textColor
                ).apply { state = this }
            }
            R.id.rb_no_permission -> {
                layoutState.state = CommonStateLayout.State.NoPermissionState(
                    image, text, button, solid, textColor
                ).apply { state = this }
            }
        }
        state?.let {
            // trimMargin strips everything up to the bar, so the JSON starts at the beginning of
            // its line. For example, the text is "state=NoContentState" followed by the
            // pretty-printed JSON.
            tvParams.text = """state=${it::class.java.simpleName}
                                   |${it.toJson().prettyJson()}""".trimMargin()
        } ?: run {
            tvParams.text = ""
        }
    }
}
