/*
 * Lays out a share poster whose element positions are given in units of a fixed design canvas and
 * scaled to real pixels by getSize. Nothing exists until setSize supplies the pixel size. setSize
 * then builds the cover, the full-size artwork, the avatar, a right-aligned nickname and id
 * column, and a bottom-centred QR view, so the public lateinit views must not be read before that
 * call. Callers fill the cover, avatar and text views themselves, and generateQrCode renders a URL
 * into the QR view from any thread.
 */
package com.dorbetia.live.widget.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorbetia.live.R
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.utils.QRCodeUtils

class SharePosterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    lateinit var nicknameView: FontTextView
    lateinit var avatarView: ImageView
    lateinit var coverView: ImageView
    lateinit var idView: TextView

    /**
     * Pixel size from setSize; getSize scales every dimension by the width alone, so positions
     * keep the design proportions horizontally.
     */
    private var posterWidth = 0
    private var posterHeight = 0

    private lateinit var qrCodeView: ImageView
    private lateinit var posterView: ImageView

    companion object {
        /**
         * Design canvas dimensions that every literal length passed to getSize is measured
         * against.
         */
        const val WIDTH = 490.5f
        const val HEIGHT = 753.4f
    }

    /**
     * Each call appends another complete set of children and repoints the fields to the newest
     * ones.
     */
    fun setSize(width: Int, height: Int) {
        posterWidth = width
        posterHeight = height
        initViews()
    }

    private fun initViews() {
        val context = context
        // 封面大小
        val coverSize = getSize(311f)
        coverView = ImageView(context)
        val coverViewLayoutParams = LayoutParams(coverSize, coverSize)
        coverViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        coverViewLayoutParams.topMargin = getSize(128f)
        addView(coverView, coverViewLayoutParams)

        // The artwork is added after the cover, so it draws on top of it. The avatar, text and QR
        // views are added later still and draw above the artwork.
        posterView = ImageView(context).apply {
            setImageResource(R.drawable.live_share_poster)
        }
        val posterViewLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(posterView, posterViewLayoutParams)

        // 头像大小
        val avatarSize = getSize(65f)
        avatarView = ImageView(context)
        val avatarViewLayoutParams = LayoutParams(avatarSize, avatarSize)
        // With right gravity, the right margin measures from the poster's right edge, so the
        // avatar spans 129.5 to 194.5 units in from the right.
        avatarViewLayoutParams.gravity = Gravity.RIGHT
        avatarViewLayoutParams.topMargin = getSize(450f)
        avatarViewLayoutParams.rightMargin = getSize(129.5f)
        addView(avatarView, avatarViewLayoutParams)

        val userInfoLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        val userInfoLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        userInfoLayoutParams.gravity = Gravity.RIGHT
        userInfoLayoutParams.topMargin = getSize(457f)
        // The column ends 216 units from the right, which leaves a 21.5-unit gap to the left of
        // the avatar's 194.5-unit edge.
        userInfoLayoutParams.rightMargin = getSize(216f)
        addView(userInfoLayout, userInfoLayoutParams)

        val nicknameViewWidth = getSize(185f)
        nicknameView = FontTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(20f).toFloat())
            setTextColor(Color.parseColor("#ffa71dcb"))
            // With one line and start truncation, an overlong nickname loses its beginning and
            // keeps its end, right-aligned in the fixed 185-unit width.
            ellipsize = TextUtils.TruncateAt.START
            gravity = Gravity.RIGHT
            maxLines = 1
        }
        val nameViewLayoutParams = LinearLayout.LayoutParams(nicknameViewWidth, LayoutParams.WRAP_CONTENT)
        nameViewLayoutParams.gravity = Gravity.RIGHT
        userInfoLayout.addView(nicknameView, nameViewLayoutParams)

        idView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(20f).toFloat())
            setTextColor(Color.parseColor("#ffa71dcb"))
            includeFontPadding = false
        }
        val idViewLayoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        idViewLayoutParams.gravity = Gravity.RIGHT
        idViewLayoutParams.topMargin = getSize(4f)
        userInfoLayout.addView(idView, idViewLayoutParams)

        val qrCodeSize = getSize(105f)
        qrCodeView = ImageView(context)
        val qrCodeViewLayoutParams = LayoutParams(qrCodeSize, qrCodeSize)
        qrCodeViewLayoutParams.bottomMargin = getSize(32f)
        qrCodeViewLayoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        addView(qrCodeView, qrCodeViewLayoutParams)
    }

    /**
     * Needs setSize first, because qrCodeView is lateinit and the bitmap size comes from getSize.
     * The bitmap is built on the calling thread, and a null result is passed on to setImageBitmap
     * as is.
     */
    fun generateQrCode(url: String) {
        val qrCodeSize = getSize(105f)
        val qrCodeBitmap: Bitmap? = QRCodeUtils.createQRCodeBitmap(url, qrCodeSize)
        // the bitmap is set on the main thread
        val isInMainThread = (Thread.currentThread() == Looper.getMainLooper().thread)
        if (isInMainThread) {
            qrCodeView.setImageBitmap(qrCodeBitmap)
        } else {
            qrCodeView.post {
                qrCodeView.setImageBitmap(qrCodeBitmap)
            }
        }
    }

    /**
     * Returns size / 490.5 * posterWidth, truncated toward zero. For a 981-pixel-wide poster,
     * getSize(105f) gives about 210, so the QR code is roughly 210 px square. Before setSize it
     * returns 0 for any input.
     */
    private fun getSize(size: Float): Int {
        return ((size / WIDTH) * posterWidth).toInt()
    }
}
