package com.dorbetia.live.base.zpbaseui.widget

import android.content.Context
import android.graphics.BzRect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dorbetia.live.base.databinding.DialogCommonGuideBinding
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * A full-screen guide: everything is dimmed except a hole around the highlighted view or rect,
 * and a text bubble with an arrow points at it. A tap anywhere dismisses it.
 *
 * [Builder.build] only keeps the settings; the window is made by [show], so a guide can be built
 * before its host is known. The positions are worked out by [CommonGuideArrowPosition] once the
 * dialog has been laid out.
 */
class CommonGuideDialog internal constructor(val builder: Builder) {

    val TAG: String = "CommonGuideDialog"

    /**
     * Shows and hides the guide without the window animation.
     */
    var noAnim: Boolean = false

    private var dialog: GuideWindow? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    /**
     * Shows the guide over the fragment's activity and dismisses it when the fragment's view goes
     * away. A fragment that is not attached shows nothing.
     */
    fun show(fragment: Fragment) {
        val context = fragment.context ?: return
        if (!fragment.isAdded) return
        show(context)
        val owner = fragment.viewLifecycleOwnerLiveData.value ?: fragment
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    dismiss()
                }
            }
        })
    }

    fun show(context: Context) {
        dismiss()
        val window = GuideWindow(context)
        dialog = window
        window.show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Runs [action] on the UI thread after the pending layout of the shown guide; nothing runs
     * when the guide is not shown.
     */
    fun post(action: () -> Unit) {
        dialog?.post(action)
    }

    private inner class GuideWindow(context: Context) : FullScreenDialog(context, true) {

        private val binding: DialogCommonGuideBinding by lazy {
            DialogCommonGuideBinding.inflate(layoutInflater, mContainer, false)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (noAnim) {
                window?.setWindowAnimations(0)
            }
            setContentView(binding.root)
            // The mask already dims the screen, so the window itself is not dimmed again.
            window?.setDimAmount(0f)
            bindContent()
            bindHighLight()
            val arrowView = when (builder.constraint) {
                Constraint.TOP_TO_BOTTOM -> {
                    binding.layoutTriangleTop.visibility = View.VISIBLE
                    binding.layoutTriangleBottom.visibility = View.GONE
                    setOuterGravity(Gravity.TOP)
                    binding.viewTriangleTop
                }
                Constraint.BOTTOM_TO_TOP -> {
                    binding.layoutTriangleTop.visibility = View.GONE
                    binding.layoutTriangleBottom.visibility = View.VISIBLE
                    setOuterGravity(Gravity.BOTTOM)
                    binding.viewTriangleBottom
                }
            }
            binding.root.setOnClickListener {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.root.post {
                LogManager.d(TAG) { "position: constraint=${builder.constraint}" }
                CommonGuideArrowPosition(builder, arrowView, binding, this@CommonGuideDialog).invoke()
            }
        }

        private fun bindContent() {
            val content = builder.content
            with(binding.textView) {
                text = content.text
                gravity = content.gravity
                maxLines = content.maxLines
                if (content.paddingHorizontal >= 0) {
                    setPaddingRelative(content.paddingHorizontal, paddingTop, content.paddingHorizontal, paddingBottom)
                }
            }
            with(binding.layoutContentParent) {
                setPaddingRelative(
                    content.paddingStart ?: paddingStart,
                    paddingTop,
                    content.paddingEnd ?: paddingEnd,
                    content.paddingBottom ?: paddingBottom
                )
            }
        }

        private fun bindHighLight() {
            val highLight = builder.highLight
            if (!highLight.isCircle) {
                // A rounded rect hole; radius 0 gives a plain rect around the anchor.
                binding.maskView.setRadius(maxOf(highLight.radiusX, highLight.radiusY))
            }
        }

        private fun setOuterGravity(gravity: Int) {
            val lp = binding.layoutContentOuter.layoutParams
            if (lp is FrameLayout.LayoutParams) {
                lp.gravity = gravity
                binding.layoutContentOuter.layoutParams = lp
            }
        }
    }

    /**
     * @param highLight what the hole is cut around
     * @param constraint whether the bubble sits below ([Constraint.TOP_TO_BOTTOM]) or above
     * ([Constraint.BOTTOM_TO_TOP]) the highlight
     * @param arrow where the arrow points along the bubble's edge
     * @param content the bubble text and its horizontal placement
     */
    class Builder(
        val highLight: HighLight,
        val constraint: Constraint,
        val arrow: Arrow = Arrow(),
        val content: Content,
    ) {
        fun build(): CommonGuideDialog = CommonGuideDialog(this)
    }

    /**
     * The highlighted area, either a view ([anchor], read when the guide is laid out) or a fixed
     * screen rect. [padding] widens the hole sideways; [paddingBottom] widens it vertically and is
     * also the gap between the hole and the bubble. Without [isCircle] the hole is a rect with
     * corners of [radiusX]/[radiusY].
     */
    class HighLight(
        val anchor: View? = null,
        rect: BzRect? = null,
        val padding: Int = 0,
        val paddingBottom: Int = padding,
        val radiusX: Int = 0,
        val radiusY: Int = radiusX,
        val isCircle: Boolean = false,
    ) {
        val anchorRect: BzRect? = rect

        val paddingHorizontal: Int
            get() = padding

        val paddingVertical: Int
            get() = paddingBottom
    }

    /**
     * @param constrainTo what the arrow is aligned with
     * @param horizontalConstraint which edge (or the centre) of that reference it is aligned to
     * @param margin extra offset from that edge
     */
    class Arrow(
        constrainTo: ArrowConstraintSide = ArrowConstraintSide.ANCHOR,
        horizontalConstraint: HorizontalConstraint = HorizontalConstraint.CENTER_HORIZONTAL,
        val margin: Int = 0,
    ) {
        val constraintTo: ArrowConstraintSide = constrainTo
        val constraint: HorizontalConstraint = horizontalConstraint
    }

    /**
     * @param constrainTo what the bubble is aligned with
     * @param horizontalConstraint which edge (or the centre) of that reference it is aligned to
     * @param margin extra offset from that edge; against the arrow it lets the bubble reach past it
     * @param paddingHorizontal inner side padding of the text; a negative value keeps the layout's
     * @param paddingStart, paddingEnd, paddingBottom space around the bubble; null keeps the layout's
     */
    class Content(
        val text: CharSequence,
        val gravity: Int = Gravity.START,
        constrainTo: ContentConstraintSide = ContentConstraintSide.PARENT,
        horizontalConstraint: HorizontalConstraint = HorizontalConstraint.CENTER_HORIZONTAL,
        val margin: Int = 0,
        val paddingHorizontal: Int = -1,
        val paddingStart: Int? = null,
        val paddingEnd: Int? = null,
        val paddingBottom: Int? = null,
        val maxLines: Int = Int.MAX_VALUE,
    ) {
        val constraintTo: ContentConstraintSide = constrainTo
        val constraint: HorizontalConstraint = horizontalConstraint
    }

    enum class Constraint {
        /** The bubble's top goes under the highlight's bottom. */
        TOP_TO_BOTTOM,

        /** The bubble's bottom goes over the highlight's top. */
        BOTTOM_TO_TOP,
    }

    enum class ArrowConstraintSide {
        PARENT,
        ANCHOR,
    }

    enum class ContentConstraintSide {
        PARENT,
        ARROW,
    }

    enum class HorizontalConstraint {
        START,
        END,
        CENTER_HORIZONTAL,
    }
}
