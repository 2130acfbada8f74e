/*
 * Shows a user's gift wall: a tab strip and a ViewPager2 with one GiftWallClassFragment per tab,
 * plus a secret award panel whose look and click action follow the award status. Arguments come
 * from create and are read in initView, which asks GiftWallViewModel for tabs; the answer arrives
 * through giftWallTabLiveData and goes to updateView, then updateSecretView. Claiming goes through
 * gainSecretAward and comes back on giftSecretAwardLiveData, while EventBus messages raise the
 * light count or ask for a red point recheck. secretAward and fragmentList are shared state, read
 * by checkReceiveAble to decide when to clear the gift wall red point.
 */
package com.dorbetia.live.fragment.giftwall

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.utils.rtlPadding
import com.dorbetia.live.bean.giftwall.GiftWallAwardStatusItem
import com.dorbetia.live.bean.giftwall.GiftWallSecretItem
import com.dorbetia.live.bean.giftwall.GiftWallTabInfoItem
import com.dorbetia.live.bean.giftwall.GiftWallTabMsg
import com.dorbetia.live.bean.socket.giftwall.GiftWallInfoUpdateMsg
import com.dorbetia.live.databinding.FragmentGiftWallBinding
import com.dorbetia.live.event.CheckGiftWallReceiveAble
import com.dorbetia.live.viewmodel.GiftWallViewModel
import com.dorbetia.live.widget.dialog.GiftWallAwardDialog
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * Build it through create so the arguments hold the account id; with no id, no tabs are requested
 * and the pager stays without an adapter.
 */
class GiftWallFragment: Fragment() {

    /**
     * Inflated with the fragment's own layoutInflater and no parent, so onCreateView ignores the
     * container it is given.
     */
    internal val binding by FragmentViewBindingDelegate(this) {
        FragmentGiftWallBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<GiftWallViewModel>()

    /**
     * A null id means getGiftWallTabs is never called.
     */
    private var accountId: String? = null
    private var isSelf = false
    /**
     * The item from the last tab message; socket updates and a successful claim change it in
     * place, and it is then redrawn.
     */
    private var secretAward: GiftWallSecretItem? = null

    /**
     * When true, the app bar starts collapsed and the explain button is shown.
     */
    private var showRuleBtn = false
    /**
     * Replaced on each tab message; the pager adapter and checkReceiveAble both read whatever list
     * is current.
     */
    internal var fragmentList = arrayListOf<GiftWallClassFragment>()

    companion object {
        const val KEY_ACCOUNT_ID = "accountId"
        const val KEY_SELF = "self"
        const val KEY_SHOW_RULE_BTN = "showRuleBtn"

        // showRuleBtn defaults to false; initView reads all three keys back.
        fun create(accountId: String?, isSelf: Boolean, showRuleBtn: Boolean=false): GiftWallFragment {
            return GiftWallFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ACCOUNT_ID, accountId)
                    putBoolean(KEY_SELF, isSelf)
                    putBoolean(KEY_SHOW_RULE_BTN, showRuleBtn)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View { return binding.root }

    /**
     * initView runs before observe so accountId and isSelf are set before any tab message, which
     * may already be cached, reaches updateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        bindListener()
        observe()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private fun initView() {
        arguments?.let {
            accountId = it.getString(KEY_ACCOUNT_ID)
            isSelf = it.getBoolean(KEY_SELF, false)
            showRuleBtn = it.getBoolean(KEY_SHOW_RULE_BTN, false)
        }
        // Another user's wall hides the secret award frame and drops the progress bar's background
        // and end margin.
        if (isSelf) {
            binding.flSecretAward.visibility=View.VISIBLE
            binding.viewTotalProgress.setBackgroundResource(R.drawable.shape_gradient_f7b500_to_c66200)
        } else {
            binding.viewTotalProgress.setBackgroundResource(com.dorbetia.base.library.R.color.transparent)
            binding.viewTotalProgress.getMarginLayoutParams().marginEnd = 0
            // Reassigning layoutParams makes the view lay out again with the zeroed margin.
            binding.viewTotalProgress.layoutParams = binding.viewTotalProgress.getMarginLayoutParams()
            binding.flSecretAward.visibility=View.GONE
        }
        accountId?.let { viewModel.getGiftWallTabs(it) }
        if (showRuleBtn) {
            // The collapsed bar plus the visible explain button invite the user to expand the
            // rules.
            binding.appBar.setExpanded(false)
            binding.llShowExplain.visibility = View.VISIBLE
        }
    }

    private fun bindListener() {
        // Tapping expands the bar at once, without animation, and hides the button.
        binding.llShowExplain.setOnClickListener{
            binding.llShowExplain.visibility = View.GONE
            binding.appBar.setExpanded(true, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Any offset short of fully collapsed hides the explain button; with a scroll range of
        // 300, offset -300 keeps it and -299 hides it, and nothing here shows it again.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            if (abs(offset) != appBarLayout.totalScrollRange){
                if (binding.llShowExplain.visibility == View.VISIBLE){
                    binding.llShowExplain.visibility = View.GONE
                }
            }
        })

        binding.vpGiftWall.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // The mark is hidden on the first page and shown on every other page.
                binding.viewMark.visibility = if (position==0) View.GONE else View.VISIBLE
            }
        })

    }

    private fun observe() {
        viewModel.giftWallTabLiveData.observe(viewLifecycleOwner, DefaultObserver<GiftWallTabMsg>{
            updateView(it)
        })

        // A successful claim shows the awards and a toast, marks the local status as 3 (already
        // gained) so the panel switches to its done look, then rechecks the red point.
        viewModel.giftSecretAwardLiveData.observe(viewLifecycleOwner, DefaultObserver<GiftWallAwardStatusItem>{
            GiftWallAwardDialog().show(childFragmentManager, it.awards)
            Toasty.showLong(com.dorbetia.resource.R.string.live_gift_wall_gift_toast_success)
            secretAward?.awardItem?.status = 3
            updateSecretView(secretAward)
            checkReceiveAble()
        })
    }

    /**
     * Rebuilds the tab strip, the pages and the secret panel from scratch for each message.
     */
    private fun updateView(it: GiftWallTabMsg) {
        val tabList = ArrayList<GiftWallTabInfoItem>()
        tabList.addAll(it.tabs)
        val secretAwardItem = it.secretAwardItem
        //tab
        val commonNavigator = CommonNavigator(activity)
        // With adjust mode off, tabs keep their own widths instead of sharing the strip evenly.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = GiftWallTabAdapter(tabList, this)
        binding.tabType1.navigator = commonNavigator
        //page
        fragmentList = arrayListOf()
        for (tab in tabList) {
            fragmentList.add(GiftWallClassFragment.create(tab.id, accountId, isSelf))
        }
        binding.vpGiftWall.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentList.size

            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }
        // Keeps up to five pages on each side of the current one alive instead of recreating them.
        binding.vpGiftWall.offscreenPageLimit = 5
        binding.vpGiftWall.bind(binding.tabType1)
        binding.vpGiftWall.currentItem = 0
        // Stored before drawing so later updates change this same item.
        secretAward = secretAwardItem
        updateSecretView(secretAwardItem)
    }

    /**
     * Does nothing for null. Progress reads lightNum/totalNum, e.g. "7/12"; a status other than 1,
     * 2 or 3 leaves the label and image as they were, though padding and the click listener are
     * still set.
     */
    fun updateSecretView(secretAward: GiftWallSecretItem?) {
        secretAward?.let {
            binding.tvTotalProgress.text = "${it.lightNum}/${it.totalNum}"
            // The flavor picks the drawables here and the end padding below.
            val isQaz = DevConstants.FLAVOR == Flavor.QazLive
            // award status: 1 = not finished, 2 = can be gained, 3 = already gained
            when(secretAward.awardItem.status){
                1 -> {
                    binding.tvSecret.setTextColor(Color.parseColor("#FFFFE0C3"))
                    binding.tvSecret.visibility = View.VISIBLE
                    binding.tvSecret.text = getString(com.dorbetia.resource.R.string.live_gift_wall_secret_btn_gain)
                    if (isQaz) {
                        binding.ivSecret.setImageResource(R.drawable.live_gift_wall_secret_status_disable_qaz9)
                    } else {
                        binding.ivSecret.setImageResource(R.drawable.live_gift_wall_secret_status_disable9)
                    }
                    // Statuses 1 and 2 take the image rotation from a resource value; status 3
                    // resets it to 0.
                    binding.ivSecret.rotationY = resources.getInteger(com.dorbetia.resource.R.integer.rotation).toFloat();
                }
                2 -> {
                    binding.tvSecret.setTextColor(Color.parseColor("#FFFFE0C3"))
                    binding.tvSecret.visibility = View.VISIBLE
                    binding.tvSecret.text = getString(com.dorbetia.resource.R.string.live_gift_wall_secret_btn_gain)
                    if (isQaz) {
                        binding.ivSecret.setImageResource(R.drawable.live_gift_wall_secret_status_enable_qaz9)
                    } else {
                        binding.ivSecret.setImageResource(R.drawable.live_gift_wall_secret_status_enable9)
                    }
                    binding.ivSecret.rotationY = resources.getInteger(com.dorbetia.resource.R.integer.rotation).toFloat();
                }
                3 -> {
                    binding.tvSecret.setTextColor(Color.parseColor("#FFFFE0C3"))
                    // INVISIBLE rather than GONE keeps the label's space in the layout.
                    binding.tvSecret.visibility = View.INVISIBLE
                    binding.tvSecret.text = ""
                    if (isQaz) {
                        binding.ivSecret.setImageResource(R.drawable.live_gift_wall_secret_status_done_qaz)
                    } else {
                        binding.ivSecret.setImageResource(R.drawable.live_gift_wall_secret_status_done)
                    }
                    binding.ivSecret.rotationY = 0f
                }
            }
            // End padding is 46dp for the QazLive flavor and 50dp otherwise.
            binding.tvSecret.rtlPadding(getDp(10),0, getDp(if (isQaz) {46} else {50}), 0)
            // The status is read when the user taps, so a change made in place by onGiftWallUpdate
            // applies even before the next redraw.
            binding.flSecretAward.setOnClickListener { view ->

                when(secretAward.awardItem.status){
                    1 -> {
                        Toasty.showLong(com.dorbetia.resource.R.string.live_gift_wall_gift_toast_unfinish)
                    }
                    2 -> {
                        // The result comes back through giftSecretAwardLiveData.
                        viewModel.gainSecretAward()
                    }
                    3 -> {
                        GiftWallAwardDialog().show(childFragmentManager, secretAward.awardItem.awards)
                        Toasty.showLong(getString(com.dorbetia.resource.R.string.live_gift_wall_gift_toast_done))
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Posted so it runs after layout, when flSecretAward has its measured width; end
            // padding is that width minus 80dp, so a 200dp frame gives 120dp.
            binding.llTotalProgress.post {
                if (isSelf) {
                    val padding = binding.flSecretAward.width - getDp(80)
                    binding.llTotalProgress.rtlPadding(0, 0, padding, 0)
                }
            }

        }
    }

    override fun onDestroyView() {
        // Matches the registration in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Before the first tab message there is no secretAward and the update is dropped. When the
     * light count reaches the total while the status is 1, it moves to 2; e.g. 9/10 followed by
     * totalLight 10 makes the award claimable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftWallUpdate(item: GiftWallInfoUpdateMsg) {
        secretAward?.let {
            it.lightNum = item.totalLight
            if (it.lightNum == it.totalNum && it.awardItem.status == 1) {
                it.awardItem.status = 2
            }
            updateSecretView(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckGiftWallReceiveAble(event: CheckGiftWallReceiveAble) {
        checkReceiveAble()
    }

    /**
     * Clears the red point only when no page reports isReceiveAble and the secret status is not 2;
     * a null secretAward counts as not 2. It never sets the red point to true.
     */
    private fun checkReceiveAble() {
        var rp = false
        fragmentList.forEach {
            if (it.isReceiveAble) { rp = true }
        }
        if (!rp && secretAward?.awardItem?.status != 2) {
            ImRedPointPolicy.setGiftWallRp(false)
        }
    }

    /**
     * This hook and the ones below forward lifecycle and visibility changes to FragmentTrackHelper
     * for analytics.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    override fun onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    override fun onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
