/*
 * Animates the view from the number it shows now to a new number, rolling each digit over one
 * second. showNumberWithAnim formats the target and cancels any running animation. It then starts
 * a ValueAnimator whose update listener walks the old and new strings from their last character
 * using two TextProperty cursors. The listener writes digits into a shared builder in reverse
 * order and reverses the result into the text. onDetachedFromWindow jumps straight to the target
 * if a run is cut short.
 */
package com.dorbetia.live.base.design.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.FontTextView
import kotlin.math.abs

class CountNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FontTextView(context, attrs, defStyleAttr) {
    private var valueAnimator: ValueAnimator? = null
    /**
     * Formatted target text. A target equal to it returns early and does not restart the
     * animation.
     */
    private var finalText = ""
    private val startProperty = TextProperty()
    private val endProperty = TextProperty()
    /**
     * Per-frame buffers shared across updates. The builder is cleared at the start of each frame.
     */
    private val builder = StringBuilder()
    private var startNumber = 0
    private var endNumber = 0
    private var temp = 0
    private var ratio = 0f
    init {
        typeface = TypeFaceHelper.getCurrentNumberTypeface()
    }

    fun showNumberWithAnim(number: Int) {
        val text = getNumberText(number)
        if (finalText == text) {
            return
        }
        cancelAnim()
        finalText = text
        // Read after cancelAnim, so an interrupted run starts from the digits it last showed.
        startProperty.text = getText().toString()
        endProperty.text = finalText

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener {
            val animatedFraction = it.animatedFraction
            builder.clear()

            startProperty.init()
            endProperty.init()
            // Pairs characters aligned from the right. When the old text runs out, the second loop
            // handles the remaining target characters. Extra old characters are dropped.
            while (startProperty.index >= 0 && endProperty.index >= 0) {
                //出现.跳过
                if (startProperty.char == '.') {
                    startProperty.nextStep()
                }
                //出现.跳过
                if (endProperty.char == '.') {
                    builder.append(endProperty.char)
                    endProperty.nextStep()
                }
                //两边都不是w
                if (startProperty.char != 'w' && endProperty.char != 'w') {
                    // Each digit moves at a speed set by its distance, so a change of 9 uses the
                    // whole run. From 2 to 8, temp is 6; at fraction 0.3, ratio is 0.3/(6/9)=0.45,
                    // giving 2+int(2.7)=4. The ratio is capped at 1, so the digit stops at 8.
                    startNumber = indexOfNumber(startProperty.char)
                    endNumber = indexOfNumber(endProperty.char)
                    temp = endNumber - startNumber
                    if (temp != 0) {
                        ratio = animatedFraction / (abs(temp) / 9f)
                        if (ratio > 1f) {
                            ratio = 1f
                        }
                        temp = startNumber + (temp * ratio).toInt()
                    }
                    // A result of zero or below, including a 0 that does not change, shows the end
                    // digit.
                    if (temp <= 0) {
                        temp = endNumber
                    }
                    builder.append(temp)
                } else {
                    // A 'w' on either side copies the target character unchanged.
                    builder.append(endProperty.char)
                }

                startProperty.nextStep()
                endProperty.nextStep()
            }
            while (endProperty.index >= 0) {
                if (endProperty.char == 'w' || endProperty.char == '.') {
                    builder.append(endProperty.char)
                } else {
                    // Digits with no old counterpart grow from 0. For example, a 7 at fraction 0.5
                    // shows 3.
                    temp = (indexOfNumber(endProperty.char) * animatedFraction).toInt()
                    builder.append(temp)
                }
                endProperty.nextStep()
            }
            val realNumber = builder.toString().reversed()
            this.text = realNumber
        }
        animator.duration = ANIM_TIME
        animator.start()
        valueAnimator = animator
    }

    override fun onDetachedFromWindow() {
        // Checked before cancelAnim clears the animator reference.
        val running = valueAnimator?.isRunning == true
        cancelAnim()
        if (running) {
            text = finalText
        }
        super.onDetachedFromWindow()
    }

    private fun cancelAnim() {
        builder.clear()
        // Listeners are removed before cancel, so a cancelled run writes no further frames.
        valueAnimator?.removeAllUpdateListeners()
        valueAnimator?.cancel()
        valueAnimator = null
    }

    /**
     * Cursor that walks a string backwards from its last character. char reads as '0' once index
     * drops below zero.
     */
    private class TextProperty {
        private var length = 0
        var index = 0

        var text = ""
            set(value) {
                field = value
                length = text.length
            }
        var char = '0'

        fun init() {
            index = length - 1
            char = if (index >= 0) text[index] else '0'
        }

        fun nextStep() {
            index--
            char = if (index >= 0) text[index] else '0'
        }
    }

    companion object {
        private const val ANIM_TIME = 1000L
        private fun indexOfNumber(char: Char) = char - '0'
        private fun getNumberText(number: Int): String {
            // Numbers of 10000 or more are shown in units of 10000 with a 'w' suffix, through
            // MathUtils.getScaleRoundDown with scale 2. Smaller numbers are shown as plain digits.
            return if (number >= 10000) {
                MathUtils.getScaleRoundDown(2, number / 10000.0).toString() + "w"
            } else {
                number.toString()
            }
        }
    }
}
