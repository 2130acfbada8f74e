/*
 * Shows the user's coin balance above a three-tab pager of coin records, with tabs for all, income
 * and pay. onCreate reads the launch extras, inflates the layout and then calls initViews,
 * bindListener and observe in that order. initViews fills the navigation bar, shows the balance
 * passed in the intent, and builds the tab titles and pages in matching index order. When no
 * balance is passed, the view model fetches it, and observe copies each result into the same
 * balance text view.
 */
package com.dorbetia.usertask.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.android.utils.getDpf
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.sa.usertasks.UserTaskTrackUtils
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.resource.R
import com.dorbetia.setting.databinding.ActivityCoinRecordBinding
import com.dorbetia.usertask.bean.UserTaskAccountMsg
import com.dorbetia.usertask.fragment.CoinRecordFragment
import com.dorbetia.usertask.viewmodel.UserTasksViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 用户金币明细
 */
class CoinRecordActivity : RTLSupportActivity() {

    /**
     * Runs during construction, so the setting is applied before onCreate reaches the base
     * activity.
     */
    init {
        setCancelFullScreen(false)
    }

    companion object {
        /**
         * Intent extra naming the entry point; its value is kept in from and sent with the
         * help-click tracking event.
         */
        const val KEY_FROM = "from"
    }

    /**
     * Lazy, so the layout is inflated on first access, which is the setContentView call in
     * onCreate.
     */
    val binding by lazy { ActivityCoinRecordBinding.inflate(LayoutInflater.from(this)) }

    /**
     * Scoped to this activity through ViewModelProvider, so a configuration change gets back the
     * same view model and its LiveData.
     */
    private val userTasksViewModel by lazy { ViewModelProvider(this).get(UserTasksViewModel::class.java) }

    private var from = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so from is never null when it is passed to
        // tracking.
        from = intent.getStringExtra(KEY_FROM)?:""
        setContentView(binding.root)
        initViews()
        bindListener()
        // observe runs after initViews has requested the balance, but LiveData hands its latest
        // value to an observer once it becomes active, so an early result is still shown.
        observe()
    }

    private fun initViews() {
        getZPNavigationBar()?.run {
            title(getString(R.string.live_user_task_coin_detail_title))
            endIcon(R.drawable.ic_common_question) {
                showCoinRecycleHelp()
            }.endIconShowGone(true)
        }
        // Zero doubles as "not supplied": a caller passing 120 shows 120 with no request, while a
        // real balance of 0 also triggers a fetch.
        val mCoins = intent.getIntExtra("coin", 0)
        binding.tvCoin.text = mCoins.toString()
        if (mCoins == 0) {
            userTasksViewModel.getMyBalance()
        }

        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the three titles evenly across the tab bar's width.
        commonNavigator.isAdjustMode = true
        // Title index must match the fragment index below: 0 all, 1 income, 2 pay.
        val mTitles = arrayOf(
                getString(R.string.live_coin_record_title_all),
                getString(R.string.live_coin_record_title_income),
                getString(R.string.live_coin_detail_title_pay),
        )
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.textSize = 12f
                titleView.selectedColor = LiveColorUtils.getMainColor()
                titleView.normalColor = Color.parseColor("#A6000000")
                TypeFaceHelper.getCurrentTypeface()?.let {
                    titleView.typeface = it
                }
                titleView.text = mTitles[index]
                // Tapping a title moves the pager to the page with the same index.
                titleView.setOnClickListener {
                    binding.viewPager.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 16dp lineWidth instead of the title's
                // width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = getDpf(16)
                linePagerIndicator.lineHeight = getDpf(2f)
                linePagerIndicator.roundRadius = getDpf(1f)
                linePagerIndicator.startInterpolator = AccelerateInterpolator()
                linePagerIndicator.endInterpolator = DecelerateInterpolator(2.0f)
                linePagerIndicator.setColors(LiveColorUtils.getMainColor())
                return linePagerIndicator
            }
        }
        binding.tabType.navigator = commonNavigator

        // Pages are created once here, and createFragment hands back these same instances by
        // position.
        val fragments = arrayListOf(
                CoinRecordFragment.create(0),
                CoinRecordFragment.create(1),
                CoinRecordFragment.create(2),
        )
        // A limit of 3 covers every page, so each neighbour of the current page stays created
        // while the user switches tabs.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        binding.viewPager.bind(binding.tabType)

    }

    /**
     * If no IAppUiService is registered, nothing opens, but the tracking event below is still
     * sent.
     */
    private fun showCoinRecycleHelp() {
        ServiceProviders.getService(IAppUiService::class.java)?.toKnowledgeContent(75,
            getString(R.string.live_title_coin_recycle_title))
        UserTaskTrackUtils.trackTaskCentreClick(from, "进入金币回收问答")
    }

    private fun observe() {
        // Each emitted account message replaces the shown balance with its coins value.
        userTasksViewModel.userTaskAccountLiveData.observe(this, DefaultObserver<UserTaskAccountMsg> {
            binding.tvCoin.text = it.coins.toString()
        })
    }

    private fun bindListener() {

    }


}
