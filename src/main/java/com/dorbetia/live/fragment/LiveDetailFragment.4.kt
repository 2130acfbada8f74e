/*
 * Builds the live room screen once the view exists and then starts its data flow. onViewCreated
 * puts the subclass's player, bottom and random-call views into their containers and registers
 * with EventBus. It then collects the room controllers and notifies them, and registers the room's
 * view modules with the room id. Next it sizes the views for full-screen mode and wires the
 * gift-effect list, danmu and gesture click areas. After that it starts observing, binding and
 * requesting data, and last it opens any activity URL from the room arguments. Subclasses extend
 * initRoomControllers to add controllers.
 */
package com.dorbetia.live.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.sa.DeviceUtils
import com.dorbetia.live.extension.remove
import com.dorbetia.live.fragment.adapter.LiveGiftEffectAdapter
import com.dorbetia.live.fragment.lottery.ILottery
import com.dorbetia.live.fragment.room.AbsRoomController
import com.dorbetia.live.room.module.AbsRoomViewModule
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.web.WebHelper
import com.dorbetia.live.widget.giftdanmu.DanmuAdapter
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.live.room.IRoomController
import org.greenrobot.eventbus.EventBus

/**
 * 直播间 Fragment
 *
 */
abstract class LiveDetailFragment: AbsRoomFragment(), ILottery, INetwork {

    companion object {
        @JvmStatic
        var isLiving: Boolean = false

        val EVENT_FROM_LIST = listOf(CacheManager.KEY_HOT, CacheManager.KEY_LANDING_PAGE)
    }

    private var rootView: View? = null
    /**
     * Filled by initRoomControllers before onViewCreated is sent to each entry, so the list order
     * is the notification order.
     */
    private val roomControllers: MutableList<IRoomController> = mutableListOf()

    /**
     * Stays false unless the host is an AppCompatBaseActivity that reports full screen, and also
     * when the fragment has no activity.
     */
    private var isFullScreen: Boolean = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //切换音频设备模式
        LiveRoomRtcManager.setAudioDeviceMode(false)
        //初始化父布局
        binding.apply {
            setItemViewGroup(itemView)
            //获取将要在主窗口组件显示的View,由子Fragment实现
            val mainPlayerView = getMainPlayerView(mainPlayerContainer)
            //判断view不为空就将其插入到相应的ViewGroup中.
            if (mainPlayerView != null) {
                mainPlayerContainer.addView(mainPlayerView)
            }
            //底部输入框及礼物栏View
            val bottomView = getBottomView(bottomContainer)
            if (bottomView != null) {
                bottomContainer.addView(bottomView)
            }
            val randomCallView = getRandomCallView(randomCallContainer)
            if (randomCallView != null) {
                randomCallView.remove()
                randomCallContainer.addView(randomCallView)
            }
        }

        //注册EventBus
        EventBus.getDefault().register(this)
        debugCode()
        //屏幕宽高
        getScreenWidth()
        DeviceUtils.getScreenHeight()

        getGuideLineController().setStatusBarPortraitTopMargin()
        getGuideLineController().onViewCreated()
        //初始化所有的Controller
        initRoomControllers()
        //通知所有Controller视图已创建
        roomControllers.forEach { it.onViewCreated() }

        //注册RoomModule
        onRegisterRoomViewModules()
        // Only modules that are AbsRoomViewModule instances are registered with the room id; other
        // entries in the set are skipped.
        getRoomModuleSet().filterIsInstance<AbsRoomViewModule>().forEach {
            it.register(getRoomId())
        }

        //判断是否全屏
        val activity = activity
        if (activity != null) {
            isFullScreen = activity is AppCompatBaseActivity &&
                    activity.isFullScreen
        }
        // rootView and isFullScreen are both set before initHeight, which sizes the views from the
        // full-screen flag.
        rootView = view
        //初始化所有View相关组件高度
        initHeight(view, isFullScreen)
        // Adapter data is loaded only for a viewer; the anchor's own room skips it.
        if (!isAnchor()) {
            initAdapterData()
        }

        // Created here so it exists before the gift danmu listener is attached further down.
        liveGiftEffectAdapter = LiveGiftEffectAdapter(getRoomId())
        binding.rvGiftEffect.setHasFixedSize(true)
        // Passing true as reverseLayout lays items out from the bottom of the list upward.
        binding.rvGiftEffect.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        // The cast expects the default item animator, and turning off change animations stops a
        // crossfade when an item is updated.
        binding.rvGiftEffect.adapter = liveGiftEffectAdapter
        (binding.rvGiftEffect.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        updateCleanScreenViews()

        //手势控制器需额外处理点击的View
        val ignoreViews = setOf(
            binding.liveLinkContainer, binding.layoutBelowHeaderInclude.root, binding.partySeatLayout,
            binding.filmMicLayout, binding.clLotteryContainer, binding.layoutHead, binding.rvAudience,
            binding.layoutClose, binding.clNoble as View, binding.flMillionCar, binding.layoutFilmListEntry,
            binding.ktvMainContainer, binding.chatRoomMainContainer, binding.musicEntranceContainer
        )

        guestureController.onViewCreated()
        // The gesture controller's onViewCreated runs first. General click views are the ignore
        // set plus the room path, message list and new-message counter, while the room-path click
        // views get only the ignore set.
        guestureController.appendClickViews(
            *ignoreViews
                    .plus(binding.layoutRoomPath)
                    .plus(binding.rvMessage)
                    .plus(binding.tvNewMessageCount)
                    .toTypedArray()
        )
        guestureController.appendRoomPathClickViews(
            *ignoreViews
                    .toTypedArray()
        )
        //监听数据变化
        observe()
        // These calls run after observe(), so any observers it registers exist before requestOnce
        // sends the first request.
        beforeCreateOrJoin(true)
        bind()
        //请求初始化信息
        requestOnce()
        toastVolumeInfo()

        binding.layoutDanmu.setAdapter(DanmuAdapter(requireContext()))

        // In youth mode no gift danmu listener is set, so gift danmu is not added. Otherwise gifts
        // sent by the current user are added with the extra true flag.
        if (!AccountServiceWrapper.get().isYouthMode) {
            liveGiftEffectAdapter.setOnGiftDanmuShow {
                //弹幕添加礼物信息
                if (it.audience.accountId == roomDetail.myId) {
                    binding.layoutDanmu.addDanmu(it, true)
                } else {
                    binding.layoutDanmu.addDanmu(it)
                }
            }
        }

        initNetWorkLayout()
        // For the Sahna flavor the noble bar is 45dp tall and shifted up by 8dp.
        if (DevConstants.FLAVOR == Flavor.Sahna) {
            binding.clNoble.apply {
                layoutParams.height = 45.dp
                translationY = -8f.dpf
            }
        }

        binding.layoutStreamerQuit.setBlurBgView(binding.layoutBlurBg, binding.ivBlur)

        // Both branches pick R.string.live2_id, so every flavor shows the same text.
        binding.tvIdDesc.setText(
            when (DevConstants.FLAVOR) {
                Flavor.Sahna -> R.string.live2_id
                else -> R.string.live2_id
            }
        )

        //弹出Activity/Web页面
        roomArgs.activityUrl.let { url ->
            if (url.isNotEmpty()) {
                // An empty URL does nothing. A URL starting with "http", which also covers
                // "https", opens in a web dialog, and anything else goes to the router.
                if (url.startsWith("http")) {
                    WebHelper.openWebDialogFragment(context, url = url)
                } else {
                    RouterHolder.route(url)
                }
            }
        }
    }

    protected open fun initRoomControllers() {
        // The += appends, so a second call would add every controller again. An override can add
        // its own controllers before or after calling super.
        roomControllers += listOf<AbsRoomController>(
            headerController,
            bottomViewController,
            likeController,
            officialController,
            redPacketLotteryController,
            roomStatusController,
            pushHolderController,
            chorusController,
            floatBannerController,
            gameBoxController,
            taskController,
            partyController,
            ktvController,
            filmConstraintController,
            chatRoomController,
        )
        // The property is copied to a local so the null check smart-casts, and the soft keyboard
        // controller is added only when it exists.
        val softKBController = softKBController
        if (softKBController != null) {
            roomControllers.add(softKBController)
        }
    }

}
