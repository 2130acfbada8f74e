/*
 * Shows a bottom-anchored preview of a noble tier's mount, with a button that leads to the noble
 * center. The companion show() sets noble and roomId on a new instance before display. initView
 * then labels the button with the noble name and loads the mount animation, and a click records a
 * tracking event before navigating with the room id and noble level.
 */
package com.dorbetia.live.widget.dialog.nobility

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.NobleBaseInfoItem
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.databinding.DialogNobleMountBinding

/**
 * 贵族座驾
 */
class NobleMountDialog : FullScreenDialogFragment() {
    /**
     * This is public lateinit so show() can assign it; reading it in initView or in the click
     * handler before assignment throws.
     */
    lateinit var noble: NobleBaseInfoItem
    /**
     * This stays 0 unless show() or a caller sets it, and that value is passed on to the noble
     * center.
     */
    var roomId: Int = 0

    private val binding get() = mBinding as DialogNobleMountBinding

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogNobleMountBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.apply {
            setGravity(Gravity.BOTTOM)
            btOpenNoble.text = getString(R.string.live_noble_mount_open_name, noble.name)
            // Falls back to the noble's icon when there is no mount or the mount has no SVGA.
            val mount = noble.mount?.svga ?: noble.icon
            bzivMount.load(mount, true, QiniuUtils.WIDTH_300)
        }
    }

    override fun bindListener() {
        binding.apply {
            btOpenNoble.setOnClickListener {
                // The event is sent first, tagged with the "preview" source, and navigation
                // follows.
                SaUtils.track(
                    SaPage.JoinVipEntranceClick,
                    SaData().apply { putString(SaCol.FROM, "preview") }
                )
                LiveBridge.toNobleCenter(roomId, noble.level)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun show(context: Context, noble: NobleBaseInfoItem, roomId: Int) {
            val dialog = NobleMountDialog()
            dialog.noble = noble
            dialog.roomId = roomId
            dialog.show(context, "NobleMountDialog")
        }
    }
}
