/*
 * Shows one tab of a gift wall and lets the owner claim its collection awards. The tab id, account
 * id and self flag come from the arguments, and the view model is asked for that tab's gifts,
 * which fill the list, the lit count and the award view. Later socket messages arriving over
 * EventBus change matching items in the adapter's list in place and recount them. Award clicks act
 * only on one's own wall, and a successful claim posts CheckGiftWallReceiveAble. EventBus
 * registration in onViewCreated is paired with unregistration in onDestroyView.
 */
package com.dorbetia.live.fragment.giftwall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.bean.giftwall.GiftWallGiftItem
import com.dorbetia.live.bean.socket.giftwall.GiftWallInfoUpdateMsg
import com.dorbetia.live.databinding.FragmentGiftWallClassBinding
import com.dorbetia.live.event.CheckGiftWallReceiveAble
import com.dorbetia.live.fragment.adapter.GiftWallAdapter
import com.dorbetia.live.viewmodel.GiftWallViewModel
import com.dorbetia.live.widget.dialog.GiftDescDialog
import com.dorbetia.live.widget.dialog.GiftWallAwardDialog
import com.dorbetia.resource.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 勋章墙某类礼物Fragment
 */
class GiftWallClassFragment : Fragment() {
    companion object {
        const val KEY_TAB_ID = "tabId"
        const val KEY_ACCOUNT_ID = "accountId"
        const val KEY_SELF = "self"

        /**
         * Stores the three values in the arguments Bundle, so they survive fragment re-creation;
         * initView reads them back.
         */
        fun create(tabId: Int, accountId: String?, isSelf: Boolean): GiftWallClassFragment {
            return GiftWallClassFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TAB_ID, tabId)
                    putString(KEY_ACCOUNT_ID, accountId)
                    putBoolean(KEY_SELF, isSelf)
                }
            }
        }
    }

    /**
     * Defaults hold until initView copies the arguments; tabId also filters incoming socket
     * updates.
     */
    private var tabId: Int = 0
    private var accountId: String? = null
    private var isSelf: Boolean = false

    /**
     * Built by calling the generated static inflate(LayoutInflater) through reflection, using this
     * fragment's layoutInflater rather than the inflater passed to onCreateView.
     */
    val binding: FragmentGiftWallClassBinding by FragmentViewBindingDelegate(this) {
        FragmentGiftWallClassBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as FragmentGiftWallClassBinding
    }

    private val viewModel: GiftWallViewModel by viewModels()

    /**
     * The adapter's list is the only copy of the shown items; both full refreshes and socket
     * updates change it and then notify.
     */
    private val adapter = GiftWallAdapter(arrayListOf())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before any data is loaded, so an update arriving early meets an empty list
        // and only sets the counts to zero.
        EventBus.getDefault().register(this)
        initView()
        bindListener()
        observe()

    }

    /**
     * 初始化View
     */
    private fun initView() {
        // Read here rather than in onCreate, so the arguments are read again each time the view is
        // created.
        arguments?.let {
            tabId = it.getInt(KEY_TAB_ID)
            accountId = it.getString(KEY_ACCOUNT_ID)
            isSelf = it.getBoolean(KEY_SELF, false)
        }
        binding.rvGiftWall.isFocusable = false
        binding.rvGiftWall.adapter = adapter
        // With a null account no request is made and the list stays empty.
        if (null != accountId) {
            viewModel.getGiftWallByTab(tabId, accountId!!)
        }
    }

    /**
     * 绑定事件
     */
    private fun bindListener() {
        //监听滑动，显示吸附
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY >= 95.dp) {
                // The top view appears once the scroll offset reaches 95 dp in pixels; below that,
                // GONE removes it from layout.
                binding.flTopView.visibility = View.VISIBLE
            } else {
                binding.flTopView.visibility = View.GONE
            }
        })

        //点击领取奖励或者显示奖励列表
        binding.viewAward.setOnAwardClickListener {

            // Viewers of someone else's wall get no dialog and cannot claim.
            if (!isSelf) {
                return@setOnAwardClickListener
            }

            // Status values other than 1, 2 and 3 are ignored.
            when (it.awardItem.status) {
                1 -> {
                    // 未达成
                    val awardDialog = GiftWallAwardDialog()
                    awardDialog.show(childFragmentManager, it.awardItem.awards)
                    Toasty.showLong(getString(R.string.live_gift_wall_award_unfinish))
                }
                // The claim result comes back through giftAwardLiveData, observed below.
                2 -> {
                    // 可领取
                    viewModel.gainAward(it.id)
                }
                3 -> {
                    // 已领取
                    val awardDialog = GiftWallAwardDialog()
                    awardDialog.show(childFragmentManager, it.awardItem.awards)
                    Toasty.showLong(R.string.live_gift_wall_award_gained)
                }
            }
        }
    }

    /**
     * 观察Model
     */
    private fun observe() {
        // Counts all items and the lit ones for initData; updateGiftWallView counts lit items
        // again on its own.
        viewModel.giftWallItemLiveData.observe(viewLifecycleOwner, DefaultObserver { item ->
            val items = item.items
            val stepItems = item.stepItems
            updateGiftWallView(items)
            var lightCount = 0
            var total = 0
            if (items != null) {
                for (giftItem in items) {
                    if (giftItem.isLight) {
                        lightCount++
                    }
                    total++
                }
            }
            //总数为0时按1处理
            if (total == 0) {
                // Keeps total at least 1, so a null or empty list passes total 1 and lightCount 0
                // to initData.
                total = 1
            }
            binding.viewAward.initData(total, lightCount, stepItems, isSelf)
        })

        // In the pair, first goes to updateDoneAwardStatus and second supplies the awards shown in
        // the dialog.
        viewModel.giftAwardLiveData.observe(viewLifecycleOwner, DefaultObserver {
            val giftWallAwardStatusItem = it.second
            val awardDialog = GiftWallAwardDialog()
            awardDialog.show(childFragmentManager, giftWallAwardStatusItem.awards)
            Toasty.showShort(getString(R.string.live_gift_wall_award_gain_success))
            binding.viewAward.updateDoneAwardStatus(it.first)
            //领取成功，发送检查是否可领取事件
            EventBus.getDefault().post(CheckGiftWallReceiveAble())
        })

        //点击CELL显示描述
        adapter.onGiftWallClick = {
            val dialog = GiftDescDialog()
            dialog.show(childFragmentManager, it, isSelf)
        }
    }

    /**
     * 刷新列表
     */
    private fun updateGiftWallView(giftItems: List<GiftWallGiftItem>?) {
        updateLightCountView(giftItems)
        // The list is cleared and refilled in place, so a null list leaves the wall empty; the
        // whole list is then redrawn.
        adapter.list.clear()
        if (giftItems != null) {
            adapter.list.addAll(giftItems)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 更新收集进度
     */
    private fun updateLightCountView(giftItems: List<GiftWallGiftItem>?) {
        var lightCount = 0
        if (giftItems != null) {
            for (giftItem in giftItems) {
                if (giftItem.isLight) {
                    lightCount++
                }
            }
        }
        // The same count goes into two text views and into the award progress.
        binding.tvGiftWallCount.text = lightCount.toString()
        binding.tvGiftWallCount2.text = lightCount.toString()
        binding.viewAward.updateProgress(lightCount)
    }

    override fun onDestroyView() {
        // Unregistered before super, matching the registration in onViewCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread, so the adapter list is only changed on the UI thread, as in
     * the observers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftWallUpdate(item: GiftWallInfoUpdateMsg) {
        val tabGifts = item.gifts
        if (null != tabGifts) {
            for (giftItem in tabGifts) {
                if (null == giftItem) {
                    continue
                }
                // Only gifts of this tab apply, matched by adapter id against giftId; gifts not
                // already in the list are not added.
                if (tabId == giftItem.tabId) {
                    for (adapterItem in adapter.list) {
                        if (adapterItem.id == giftItem.giftId) {
                            adapterItem.sendCount = giftItem.sendCount
                            adapterItem.gainCount = giftItem.gainCount
                            adapterItem.isLight = giftItem.isLight
                        }
                    }
                }
            }
        }
        // Recounts and redraws even when the message carried no gifts.
        updateLightCountView(adapter.list)
        adapter.notifyDataSetChanged()
    }

    //获取是否可领取
    val isReceiveAble: Boolean
        get() = binding.viewAward.isReceiveAble()
}
