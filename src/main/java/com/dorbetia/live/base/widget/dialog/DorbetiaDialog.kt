/*
 * A configurable modal dialog: the Builder holds texts, colors, gravities, button styles and
 * callbacks, and DorbetiaDialog reads them all in onCreate to fill the layout, hide empty parts,
 * style the buttons and wire the clicks. The dialog keeps a reference to the builder instead of
 * copying its values. Any change made to the builder before the dialog is first created therefore
 * still takes effect. A button click runs the interface callback, then the lambda, then posts
 * cancel().
 */
package com.dorbetia.live.base.widget.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.dp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.databinding.LiveBaseDialogBinding
import com.dorbetia.live.base.utils.marginHorizontal
import com.dorbetia.live.base.utils.screenHeight
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.resource.R
import com.google.android.flexbox.FlexWrap
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

open class DorbetiaDialog(val builder: Builder) : FullScreenDialog(builder.context) {
    /**
     * Inflated with mContainer only as the parent for layout params and not attached;
     * setContentView below attaches it.
     */
    private val binding by lazy { LiveBaseDialogBinding.inflate(layoutInflater, mContainer, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
        // Floating mode overrides canceledOnTouchOutside, which was set just above, and turns off
        // background dimming.
        if (builder.floating) {
            setCanceledOnTouchOutside(false)
            window?.run {
                val attr = attributes
                attr.dimAmount = 0f// 设置背景透明
                try {
                    // The assignment replaces the whole flag set with FLAG_NOT_TOUCH_MODAL, so
                    // touches outside the dialog go to the windows behind it.
                    attr.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Writing the attributes back is what makes the window apply the changed copy.
                attributes = attr
            }
        }
        setContentView(binding.root)
        // The default of -1 keeps the layout position; 0 or more is applied as a pixel y offset of
        // the content view.
        if (builder.marginTop >= 0) {
            mContentView.y = builder.marginTop.toFloat()
        }
        // The width is 300dp capped at the screen width minus 16dp on each side; on a 320dp-wide
        // screen that gives 288dp.
        mContentView.layoutParams.width = 300.dp.coerceAtMost((screenWidth - 16.dp * 2))

        // Direction follows the global RTL setting; contentTextDirection, applied later, can still
        // override the content direction.
        if (!GlobalDirectionUtil.isRtl()) {
            binding.tvContent.textDirection = View.TEXT_DIRECTION_LTR
            binding.tvTitle.textDirection = View.TEXT_DIRECTION_LTR
        } else {
            binding.tvTitle.textDirection = View.TEXT_DIRECTION_RTL
            binding.tvContent.setTextDirection(View.TEXT_DIRECTION_RTL)
        }
        binding.tvContent.gravity = builder.contentGravity
        if (builder.title.isEmpty()) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.text = builder.title
            binding.tvTitle.gravity = builder.titleGravity
            // Color.WHITE acts as "unset", so a builder color of white leaves the layout's own
            // color in place.
            if (builder.titleColor != Color.WHITE) {
                binding.tvTitle.setTextColor(builder.titleColor)
            }
        }
        // A non-null contentSpan wins over content and keeps the view visible even when the span
        // is empty.
        if (builder.contentSpan == null) {
            if (builder.content.isEmpty()) {
                binding.tvContent.visibility = View.GONE
            } else {
                binding.tvContent.text = builder.content
                if (builder.contentColor != Color.WHITE) {
                    binding.tvContent.setTextColor(builder.contentColor)
                }
            }
        } else {
            binding.tvContent.text = builder.contentSpan
            if (builder.contentColor != Color.WHITE) {
                binding.tvContent.setTextColor(builder.contentColor)
            }
        }
        builder.contentTextDirection?.let {
            binding.tvContent.setTextDirection(it)
        }

        if (builder.positiveText.isEmpty()) {
            binding.btnPositive.visibility = View.GONE
        } else {
            binding.btnPositive.text = builder.positiveText
            // The gray style swaps background and text color and clears the foreground;
            // positiveColor is applied afterwards, so it overrides the gray text color.
            if (builder.positiveStyle == POSITIVE_STYLE_GRAY) {
                binding.btnPositive.setBackgroundResource(R.drawable.live_base_dialog_gray_stroke)
                binding.btnPositive.setTextColor(getColor(com.dorbetia.base.library.R.color.T_200))
                binding.btnPositive.foreground = null
            }
            if (builder.positiveColor != Color.WHITE) {
                binding.btnPositive.setTextColor(builder.positiveColor)
            }
            // Both callbacks run if both are set. cancel() is posted, so it runs after this click
            // handler returns and the callbacks still see the dialog showing.
            binding.btnPositive.setOnClickListener { view ->
                builder.onPositive?.onClick(this@DorbetiaDialog, DialogAction.POSITIVE)
                builder.onPositive2?.invoke(this@DorbetiaDialog, DialogAction.POSITIVE)
                mContentView.post { cancel() }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        if (builder.negativeText.isEmpty()) {
            binding.btnNegtive.visibility = View.GONE
        } else {
            binding.btnNegtive.text = builder.negativeText
            // Only the negative button gets TypeFaceHelper.currentTypeface here.
            binding.btnNegtive.typeface = TypeFaceHelper.currentTypeface
            if (builder.negativeStyle == NEGATIVE_STYLE_ACTIVE) {
                binding.btnNegtive.setBackgroundResource(R.drawable.selector_live_button_stoke_bg)
                binding.btnNegtive.setTextColor(getColor(com.dorbetia.base.library.R.color.live_main_color))
                binding.btnNegtive.foreground = null
            }
            if (builder.negativeColor != Color.WHITE) {
                binding.btnNegtive.setTextColor(builder.negativeColor)
            }
            binding.btnNegtive.setOnClickListener { view ->
                builder.onNegative?.onClick(this@DorbetiaDialog, DialogAction.NEGATIVE)
                builder.onNegative2?.invoke(this@DorbetiaDialog, DialogAction.NEGATIVE)
                mContentView.post { cancel() }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        // Vertical mode wraps the flex panel so each full-width button takes its own row.
        // Otherwise, when exactly one button is visible, margins are dropped. The visibility
        // checks depend on the GONE states set above.
        if (builder.buttonOrientation == VERTICAL) {
            binding.buttonPanel.flexWrap = FlexWrap.WRAP
            binding.buttonPanel.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            listOf(binding.btnPositive, binding.btnNegtive).forEach {
                it.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.marginHorizontal(0)
                // setTextSize(float) is in sp.
                it.setTextSize(15f)
            }
        } else if (binding.btnPositive.isVisible && !binding.btnNegtive.isVisible
            || !binding.btnPositive.isVisible && binding.btnNegtive.isVisible) {
            // Only one of the two buttons is shown
            listOf(binding.btnPositive, binding.btnNegtive).forEach {
                it.marginHorizontal(0)
                it.setTextSize(15f)
            }
        }
        // With no button text at all, layoutClose is shown instead of the button row.
        if (builder.positiveText.isEmpty() && builder.negativeText.isEmpty()) {
            binding.layoutClose.visibility = View.VISIBLE
        }
        // The listener is registered only if onDismiss is non-null here, but it reads
        // builder.onDismiss again at dismiss time.
        if (builder.onDismiss != null) {
            addOnDismissListener {
                builder.onDismiss?.invoke(this)
            }
        }

        // Deferred until measurement. If the root is taller than 60% of the screen height, the
        // scroll view is capped at 40%; with a 2000px screen, a 1300px root exceeds 1200px and sv
        // is set to 800px.
        post {
            if (binding.root.height > screenHeight * 0.6) {
                binding.sv.layoutParams.height = (screenHeight * 0.4).toInt()
                // Reassigning the same params object makes the view request a new layout with the
                // changed height.
                binding.sv.layoutParams = binding.sv.layoutParams
            }
        }
    }

    /**
     * Every field is mutable with a default that onCreate treats as "not set": empty strings hide
     * views, and WHITE keeps layout colors. build() and create() return an unshown dialog, show()
     * builds and shows it, and build is open so subclasses can return their own dialog type.
     */
    open class Builder(
        val context: Context,
        var title: String = "",
        var content: CharSequence = "",
        var contentSpan: SpannableStringBuilder? = null,
        var positiveText: String = "",
        var negativeText: String = "",
        var titleColor: Int = Color.WHITE,
        var contentColor: Int = Color.WHITE,
        @ColorInt var positiveColor: Int = Color.WHITE,
        @ColorInt var negativeColor: Int = Color.WHITE,
        var titleGravity: Int = Gravity.CENTER,
        var contentGravity: Int = Gravity.CENTER,
        var onPositive: SingleButtonCallback? = null,
        var onPositive2: ((DorbetiaDialog, DialogAction) -> Unit)? = null,
        var onNegative: SingleButtonCallback? = null,
        var onNegative2: ((DorbetiaDialog, DialogAction) -> Unit)? = null,
        var canceledOnTouchOutside: Boolean = true,
        var onDismiss: ((DorbetiaDialog) -> Unit)? = null,
        var marginTop: Int = -1,
        var floating: Boolean = false,
        var buttonOrientation: Int = HORIZONTAL,
        var positiveStyle: Int = POSITIVE_STYLE_DEFAULT,
        var negativeStyle: Int = NEGATIVE_STYLE_GARY,
        var contentTextDirection: Int? = null,
    ) {
        open fun build(): DorbetiaDialog {
            return DorbetiaDialog(this)
        }
        fun create() = build()
        fun show(): DorbetiaDialog {
            return build().apply {
                show()
            }
        }
    }

    /**
     * As a fun interface, it can be passed as a Kotlin lambda.
     */
    fun interface SingleButtonCallback {
        fun onClick(dialog: DorbetiaDialog, which: DialogAction)
    }

    /**
     * Positive and negative style values overlap (0 and 1) and are compared only against their own
     * builder field. The negative default GARY has no special branch, so the layout's own style
     * stays.
     */
    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1

        const val POSITIVE_STYLE_DEFAULT = 0
        const val POSITIVE_STYLE_GRAY = 1
        const val NEGATIVE_STYLE_ACTIVE = 0
        const val NEGATIVE_STYLE_GARY = 1

        /**
         * Maps onto the Builder: message becomes content, isCancelable sets only
         * canceledOnTouchOutside, and the lambdas go to onPositive2 and onNegative2. The dialog is
         * built directly and shown at once.
         */
        @Deprecated("尽量用Builder().show")
        fun show(
            context: Context,
            title: String = "",
            message: CharSequence = "",
            messageColor: Int = Color.WHITE,
            positiveText: String = "",
            onPositive: ((DorbetiaDialog, DialogAction) -> Unit)? = null,
            negativeText: String = "",
            onNegative: ((DorbetiaDialog, DialogAction) -> Unit)? = null,
            isCancelable: Boolean = true,
            positiveStyle: Int = POSITIVE_STYLE_DEFAULT,
            negativeStyle: Int = NEGATIVE_STYLE_GARY,
            buttonOrientation: Int = HORIZONTAL,
            floating: Boolean = false,
        ): DorbetiaDialog = DorbetiaDialog(
            Builder(
                context = context,
                title = title,
                content = message,
                positiveText = positiveText,
                negativeText = negativeText,
                contentColor = messageColor,
                onPositive2 = onPositive,
                onNegative2 = onNegative,
                canceledOnTouchOutside = isCancelable,
                positiveStyle = positiveStyle,
                negativeStyle = negativeStyle,
                buttonOrientation = buttonOrientation,
                floating = floating
            )
        ).apply { show() }
    }
}
