/*
 * Shows the noble gift panel and keeps its noble info current. Nobles data from the view model is
 * passed on to the panel listener. A fresh request is made when the lazy view is created, after a
 * noble purchase event with status 1, and after a login change that leaves the user logged in.
 * EventBus registration follows the lazy view lifecycle, so these events are handled only between
 * onLazyViewCreated and onLazyDestroyView.
 */
package com.dorbetia.live.gift

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.honour.noble.event.BuyNobleEvent
import com.dorbetia.honour.noble.viewmodel.NobleViewModel
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.sawa.account.AccountServiceWrapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 贵族礼物
 */
class NobleGiftFragment : GiftPanelFragment() {
    /**
     * Scoped to this fragment through ViewModelProvider(this), so other panels do not share this
     * data.
     */
    private val nobleViewModel by lazy { ViewModelProvider(this).get(NobleViewModel::class.java) }

    companion object {
        fun newInstance(
            roomId: Int, isPortrait: Boolean, targetRoomId: Int
        ) = NobleGiftFragment().apply {
            arguments = Bundle().apply {
                putInt("key_room_id", roomId)
                putBoolean("key_is_portrait", isPortrait)
                putInt("key_target_room_id", targetRoomId)
            }
        }
    }

    override val giftPanelId: Int
        get() = GiftUtils.ID_NOBLE_GIFT

    override fun onLazyViewCreated(view: View) {
        super.onLazyViewCreated(view)
        EventBus.getDefault().register(this)
        request()
    }

    override fun onLazyDestroyView() {
        // Unregisters before the base teardown, mirroring the registration made after super in
        // onLazyViewCreated.
        EventBus.getDefault().unregister(this)
        super.onLazyDestroyView()
    }

    override fun observe() {
        super.observe()
        nobleViewModel.noblesLiveData.observe(this, Observer { array ->
            listener?.updateNobles(array)
        })
    }

    private fun request() {
        nobleViewModel.info(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyNobleEvent(event: BuyNobleEvent) {
        //更新贵族信息
        if (event.status == 1) {
            request()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        //登录成功时更新贵族信息
        if (event.isLoginChange && AccountServiceWrapper.get().isLogin()) {
            request()
        }
    }
}
