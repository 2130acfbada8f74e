/*
 * Hosts the coin task centre screen: a collapsing header showing the coin balance or login
 * buttons, and two swipeable tabs for earning and spending coins. onCreate reads the entry source,
 * then builds the views, attaches the listeners and starts observing data, in that order. The app
 * bar scroll offset decides whether the compact top bar or the full coin block is shown, and
 * updateAccountView keeps that choice in isShowTop so login changes can re-apply it. EventBus
 * events from other screens switch tabs, refresh the balance or mark the activity to close on its
 * next resume.
 */
package com.dorbetia.usertask.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.live.lifecycle.DefaultObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.sa.usertasks.UserTaskTrackUtils
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.setting.databinding.ActivityUserTasksBinding
import com.dorbetia.usertask.CoinTaskPolicy
import com.dorbetia.usertask.bean.UserTaskMsg
import com.dorbetia.usertask.event.FinishTaskActivityEvent
import com.dorbetia.usertask.event.GotoGainCoinEvent
import com.dorbetia.usertask.event.ReceiveAllCoinEvent
import com.dorbetia.usertask.event.UpdateCoinEvent
import com.dorbetia.usertask.fragment.GainCoinFragment
import com.dorbetia.usertask.fragment.SpendCoinFragment
import com.dorbetia.usertask.viewmodel.UserTasksViewModel
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserTasksActivity : RTLSupportActivity() {

    val bindBinding: ActivityUserTasksBinding by lazy {
        ActivityUserTasksBinding.inflate(layoutInflater)
    }

    /**
     * Set by FinishTaskActivityEvent. It is checked only in onResume, so the activity closes when
     * the user next returns to it, not at the moment the event arrives.
     */
    private var close: Boolean = false

    /**
     * A plain instance owned by this activity rather than one obtained from a provider, so each
     * new activity instance starts with a fresh view model.
     */
    private val viewModel = UserTasksViewModel()
    /**
     * Remembers the last header mode so updateUserInfo can rebuild the header after a login change
     * without waiting for a scroll.
     */
    private var isShowTop = false

    private var from = ""
    /**
     * Lets the first balance value be written directly instead of animated.
     */
    private var isFirstSetCoin = true

    init {
        setCancelFullScreen(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to "deeplink" when no source extra is present. This must run before initView,
        // because both fragments are created with this value.
        from = intent.getStringExtra(KEY_FROM) ?: "deeplink"
        UserTaskTrackUtils.trackEnterTaskCentre(from, CoinTaskPolicy.showRedPoint())
        // Registration stays active until onDestroy, so events posted while another screen is on
        // top are still delivered here.
        EventBus.getDefault().register(this)
        setContentView(bindBinding.root)
        initView()
        bindListener()
        observe()
    }

    override fun onResume() {
        super.onResume()
        if (close) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 根据启动参数决定初始选中的tab
     */
    private fun initTabFromArgs(): Int {
        // Unknown, missing or null values fall through to the gain tab. A null extra turns into
        // the string "null" through toString, so it matches neither key.
        var tab = TAB_GAIN
        intent?.extras?.let {
            if (it.containsKey(TAB_KEY)) {
                val tabValue = it[TAB_KEY].toString()
                if (tabValue == TAB_KEY_SPEND) {
                    tab = TAB_SPEND
                } else if (tabValue == TAB_KEY_GAIN) {
                    tab = TAB_GAIN
                }
            }
        }
        return tab
    }

    fun initView() {
        // Starts in full-header mode before any scroll offset has been reported.
        updateAccountView(false)
        if (DataJavaModule.isLogin()) {
            viewModel.getMyBalance()
        }

        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true

        val titles = arrayOf(
                getString(R.string.live_user_task_title_gain_coin),
                getString(R.string.live_user_task_title_spend_coin)
        )

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.includeFontPadding = false
                simplePagerTitleView.selectedColor = LiveColorUtils.getMainColor()
                simplePagerTitleView.normalColor = ContextCompat.getColor(
                        this@UserTasksActivity,
                        com.dorbetia.base.library.R.color.live_main_color_40
                )

                //获取当前设置的字体
                TypeFaceHelper.getCurrentTypeface()?.run {
                    simplePagerTitleView.typeface = this
                }
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setOnClickListener {
                    bindBinding.viewPager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = getDpf(14)
                indicator.lineHeight = getDpf(4f)
                indicator.setRoundRadius(getDpf(2f))
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
                indicator.setColors(LiveColorUtils.getMainColor())
                return indicator
            }
        }
        bindBinding.tabType.navigator = commonNavigator

        // The two fragment instances are built once and handed back by createFragment. The index
        // order (gain at 0, spend at 1) must match both the titles array and the TAB_ constants.
        val fragments = arrayListOf<Fragment>(
                GainCoinFragment.create(from),
                SpendCoinFragment.create(from)
        )
        bindBinding.viewPager.adapter = object : FragmentStateAdapter(this@UserTasksActivity) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }

        (bindBinding.viewPager).bind(bindBinding.tabType)

        // Runs after the adapter is attached so the initial page from the intent can be selected.
        bindBinding.viewPager.currentItem = initTabFromArgs()
    }

    fun bindListener() {
        bindBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val canOffsetMaxLength = bindBinding.appBar.totalScrollRange - abs(verticalOffset)
            // When 56dp or less remains, the compact top bar is shown. The one-click texts then
            // fade linearly: 56dp gives alpha 1.0, 40dp gives (40-24)/32 = 0.5, and 24dp or less
            // gives 0.
            if (canOffsetMaxLength <= getDp(56)) {
                updateAccountView(true)
                val canOffset = canOffsetMaxLength - getDp(24)
                val alpha = (if (canOffset >= 0) canOffset else 0) * 1.0f / getDp(32)
                bindBinding.tvCoinUngain.alpha = alpha
                bindBinding.tvGainCoin.alpha = alpha
            } else {
                updateAccountView(false)
                bindBinding.tvCoinUngain.alpha = 1.0f
                bindBinding.tvGainCoin.alpha = 1.0f
            }
        })

        bindBinding.ivBack.setOnClickListener {
            finish()
        }
        bindBinding.tvCoinDetail.setOnClickListener {
            UserTaskTrackUtils.trackTaskCentreClick(from, "进入金币明细")
            if (LiveCheckLoginUtils.checkLogin(
                            this,
                            "任务中心#金币明细"
                    )) {
                val intent = Intent(this, CoinRecordActivity::class.java)
                // Sends the balance as it is currently displayed, so this depends on tvCoins
                // holding the integer string written by observe().
                intent.putExtra("coin", bindBinding.tvCoins.text.toString().toInt())
                intent.putExtra("from", from)
                startActivity(intent)
            }
        }
        bindBinding.btTopLogin.setOnClickListener {
            RouterHolder.routeAction("/toLogin", mapOf("from" to "任务中心#登录按钮"))
            UserTaskTrackUtils.trackTaskCentreClick(from, "登录")
        }
        bindBinding.btLogin.setOnClickListener {
            RouterHolder.routeAction("/toLogin", mapOf("from" to "任务中心#登录按钮"))
            UserTaskTrackUtils.trackTaskCentreClick(from, "登录")
        }
        bindBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    UserTaskTrackUtils.trackTaskCentreClick(from, "切换tab-花金币")
                } else {
                    UserTaskTrackUtils.trackTaskCentreClick(from, "切换tab-赚金币")
                }
            }
        })

        // 一键领取
        bindBinding.tvGainCoin.setOnClickListener {
            viewModel.receiveAllTasks()
            UserTaskTrackUtils.trackTaskCentreClick(from, "一键领取")
        }
    }

    fun observe() {
        // The coin texts are updated only here. After the first value, setAnimText is used so
        // balance changes animate.
        viewModel.userTaskAccountLiveData.observe(this, DefaultObserver{
            if (isFirstSetCoin) {
                isFirstSetCoin = false
                //第一次设置不需要做数值变化动画
                bindBinding.tvCoins.text = it.coins.toString()
                bindBinding.tvTopCoins.text = it.coins.toString()
            } else {
                bindBinding.tvCoins.setAnimText(it.coins.toString())
                bindBinding.tvTopCoins.setAnimText(it.coins.toString())
            }
        })

        CoinTaskPolicy.userTasksLiveData.observe(this, DefaultObserver {
            // Non-null is asserted here. updateAccountView instead checks the same value for null
            // before using it.
            updateOneClickCoin(it!!)
        })

        viewModel.receiveAllCoinLiveData.observe(this, DefaultObserver{
            // After a one-click receive, the balance is requested again and the fragments are
            // notified through ReceiveAllCoinEvent.
            viewModel.getMyBalance()
            EventBus.getDefault().post(ReceiveAllCoinEvent())
        })
    }

    /**
     * Shows the unreceived-coin count and the receive-all button only when the count is positive.
     * For example, 30 is formatted into the string resource and both views become visible, while 0
     * or a negative value hides both.
     */
    private fun updateOneClickCoin(taskMsg: UserTaskMsg) {
        if (taskMsg.unreceivedCoins > 0) {
            bindBinding.tvCoinUngain.text = getString(
                    R.string.live_user_task_ungian_coin,
                    taskMsg.unreceivedCoins.toString()
            )
            bindBinding.tvCoinUngain.visibility = View.VISIBLE
            bindBinding.tvGainCoin.visibility = View.VISIBLE
        } else {
            bindBinding.tvCoinUngain.visibility = View.GONE
            bindBinding.tvGainCoin.visibility = View.GONE
        }
    }

    /**
     * Called on every app bar offset change as well as at start-up and on login changes. Logged-in
     * users see either the top coin bar or the main coin block. llCoin becomes INVISIBLE rather
     * than GONE, so it keeps its layout space while the bar is shown. Logged-out users see the
     * matching login button, and all coin views are hidden.
     */
    private fun updateAccountView(showTop: Boolean) {
        isShowTop = showTop
        if (DataJavaModule.isLogin()) {
            bindBinding.llTopCoin.visibility = if (showTop) View.VISIBLE else View.GONE
            bindBinding.llCoin.visibility = if (showTop) View.INVISIBLE else View.VISIBLE
            bindBinding.btTopLogin.visibility = View.GONE
            bindBinding.flLogin.visibility = View.GONE
            // Re-applies the one-click views from the latest task data, because the branch for
            // logged-out users hides them.
            if (CoinTaskPolicy.userTasksLiveData.value != null) {
                updateOneClickCoin(CoinTaskPolicy.userTasksLiveData.value!!)
            } else {
                bindBinding.tvCoinUngain.visibility = View.GONE
                bindBinding.tvGainCoin.visibility = View.GONE
            }
        } else {
            bindBinding.btTopLogin.visibility = if (showTop) View.VISIBLE else View.GONE
            bindBinding.flLogin.visibility = if (showTop) View.GONE else View.VISIBLE
            bindBinding.llTopCoin.visibility = View.GONE
            bindBinding.llCoin.visibility = View.GONE
            bindBinding.tvCoinUngain.visibility = View.GONE
            bindBinding.tvGainCoin.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchToGainCoin(event: GotoGainCoinEvent) {
        bindBinding.viewPager.currentItem = TAB_GAIN
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishUserTaskActivity(event: FinishTaskActivityEvent) {
        close = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCoin(event: UpdateCoinEvent) {
        viewModel.getMyBalance()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(event: UserInfoUpdateEvent) {
        viewModel.getMyBalance()
        updateAccountView(isShowTop)
        bindBinding.tvCoinDetail.visibility = View.VISIBLE
    }

    companion object {
        const val KEY_FROM = "from"
        /**
         * Page indexes in the ViewPager. They match the order of the fragments and titles lists.
         */
        private const val TAB_GAIN =0
        private const val TAB_SPEND =1
        private const val TAB_KEY = "tab"
        private const val TAB_KEY_GAIN = "gain"
        private const val TAB_KEY_SPEND = "spend"
    }
}
