/*
 * Shows a circular avatar with an optional pendant and a frame layered around it, sized from XML
 * attributes or their dimension defaults. The init block reads the sizes, then initView applies
 * them to the three image views. The load overloads route each URL through a setter that picks a
 * width variant by the view's pixel size. The last pendant and frame URLs are remembered so they
 * can be reloaded when the view is attached again.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.ViewAvatarBinding
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.size
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.sawa.base.extension.layoutInflater

/**
 * 显示直播间头像
 */
class BZAvatarView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    /**
     * The binding is inflated without attaching, so init adds its root as the only child and can
     * then set its gravity.
     */
    val binding: ViewAvatarBinding by lazy {
        ViewAvatarBinding.inflate(
            layoutInflater, this, false
        )
    }

    /**
     * Sizes and offsets are in pixels; the setters below pick the image width variant from them.
     */
    private var mAvatarSize = 0
    private var mPendantSize = 0
    private var mPendantTranX = 0
    private var mPendantTranY = 0
    private var mFrameSize = 0

    /**
     * These hold the last URLs passed to setFrame and setPendant; an empty string means there is
     * nothing to restore on attach.
     */
    private var mCurFrame: String = ""
    private var mCurPendant: String = ""

    init {
        val root = binding.root
        addView(root)
        (root.layoutParams as LayoutParams).gravity = Gravity.CENTER
        val a =
            context.obtainStyledAttributes(attributeSet, R.styleable.BZAvatarView)
        mAvatarSize =
            a.getDimensionPixelSize(R.styleable.BZAvatarView_avatarSize, resources.getDimensionPixelSize(com.dorbetia.resource.R.dimen.live_default_bz_avatar_size))
        mPendantSize = a.getDimensionPixelSize(
            R.styleable.BZAvatarView_pendantSize,
            resources.getDimensionPixelSize(com.dorbetia.resource.R.dimen.live_default_bz_avatar_pendant_size)
        )
        mPendantTranX = a.getDimensionPixelSize(
            R.styleable.BZAvatarView_pendantTranX,
            resources.getDimensionPixelSize(com.dorbetia.resource.R.dimen.live_default_bz_avatar_pendant_tran_x)
        )
        mPendantTranY = a.getDimensionPixelSize(
            R.styleable.BZAvatarView_pendantTranY,
            resources.getDimensionPixelSize(com.dorbetia.resource.R.dimen.live_default_bz_avatar_pendant_tran_y)
        )


        // By default the frame is 33/20 of the avatar size with integer division, e.g. an 80px
        // avatar gives 2640 / 20 = 132px.
        mFrameSize = a.getDimensionPixelSize(R.styleable.BZAvatarView_frameSize, mAvatarSize * 33 / 20)
        // Recycle only after every attribute has been read.
        a.recycle()
        // This runs after all size fields are set, because initView copies them into the child
        // layout params.
        initView()
    }

    private fun initView() = binding.apply {
        val ivAvatarLayoutParams = ivAvatar.layoutParams
        ivAvatarLayoutParams.width = mAvatarSize
        ivAvatarLayoutParams.height = mAvatarSize

        val ivAvatarPendantLayoutParams = ivAvatarPendant.layoutParams
        ivAvatarPendantLayoutParams.width = mPendantSize
        ivAvatarPendantLayoutParams.height = mPendantSize

        val ivAvatarFrameLayoutParams = ivAvatarFrame.layoutParams
        ivAvatarFrameLayoutParams.width = mFrameSize
        ivAvatarFrameLayoutParams.height = mFrameSize

        // The translations move the pendant away from its laid-out position by the configured
        // offsets.
        ivAvatarPendant.translationX = mPendantTranX.toFloat()
        ivAvatarPendant.translationY = mPendantTranY.toFloat()

        // With the dev flag set, the pendant gets a tinted background and the whole view gets a
        // dashed 1dp outline (1dp dashes, 3dp gaps) to show its bounds.
        if (DevConstants.containsDevFlag("BZAvatarView")) {
            ivAvatarPendant.setBackgroundColor(resources.getColor(com.dorbetia.base.library.R.color.black_tran_010))
            val gd = GradientDrawable()
            gd.setStroke(1.dp, Color.parseColor("#FF7979"), 1.dpf, 3.dpf)
            background = gd
        }
    }

    /**
     * This updates both the view and the stored size, so later setPendant calls choose the variant
     * from the new size; it does not reload the pendant already shown. A null offset keeps the
     * current translation.
     */
    fun setPendantSize(
        size: Int, translationX: Int? = null, translationY: Int? = null
    ) = binding.apply {
        ivAvatarPendant.size(size)
        mPendantSize = size
        translationX?.let {
            ivAvatarPendant.translationX = it.toFloat()
            mPendantTranX = it
        }
        translationY?.let {
            ivAvatarPendant.translationY = it.toFloat()
            mPendantTranY = it
        }
    }

    /**
     * An empty avatar URL loads the placeholder drawable. Passing empty strings also clears the
     * stored pendant and frame URLs, so onAttachedToWindow restores neither.
     */
    fun loadDefaultAvatar() {
        setAvatar("")
        setPendant("")
        setFrame("")
    }

    fun load(avatarUrl: String, pendantUrl: String? = null, frameUrl: String? = null) {
        setAvatar(avatarUrl)
        setPendant(pendantUrl ?: "")
        setFrame(frameUrl ?: "")
    }

    /**
     * The avatar comes from a local drawable instead of a URL; the pendant and frame are handled
     * as in the URL overload.
     */
    fun load(@DrawableRes res: Int, pendantUrl: String? = null, frameUrl: String? = null) {
        binding.ivAvatar.loadImage(res, 100.dp)
        setPendant(pendantUrl ?: "")
        setFrame(frameUrl ?: "")
    }

    /**
     * An empty URL shows the placeholder and skips loading. Otherwise the smallest bucket that
     * holds the avatar size picks the width suffix, e.g. 250px selects WIDTH_300. Sizes above 1080
     * or below 0 only request webp format without a width.
     */
    fun setAvatar(url: String) {
        if (url.isEmpty()) {
            binding.ivAvatar.loadImage(com.dorbetia.resource.R.drawable.ic_live_avatar)
            return
        }
        if (mAvatarSize in 0..200) {
            binding.ivAvatar.loadImageCircle(
                QiniuUtils.getVersionUrl(
                    url, QiniuUtils.WIDTH_200
                ), com.dorbetia.resource.R.drawable.ic_live_avatar
            )
        } else if (mAvatarSize in 201..300) {
            binding.ivAvatar.loadImageCircle(
                QiniuUtils.getVersionUrl(
                    url, QiniuUtils.WIDTH_300
                ), com.dorbetia.resource.R.drawable.ic_live_avatar
            )
        } else if (mAvatarSize in 301..480) {
            binding.ivAvatar.loadImageCircle(
                QiniuUtils.getVersionUrl(
                    url, QiniuUtils.WIDTH_480
                ), com.dorbetia.resource.R.drawable.ic_live_avatar
            )
        } else if (mAvatarSize in 481..720) {
            binding.ivAvatar.loadImageCircle(
                QiniuUtils.getVersionUrl(
                    url, QiniuUtils.WIDTH_720
                ), com.dorbetia.resource.R.drawable.ic_live_avatar
            )
        } else if (mAvatarSize in 721..1080) {
            binding.ivAvatar.loadImageCircle(
                QiniuUtils.getVersionUrl(
                    url, QiniuUtils.WIDTH_1080
                ), com.dorbetia.resource.R.drawable.ic_live_avatar
            )
        } else {
            binding.ivAvatar.loadImageCircle(
                QiniuUtils.getVersionUrl(
                    url, "?imageView2/0/format/webp"
                ), com.dorbetia.resource.R.drawable.ic_live_avatar
            )
        }
    }

    /**
     * Pendant buckets start at WIDTH_100, e.g. a 90px pendant selects WIDTH_100. The URL is stored
     * after loading so that reattaching can reload it.
     */
    fun setPendant(url: String) {
        if (mPendantSize in 0..100) {
            binding.ivAvatarPendant.load(url, true, QiniuUtils.WIDTH_100)
        } else if (mPendantSize in 101..200) {
            binding.ivAvatarPendant.load(url, true, QiniuUtils.WIDTH_200)
        } else if (mPendantSize in 201..300) {
            binding.ivAvatarPendant.load(url, true, QiniuUtils.WIDTH_300)
        } else if (mPendantSize in 301..480) {
            binding.ivAvatarPendant.load(url, true, QiniuUtils.WIDTH_480)
        } else if (mPendantSize in 481..720) {
            binding.ivAvatarPendant.load(url, true, QiniuUtils.WIDTH_720)
        } else if (mPendantSize in 721..1080) {
            binding.ivAvatarPendant.load(url, true, QiniuUtils.WIDTH_1080)
        } else {
            binding.ivAvatarPendant.load(url, true, "?imageView2/0/format/webp")
        }
        mCurPendant = url
    }

    /**
     * Frame buckets match the avatar's, e.g. a 132px frame selects WIDTH_200.
     */
    fun setFrame(url: String) {
        if (mFrameSize in 0..200) {
            binding.ivAvatarFrame.load(url, true, QiniuUtils.WIDTH_200)
        } else if (mFrameSize in 201..300) {
            binding.ivAvatarFrame.load(url, true, QiniuUtils.WIDTH_300)
        } else if (mFrameSize in 301..480) {
            binding.ivAvatarFrame.load(url, true, QiniuUtils.WIDTH_480)
        } else if (mFrameSize in 481..720) {
            binding.ivAvatarFrame.load(url, true, QiniuUtils.WIDTH_720)
        } else if (mFrameSize in 721..1080) {
            binding.ivAvatarFrame.load(url, true, QiniuUtils.WIDTH_1080)
        } else {
            binding.ivAvatarFrame.load(url, true, "?imageView2/0/format/webp")
        }
        mCurFrame = url
    }

    /**
     * visibility takes the View visibility constants; the color is applied whether the mask is
     * shown or hidden.
     */
    fun setAvatarMaskColor(@ColorInt color: Int, visibility:Int) {
        binding.viewAvatarMask.visibility = visibility
        binding.viewAvatarMask.setBackgroundColor(color)
    }

    /**
     * Only a non-empty frame or pendant URL is reloaded here; the avatar is not.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!TextUtils.isEmpty(mCurFrame)) {
            setFrame(mCurFrame)
        }
        if (!TextUtils.isEmpty(mCurPendant)) {
            setPendant(mCurPendant)
        }
    }

}
