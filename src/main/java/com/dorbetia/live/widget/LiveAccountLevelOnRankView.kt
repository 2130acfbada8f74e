/*
 * Shows a live-room user's level badge: the layout is inflated at construction, and each
 * updateLevelInfo call fills the number text and icon, then swaps in a remote background image
 * when a URL is given.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorbetia.live.R
import com.dorbetia.live.base.bean.AccountLevel
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.fragment.LiveDetailFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 直播间用户等级栏
 */
class LiveAccountLevelOnRankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    var fragment: LiveDetailFragment? = null
    private var accountLevel = AccountLevel()
    private val roomDetail: RoomDetail = fragment?.roomDetail ?: RoomDetail()
    private val streamer: Streamer = roomDetail.room.streamer

    init {
        // The view lookups in updateLevelInfo rely on this layout being attached here first.
        inflate(context, R.layout.view_live_account_level_on_rank, this)
    }


    fun updateLevelInfo(level:Int?, background:String, icon:String) {
        val tvLevel = findViewById<TextView>(R.id.tv_account_level)
        // A null level is converted by Kotlin's toString into the text "null".
        tvLevel.text = level.toString()
        val ivLevel = findViewById<ImageView>(R.id.iv_level)
        ImageUtils.loadImage(ivLevel, QiniuUtils.getVersionUrl(icon, QiniuUtils.SQUARE_150))
        // With an empty background URL, layout_level keeps whatever background it already had.
        if (TextUtils.isEmpty(background)) {
            return
        }
        // The background is set later, in the callback, once Glide has loaded the drawable; the
        // request is bound to this view through Glide.with(this).
        Glide.with(this)
                .load(background)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        findViewById<LinearLayout>(R.id.layout_level).background = resource
                    }
                })
    }


}
