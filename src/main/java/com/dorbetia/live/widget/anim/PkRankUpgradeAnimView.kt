/*
 * Plays a cached effect file on an inflated AnimImageView through an AnimManager and fades in
 * gradient-coloured tips text over it. The view shows itself when playback starts and hides itself
 * when playback finishes or the view leaves the window. play only starts playback when the file
 * for the URL is already on disk and not empty. onSizeChanged passes the view size to the manager
 * and shifts the text to match.
 */
package com.dorbetia.live.widget.anim

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.R
import com.dorbetia.live.dao.GiftDownloadUtils

class PkRankUpgradeAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var animManager: AnimManager
    private lateinit var tvTips: AppCompatTextView

    /**
     * Visibility follows playback: it is hidden on every finish, whatever the error code.
     */
    private val animListener = object : AnimManager.Listener {
        override fun onStart() {
            visibility = VISIBLE
        }

        override fun onFinish(errorCode: Int) {
            visibility = INVISIBLE
        }
    }

    init {
        initViews()
    }
    private fun initViews() {
        val context = context ?: return
        LayoutInflater.from(context).inflate(R.layout.view_pk_rank_upgrade_anim, this)
        val animImageView: AnimImageView = findViewById(R.id.anim_image_view)
        animManager = AnimManager(animImageView)
        animManager.listener = animListener
        tvTips = findViewById(R.id.tv_tips)
        // Chinese text gets a fixed 20sp size.
        if (MultiLanguage.language == Language.ZH) {
            tvTips.textSize = 20f
        }
    }
    fun play(url: String, tips: String) {
        // With an empty URL, or a missing or zero-length file, nothing happens and the current
        // visibility is kept.
        if (url.isEmpty()) return
        val file = GiftDownloadUtils.getPreloadEffectFile(GiftDownloadUtils.effectDir, url)
        if (file != null && file.exists() && file.length() > 0) {
            // The alpha is reset on every call so that each play fades the tips in again, 1500 ms
            // after the call, over 200 ms.
            tvTips.alpha = 0f
            tvTips.updateTipsTextColor(tips)
            // fade the tips in after the animation has started
            tvTips.animate().alpha(1f).setDuration(200).setStartDelay(1500).start()
            animManager.play(file, null, null)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, with w = 400 and h = 600, the text moves down by 100 px.
        animManager.setSize(w, h)
        /**
         * 让文字居中, 根据边长正方形设置就可以看到效果, 居中对齐
         */
        tvTips.translationY = (h - w)/2f
    }

    override fun onDetachedFromWindow() {
        // Hide the view and release the manager before the base detach logic runs.
        visibility = INVISIBLE
        animManager.release()
        super.onDetachedFromWindow()
    }
    /**
     * The gradient runs from white to orange over one line height, and REPEAT restarts it on each
     * further line.
     */
    private fun TextView.updateTipsTextColor(content: String) {
        val paint = this.paint
        val height = this.lineHeight.toFloat()
        paint.shader = LinearGradient(0f, 0f, 0f, height, Color.WHITE, Color.parseColor("#F18400"), Shader.TileMode.REPEAT)
        text = content
    }
}
