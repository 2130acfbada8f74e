/*
 * Shows an account level number over a fortune-level icon and background image, and reports once
 * when both images can be read from the image helper. setData stores the level, writes the number,
 * builds sized image URLs through QiniuUtils, and either applies cached bitmaps straight away or
 * starts async loads. Each load completion, and the end of setData, calls check, which fires
 * callback only when both bitmaps are found and checkPass is still false. Nothing in this class
 * resets checkPass, so the callback fires at most once per view unless outside code clears the
 * flag.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.AccountLevel
import com.dorbetia.live.base.bean.room.FortuneLevel
import com.dorbetia.live.base.utils.GlideImageHelper
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.databinding.ViewUserLevelIconBinding

class UserLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without attaching so that init can add the root itself; lazy creation means it
     * exists before init runs.
     */
    private val binding: ViewUserLevelIconBinding by lazy {
        ViewUserLevelIconBinding.inflate(LayoutInflater.from(context), this, false)
    }

    private val glideHelper: GlideImageHelper = GlideImageHelper(context)

    private var accountLevel: AccountLevel? = null
    private var fortune: FortuneLevel? = null

    var callback: Callback? = null

    /**
     * Latch set by check after the first successful report; it blocks later reports, including
     * those from a second setData call.
     */
    var checkPass = false

    init {
        addView(binding.root)
    }

    fun setData(level: AccountLevel, fortuneLevel: FortuneLevel?) {
        this.accountLevel = level
        this.fortune = fortuneLevel
        binding.tvLevel.text = level.level.toString()
        // With a null fortune level only the number is updated, and the old images and stored
        // fortune are left as they were.
        if (fortuneLevel != null) {
            val iconUrl = QiniuUtils.getVersionUrl(fortuneLevel.icon, QiniuUtils.WIDTH_50)
            val backgroundUrl = QiniuUtils.getVersionUrl(fortuneLevel.background, QiniuUtils.WIDTH_100)
            val iconBitmap = glideHelper.get(iconUrl!!)
            val bgBitmap = glideHelper.get(backgroundUrl!!)
            // 先加载图标
            if (iconBitmap != null) {
                binding.ivFortune.setImageBitmap(iconBitmap)
            } else {
                glideHelper.load(iconUrl, object : GlideImageHelper.Callback() {
                    override fun onResourceReady(resource: Bitmap, url: String) {
                        L.d(TAG) { "onResourceReady url=$url" }
                        binding.ivFortune.setImageBitmap(resource)
                        check(level, fortuneLevel)
                    }
                })
            }
            // 然后加载背景
            if (bgBitmap != null) {
                binding.ivBackground.setImageBitmap(bgBitmap)
            } else {
                glideHelper.load(backgroundUrl, object : GlideImageHelper.Callback() {
                    override fun onResourceReady(resource: Bitmap, url: String) {
                        L.d(TAG) { "onResourceReady bg url=$url" }
                        binding.ivBackground.setImageBitmap(resource)
                        check(level, fortuneLevel)
                    }

                    override fun onLoadFail(url: String) {
                        L.d(TAG) { "onLoadFail bg url=$url" }
                        // Registers the fallback drawable under the background URL and then runs
                        // check again, so a failed background does not stop the report.
                        glideHelper.cache(backgroundUrl, R.drawable.ic_live_user_level_icon)
                        check(level, fortuneLevel)
                    }
                })
            }
            // Covers the case where both bitmaps were already cached, since then no load callback
            // runs to trigger check.
            check(level, fortuneLevel)
        }
    }

    /**
     * Rebuilds the URLs with the same widths as setData, so a change to one width must be made in
     * both places or the lookups will miss.
     */
    private fun check(level: AccountLevel, fortuneLevel: FortuneLevel) {
        val iconUrl = QiniuUtils.getVersionUrl(fortuneLevel.icon, QiniuUtils.WIDTH_50)
        val backgroundUrl = QiniuUtils.getVersionUrl(fortuneLevel.background, QiniuUtils.WIDTH_100)
        val iconBitmap = glideHelper.get(iconUrl!!)
        val bgBitmap = glideHelper.get(backgroundUrl!!)
        if (iconBitmap != null && bgBitmap != null && !checkPass) {
            checkPass = true
            callback?.onResourceReady(level, fortuneLevel)
        }
    }

    companion object {
        const val TAG = "UserLevelView"
    }

    interface Callback {
        fun onResourceReady(level: AccountLevel, fortune: FortuneLevel)
    }
}
