/*
 * Shows the user's avatar-frame decorations: a list of frames, plus a detail panel for the chosen
 * frame with one action button. Data comes from the activity-scoped HonourViewModel. updateView
 * fills the list, works out which frame is worn and hands one item to updateMyFrame. updateMyFrame
 * sets the panel and the button's text, and the button's click handler later reads that text back
 * to decide what to do. Wearing, unwearing or pulling to refresh asks the view model to reload,
 * and the reload flows back through the same path.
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
import com.dorbetia.honour.decoration.bean.DecorationType
import com.dorbetia.honour.decoration.bean.HeaddressItem
import com.dorbetia.honour.decoration.ui.DecorationMallActivity
import com.dorbetia.honour.decoration.utils.HonourTrackUtils
import com.dorbetia.honour.decoration.viewmodel.HonourViewModel
import com.dorbetia.live.app.databinding.FragmentFrameDecorationBinding
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.Date

class FrameDecorationFragment : BaseFragment() {

    companion object {
        fun create(viewModel: HonourViewModel) = FrameDecorationFragment()
    }

    private var wearItem: HeaddressItem? = null
    private var selectItem: HeaddressItem? = null
    /**
     * Scoped to the hosting activity, so any screen in that activity sharing HonourViewModel sees
     * the same LiveData. Being lazy, it is only resolved after attach, when requireActivity
     * succeeds.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(HonourViewModel::class.java)
    }
    val binding: FragmentFrameDecorationBinding by viewBinding()
    val adapter = FrameDecorateAdapter()
    /**
     * Adapter selection, -1 for none. It is kept across reloads so adapter.setData can restore the
     * highlight and updateView can reselect the same item.
     */
    private var selectId = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListener()
        observe()
    }

    private fun initView() {
        binding.rvFrame.adapter = adapter
        updateView(null)
    }

    private fun bindListener() {
        binding.btLogin.setOnClickListener {
            RouterHolder.routeAction(
                "/toLogin",
                mapOf("from" to "装饰中心#头像框")
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.clGotoShopping.setOnClickListener {
            DecorationMallActivity.start(it.context, DecorationMallActivity.Tab.AvatarFrame, fromCenter = true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The button's label is the only record of its state. updateMyFrame sets one of these four
        // strings, so two of them must never resolve to the same text, or the wrong branch runs.
        binding.btDecorate.setOnClickListener {
            val str = binding.btDecorate.text.toString()
            if (str == getString(R.string.live_honour_frame_goto_buy)) {
                if (selectItem != null) {
                    DecorationMallActivity.start(it.context, DecorationMallActivity.Tab.AvatarFrame, selectItem!!.id, true)
                    HonourTrackUtils.trackAvatarInfoBtnClick("未购买", selectItem!!.id)
                }
            } else if (str == getString(R.string.live_honour_frame_no_had)) {
                if (selectItem != null) {
                    HonourTrackUtils.trackAvatarInfoBtnClick("未获取", selectItem!!.id)
                }
            } else if (str == getString(R.string.live_honour_frame_cancel_decorate)) {
                if (selectItem != null) {
                    // Mode 1 takes the frame off and mode 2 puts it on; decorateUpdateLiveData
                    // later echoes the mode back to choose the toast.
                    viewModel.updateDecorationCenterItem(DecorationType.Headdress, selectItem!!.id, 1)
                    HonourTrackUtils.trackAvatarInfoBtnClick("已佩戴", selectItem!!.id)
                }
            } else if (str == getString(R.string.live_honour_frame_sure_decorate)) {
                if (selectItem != null) {
                    viewModel.updateDecorationCenterItem(DecorationType.Headdress, selectItem!!.id, 2)
                    HonourTrackUtils.trackAvatarInfoBtnClick("未佩戴", selectItem!!.id)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        adapter.setOnItemSelectListener {
            // A selectId of -1 after the callback means the tap cleared the selection, so the
            // panel goes back to the frame being worn.
            if (adapter.selectId == -1) {
                updateMyFrame(wearItem)
            } else {
                updateMyFrame(it)
            }
            selectId = adapter.selectId
            // The tracking label depends only on expireAt: 0 is reported as not obtained, and any
            // other value, including -1 for permanent, as within validity.
            HonourTrackUtils.trackAvatarClick(if (it.expireAt == 0) "未获取" else "有效期内", it.id)
        }
        binding.layoutRefresh.setOnRefreshListener {
            // Clearing both before the reload means the panel falls back to the worn frame when
            // the new data arrives, unless an item's id is -1.
            selectId = -1
            selectItem = null
            viewModel.getDecorationCenterItems()
        }
    }

    private fun observe() {
        viewModel.decorationCenterLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // Each delivery stops the refresh spinner, whether the load came from a swipe or from
            // a wear change.
            binding.layoutRefresh.isRefreshing = false
            updateView(it.headdressList)
        })
        viewModel.decorateUpdateLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // Other decoration types share this LiveData, so only headdress results show a toast
            // here. When second is 1 (cancel) the cancel text is shown, otherwise the wear text,
            // and then the list is reloaded so isShow flags update.
            if (it.first == DecorationType.Headdress) {
                Toasty.showShort(
                    getString(if (it.second as Int == 1) R.string.live_honour_frame_toast_cancel_use else R.string.live_honour_frame_toast_use)
                )
                viewModel.getDecorationCenterItems()
            }
        })
    }

    private fun updateFrameList(list: List<HeaddressItem>?) {
        // The first updateView(null) from initView lands here, which leaves the adapter empty
        // until real data arrives.
        if (list == null) {
            return
        }
        adapter.setData(list, selectId)
    }

    private fun updateMyFrame(item: HeaddressItem?) {
        // Stored first so the button handler acts on the item this panel currently shows.
        selectItem = item
        if (item == null) {
            binding.ivAvatar.loadImageCircle(
                QiniuUtils.getVersionUrl(
                    DataJavaModule.getUserInfo().icon,
                    QiniuUtils.WIDTH_300
                )
            )
            binding.ivFrame.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            binding.tvDate.visibility = View.GONE
            binding.btLogin.visibility = View.GONE
            // Hiding the button stops its stale label from being clicked when no item is shown.
            binding.btDecorate.visibility = View.GONE
            binding.tvContent.text = getString(R.string.live_honour_no_decorate_frame)
        } else {
            binding.ivAvatar.loadImageCircle(
                QiniuUtils.getVersionUrl(
                    DataJavaModule.getUserInfo().icon,
                    QiniuUtils.WIDTH_300
                )
            )
            binding.ivFrame.visibility = View.VISIBLE
            binding.ivFrame.load(item.img, true, QiniuUtils.WIDTH_480)
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = item.name
            binding.btLogin.visibility = View.GONE
            binding.btDecorate.visibility = View.VISIBLE
            binding.tvContent.text = item.source
            // expireAt has three cases: -1 is permanent, 0 is not owned, and any other value is an
            // expiry time in seconds.
            if (item.expireAt == -1) {
                // 永久
                binding.btDecorate.setBackgroundResource(R.drawable.shape_main_color_corner_bg)
                binding.tvDate.visibility = View.VISIBLE
                binding.tvDate.text = String.format(
                    getString(R.string.live_honour_time_at),
                    getString(R.string.live_honour_time_at_forever)
                )
                if (item.isShow) {
                    binding.btDecorate.text = getString(R.string.live_honour_frame_cancel_decorate)
                } else {
                    binding.btDecorate.text = getString(R.string.live_honour_frame_sure_decorate)
                }
            } else if (item.expireAt == 0) {
                // 未拥有
                binding.tvDate.visibility = View.VISIBLE
                binding.tvDate.text = String.format(getString(R.string.live_honour_time_at), getString(R.string.live_decoration_not_obtained))
                // Frames that are not owned offer a purchase only when canBuy is set. Otherwise
                // the button shows the not-obtained text, which only triggers tracking when
                // tapped.
                if (item.canBuy) {
                    binding.btDecorate.text =
                        getString(R.string.live_honour_frame_goto_buy)
                    binding.btDecorate.setBackgroundResource(R.drawable.shape_main_color_corner_bg)
                } else {
                    binding.btDecorate.setBackgroundResource(com.dorbetia.live.app.R.drawable.shape_bt_frame_no_had)
                    binding.btDecorate.text = getString(R.string.live_honour_frame_no_had)
                }
            } else {
                binding.btDecorate.setBackgroundResource(R.drawable.shape_main_color_corner_bg)
                binding.tvDate.visibility = View.VISIBLE
                // expireAt is in seconds, so multiplying by 1000 gives the milliseconds Date
                // expects. The format uses the device's default time zone and locale.
                val year = SimpleDateFormat("yyyy").format(Date(item.expireAt * 1000L))
                val month = SimpleDateFormat("MM").format(Date(item.expireAt * 1000L))
                val day = SimpleDateFormat("dd").format(Date(item.expireAt * 1000L))
                // Right-to-left layouts show the parts as day-month-year, and left-to-right ones
                // as year-month-day.
                if (!GlobalDirectionUtil.isRtl()) {
                    binding.tvDate.text = String.format(
                        getString(R.string.live_honour_time_at),
                        "$year-$month-$day"
                    )
                } else {
                    binding.tvDate.text = String.format(
                        getString(R.string.live_honour_time_at),
                        "$day-$month-$year"
                    )
                }
                if (item.isShow) {
                    binding.btDecorate.text = getString(R.string.live_honour_frame_cancel_decorate)
                } else {
                    binding.btDecorate.text = getString(R.string.live_honour_frame_sure_decorate)
                }
            }
        }
    }

    private fun updateView(list: List<HeaddressItem>?) {
        binding.layoutRefresh.visibility = View.VISIBLE
        // Logged-out users get only the avatar and the login button. The refresh layout, which
        // holds the list, is hidden.
        if (DataJavaModule.isLogin()) {
            updateFrameList(list)
            wearItem = null
            // When more than one item has isShow set, the last one wins as the worn frame.
            list?.forEach {
                if (it.isShow) {
                    wearItem = it
                }
            }
            // The user's own selection comes first, and the worn frame is the fallback. With
            // selectId -1 and no item of that id, the worn frame is shown, or the empty panel if
            // nothing is worn.
            updateMyFrame(list?.lastOrNull { it.id == selectId } ?: wearItem)
        } else {
            binding.layoutRefresh.visibility = View.GONE
            binding.ivAvatar.loadImage(R.drawable.ic_live_avatar)
            binding.ivFrame.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            binding.tvDate.visibility = View.GONE
            binding.btLogin.visibility = View.VISIBLE
            binding.btDecorate.visibility = View.GONE
            binding.tvContent.text = getString(R.string.live_honour_no_login)
        }
    }
}
