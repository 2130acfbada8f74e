/*
 * A custom layout that fills an invitation card from SeatInviteArgs and runs a countdown toward
 * the invite's expiry. setData binds the avatar, the texts and the button clicks, then starts the
 * countdown. Each tick updates a seconds label, and the finish is reported through
 * Listener.onFinish, leaving the owner to decide what finishing means. The countdown's teardown is
 * tied to the view leaving the window.
 */
package com.dorbetia.live.seat.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.databinding.ViewSeatInviteBinding
import com.dorbetia.live.seat.bean.SeatInviteArgs
import com.dorbetia.live.widget.dialog.call.CountDownProgress
import com.dorbetia.sawa.base.extension.layoutInflater

/**
 * 连接通知
 */
class SeatInviteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var listener: Listener? = null

    /**
     * The binding is inflated without attaching and added once in init, so the layout exists as
     * soon as the view is constructed.
     */
    private val binding: ViewSeatInviteBinding by lazy {
        ViewSeatInviteBinding.inflate(layoutInflater, this, false)
    }

    private val countDownProgress = CountDownProgress()

    init {
        addView(binding.root)
    }

    fun setData(args: SeatInviteArgs, isStreamer: Boolean) {
        val icon = QiniuUtils.getVersionUrl(args.icon, QiniuUtils.WIDTH_200)
        // Only avatars already visible in the layout are loaded, and both use the same icon URL
        // from QiniuUtils with WIDTH_200.
        if (binding.ivAvatarSmall.isVisible) {
            binding.ivAvatarSmall.loadImageCircle(icon)
        }
        if (binding.ivAvatarBig.isVisible) {
            binding.ivAvatarBig.load(icon, headdress = args.headdress, headdressExpireAt = args.headdressExpireAt)
        }
        binding.tvTitle.text = args.title
        binding.tvName.text = args.name
        binding.tvContent.text = args.desc

        binding.tvStreamerFlag.isVisible = isStreamer

        // Each setData call replaces the click handlers, which report the args ID as the room ID.
        binding.btCancel.setOnClickListener {
            listener?.onCancel(args.id)
        }
        binding.btAccept.setOnClickListener {
            listener?.onAccept(args.id)
        }

        // expireAt is multiplied by 1000 before the timestamp is subtracted; e.g. expireAt 100
        // with timestamp 95000 gives 5000. A result of zero or less falls back to 10000.
        val countDown = args.expireAt * 1000 - TimestampUtils.timestamp
        countDownProgress.setDuration(if (countDown <= 0) 10000 else countDown.toInt(), object :
            CountDownProgress.Listener {
            override fun onFinish() {
                listener?.onFinish()
            }

            override fun countDown(remainSeconds: Int) {
                binding.tvCountDown.text = "${remainSeconds}s"
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The countdown's onDestroyView runs whenever this view leaves the window.
        countDownProgress.onDestroyView()
    }

    fun onNavBarHeightChanged(navBarHeight: Int) {
        // Only the bottom padding changes, set to the nav bar height; the other sides keep their
        // current values.
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            navBarHeight
        )
    }

    interface Listener {
        /**
         * 接受
         */
        fun onAccept(roomId: Int)

        /**
         * 取消
         */
        fun onCancel(roomId: Int)

        /**
         * 倒计时完成
         */
        fun onFinish()
    }
}
