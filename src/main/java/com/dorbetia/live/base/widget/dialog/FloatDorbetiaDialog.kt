/*
 * Builds a floating dialog with a title, content text and up to two buttons from the settings held
 * in a Builder. Callers fill a Builder, or use the companion build shortcut, then call build or
 * show. After the view is inflated, initView reads the Builder and shows, hides, styles and wires
 * each part. A button click runs both of that button's callbacks, then queues a cancel. A final
 * posted check caps the scroll area on tall dialogs.
 */
package com.dorbetia.live.base.widget.dialog

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.dorbetia.sawa.base.extension.colorGlobal
import com.google.android.flexbox.FlexWrap

/**
 * Every setting is read from builder in initView, so changes to builder after that point are not
 * applied to the view.
 */
class FloatDorbetiaDialog(val builder: Builder) : FloatingDialog() {

    /**
     * 点击回调
     */
    fun interface SingleButtonCallback {
        /**
         * 点击回调
         */
        fun onClick(dialog: FloatDorbetiaDialog, which: DialogAction)
    }

    /**
     * A mutable settings holder. Empty strings hide the matching view. A color of -1 keeps the
     * layout's own color, and Color.WHITE is -1 as an Int, so the default colors change nothing.
     * Each button has two callback slots, and both run when set.
     */
    open class Builder(
        val context: Context,
        /**
         * 设置标题
         */
        var title: String = "",
        /**
         * 设置内容字符串
         */
        var content: String = "",
        /**
         * 设置内容Spannable
         */
        var contentSpan: SpannableStringBuilder? = null,
        /**
         * 设置PositiveText按钮
         */
        var positiveText: String = "",
        /**
         * 设置NegativeText按钮
         */
        var negativeText: String = "",
        /**
         * 设置标题颜色
         */
        var titleColor: Int = Color.WHITE,
        /**
         * 设置内容颜色
         */
        var contentColor: Int = Color.WHITE,
        /**
         * 设置PositiveText按钮颜色
         */
        var positiveColor: Int = Color.WHITE,
        /**
         * 设置NegativeText按钮颜色
         */
        var negativeColor: Int = Color.WHITE,
        /**
         * 设置内容文本的位置
         */
        var contentGravity: Int = GRAVITY_CENTER,
        /**
         * PositiveText按钮点击回调
         */
        var onPositive: SingleButtonCallback? = null,
        /**
         * PositiveText按钮点击回调
         */
        var onPositive2: ((FloatDorbetiaDialog, DialogAction) -> Unit)? = null,
        /**
         * NegativeText按钮点击回调
         */
        var onNegative: SingleButtonCallback? = null,
        /**
         * NegativeText按钮点击回调
         */
        var onNegative2: ((FloatDorbetiaDialog, DialogAction) -> Unit)? = null,

        var canceledOnTouchOutside: Boolean = true,

        /**
         * 弹窗被销毁的回调，一般是Dialog dismiss后调用
         */
        var onDismiss: ((FloatDorbetiaDialog) -> Unit)? = null,
        /**
         * 距离屏幕顶端的距离
         */
        var marginTop: Int = -1,

        var buttonOrientation: Int = HORIZONTAL,

        /**
         * 次要按钮样式 (取消按钮）
         */
        var negativeStyle: Int = NEGATIVE_STYLE_GARY
    ) {

        /**
         * 创建并显示 Dialog
         */
        fun show(ctx: Context): FloatDorbetiaDialog {
            // The dialog is built fresh on each call, so calling show twice gives two dialogs that
            // share this Builder.
            val dialog = build()
            dialog.show(ctx)
            return dialog
        }

        /**
         * 创建 Dialog
         */
        open fun build(): FloatDorbetiaDialog {
            // Open so that a subclass can return its own dialog type while keeping the same
            // settings.
            return FloatDorbetiaDialog(this)
        }
    }

    /**
     * Null until onCreateView runs; initView returns early while it is still null.
     */
    private var viewBinding: LiveBaseDialogBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = LiveBaseDialogBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the non-null assertion cannot fail here.
        return viewBinding!!.root
    }

    override fun getLayoutResId(): Int {
        // No layout resource id is given, because the view comes from the binding in onCreateView.
        return Resources.ID_NULL
    }

    override fun initView() {
        val viewBinding = viewBinding ?: return
        val tvContent = viewBinding.tvContent
        val tvTitle = viewBinding.tvTitle
        val btnPositive = viewBinding.btnPositive
        val btnNegtive = viewBinding.btnNegtive
        // The default of -1 leaves the vertical position as it is; zero or more moves the root to
        // that y.
        if (builder.marginTop >= 0) root?.y = builder.marginTop.toFloat()
        // The width is the smaller of 300dp and the screen width minus 16dp on each side. On a
        // 360dp screen that is min(300, 328) = 300dp; on a 320dp screen it is min(300, 288) =
        // 288dp.
        root?.layoutParams?.width = 300.dp.coerceAtMost(screenWidth - 16.dp * 2)
        if (!GlobalDirectionUtil.isRtl()) {
            tvContent.textDirection = View.TEXT_DIRECTION_LTR
            tvTitle.textDirection = View.TEXT_DIRECTION_LTR
        } else {
            tvTitle.textDirection = View.TEXT_DIRECTION_RTL
            tvContent.textDirection = View.TEXT_DIRECTION_RTL
        }

        // Only GRAVITY_CENTER changes the gravity. Any other value keeps the gravity set in the
        // layout.
        if (builder.contentGravity == GRAVITY_CENTER) {
            tvContent.gravity = Gravity.CENTER
        }
        if (builder.title.isEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = builder.title
            if (builder.titleColor != -1) tvTitle.setTextColor(builder.titleColor)
        }
        // A non-null contentSpan wins over content and is shown even when it is empty. The plain
        // content is hidden only when there is no span and the string is empty.
        if (builder.contentSpan == null) {
            if (builder.content.isEmpty()) {
                tvContent.visibility = View.GONE
            } else {
                tvContent.text = builder.content
                if (builder.contentColor != -1) tvContent.setTextColor(builder.contentColor)
            }
        } else {
            tvContent.text = builder.contentSpan
            if (builder.contentColor != -1) tvContent.setTextColor(builder.contentColor)
        }
        if (builder.positiveText.isEmpty()) {
            btnPositive.visibility = View.GONE
        } else {
            btnPositive.text = builder.positiveText
            if (builder.positiveColor != -1) btnPositive.setTextColor(builder.positiveColor)
            // Both callback styles run, in order, before the dialog closes. The cancel is posted,
            // not called directly, so it runs after the click handler returns.
            btnPositive.setOnClickListener {
                builder.onPositive?.onClick(this, DialogAction.POSITIVE)
                builder.onPositive2?.invoke(this, DialogAction.POSITIVE)
                post {
                    cancel()
                }
            }
        }
        if (builder.negativeText.isEmpty()) {
            btnNegtive.visibility = View.GONE
        } else {
            btnNegtive.text = builder.negativeText
            btnNegtive.typeface = TypeFaceHelper.getCurrentTypeface()
            // The active style sets the outline background and the main color and clears the
            // foreground. negativeColor is applied afterwards, so any value other than -1
            // overrides the active color.
            if (builder.negativeStyle == NEGATIVE_STYLE_ACTIVE) {
                btnNegtive.setBackgroundResource(R.drawable.selector_live_button_stoke_bg)
                btnNegtive.setTextColor(com.dorbetia.base.library.R.color.live_main_color.colorGlobal)
                btnNegtive.foreground = null
            }
            if (builder.negativeColor != -1) btnNegtive.setTextColor(builder.negativeColor)
            btnNegtive.setOnClickListener {
                builder.onNegative?.onClick(this, DialogAction.NEGATIVE)
                builder.onNegative2?.invoke(this, DialogAction.NEGATIVE)
                post {
                    cancel()
                }
            }
        }

        // In vertical mode the panel wraps and each button fills the width, so the two buttons
        // stack. The text size and margins are changed for both buttons, even a hidden one.
        if (builder.buttonOrientation == VERTICAL) {
            // 垂直布局
            viewBinding.buttonPanel.flexWrap = FlexWrap.WRAP
            viewBinding.buttonPanel.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            listOf(viewBinding.btnPositive, viewBinding.btnNegtive).forEach { button ->
                button.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                button.marginHorizontal(0)
                button.setTextSize(15f)
            }
        } else {
            // 横向布局: only one button is visible
            if ((viewBinding.btnPositive.isVisible && !viewBinding.btnNegtive.isVisible) ||
                (!viewBinding.btnPositive.isVisible && viewBinding.btnNegtive.isVisible)
            ) {
                listOf(viewBinding.btnPositive, viewBinding.btnNegtive).forEach { button ->
                    button.marginHorizontal(0)
                    button.setTextSize(15f)
                }
            }
        }
        // With no button text at all, the close view is shown so the dialog still has a visible
        // way to close.
        if (builder.positiveText.isEmpty() && builder.negativeText.isEmpty()) {
            viewBinding.layoutClose.visibility = View.VISIBLE
        }
        // The listener is added only if onDismiss was set before initView. It reads
        // builder.onDismiss again when it fires, so a later replacement is used, but a later first
        // assignment is not.
        if (builder.onDismiss != null) {
            addOnDismissListener {
                builder.onDismiss?.invoke(this)
            }
        }
        // Runs after layout, when the measured height is known. On a 2000px screen, a root taller
        // than 1200px caps the scroll view at 800px.
        post {
            if (viewBinding.root.height > screenHeight * 0.6) {
                viewBinding.sv.layoutParams.height = (screenHeight * 0.4).toInt()
                // Setting the params back on the view makes it request a new layout, so the
                // changed height takes effect.
                viewBinding.sv.layoutParams = viewBinding.sv.layoutParams
            }
        }
    }

    /**
     * Left empty because all click and dismiss listeners are set in initView.
     */
    override fun bindListener() {
    }

    /**
     * The constant groups reuse the values 0 and 1, so each constant is only meaningful for its
     * own Builder field.
     */
    companion object {
        const val NEGATIVE_STYLE_ACTIVE = 0
        const val NEGATIVE_STYLE_GARY = 1
        const val GRAVITY_CENTER = 0
        const val GRAVITY_NONE = 1
        const val HORIZONTAL = 0
        const val VERTICAL = 1

        /**
         * A shortcut for the common case. The message goes to content, the lambdas go to the
         * onPositive2 and onNegative2 slots, and isCancelable goes to canceledOnTouchOutside. It
         * only builds the dialog; the caller must still show it.
         */
        fun build(
            context: Context,
            title: String = "",
            message: String = "",
            positiveText: String = "",
            onPositive: ((FloatDorbetiaDialog, DialogAction) -> Unit)? = null,
            negativeText: String = "",
            onNegative: ((FloatDorbetiaDialog, DialogAction) -> Unit)? = null,
            isCancelable: Boolean = true,
            negativeStyle: Int = NEGATIVE_STYLE_GARY,
            buttonOrientation: Int = HORIZONTAL
        ): FloatDorbetiaDialog {
            return Builder(
                context = context,
                title = title,
                content = message,
                positiveText = positiveText,
                negativeText = negativeText,
                onPositive2 = onPositive,
                onNegative2 = onNegative,
                canceledOnTouchOutside = isCancelable,
                negativeStyle = negativeStyle,
                buttonOrientation = buttonOrientation
            ).build()
        }
    }

}
