/*
 * Shows a card with a level face and an experience face, and swaps between them with a flip
 * animation on click. Construction reads the card background, progress color and corner radius
 * from attributes, styles the texts and installs the click handler; the setters fill in the texts,
 * progress and photo afterward. On click, throttled clicks and clicks during a running flip are
 * dropped. Otherwise an animator is built from the visible face to the other one, and the progress
 * bar's animation is restarted or stopped around it. When the flip ends, the new face is reported
 * through onIsReverseListener. A listener passed to setClickListener replaces the flip entirely.
 */
package com.dorbetia.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.R
import com.dorbetia.live.base.animation.AnimUtils
import com.dorbetia.live.base.utils.AntiShakeUtils
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.databinding.ViewFlipLevelBinding
import com.dorbetia.sawa.base.extension.layoutInflater

class FlipLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * When non-null, a click invokes only this, and the card never flips.
     */
    private var clickListener: (() -> Unit)? = null

    /**
     * Inflated and attached to this view on first access, which happens in init, so the children
     * exist before the attributes are applied.
     */
    private val binding: ViewFlipLevelBinding by lazy {
        ViewFlipLevelBinding.inflate(layoutInflater, this, true)
    }
    /**
     * Kept so that a click during a flip can be ignored and so that detach can cancel it.
     */
    private var flipAnimator: Animator? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FlipLevelView)
        val cardBackground =
            array.getResourceId(R.styleable.FlipLevelView_cardBackground, 0)
        val opbColor = array.getColor(
            R.styleable.FlipLevelView_opbColor,
            Color.parseColor("#C47CF4")
        )
        val cornerRadius = array.getDimensionPixelOffset(
            R.styleable.FlipLevelView_cornerRadius,
            getDp( 4)
        )
        array.recycle()
        // Negative extra spacing of -2 dp pulls the name's lines closer together.
        binding.tvName.setLineSpacing(getDpf( -2), 1F)
        binding.opbView.setBgColorRes(opbColor)
        binding.opbView.setCornerRadius(cornerRadius)
        binding.tvName.bold()
        binding.tvLevel.bold()
        if (GlobalDirectionUtil.isRuOrRkz()) {
            binding.tvName.setTextSize(8F)
            binding.tvLevel.setTextSize(8F)
        }
        binding.ivFlipBg.setImageResource(cardBackground)
        binding.ivBg.setImageResource(cardBackground)
        setOnClickListener {
            if (clickListener != null) {
                clickListener?.invoke()
                return@setOnClickListener
            }

            // The throttle check sits after the custom listener, so a custom listener receives
            // every click unthrottled.
            if (AntiShakeUtils.throttleFirst(it, 350)) {
                return@setOnClickListener
            }

            if (flipAnimator?.isRunning == true) {
                return@setOnClickListener
            }
            // The visible face picks the direction: from the level face the animator runs from
            // clLevel to rlExp, otherwise the same 150 ms flip runs with the views swapped. The
            // builder can return null, in which case nothing starts and the next click tries
            // again.
            flipAnimator = if (binding.clLevel.visibility == View.VISIBLE) {
                AnimUtils.createLiveFlipXAnimator(
                    binding.clLevel,
                    binding.rlExp,
                    150
                )?.apply {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            // The progress bar is reset before the experience face turns in, and
                            // it is animated only once the flip has ended and the face is fully
                            // shown.
                            binding.opbView.resetDraw()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            binding.opbView.startAnimation()
                            if (::onIsReverseListener.isInitialized) {
                                // true reports that the card now shows the experience face. The
                                // listener is optional, hence the isInitialized check.
                                onIsReverseListener.invoke(true)
                            }
                        }
                    })
                }
            } else {
                AnimUtils.createLiveFlipXAnimator(
                    binding.rlExp,
                    binding.clLevel,
                    150
                )?.apply {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            // The progress animation is halted as the experience face turns away.
                            binding.opbView.stopAnimation()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            if (::onIsReverseListener.isInitialized) {
                                onIsReverseListener.invoke(false)
                            }
                        }
                    })
                }
            }
            flipAnimator?.start()
        }
    }

    /**
     * Optional; it is the only way to learn which face the card ends on after a flip.
     */
    lateinit var onIsReverseListener: (isReverse: Boolean) -> Unit

    fun setClickListener(clickListener: (() -> Unit)?) {
        this.clickListener = clickListener
    }

    fun setExpTitle(expTitle: String) {
        binding.tvExpTitle.text = expTitle
    }

    /**
     * 隐藏标题
     */
    fun setExpTitleGone() {
        binding.tvExpTitle.visibility = GONE
        // With the title gone, the value is centered in the space the title left.
        binding.tvExpValue.gravity = Gravity.CENTER
    }

    fun setExpValue(expValue: String) {
        binding.tvExpValue.text = expValue
    }

    fun setExpFloat(float: Float) {
        binding.opbView.setProgress(float)
    }

    /**
     * A null desc leaves the previous description text in place.
     */
    fun setImageUrl(url: String?, desc: String? = null) {
        ImageUtils.loadImage(
            binding.ivPhoto,
            QiniuUtils.getVersionUrl(
                url,
                QiniuUtils.SQUARE_150
            )
        )
        desc?.let {
            binding.tvPhoneDesc.text = it
        }
    }

    fun setName(name: String) {
        binding.tvName.text = name
    }

    fun setLevel(level: String) {
        binding.tvLevel.text = level
    }

    override fun onDetachedFromWindow() {
        flipAnimator?.apply {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd. That
            // would otherwise start the progress animation and call onIsReverseListener after
            // detach.
            removeAllListeners()
            cancel()
        }
        flipAnimator = null
        super.onDetachedFromWindow()
    }

    companion object {
        const val FLIP_VERTICAL = 1
        const val FLIP_HORIZONTAL = 2
    }
}
