package com.dorbetia.live.push.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.film.FilmManager
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.event.UpdateGemstoneEvent
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import com.dorbetia.live.databinding.ActivityProfitLayoutBinding
import com.dorbetia.live.event.AuthPhoneChangeEvent
import com.dorbetia.live.event.RpAuthStatusEvent
import com.dorbetia.live.push.activity.profit.BrokerIncomeFragment
import com.dorbetia.live.push.activity.profit.GuildIncomeFragment
import com.dorbetia.live.push.activity.profit.LiveIncomeFragment
import com.dorbetia.live.push.activity.profit.ProfitDetailActivity
import com.dorbetia.live.push.activity.profit.VideoIncomeFragment
import com.dorbetia.live.push.activity.withdraw.NewWithdrawActivity
import com.dorbetia.live.push.bean.profit.LiveGiftSalaryRoleRsp
import com.dorbetia.live.push.bean.profit.LiveGiftStreamerSalaryStatus
import com.dorbetia.live.push.viewmodel.ProfitViewModel
import com.dorbetia.live.push.viewmodel.RealPersonViewModel2
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.blankj.utilcode.util.ScreenUtils
import java.util.Locale
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfitActivity : RTLSupportActivity() {
    /**
     * refreshEvent lives in the companion, so it is shared by every instance; posting true to it
     * re-runs both queries in any ProfitActivity that is observing it.
     */
    companion object{
        val refreshEvent = BaseLiveData<Boolean>()
    }
    /**
     * Each tab's IncomeType picks the fragment class that the pager creates for that position.
     */
    private enum class IncomeType {
        LIVE,
        VIDEO,
        GUILD,
        BROKER
    }
    /**
     * Created lazily on first use, which is in observe(), and scoped to this activity through
     * ViewModelProvider.
     */
    private val liveGiftViewModel: ProfitViewModel by lazy {
        ViewModelProvider(this).get(ProfitViewModel::class.java)
            .with<ProfitViewModel>(this, UiDelegateImpl(this))
    }
    private val realPersonViewModel: RealPersonViewModel2 by viewModels()
    /**
     * Inflated on first access; onCreate passes its root to setContentView before any other view
     * is touched.
     */
    internal val binding: ActivityProfitLayoutBinding by lazy {
        ActivityProfitLayoutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below only
        // receive events while the activity exists.
        EventBus.getDefault().register(this)
        setContentView(binding.root)
        setStatusBarLightMode(false)

        // observe() runs before query(), so the observers are attached before the requests are
        // started.
        initView()
        bind()
        observe()
        query()
        realPersonViewModel.reqCompliance()
    }

    /**
     * Null until the first salary status response has been delivered.
     */
    private fun getSalaryStatus(): LiveGiftStreamerSalaryStatus? =
        liveGiftViewModel.liveGiftSalaryStatusLiveData.value

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called from onCreate and again whenever refreshEvent posts true.
     */
    private fun query() {
        liveGiftViewModel.streamerSalaryStatus()
        liveGiftViewModel.salaryRole()
    }

    private fun bind() {
        // Both the amount text and its icon open the money detail screen.
        binding.tvWithdrawMoney.setAntiShakeListener {
            ProfitDetailActivity.launch(this, ProfitDetailActivity.Type.TYPE_MONEY)
        }
        binding.ivWithdrawMoney.setAntiShakeListener {
            ProfitDetailActivity.launch(this, ProfitDetailActivity.Type.TYPE_MONEY)
        }
        binding.btnWithdraw.setAntiShakeListener {
            // A tap before the salary status has loaded does nothing.
            val streamerLiveGiftSalaryStatus = getSalaryStatus() ?: return@setAntiShakeListener
            val complianceRspMsg = realPersonViewModel.complianceInfoLiveData.value
            // Withdrawal needs both the real-person and mobile checks done; without compliance
            // info or with either check missing, the user is sent to the auth page instead. Even
            // with both done, a status with enabled false only shows the server's message in a
            // dialog.
            if (complianceRspMsg != null && complianceRspMsg.realpersonIsDone && complianceRspMsg.mobileIsDone) {
                if (!streamerLiveGiftSalaryStatus.enabled) {
                    DorbetiaDialog.Builder(this, content = streamerLiveGiftSalaryStatus.msg, positiveText = getString(
                        R.string.live_push_profit_dialog_positive_text)).show()
                    return@setAntiShakeListener
                }
                NewWithdrawActivity.start(this)
            } else {
                // If no IAppUiService is registered, getService yields null and the tap has no
                // effect.
                ServiceProviders.getService(IAppUiService::class.java)?.toAuthPage()
            }
        }
    }

    private fun observe() {
        // Each status update refreshes the balance, the button visibility and the gemstone count
        // posted to other subscribers.
        liveGiftViewModel.liveGiftSalaryStatusLiveData.observe(this, DefaultObserver {
            setData(it)
            checkWithdrawButton()
            EventBus.getDefault().post(UpdateGemstoneEvent(it.gemstones))
        })
        // If the status cannot be loaded, the screen closes.
        liveGiftViewModel.liveGiftSalaryStatusLiveData.errorLiveData.observe(this, DefaultObserver {
            finish()
        })
        liveGiftViewModel.salaryRoleLiveData.observe(this, DefaultObserver {
            // Debug builds always show the broker tab.
            if (DevConstants.DEBUG) {
                it.broker = true
            }
            initPage(it)
        })
        liveGiftViewModel.salaryRoleLiveData.errorLiveData.observe(this, DefaultObserver {
            // In debug builds a failed role request still builds the page, with both the guild and
            // broker tabs enabled.
            if (DevConstants.DEBUG) {
                val role: LiveGiftSalaryRoleRsp = LiveGiftSalaryRoleRsp()
                role.guild = true
                role.broker = true
                initPage(role)
            } else {
                finish()
            }
        })
        // Only true triggers a refresh; false is ignored.
        refreshEvent.observe(this) {
            if (it){
                query()
            }
        }
    }

    private fun setData(it: LiveGiftStreamerSalaryStatus) {
        // The salary is divided by 100 and shown with two decimals; for example, 12345 becomes
        // "123.45". Locale.ENGLISH keeps the dot as the decimal separator whatever the device
        // locale.
        val salary = String.format(Locale.ENGLISH, "%.2f", it.salary * 1.0 / 100)
        binding.tvMoneyCount.text = getString(R.string.fmt_rmb, salary)
    }




    private fun initView() {
        val zpNavigationBar = getZPNavigationBar()
        if (zpNavigationBar != null) {
            zpNavigationBar.title(R.string.live_settle_account_my_revenue)
                .titleTextSize(15f)
            zpNavigationBar.titleColor(Color.WHITE)
            zpNavigationBar.startIconTint(Color.WHITE)
            zpNavigationBar.startIcon {
                onBackPressed()
            }
        }

        // The header height is 220/360 of the screen width; on a 1080 px wide screen that is 660
        // px. The content container starts 16dp above the header's bottom, so the two overlap.
        val realHeight = ScreenUtils.getScreenWidth() * 220 / 360
        binding.ivHeader.layoutParams?.height = realHeight
        (binding.bgContainer.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = realHeight - 16.getDp()
    }

    /**
     * Creates one page per entry of tabList and chooses the fragment by IncomeType; it is built
     * from the same list as the navigator, so page and title indices match.
     */
    private class ProfitAdapter constructor(
        fragmentManager: FragmentActivity,
        private val tabList: List<Pair<String, IncomeType>>
    ) : FragmentStateAdapter(fragmentManager) {
        override fun getItemCount(): Int {
            return tabList.size
        }

        override fun createFragment(position: Int): Fragment {
            return when (tabList[position].second) {
                IncomeType.LIVE -> LiveIncomeFragment()
                IncomeType.VIDEO -> VideoIncomeFragment()
                IncomeType.GUILD -> GuildIncomeFragment()
                IncomeType.BROKER -> BrokerIncomeFragment()
            }
        }

        /**
         * Turns off the overscroll effect on ViewPager2's inner RecyclerView.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
    }

    /**
     * The Live tab is always first, Video follows only when FilmManager reports film visible, then
     * Guild and Broker follow the role flags. For example, guild true, broker false and film
     * hidden give [Live, Guild]. Each role response, including ones after a refresh, builds a new
     * navigator and adapter.
     */
    private fun initPage(data: LiveGiftSalaryRoleRsp) {
        val ls = mutableListOf<Pair<String, IncomeType>>()
        ls.add(Pair(getString(R.string.live_settle_account_live_income), IncomeType.LIVE))
        if (FilmManager.isFilmVisible()) {
            ls.add(Pair(getString(R.string.live_settle_video_live_income), IncomeType.VIDEO))
        }
        if (data.guild) {
            ls.add(Pair(getString(R.string.live2_profit_guild_income), IncomeType.GUILD))
        }
        if (data.broker) {
            ls.add(Pair(getString(R.string.live2_profit_broker_income), IncomeType.BROKER))
        }
        val commonNavigator = CommonNavigator(getContext())
        // With adjustMode off, titles keep their own padded width and the strip scrolls instead of
        // splitting the width evenly.
        commonNavigator.adjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return ls.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorFlipPagerTitleView(context)
                simplePagerTitleView.gravity = Gravity.CENTER_HORIZONTAL
                simplePagerTitleView.typeface = TypeFaceHelper.getCurrentTypeface()
                simplePagerTitleView.setPadding(12.getDp(), 0, 12.getDp(), 0)
                simplePagerTitleView.text = ls[index].first
                simplePagerTitleView.normalTextSize = 15f
                simplePagerTitleView.selectedTextSize = 15f
                simplePagerTitleView.normalColor = getColorGlobal(com.dorbetia.base.library.R.color.T_300)
                simplePagerTitleView.selectedColor = getColorGlobal(com.dorbetia.base.library.R.color.T_100)
                simplePagerTitleView.includeFontPadding = false
                // Tapping a title moves the pager to that tab's index.
                simplePagerTitleView.setAntiShakeListener {
                    binding.viewPager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val lineLPagerIndicator = LinePagerIndicator(context)
                lineLPagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                lineLPagerIndicator.lineWidth = 14f.getDpf().toFloat()
                lineLPagerIndicator.lineHeight = 3f.getDpf().toFloat()
                lineLPagerIndicator.roundRadius = 1.5f.getDpf().toFloat()
                lineLPagerIndicator.startInterpolator = AccelerateInterpolator()
                lineLPagerIndicator.endInterpolator = DecelerateInterpolator(2.0f)
                // With a single tab the underline colour is 0, which is fully transparent, so no
                // indicator is visible.
                if (ls.size > 1) {
                    lineLPagerIndicator.setColors(Color.parseColor("#734EFF"))
                } else {
                    lineLPagerIndicator.setColors(0)
                }
                return lineLPagerIndicator
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        binding.viewPager.setAdapter(ProfitAdapter(this, ls))
        binding.viewPager.bind(binding.magicIndicator)
    }

    private fun checkWithdrawButton() {
        // The button is shown only once a status exists and the flavor is Live or Sahna; nothing
        // here hides it again.
        if (getSalaryStatus() != null && DevConstants.FLAVOR in arrayOf(Flavor.Live, Flavor.Sahna)) {
            binding.btnWithdraw.visibility = View.VISIBLE
        }
    }
    /**
     * When the real-person auth status changes, the view model reports the success token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRpAuthStatusChange(rpAuthStatusEvent: RpAuthStatusEvent) {
        realPersonViewModel.reportSuccessToken()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthPhoneChange(event: AuthPhoneChangeEvent) {
        // Stores the new phone under "authPhone", then reloads compliance info so the withdraw
        // check sees the updated mobile state.
        MMKVUtils.getInstance().put("authPhone", event.phone)
        realPersonViewModel.reqCompliance()
    }
}
