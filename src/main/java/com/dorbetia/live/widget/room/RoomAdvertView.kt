/*
 * Shows a room advert banner with an icon and a title; the banner can collapse to a narrow tab and
 * expand again. setRoomAdvert fills the banner and schedules pickUpTask, which collapses it after
 * 10 s in debug builds or 60 s otherwise, unless it is already collapsed. Any click, a new banner
 * or detaching from the window cancels that pending collapse. The pickup view toggles between the
 * two states by animating width, icon margin and title alpha. A click on the banner while it is
 * collapsed expands it instead of opening the banner's target.
 */
package com.dorbetia.live.widget.room

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.databinding.ViewRoomSoftkeyboardAdvertBinding
import com.dorbetia.live.web.WebHelper
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.teledata.SaUtils

/**
 * @Desc 房间 广告位
 */
class RoomAdvertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "RoomAdvertView"
    }

    private val viewBinding: ViewRoomSoftkeyboardAdvertBinding =
        ViewRoomSoftkeyboardAdvertBinding.inflate(LayoutInflater.from(context), this, true)
    var banner: LiveHotBanner? = null
    var roomId = 0
    /**
     * True while collapsed or collapsing; it is flipped at the start of each toggle, before that
     * toggle's animations run.
     */
    @Volatile
    private var isPickingUp = false
    /**
     * Target widths for the collapsed tab and for the expanded banner.
     */
    private val pickupWidth = getDp(41)
    private val normalWidth = getDp(250)
    /**
     * Animators of the current toggle, kept so that a later toggle can cancel them first.
     */
    private val oas = mutableListOf<ValueAnimator>()
    /**
     * Uses performClick so the automatic collapse goes through the same animation path as a user
     * tap.
     */
    private val pickUpTask = Runnable {
        L.d(TAG) { "pickUpTask.run()" }
        if (!isPickingUp) {
            viewBinding.viewPickup.performClick()
        }
    }

    init {
        viewBinding.viewPickup.setOnClickListener {
            removeCallbacks(pickUpTask)
            val containerVisibleRect = viewBinding.container.getGlobalVisibleRect()
            val iconLayoutParams = viewBinding.ivIcon.layoutParams as MarginLayoutParams
            val containerLayoutParams = viewBinding.roundLayout.layoutParams
            // Cancelling the previous toggle leaves the views at their current values, and the new
            // animators start from those values, so a tap mid-animation reverses from wherever the
            // views stopped.
            oas.forEach {
                it.cancel()
            }
            oas.clear()
            isPickingUp = !isPickingUp
            val marginAnim: ValueAnimator
            val widthAnim: ValueAnimator
            val textAnim: ObjectAnimator

            if (isPickingUp) {
                // Collapsing animates the width from the container's visible width down to 41 dp,
                // the icon margin to 8 dp and the title alpha to 0. Expanding animates them to 250
                // dp, 12 dp and full alpha.
                marginAnim = ValueAnimator.ofInt(iconLayoutParams.rightMargin, getDp(8))
                widthAnim =
                    ValueAnimator.ofInt(containerVisibleRect.width(), pickupWidth)
                textAnim =
                    ObjectAnimator.ofFloat(
                        viewBinding.tvTitle,
                        "alpha",
                        *floatArrayOf(viewBinding.tvTitle.alpha, 0f)
                    )
            } else {
                marginAnim = ValueAnimator.ofInt(iconLayoutParams.rightMargin, getDp(12));
                widthAnim =
                    ValueAnimator.ofInt(containerVisibleRect.width(), normalWidth)
                textAnim =
                    ObjectAnimator.ofFloat(
                        viewBinding.tvTitle,
                        "alpha",
                        *floatArrayOf(viewBinding.tvTitle.alpha, 1f)
                    )
            }

            // Layout params are reassigned on every frame so that the new width triggers a
            // relayout.
            widthAnim.addUpdateListener { animation: ValueAnimator ->
                containerLayoutParams.width = animation.animatedValue as Int
                viewBinding.roundLayout.layoutParams = containerLayoutParams
            }

            marginAnim.addUpdateListener { animation: ValueAnimator ->
                iconLayoutParams.rightMargin = animation.animatedValue as Int
                viewBinding.ivIcon.layoutParams = iconLayoutParams
            }
            oas.add(widthAnim)
            oas.add(textAnim)
            oas.add(marginAnim)
            oas.forEach {
                it.start()
            }
        }

        viewBinding.layout.setOnClickListener {
            removeCallbacks(pickUpTask)
            // A tap on the collapsed banner only expands it.
            if (isPickingUp) {
                viewBinding.viewPickup.performClick()
                return@setOnClickListener
            }
            val banner = banner ?: return@setOnClickListener
            // Types 2 and 3 route by path, adding entrance=room_advert unless the path starts with
            // "zvod". Type 1 opens banner.roomId. Other types navigate nowhere, but the click is
            // still tracked.
            when(banner.type){
                2, 3 ->{
                    if(banner.path.startsWith("zvod")){
                        RouterHolder.route(banner.path)
                    } else {
                        RouterHolder.route(
                            WebHelper.addUrlParam(
                                banner.path, mapOf(
                                    "entrance" to "room_advert"
                                )
                            )
                        )
                    }
                }
                1 -> {
                    LiveBridge.toLiveRoom(
                        banner.roomId,
                        "room_advert"
                    )
                }
            }
            SaUtils.track(SaPage.LiveBannerAdvertisementClick)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(pickUpTask)
        super.onDetachedFromWindow()
    }

    fun setRoomAdvert(banner: LiveHotBanner, roomId: Int) {
        this.banner = banner
        this.roomId = roomId
        viewBinding.tvTitle.text = banner.title
        viewBinding.ivIcon.loadImage(QiniuUtils.getVersionUrl(banner.icon, QiniuUtils.WIDTH_100))
        // Clearing any pending collapse first keeps at most one queued, timed from the latest
        // banner.
        removeCallbacks(pickUpTask)
        //调试版10s，线上版本1分钟
        postDelayed(pickUpTask, if(DevConstants.DEBUG) 10000L else 60000L)
    }

}
