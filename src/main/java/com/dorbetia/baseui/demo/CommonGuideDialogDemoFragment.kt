/*
 * Shows a guide dialog that highlights the tapped view, with its layout taken from the radio
 * buttons and number fields on screen. onCreateView inflates the binding, and onViewCreated then
 * runs initViews and bind, both of which need that binding. Each click handler builds a new
 * CommonGuideDialog from the controls' state at tap time through the get helpers, so a change to a
 * control only affects the next dialog shown. initViews adds each demo label's RTL flag and start
 * and end edges to its own text.
 */
package com.dorbetia.baseui.demo

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.Fragment
import com.dorbetia.android.utils.getDp
import com.dorbetia.baseui.demo.databinding.FragmentCommonGuideDemoBinding
import com.dorbetia.live.base.utils.getGlobalVisibleBzRect
import com.dorbetia.live.base.zpbaseui.widget.CommonGuideDialog

/**
 * 通用引导
 */
class CommonGuideDialogDemoFragment : Fragment() {
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, so
     * initViews and bind must run after inflation.
     */
    private lateinit var binding: FragmentCommonGuideDemoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommonGuideDemoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bind()
    }

    private fun initViews() = binding.apply {
        listOf(binding.tvDemo0, binding.tvDemo1).forEach {
            // Reads the rect 100 ms after the post rather than during view creation. The text is
            // appended once per created view, because inflation rebuilds the original label.
            it.postDelayed({
                val bzRect = it.getGlobalVisibleBzRect()
                val isRtl = bzRect.isRtl
                val start = bzRect.start
                val end = bzRect.end
                it.text = it.text.toString() + "\n" +
                        "isRtl=$isRtl, start|end=$start|$end"
            }, 100L)
        }
    }

    private fun bind() = binding.apply {
        layoutDemo.setOnClickListener {
            // A negative height is a layout constant such as WRAP_CONTENT (-2). Each tap
            // alternates the height, for example WRAP_CONTENT, then 10dp, then WRAP_CONTENT again.
            if (layoutDemo.layoutParams.height < 0) {
                layoutDemo.layoutParams.height = 10.getDp()
            } else {
                layoutDemo.layoutParams.height = WRAP_CONTENT
            }
            // Changing a field of layoutParams in place does not relayout the view by itself, so
            // the new height only shows after this request.
            layoutDemo.requestLayout()
        }
        listOf(binding.tvDemo0, binding.tvDemo1).forEach {
            // Returning true consumes the long press, so no further long-click handling runs on
            // these labels.
            it.setOnLongClickListener { true }
        }
        textView0.setOnClickListener {
            // Places the content below the highlighted view with 6dp of highlight padding. The
            // line break in the text tests how multi-line content lines up.
            CommonGuideDialog.Builder(
                highLight = CommonGuideDialog.HighLight(textView0, padding = 6.getDp(), paddingBottom = 6.getDp()),
                constraint = CommonGuideDialog.Constraint.TOP_TO_BOTTOM,
                arrow = getArrowParams(),
                content = CommonGuideDialog.Content(
                    text = "marginStart of parent\n" +
                            "换行",
                    gravity = Gravity.START,
                    constrainTo = getContentConstrainTo(),
                    horizontalConstraint = getContentHorizontalConstraint(),
                    margin = getContentMargin(),
                    paddingHorizontal = getPaddingHorizontal(),
                )
            ).build().show(fragment)
        }
        textView01.setOnClickListener {
            CommonGuideDialog.Builder(
                highLight = CommonGuideDialog.HighLight(textView01, padding = 6.getDp(), paddingBottom = 6.getDp()),
                constraint = CommonGuideDialog.Constraint.TOP_TO_BOTTOM,
                arrow = getArrowParams(),
                content = CommonGuideDialog.Content(
                    text = "marginStart of arrow.............abcdefg",
                    gravity = Gravity.START,
                    constrainTo = getContentConstrainTo(),
                    horizontalConstraint = getContentHorizontalConstraint(),
                    margin = getContentMargin(),
                    paddingHorizontal = getPaddingHorizontal(),
                )
            ).build().show(fragment)
        }
        // Places the content above the view for views at the bottom of the screen, with a wider
        // 12dp highlight padding.
        tvBottom0.setOnClickListener {
            CommonGuideDialog.Builder(
                highLight = CommonGuideDialog.HighLight(tvBottom0, padding = 12.getDp(), paddingBottom = 12.getDp()),
                constraint = CommonGuideDialog.Constraint.BOTTOM_TO_TOP,
                arrow = getArrowParams(),
                content = CommonGuideDialog.Content(
                    text = "bottomToTopOf of parent\n" +
                            "换行",
                    gravity = Gravity.START,
                    constrainTo = getContentConstrainTo(),
                    horizontalConstraint = getContentHorizontalConstraint(),
                    margin = getContentMargin(),
                    paddingHorizontal = getPaddingHorizontal(),
                )
            ).build().show(fragment)
        }
        // Same as tvBottom0 except for Gravity.END, which compares text alignment inside the
        // content box.
        tvBottom1.setOnClickListener {
            CommonGuideDialog.Builder(
                highLight = CommonGuideDialog.HighLight(tvBottom1, padding = 12.getDp(), paddingBottom = 12.getDp()),
                constraint = CommonGuideDialog.Constraint.BOTTOM_TO_TOP,
                arrow = getArrowParams(),
                content = CommonGuideDialog.Content(
                    text = "bottomToTopOf of arrow.............abcdefg",
                    gravity = Gravity.END,
                    constrainTo = getContentConstrainTo(),
                    horizontalConstraint = getContentHorizontalConstraint(),
                    margin = getContentMargin(),
                    paddingHorizontal = getPaddingHorizontal(),
                )
            ).build().show(fragment)
        }
    }

    /**
     * Joins the arrow's anchor side, its horizontal alignment and its margin, all read at the
     * moment of the call.
     */
    private fun getArrowParams(): CommonGuideDialog.Arrow {
        return CommonGuideDialog.Arrow(
            constrainTo = getArrowConstraintTo(),
            horizontalConstraint = getArrowHorizontalConstraint(),
            margin = getArrowMargin(),
        )
    }

    /**
     * Falls back to PARENT when neither radio button is checked.
     */
    private fun getArrowConstraintTo() = binding.run {
        when {
            rbArrowConstraintToParent.isChecked -> CommonGuideDialog.ArrowConstraintSide.PARENT
            rbArrowConstraintToAnchor.isChecked -> CommonGuideDialog.ArrowConstraintSide.ANCHOR
            else -> CommonGuideDialog.ArrowConstraintSide.PARENT
        }
    }

    /**
     * Falls back to CENTER_HORIZONTAL when no option is checked, the same result as choosing
     * rbArrowHorizontal.
     */
    private fun getArrowHorizontalConstraint() = binding.run {
        when {
            rbArrowStart.isChecked -> CommonGuideDialog.HorizontalConstraint.START
            rbArrowEnd.isChecked -> CommonGuideDialog.HorizontalConstraint.END
            rbArrowHorizontal.isChecked -> CommonGuideDialog.HorizontalConstraint.CENTER_HORIZONTAL
            else -> CommonGuideDialog.HorizontalConstraint.CENTER_HORIZONTAL
        }
    }

    private fun getContentConstrainTo() = binding.run {
        when {
            rbContentConstraintToParent.isChecked -> CommonGuideDialog.ContentConstraintSide.PARENT
            rbContentConstraintToArrow.isChecked -> CommonGuideDialog.ContentConstraintSide.ARROW
            else -> CommonGuideDialog.ContentConstraintSide.PARENT
        }
    }

    private fun getContentHorizontalConstraint() = binding.run {
        when {
            rbContentStart.isChecked -> CommonGuideDialog.HorizontalConstraint.START
            rbContentEnd.isChecked -> CommonGuideDialog.HorizontalConstraint.END
            rbContentHorizontal.isChecked -> CommonGuideDialog.HorizontalConstraint.CENTER_HORIZONTAL
            else -> CommonGuideDialog.HorizontalConstraint.CENTER_HORIZONTAL
        }
    }

    /**
     * Empty or non-numeric input becomes 0 through toIntOrNull. For example, "12" gives 12.getDp()
     * and "abc" gives 0.getDp(). A negative entry such as "-5" is also parsed and passed on.
     */
    private fun getArrowMargin(): Int {
        return (binding.edtArrowMargin.text.toString().toIntOrNull() ?: 0).getDp()
    }

    private fun getContentMargin(): Int {
        return (binding.edtContentMargin.text.toString().toIntOrNull() ?: 0).getDp()
    }

    private fun getPaddingHorizontal(): Int {
        return (binding.edtPaddingHorizontal.text.toString().toIntOrNull() ?: 0).getDp()
    }

    /**
     * Inside binding.apply, `this` refers to the binding, so the click handlers use this getter to
     * pass the Fragment to show.
     */
    private val fragment: CommonGuideDialogDemoFragment
        get() = this
}
