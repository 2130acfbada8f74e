/*
 * Bottom-anchored dialog that previews a noble tier's mount and offers a button to open that tier.
 * show() sets noble and roomId before showing, and initView reads noble, so both must be assigned
 * first. Tapping the button records an analytics event first. It then asks an IAppUiService, if
 * one is registered, to open the noble center for this room and the tier's level.
 */
package com.dorbetia.honour.noble.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.honour.databinding.DialogNobleMountBinding
import com.dorbetia.live.base.bean.NobleBaseInfoItem
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils

class NobleMountDialog: FullScreenDialogFragment() {

    /**
     * Accessing this before show() assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var noble: NobleBaseInfoItem
    /**
     * Stays 0 unless show() supplies a room.
     */
    var roomId: Int = 0

    private val binding: DialogNobleMountBinding
        get() = mBinding as DialogNobleMountBinding

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogNobleMountBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        with(binding) {
            setGravity(Gravity.BOTTOM)
            btOpenNoble.text =
                getString(R.string.live_noble_mount_open_name, noble.name)
            // Uses the mount's SVGA when the tier has a mount with one; otherwise it shows the
            // tier icon.
            val mountAnimate = noble.mount?.svga ?: noble.icon
            bzivMount.load(mountAnimate, true, QiniuUtils.WIDTH_300)
        }
    }

    override fun bindListener() {
        binding.btOpenNoble.setOnClickListener {
            SaUtils.track(SaPage.JoinVipEntranceClick, SaData().apply {
                putString(SaCol.FROM, "preview")
            })
            // If no IAppUiService is registered, the click only records the event and navigates
            // nowhere.
            ServiceProviders.getService(IAppUiService::class.java)?.let {
                it.toNobleCenter(roomId, noble.level)
            }
        }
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
