/*
 * Shows a room's video surface, with an away state that overlays the room cover and an away
 * layout. updateRoomStatus stores the room detail, then status 1 hides both overlays and status 3
 * shows them. Any other status only hides the away layout and leaves the cover as it was. The
 * cover image is reloaded only when the room's cover differs from lastCover.
 */
package com.dorbetia.live.widget.room

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.utils.DevConstants
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.live.base.utils.glide.Blur
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.databinding.PlayStreamViewBinding
import com.dorbetia.live.databinding.ViewRoomDebugBinding
import com.blankj.utilcode.util.Utils

class PlayStreamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){

    companion object {
        private const val TAG = "PlayStreamView"
    }


    /**
     * Inflated without attaching to this view, so init must add its root by hand.
     */
    private val binding by lazy { PlayStreamViewBinding.inflate(layoutInflater, this, false) }

    init {
        addView(binding.root)

        // The debug stub is inflated only when this flag is on, and it then labels the view with
        // its class name.
        if (DevConstants.openViewRoomDebug()) {
            val debugBinding = ViewRoomDebugBinding.bind(binding.debugStub.inflate())
            debugBinding.tvDebugName.text = this.javaClass.simpleName
            debugBinding.tvDebugName.visibility = View.VISIBLE
        }
    }

    /**
     * Holds the cover URL of the last load, so repeated away states do not reload the same image.
     */
    var lastCover = ""

    var roomDetail: RoomDetail = RoomDetail()

    val room: Room
        get() = roomDetail.room

    fun updateRoomStatus(@Room.RoomStatusDef roomStatus: Int,roomDetail: RoomDetail) {
        LogManager.d(TAG){
            "updateRoomStatus: roomStatus=$roomStatus, roomDetail=$roomDetail"
        }
        this.roomDetail = roomDetail
        // The away layout is reset first, so an unhandled status never leaves it showing.
        binding.layoutAfk.visibility = View.GONE
        when(roomStatus) {
            1 -> { // 正常播放
                showPlaying()
            }
            3 -> { // 主播暂离
                showAfk()
            }
        }
    }

    fun showPlaying() {
        hideCover()
        binding.layoutAfk.visibility = View.GONE
    }

    private fun showAfk() {
        showCover()
        binding.layoutAfk.visibility = View.VISIBLE
    }


    private fun showCover() {
        binding.ivCover.visibility = View.VISIBLE
        if (lastCover != room.cover) {
            loadCover(room.cover)
        }
    }

    private fun hideCover() {
        binding.ivCover.visibility = View.GONE
    }

    fun getVideoView(): View {
        return binding.starVideoLayout
    }

    private fun loadCover(cover: String?) {
        val activityManager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Converts bytes to decimal gigabytes, so 3,000,000,000 bytes becomes 3.0.
        val totalMem: Float = memoryInfo.totalMem / 1000.0f / 1000.0f / 1000.0f
        // totalMem > 2G
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && totalMem > 2.0f) {
            ImageUtils.loadImage(
                binding.ivCover,
                QiniuUtils.getVersionUrl(
                    cover,
                    "?imageView2/0/format/webp"
                ),
                listOf(Blur(0.1f, 5.0f))
            )
        } else {
            ImageUtils.loadImage(binding.ivCover, QiniuUtils.blur(cover, 10, 10))
        }
        // Stores room.cover, which equals the argument because showCover always passes room.cover.
        lastCover = room.cover
    }
}
