/*
 * Shows a numeric code entry as a row of rounded boxes and takes digits from the soft keyboard
 * without an EditText. NumInputConnection turns keyboard input into key events, onKeyUp edits
 * inputText and notifies the listener, and onDraw rebuilds every box from inputText. It outlines
 * the box at index inputText.length and blinks a cursor in it. Two Choreographer frame callbacks
 * drive the cursor blink and the delayed masking of the last digit in password mode; isDetach and
 * the removals in onDetachedFromWindow keep them from invalidating a detached view.
 */
package com.dorbetia.live.base.design.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputType
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Choreographer
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager

import androidx.core.view.ViewCompat

import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.android.utils.getSpf
import com.dorbetia.live.base.R
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper

/**
 * 验证码输入框
 */
class LiveInputCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    companion object {
        // 光标800毫秒切换一次
        private const val CURSOR_DRAW_INTERVAL = 800L

        // 1秒输入明文
        private const val REPLACE_PASSWORD_INTERVAL = 1000L

        private const val PASSWORD_TEXT = "●"
    }

    /**
     * With fullEditor false, the base class turns committed text into key events sent to the
     * target view, so typed digits arrive in onKeyUp; commitText only delegates.
     */
    private class NumInputConnection(targetView: View, fullEditor: Boolean) :
        BaseInputConnection(targetView, fullEditor) {
        override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
            return super.commitText(text, newCursorPosition)
        }

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // Soft keyboards may report backspace as deleting one character before the cursor.
            // That case is replayed as a DEL down/up pair so onKeyUp's delete branch handles it;
            // other requests go to the base class.
            return if (beforeLength == 1 && afterLength == 0) {
                super.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        super.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            } else super.deleteSurroundingText(beforeLength, afterLength)
        }
    }


    interface OnInputCompleteListener {
        fun onInputChanged(input: String)

        fun onInputCompleted(input: String)
    }

    var onInputCompleteListener: OnInputCompleteListener? = null

    private var isDetach = false

    private var isPasswordMode = true

    /**
     * Becomes true 1000 ms after the last digit and makes onDraw mask that digit too; each new
     * digit resets it.
     */
    private var replacePassword = false

    /** 验证码位数 **/
    private var codeNum = 4

    // 验证码大小
    private var codeSize = getDp(45)

    //  验证码之间的边距
    private var codeMargin = getDp(10)

    /** 验证码圆角 **/
    private var codeCornerRadius = getDpf(8)

    /** 选中 画笔宽 **/
    private var codeSelectStrokeWidth = getDpf(1)

    /** 验证码背景色 **/
    private var codeBgColor = Color.WHITE

    /** 选中 画笔色 **/
    private var codeSelectColor = LiveColorUtils.getMainColor(0.3f)

    /** 密码字符大小 **/
    private var passwordTextSize = getSpf(11)

    /** 验证码文字大小 **/
    private var codeTextSize = getSpf(17)

    /** 验证码文字颜色 **/
    private var codeTextColor = Color.parseColor("#323232")

    /** 当前输入码 **/
    private var inputText: String = ""

    // 画笔
    private val paint = Paint()

    // 验证码框 Rect
    private val codeRect = RectF()

    /** 选择状态下的 Rect **/
    private val selectCodeRect = RectF()

    // 文字画笔
    private val textPaint = TextPaint()

    // 是否应该绘制光标
    private var needDrawCursor = true

    private var cursorWidth = getDpf(1.8f)

    private var cursorHeight = getDpf(18)

    private var autoOpenOrCloseSoftInput = true

    private var isFirstIn = true

    private val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    init {
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.LiveInputCodeView)
            codeNum = typedArray.getInt(R.styleable.LiveInputCodeView_code_num, 4)
            // Inflated views default to false here, even though the field starts as true.
            isPasswordMode =
                typedArray.getBoolean(R.styleable.LiveInputCodeView_password_mode, false)
            typedArray.recycle()
        }

        paint.apply {
            isAntiAlias = true
            isDither = true
            strokeCap = Paint.Cap.ROUND
        }

        textPaint.apply {
            isAntiAlias = true
            isDither = true
            textSize = codeTextSize
            color = codeTextColor
            typeface = TypeFaceHelper.getCurrentNumberTypeface()
        }
    }

    /**
     * AT_MOST and UNSPECIFIED get the natural size from finalWidth and finalHeight, while EXACTLY
     * uses the given size. With the defaults, 4 boxes of 45dp and 10dp gaps give 4*45 + 3*10 =
     * 210dp wide and 45dp high, plus padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(
            if (widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.UNSPECIFIED) finalWidth else widthSpecSize,
            if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) finalHeight else heightSpecSize
        )
    }

    override fun onDraw(canvas: Canvas) {
        // finalWidth includes padding, so the row is centred in the view and then shifted by
        // paddingLeft; e.g. a 300dp view with a 210dp row and no padding starts the boxes at 45dp.
        var left = (width - finalWidth) / 2f
        var top = (height - finalHeight) / 2f
        val length = inputText.length
        left += paddingLeft.toFloat()

        top += paddingTop.toFloat()

        val codeNum = this.codeNum

        for (index in 0 until codeNum) {
            codeRect.set(
                left,
                top,
                left + codeSize.toFloat(),
                top + codeSize.toFloat()
            )
            // The active box is the one at index inputText.length; once all codeNum digits are
            // entered no box matches, so no outline or cursor is drawn.
            drawCodeBg(canvas, codeRect, index == inputText.length)
            if (index < length) {
                var text = inputText[index].toString()
                if (isPasswordMode) {
                    // In password mode every digit before the last is masked, and the last one
                    // stays readable until replacePassword turns true. For example, after typing
                    // "12", "1" shows as a dot and "2" shows plainly for about a second.
                    if (index < length - 1 || replacePassword) {
                        text = PASSWORD_TEXT
                    }
                }
                drawText(canvas, codeRect, text)
            }
            left += (codeSize + codeMargin).toFloat()
        }
    }

    /** 绘制验证码背景色 **/
    private fun drawCodeBg(canvas: Canvas, rectF: RectF, isInput: Boolean) {
        paint.color = codeBgColor
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(
            rectF,
            codeCornerRadius,
            codeCornerRadius,
            paint
        )
        if (isInput) {

            paint.color = codeSelectColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = codeSelectStrokeWidth
            selectCodeRect.set(rectF)
            // A stroke is centred on the rect edge, so insetting by half its width keeps the
            // outline inside the filled box.
            val space = codeSelectStrokeWidth / 2
            selectCodeRect.left += space
            selectCodeRect.right -= space
            selectCodeRect.top += space
            selectCodeRect.bottom -= space
            canvas.drawRoundRect(
                selectCodeRect,
                codeCornerRadius,
                codeCornerRadius,
                paint
            )
            drawCursor(canvas, rectF)
        }
    }

    private fun drawCursor(canvas: Canvas, rectF: RectF) {
        // Without focus, no cursor is drawn and no blink is scheduled; needDrawCursor is reset so
        // the cursor shows at once when focus returns.
        if (!isFocused) {
            needDrawCursor = true
            return
        }

        if (needDrawCursor) {
            paint.color = LiveColorUtils.getMainColor()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = cursorWidth
            val cx = (rectF.left + rectF.right) / 2f
            val cy = (rectF.top + rectF.bottom) / 2f

            canvas.drawLine(
                cx,
                cy - cursorHeight / 2f,
                cx,
                cy + cursorHeight / 2f,
                paint
            )
        }

        // Removing before posting keeps a single pending blink callback however many redraws
        // happen. The callback toggles needDrawCursor and invalidates, which leads back here, so
        // the 800 ms blink continues while the view is focused and a box is active. Any other
        // redraw restarts the 800 ms wait.
        Choreographer.getInstance().removeFrameCallback(drawCursorCallback)
        Choreographer.getInstance().postFrameCallbackDelayed(
            drawCursorCallback,
            CURSOR_DRAW_INTERVAL
        )

    }

    private fun drawText(canvas: Canvas, rectF: RectF, text: String) {
        // The mask character uses the smaller passwordTextSize; textPaint keeps whichever size was
        // last set.
        if (text == PASSWORD_TEXT) {
            textPaint.textSize = passwordTextSize
        } else {
            textPaint.textSize = codeTextSize
        }
        val textWidth = textPaint.measureText(text)
        val fontMetrics = textPaint.fontMetrics
        val cy = (rectF.top + rectF.bottom) / 2f
        // Centres the font box vertically: with top -20, bottom 5 and cy 50, the baseline is 50 -
        // 12.5 + 20 = 57.5. Horizontal centring uses the measured text width.
        val baseLine = cy -
                (fontMetrics.bottom - fontMetrics.top)/ 2f -
                fontMetrics.top
        canvas.drawText(text, (rectF.left + rectF.right - textWidth) / 2f, baseLine, textPaint)
    }

    /** 计算宽 **/
    private val finalWidth: Int
        get() = codeSize * codeNum +
                (codeNum - 1) * codeMargin +
                paddingLeft + paddingRight

    /** 计算高 **/
    private val finalHeight: Int
        get() = codeSize + paddingTop +
                paddingBottom

    /**
     * Ignored after detach, so a late frame does not invalidate a detached view.
     */
    private val drawCursorCallback = Choreographer.FrameCallback {
        if (isDetach) {
            return@FrameCallback
        }
        needDrawCursor = !needDrawCursor
        ViewCompat.postInvalidateOnAnimation(this)
    }

    private val replacePasswordCallback = Choreographer.FrameCallback {
        if (isDetach) {
            return@FrameCallback
        }
        // Masks the last digit on the next draw; each digit in onKeyUp reschedules this.
        replacePassword = true
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetach = false
    }

    override fun onDetachedFromWindow() {
        isDetach = true
        Choreographer.getInstance().removeFrameCallback(drawCursorCallback)
        Choreographer.getInstance().removeFrameCallback(replacePasswordCallback)
        super.onDetachedFromWindow()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // The keyboard opens when the window first gains focus and is hidden whenever window
        // focus is lost.
        if (hasWindowFocus && isFirstIn && autoOpenOrCloseSoftInput) {
            isFirstIn = false
            showSoft()
        } else if (!hasWindowFocus) {
            hideSoft()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every event is consumed, and only ACTION_UP opens the keyboard, so a tap both focuses
        // the view and shows input.
        if (event?.action == MotionEvent.ACTION_UP) {
            showSoft()
        }
        return true
    }

    private fun showSoft() {
        // Focus is requested first so this view is the input target when showSoftInput is called;
        // viewClicked tells the input method manager the view was tapped.
        if (isFocusable && !isFocused) {
            requestFocus()
        }
        inputMethodManager.viewClicked(this)
        inputMethodManager.showSoftInput(this, 0)
    }

    private fun hideSoft() {
        // Hides only when this view is the input method's active target, leaving other views'
        // keyboards alone.
        if (inputMethodManager.isActive(this)) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection {
        // Asks for a numeric keyboard with a Done action; BaseInputConnection reports the editor
        // action as ENTER key events, which onKeyUp's ENTER branch handles.
        outAttrs?.inputType = InputType.TYPE_CLASS_NUMBER
        outAttrs?.imeOptions = EditorInfo.IME_ACTION_DONE
        return NumInputConnection(this, false)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9 -> {
                // Digits beyond codeNum are consumed but ignored. After a digit, masking is reset,
                // the 1000 ms mask timer restarts and onInputChanged fires. When the length
                // reaches codeNum the keyboard may be hidden and onInputCompleted follows; e.g.
                // typing "4" after "123" with codeNum 4 gives onInputChanged("1234") then
                // onInputCompleted("1234").
                if (inputText.length < codeNum) {
                    inputText += event?.displayLabel
                    replacePassword = false
                    ViewCompat.postInvalidateOnAnimation(this)
                    Choreographer.getInstance().removeFrameCallback(replacePasswordCallback)
                    Choreographer.getInstance()
                        .postFrameCallbackDelayed(replacePasswordCallback, REPLACE_PASSWORD_INTERVAL)
                    onInputCompleteListener?.onInputChanged(inputText)
                    if (inputText.length == codeNum) {
                        if (autoOpenOrCloseSoftInput) {
                            hideSoft()
                        }
                        onInputCompleteListener?.onInputCompleted(inputText)
                    }
                }
                true
            }
            KeyEvent.KEYCODE_DEL -> {
                // Removes the last digit and reports the shorter text, leaving empty input as it
                // is. replacePassword is not reset here, so the new last digit may show masked.
                if (!TextUtils.isEmpty(inputText)) {
                    inputText = inputText.substring(0, inputText.length - 1)
                    ViewCompat.postInvalidateOnAnimation(this)
                    onInputCompleteListener?.onInputChanged(inputText)
                }
                true
            }
            KeyEvent.KEYCODE_ENTER -> {
                // Hides the keyboard regardless of autoOpenOrCloseSoftInput, and reports
                // completion only when the code is full.
                hideSoft()
                if (inputText.length == codeNum) {
                    onInputCompleteListener?.onInputCompleted(inputText)
                }
                true
            }
            else -> {
                super.onKeyUp(keyCode, event)
            }
        }
    }

    override fun isInEditMode(): Boolean {
        return isFocused
    }

    /**
     * Tells the input method framework that this view accepts text input, so the keyboard can
     * attach to it.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }
}
