/*
 * Shows the mount decoration tab. It lists the user's ApproachItems and shows a detail panel with
 * an action button for the selected or worn item. Items arrive from HonourViewModel's
 * decorationCenterLiveData into updateView. updateView refreshes the adapter, finds the worn item,
 * re-finds the remembered selection and passes the chosen item to updateMyMount. The button
 * handler branches on the label that updateMyMount last set. Use and cancel requests go through
 * updateDecorationCenterItem, and their result shows a toast and reloads the items.
 */
package com.dorbetia.live.app.decorate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.honour.decoration.bean.ApproachItem
import com.dorbetia.honour.decoration.bean.DecorationType
import com.dorbetia.honour.decoration.ui.DecorationMallActivity
import com.dorbetia.honour.decoration.utils.HonourTrackUtils
import com.dorbetia.honour.decoration.viewmodel.HonourViewModel
import com.dorbetia.live.app.databinding.FragmentMountDecorationBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.resource.R
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.router.RouterHolder
import java.text.SimpleDateFormat
import java.util.Date

class MountDecorationFragment: BaseFragment() {
    companion object {
        fun create(viewModel: HonourViewModel): MountDecorationFragment {
            return MountDecorationFragment()
        }
    }

    /**
     * Scoped to the host activity, so this is the same instance that anything else asking that
     * activity for HonourViewModel receives.
     */
    val viewModel: HonourViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HonourViewModel::class.java)
    }

    val binding by viewBinding<FragmentMountDecorationBinding>()

    val adapter = MountDecorateAdapter()

    /**
     * The item the panel shows and the one the action button acts on.
     */
    private var selectItem: ApproachItem? = null
    /**
     * The item flagged isShow in the latest list; the panel falls back to it when nothing is
     * selected.
     */
    private var wearItem: ApproachItem? = null
    /**
     * Mirrors the adapter's selection and survives list reloads so updateView can re-find it; -1
     * means no selection.
     */
    private var selectId: Int = -1
    private var selectType = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout comes from the viewBinding delegate, not from the inflater.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListener()
        observe()
    }

    private fun initView() {
        binding.rvMount.adapter = adapter
        // Called with null before any data arrives: logged-in users get an empty list and the "no
        // mount" panel, logged-out users the login prompt.
        updateView(null)
    }

    private fun bindListener() {
        binding.btLogin.setOnClickListener {
            RouterHolder.routeAction("/toLogin", mapOf("from" to "装饰中心#坐骑"))
        }
        binding.clGotoShopping.setOnClickListener {
            DecorationMallActivity.start(it.context, DecorationMallActivity.Tab.Mount, fromCenter = true)
        }
        binding.btDecorate.setOnClickListener {
            // The label set in updateMyMount decides the action, so these string comparisons must
            // stay in step with the texts chosen there.
            val text = binding.btDecorate.text.toString()
            if(text == getString(R.string.live_honour_frame_goto_buy)) {
                selectItem?.run {
                    DecorationMallActivity.start(
                        it.context, DecorationMallActivity.Tab.Mount, id, true
                    )
                    HonourTrackUtils.trackEnterEffectsInfoBtnClick("未购买", id)
                }
            } else if (text == getString(R.string.live_honour_frame_no_had)){
                selectItem?.run {
                    HonourTrackUtils.trackEnterEffectsInfoBtnClick("未获取", id)
                }
            } else if(text == getString(R.string.live_honour_mount_cancel_use)) {
                selectItem?.run {
                    // Sends 1 to cancel wearing; the "sure use" branch below sends 2 to wear. The
                    // outcome comes back through decorateUpdateLiveData.
                    viewModel.updateDecorationCenterItem(DecorationType.Approach, id, 1, type)
                    HonourTrackUtils.trackEnterEffectsInfoBtnClick("使用中", id)
                }

            } else if(text == getString(R.string.live_honour_mount_sure_use)) {
                selectItem?.run {
                    viewModel.updateDecorationCenterItem(DecorationType.Approach, id, 2, type)
                    HonourTrackUtils.trackEnterEffectsInfoBtnClick("未使用", id)
                }
            }
        }

        adapter.setOnItemSelectListener {
            // If the adapter reports no selection, because either field is -1, the panel shows the
            // worn item instead of the tapped one.
            if (adapter.selectId == -1 || adapter.selectType == -1){
                updateMyMount(wearItem)
            }else{
                updateMyMount(it)
            }
            selectId = adapter.selectId
            selectType = adapter.selectType
            // expireAt 0 means not obtained, matching the 0 branch of updateMyMount; any other
            // value, including -1 for permanent, counts as valid.
            HonourTrackUtils.trackEnterEffectsClick(if (it.expireAt != 0) "有效期内" else "未获取", it.id)
        }

        binding.layoutRefresh.setOnRefreshListener {
            // Clearing the selection makes the reloaded list show the worn item in the panel.
            selectId = -1
            selectType = -1
            selectItem = null
            viewModel.getDecorationCenterItems()
        }
    }

    private fun observe() {
        viewModel.decorationCenterLiveData.observe(viewLifecycleOwner, DefaultObserver{
            // Ends the pull-to-refresh spinner on every delivery, including the initial load.
            binding.layoutRefresh.isRefreshing = false
            updateView(it.approachList)
        })
        viewModel.decorateUpdateLiveData.observe(viewLifecycleOwner, DefaultObserver{
            // A second component of 1 picks the cancel toast; otherwise a decorateType of 1 picks
            // a different message from the normal "in use" toast. The reload afterwards refreshes
            // the isShow flags and button labels.
            val (type, approachId, decorateType) = it
            if(type === DecorationType.Approach){
                val tip = if (approachId == 1) {
                    getString(R.string.live_honour_mount_toast_cancel_use)
                } else {
                    if (decorateType == 1) {
                        getString(R.string.live_million_car_decoration_select)
                    } else {
                        getString(R.string.live_honour_mount_toast_use)
                    }
                }
                Toasty.showShort(tip)
                viewModel.getDecorationCenterItems()
            }
        })
        // Only ServerException messages are shown; other errors produce no feedback.
        viewModel.decorateUpdateLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver{
            if (it is ServerException){
                Toasty.showShort(it.msg)
            }
        })
    }

    private fun updateMountList(list: List<ApproachItem>?) {
        // A null list leaves the adapter unchanged; passing the selection lets the adapter mark it
        // again after a reload.
        list?.let {
            adapter.setData(list, selectId, selectType)
        }
    }

    private fun updateMyMount(item: ApproachItem?) {
        selectItem = item
        // No item: the placeholder image is shown and both buttons are hidden.
        if(item == null){
            binding.ivMount.load("")
            binding.ivDefault.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.GONE
            binding.tvDate.visibility = View.GONE
            binding.btLogin.visibility = View.GONE
            binding.btDecorate.visibility = View.GONE
            binding.tvContent.text = getString(R.string.live_honour_no_decorate_mount)
        }else{
            binding.ivDefault.visibility = View.GONE
            binding.ivMount.load(item.img, true, QiniuUtils.WIDTH_300)
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = item.name
            binding.btLogin.visibility = View.GONE
            binding.btDecorate.visibility = View.VISIBLE
            binding.tvContent.text = item.source

            // expireAt -1 means permanent, 0 means not obtained, and any other value is read as an
            // epoch time in seconds.
            when(item.expireAt){
                -1 -> {
                    binding.btDecorate.setBackgroundResource(R.drawable.shape_main_color_corner_bg)
                    binding.tvDate.visibility = View.VISIBLE
                    binding.tvDate.text = String.format(getString(R.string.live_honour_time_at), getString(R.string.live_honour_time_at_forever))
                    if(item.isShow){
                        binding.btDecorate.text = getString(R.string.live_honour_mount_cancel_use)
                    } else {
                        binding.btDecorate.text = getString(R.string.live_honour_mount_sure_use)
                    }
                }
                0 -> {
                    binding.tvDate.visibility = View.VISIBLE
                    binding.tvDate.text = String.format(getString(R.string.live_honour_time_at), getString(R.string.live_decoration_not_obtained))
                    // canBuy chooses between the buy label, which routes a click to the mall, and
                    // the not-owned label, which only records tracking.
                    if(item.canBuy){
                        binding.btDecorate.text = getString(R.string.live_honour_frame_goto_buy)
                        binding.btDecorate.setBackgroundResource(R.drawable.shape_main_color_corner_bg)
                    } else {
                        binding.btDecorate.setBackgroundResource(com.dorbetia.live.app.R.drawable.shape_bt_frame_no_had)
                        binding.btDecorate.text = getString(R.string.live_honour_frame_no_had)
                    }
                }
                else -> {
                    binding.btDecorate.setBackgroundResource(R.drawable.shape_main_color_corner_bg)
                    binding.tvDate.visibility = View.VISIBLE
                    // Widened to Long before multiplying by 1000, since an Int seconds value such
                    // as 1,700,000,000 times 1000 would overflow Int. Formatting uses the device's
                    // default time zone.
                    val year = SimpleDateFormat("yyyy").format(Date(item.expireAt.toLong() * 1000))
                    val month = SimpleDateFormat("MM").format(Date(item.expireAt.toLong() * 1000))
                    val day = SimpleDateFormat("dd").format(Date(item.expireAt.toLong() * 1000))
                    // Right-to-left layouts get day-month-year so the date reads naturally in that
                    // direction.
                    if (!GlobalDirectionUtil.isRtl()) {
                        binding.tvDate.text = String.format(
                            getString(R.string.live_honour_time_at), "$year-$month-$day"
                        )
                    } else {
                        binding.tvDate.text =
                            String.format(getString(R.string.live_honour_time_at), "$day-$month-$year")
                    }
                    if(item.isShow){
                        binding.btDecorate.text = getString(R.string.live_honour_mount_cancel_use)
                    } else {
                        binding.btDecorate.text = getString(R.string.live_honour_mount_sure_use)
                    }
                }
            }
        }
    }

    private fun updateView(list: List<ApproachItem>?) {
        // Logged out: the list is hidden and only the login button and prompt text remain.
        if(DataJavaModule.isLogin()) {
            binding.layoutRefresh.visibility = View.VISIBLE
            updateMountList(list)
            var tmpItem: ApproachItem? = null
            wearItem = null
            // If several items are flagged isShow, the last one in the list wins.
            list?.forEach {
                if (it.isShow){
                    wearItem = it
                }
            }
            list?.forEach {
                // The selection is matched on both id and type. If it is gone from the new list,
                // tmpItem stays null and the worn item is shown.
                if (it.id == selectId && it.type == selectType) tmpItem = it
            }
            updateMyMount(tmpItem ?: wearItem)
        } else {
            binding.layoutRefresh.visibility = View.GONE
            binding.ivMount.load("")
            binding.tvTitle.visibility = View.GONE
            binding.tvDate.visibility = View.GONE
            binding.btLogin.visibility = View.VISIBLE
            binding.btDecorate.visibility = View.GONE
            binding.tvContent.text = getString(R.string.live_honour_no_login_mount)
        }
    }
}
