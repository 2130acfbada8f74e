/*
 * Shows the image of a won car with a button that opens the current user's garage. The constructor
 * is private, so the companion show() is the way in: it sets car, roomId and isMine before
 * showing, and car is lateinit and read in initView. A button tap opens the garage at once when
 * checkLogin returns true. Otherwise the dialog waits for a LoginSuccessEvent on the main thread
 * carrying the same source tag, then opens the garage. EventBus registration is done in observe
 * and undone in onDestroyView, so the subscriber only lives as long as the view.
 */
package com.dorbetia.live.widget.dialog.nobility

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.dorbetia.honour.databinding.DialogNobleMountBinding
import com.dorbetia.live.base.EventBridge
import com.dorbetia.live.base.bean.CarItem
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.login.LoginSuccessEvent
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.animview.BzAnimView
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.resource.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description 抽中豪车显示界面
 */
class LotteryCarDialog private constructor() : FullScreenDialogFragment() {

    companion object {
        fun show(context: Context, car: CarItem, roomId: Int, isMine: Boolean) {
            LotteryCarDialog().apply {
                this.car = car
                this.roomId = roomId
                this.isMine = isMine
            }.show(context, "NobleMountDialog")
        }
    }

    /**
     * The login check receives this tag, and onLoginSuccessEvent compares against it, so only
     * logins started from this dialog lead to the garage jump.
     */
    private val loginFrom = "个人卡片豪车展示动效"
    lateinit var car: CarItem
    var roomId = 0
    var isMine = false

    private val binding: DialogNobleMountBinding
        get() = mBinding as DialogNobleMountBinding

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogNobleMountBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        val binding = binding
        setGravity(Gravity.BOTTOM)
        binding.btOpenNoble.setText(getString(R.string.live_noble_million_fetch))
        // Uses img2 when it is non-empty and falls back to img only when img2 is an empty string.
        val img = if (car.img2.isNotEmpty()) car.img2 else car.img
        binding.bzivMount.load(img, true, QiniuUtils.WIDTH_300)
    }

    override fun observe() {
        super.observe()
        EventBus.getDefault().register(this)
    }

    override fun bindListener() {
        binding.btOpenNoble.setOnClickListener {
            if (LiveCheckLoginUtils.checkLogin(context, from = loginFrom)) {
                launchGarage()
            }
        }
    }

    /**
     * 跳转车库
     */
    private fun launchGarage() {
        val accountId = DataJavaModule.getUserInfo().accountId
        // Sends the open_garage_room event with the logged-in user's account id as its payload.
        EventBridge.send(context, "open_garage_room", accountId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        if (event.from == loginFrom) {
            launchGarage()
        }
    }
}
