/*
 * Shows a coin store screen with three goods lists (recommended, affordable and more), filled from
 * UserTasksViewModel and reloaded when EventBus events arrive. A tap on a goods item passes a
 * login check, then handleBuyAction branches on the item's status to open a confirm dialog, a
 * not-enough-coins dialog or a toast. An explain tap either routes a schema link or shows the text
 * in a dialog. The confirm dialog calls buyGoods on the view model. Its success LiveData posts
 * refresh events, closes the dialog and shows a result dialog, while its error LiveData shows a
 * toast. The from value given to create is passed to every tracking call and purchase.
 */
package com.dorbetia.usertask.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.event.WebEvent
import com.dorbetia.live.base.sa.usertasks.UserTaskTrackUtils
import com.dorbetia.sawa.base.extension.getGson
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.router.SchemaUtils
import com.dorbetia.setting.databinding.FragmentSpendCoinBinding
import com.dorbetia.usertask.activity.UserTasksDebugDialog
import com.dorbetia.usertask.adapter.HorizontalGoodsAdapter
import com.dorbetia.usertask.adapter.VerticalGoodsAdapter
import com.dorbetia.usertask.bean.LiveCoinStoreGoods
import com.dorbetia.usertask.bean.StoreGoodsMsg
import com.dorbetia.usertask.dialog.BuyGoodsSureDialog
import com.dorbetia.usertask.dialog.CoinMsgDialog
import com.dorbetia.usertask.dialog.CoinNotEnoughDialog
import com.dorbetia.usertask.event.UpdateCoinEvent
import com.dorbetia.usertask.event.UpdateGoodsEvent
import com.dorbetia.usertask.viewmodel.UserTasksViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpendCoinFragment : Fragment() {

    companion object {
        /**
         * from is kept in a plain field, not in the fragment arguments, so a fragment the system
         * rebuilds without this factory keeps the field's initial value.
         */
        fun create(from: String): SpendCoinFragment {
            val spendCoinFragment = SpendCoinFragment()
            spendCoinFragment.from = from
            return spendCoinFragment
        }
    }

    private var from: String = ""

    /**
     * Inflated with no parent on first access, which is in onCreateView. requireContext means it
     * must not be touched before the fragment is attached. Later calls return the same root.
     */
    private val binding by lazy {
        FragmentSpendCoinBinding.inflate(LayoutInflater.from(requireContext()))
    }

    /**
     * Scoped to this fragment, so the observers, the debug dialog and the buy calls all share one
     * instance.
     */
    private val userTasksViewModel by lazy {
        ViewModelProvider(this).get(UserTasksViewModel::class.java)
    }

    /**
     * The recommended and affordable lists use separate instances of the same horizontal adapter
     * class, so each keeps its own list and listeners.
     */
    private val recommendAdapter by lazy { HorizontalGoodsAdapter() }
    private val canBuyAdapter by lazy { HorizontalGoodsAdapter() }
    private val moreAdapter by lazy { VerticalGoodsAdapter() }

    /**
     * Holds the confirm dialog last shown by showBuyGoodsDialog. Both buy result observers dismiss
     * it, so a finished purchase also closes the dialog.
     */
    private var sureBuyDialog: BuyGoodsSureDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Registers with EventBus before anything else. initViews starts getGoods before observe
     * attaches observers; LiveData still hands an observer the latest value once it becomes
     * active.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        initViews()
        bindListener()
        observe()
    }

    /**
     * Paired with the register call in onViewCreated. EventBus rejects a second registration of
     * the same subscriber, so a recreated view depends on this unregister.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun initViews() {
        binding.rvRecommendBuy.adapter = recommendAdapter
        // Nested scrolling is turned off for the two horizontal lists only; the vertical more list
        // keeps the default.
        binding.rvRecommendBuy.isNestedScrollingEnabled = false
        binding.rvCanBuy.adapter = canBuyAdapter
        binding.rvCanBuy.isNestedScrollingEnabled = false
        binding.rvMoreBuy.adapter = moreAdapter
        userTasksViewModel.getGoods()
        // Only debug builds show this button, which opens the debug dialog on the shared view
        // model.
        if (DevConstants.DEBUG) {
            binding.btnDebug.visibility = View.VISIBLE
            binding.btnDebug.setOnClickListener { v ->
                UserTasksDebugDialog.Builder(v.context, 2, userTasksViewModel).show()
            }
        }
    }

    private fun bindListener() {
        // Logged-in taps go to handleBuyAction. Other taps are only tracked, labelled by the
        // item's status. The type string names the list for tracking.
        recommendAdapter.onItemClickListener = {
            if (LiveCheckLoginUtils.checkLogin(context, "任务中心#兑换")) {
                handleBuyAction(it, "推荐兑换")
            } else {
                trackClick(it, "推荐兑换")
            }
        }
        if (DevConstants.DEBUG) {
            // The item is copied through a Gson JSON round trip, so setting status changes the
            // copy and not the adapter's entry. For example, picking the second option sets status
            // 3, and handleBuyAction then shows CoinNotEnoughDialog.
            recommendAdapter.onDebugLongClickListener = { v, item ->
                MaterialDialog.Builder(v.context)
                    .items("兑换弹窗", "金币不足")
                    .itemsCallback { dialog, view, i, s ->
                        val json = getGson().toJson(item)
                        val fakeGoods = getGson().fromJson(json, LiveCoinStoreGoods::class.java)
                        if (s == "兑换弹窗") {
                            fakeGoods.status = 1
                        } else if (s == "金币不足") {
                            fakeGoods.status = 3
                        }
                        handleBuyAction(fakeGoods, "debug")
                    }.show()
            }
        }

        moreAdapter.onItemClickListener = {
            if (LiveCheckLoginUtils.checkLogin(context, "任务中心#兑换")) {
                handleBuyAction(it, "更多好物")
            } else {
                trackClick(it, "更多好物")
            }
        }

        canBuyAdapter.onItemClickListener = {
            if (LiveCheckLoginUtils.checkLogin(context, "任务中心#兑换")) {
                handleBuyAction(it, "满足条件兑换")
            } else {
                trackClick(it, "满足条件兑换")
            }
        }

        // Explain taps skip the login check and go straight to handleExplainClick with the list's
        // label.
        recommendAdapter.onExplainClickListener = {
            handleExplainClick(it.helpText, it.id, "推荐兑换")
        }
        moreAdapter.onExplainClickListener = {
            handleExplainClick(it.helpText, it.id, "更多好物")
        }
        canBuyAdapter.onExplainClickListener = {
            handleExplainClick(it.helpText, it.id, "满足条件兑换")
        }
        sureBuyDialog?.onBuyGoodsListener = { goods, type ->
            userTasksViewModel.buyGoods(goods, type, from)
        }

        binding.tvHelp.setOnClickListener {
            // When no IAppUiService is found, the call is skipped but the click below is still
            // tracked.
            ServiceProviders.getService(IAppUiService::class.java)?.toKnowledgeContent(
                74,
                getString(R.string.live_title_tasks_center)
            )
            UserTaskTrackUtils.trackTaskCentreClick(from, "进入金币问答")
        }
    }

    private fun observe() {
        // Each StoreGoodsMsg updates all three sections. A null list leaves its section as it was.
        userTasksViewModel.storeGoodsLiveData.observe(
            this,
            DefaultObserver<StoreGoodsMsg> {
                updateRecommendList(it.recommends)
                updateMoreList(it.items)
                updateCanBuyList(it.canBuyItems)
            })
        // On success it posts coin, goods and web refresh events, closes the confirm dialog, then
        // shows a result dialog built from the bought item's name.
        userTasksViewModel.buyGoodLiveData.observe(viewLifecycleOwner, DefaultObserver<LiveCoinStoreGoods> {
                EventBus.getDefault().post(UpdateCoinEvent())
                EventBus.getDefault().post(UpdateGoodsEvent())
                EventBus.getDefault().post(WebEvent("update_packet_gift"))
                sureBuyDialog?.dismissAllowingStateLoss()
                CoinMsgDialog.create(
                    getString(R.string.live_user_task_buy_goods_success),
                    String.format(getString(R.string.live_user_task_buy_goods_success_desc), it.name),
                    getString(R.string.live_user_task_know)
                ).show(requireContext(), "CoinMsgDialog")
            })
        userTasksViewModel.buyGoodLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver<Throwable> {
                // Only a ServerException posts UpdateGoodsEvent, which makes updateGoods below
                // reload the lists. Any other error only shows the network toast.
                if (it is ServerException) {
                    EventBus.getDefault().post(UpdateGoodsEvent())
                    Toasty.showShort(it.msg)
                } else {
                    Toasty.showShort(R.string.live_network_request_error)
                }
                sureBuyDialog?.dismissAllowingStateLoss()
            })
    }

    /**
     * A null list changes nothing, an empty list hides the section, and a non-empty list replaces
     * the adapter's items and shows the section.
     */
    private fun updateRecommendList(list: List<LiveCoinStoreGoods>?) {
        if (list != null) {
            if (list.isNotEmpty()) {
                binding.flRecommendBuy.visibility = View.VISIBLE
                recommendAdapter.list.clear()
                recommendAdapter.list.addAll(list)
                recommendAdapter.notifyDataSetChanged()
            } else {
                binding.flRecommendBuy.visibility = View.GONE
            }
        }
    }

    /**
     * Unlike the other two sections, this one is never hidden. An empty list just clears the
     * adapter.
     */
    private fun updateMoreList(list: List<LiveCoinStoreGoods>?) {
        if (list != null) {
            moreAdapter.list.clear()
            moreAdapter.list.addAll(list)
            moreAdapter.notifyDataSetChanged()
        }
    }

    private fun updateCanBuyList(list: List<LiveCoinStoreGoods>?) {
        if (list != null) {
            if (list.isEmpty()) {
                binding.flCanBuy.visibility = View.GONE
            } else {
                binding.flCanBuy.visibility = View.VISIBLE
                canBuyAdapter.list.clear()
                canBuyAdapter.list.addAll(list)
                canBuyAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Maps status to a tracking label: 1 and any unlisted value share the confirm-dialog label,
     * and 2, 3 and 4 get their own failure labels.
     */
    fun trackClick(item: LiveCoinStoreGoods, type: String) {
        when (item.status) {
            1 ->
                UserTaskTrackUtils.trackBonusClick(from, item.id, "兑换-仅到确定弹窗", type)
            3 ->
                UserTaskTrackUtils.trackBonusClick(from, item.id, "兑换失败-金币不足", type)
            4 ->
                UserTaskTrackUtils.trackBonusClick(from, item.id, "兑换失败-库存用完", type)
            2 ->
                UserTaskTrackUtils.trackBonusClick(from, item.id, "兑换失败-次数用完", type)
            else ->
                UserTaskTrackUtils.trackBonusClick(from, item.id, "兑换-仅到确定弹窗", type)
        }
    }

    /**
     * For statuses 2, 3 and 4 the click is tracked here. For 1 and any other value, the tracking
     * happens when the confirm dialog is dismissed, through onDismissListener1.
     */
    private fun handleBuyAction(item: LiveCoinStoreGoods, type: String) {
        when (item.status) {
            1 -> {
                showBuyGoodsDialog(item, type)
            }
            3 -> {
                UserTaskTrackUtils.trackBonusClick(from, item.id, "兑换失败-金币不足", type)
                CoinNotEnoughDialog().show(requireContext(), "coinNotEnoughDialog")
            }
            4 -> {
                UserTaskTrackUtils.trackBonusClick(from, item.id, "兑换失败-库存用完", type)
                Toasty.showShort(R.string.live_user_task_buy_sellout)
            }
            2 -> {
                UserTaskTrackUtils.trackBonusClick(from, item.id, "兑换失败-次数用完", type)
                Toasty.showShort(R.string.live_user_task_buy_over_limit)
            }
            else -> {
                showBuyGoodsDialog(item, type)
            }
        }
    }

    private fun showBuyGoodsDialog(goods: LiveCoinStoreGoods, type: String) {
        // A dialog already added under this tag is reused as it is, and create(goods, type) is
        // skipped in that case.
        sureBuyDialog = fragmentManager?.findFragmentByTag("buyGoodsSureDialog") as? BuyGoodsSureDialog
        if (sureBuyDialog == null) {
            sureBuyDialog = BuyGoodsSureDialog.create(goods, type)
        }
        sureBuyDialog?.show(requireContext(), "buyGoodsSureDialog")
        // The listeners are set again on each show, so they capture this call's type and the
        // fragment's from.
        sureBuyDialog?.onBuyGoodsListener = { goods, type ->
            userTasksViewModel.buyGoods(goods, type, from)
        }
        // The id comes from the dialog, while type is the one passed to this call.
        sureBuyDialog?.onDismissListener1 = { id ->
            UserTaskTrackUtils.trackBonusClick(from, id, "兑换-仅到确定弹窗", type)
        }
    }

    private fun handleExplainClick(explain: String, id: Int, type: String) {
        UserTaskTrackUtils.trackBonusClick(from, id, "兑换物说明", type)
        // Schema strings are handed to the router. Anything else is shown as plain text in a
        // dialog.
        if (SchemaUtils.isSchema(explain)) {
            RouterHolder.route(explain)
        } else {
            DorbetiaDialog.Builder(
                requireContext(),
                "",
                explain,
                null,
                getString(R.string.live_user_task_commit),
                "",
                onPositive = object : DorbetiaDialog.SingleButtonCallback {
                    // The positive button callback has an empty body, so the dialog's own handling
                    // is all that happens.
                    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                    }
                }
            ).build().show()
        }
    }

    /**
     * Delivered on the main thread. A user info change reloads the goods, since status values may
     * depend on the account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accountUpdate(event: UserInfoUpdateEvent) {
        userTasksViewModel.getGoods()
    }

    /**
     * This fragment posts UpdateGoodsEvent itself after a purchase and after a ServerException, so
     * those also trigger this reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGoods(event: UpdateGoodsEvent) {
        userTasksViewModel.getGoods()
    }
}
