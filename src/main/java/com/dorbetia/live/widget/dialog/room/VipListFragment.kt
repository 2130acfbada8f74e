/*
 * Shows a room's VIP seat list in a lazily loaded fragment backed by a fragment-scoped
 * LiveViewModel. The first lazy load and each qualifying noble purchase event request a fresh
 * list. Load-more asks again for the whole list with a larger size, and every result replaces the
 * adapter's items. A system property decides whether the header shows a car-show entry or a
 * fans-club entry. Clicks leave the fragment through its listeners, EventBridge or LiveBridge, and
 * EventBus registration lasts from onViewCreated to onDestroyView.
 */
package com.dorbetia.live.widget.dialog.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.honour.noble.bean.VipSeatsResult
import com.dorbetia.honour.noble.event.BuyNobleEvent
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.EventBridge
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.fragment.LazyLoadFragment
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.databinding.FragmentVipListBinding
import com.dorbetia.live.event.VipSeatNumEvent
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.widget.dialog.room.adapter.AccountAdapter
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipListFragment: LazyLoadFragment() {
    /**
     * Scoped to this fragment's ViewModelStore, so the list data is not shared with other
     * fragments in the activity.
     */
    private val liveViewModel by lazy {
        ViewModelProvider(this).get(LiveViewModel::class.java)
    }
    private val adapter = AccountAdapter(1)
    var onFansClubListener: ((Int) -> Unit)? = null
    /**
     * Has no backing field; reads and writes go straight to the adapter's avatar callback.
     */
    var onAvatarClickListener: ((String) -> Unit)?
        get() = adapter.onClickAvatarListener
        set(value) {
            adapter.onClickAvatarListener = value
        }

    private lateinit var binding: FragmentVipListBinding

    companion object {
        private const val KEY_ROOM_ID = "key_room_id"
        /**
         * onCreate reads the room id back from the arguments and falls back to 0 when it is
         * absent.
         */
        fun newInstance(
            roomId: Int
        ): VipListFragment {
            val fragment = VipListFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_ROOM_ID, roomId)
            fragment.arguments = bundle
            return fragment
        }
    }
    private var roomId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            roomId = it.getInt(KEY_ROOM_ID, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVipListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // request touches binding, which exists only between onViewCreated and onDestroyView, so
        // registration spans exactly that window.
        EventBus.getDefault().register(this)
        binding.initViews()
        binding.bind()
        binding.observe()
    }

    private fun FragmentVipListBinding.initViews() {
        // Without a context the whole setup is skipped, and the list gets no layout manager or
        // adapter.
        val context = context ?: return
        pullRefreshLayout.run {
            // Users cannot swipe to refresh, but request and the observers still toggle
            // isRefreshing as a loading indicator.
            setEnabled(false)
        }

        recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@VipListFragment.adapter
        }

        tvFansClub.textSize = tabTextSize()
        tvMillionCar.textSize = tabTextSize()
        tvNoble.textSize = tabTextSize()
    }

    private fun FragmentVipListBinding.bind() {
        // Exactly one of the car-show and fans-club entries is visible, and the tip text follows
        // the same choice.
        if (SysProperties.millionCarShowEntry.get()){
            flMillionCar.isVisible = true
            flFansClub.isVisible = false
            tvTopTips.text = getString(R.string.live2_room_dialog_tab_noble_tip)
        } else {
            flMillionCar.isVisible = false
            flFansClub.isVisible = true
            tvTopTips.text = getString(R.string.live_noble_dialog_old_tip)
        }

        flFansClub.setOnClickListener {
            onFansClubListener?.invoke(roomId)
        }

        flMillionCar.setOnClickListener {
            EventBridge.send(
                it.context,
                "launch_car_show",
                DataJavaModule.getUserInfo().accountId
            )
        }

        flOpenNoble.setOnClickListener {
            LiveBridge.toNobleCenter(roomId)
            SaUtils.track(SaPage.JoinVipEntranceClick, SaData().apply {
                putString(SaCol.FROM, "vip_seat")
            })
        }

        // Widths are known only after layout, so the caps are applied in posted runnables. The
        // fans-club cap is skipped while that frame is 10 pixels wide or less, as when it is
        // hidden.
        flFansClub.post {
            if (flFansClub.width > 10) {
                tvFansClub.maxWidth = flFansClub.width - 50.dp
            }
        }

        flOpenNoble.post {
            tvNoble.maxWidth = flOpenNoble.width - 50.dp
        }

        // Load-more requests the current item count plus one page, reading the list again from the
        // start.
        adapter.onLoadMoreListener = {
            request(false)
        }
    }

    private fun FragmentVipListBinding.observe() {
        liveViewModel.nobleListLiveData.observe(viewLifecycleOwner, DefaultObserver<VipSeatsResult> { result ->
            val list = result.list
            // hasMore gates further load-more callbacks, and setItems swaps in the full list
            // because each request returns the list from its start.
            val more = result.hasMore
            val refresh = result.refresh
            pullRefreshLayout.isRefreshing = false
            adapter.loadMoreEnable = more
            adapter.setItems(list)
            if (refresh) {
                // The seat count is posted only on a refresh that returned everything, so
                // list.size is then the complete total.
                if (!more) {
                    EventBus.getDefault().post(VipSeatNumEvent(list.size))
                }
                if (list.isEmpty()) {
                    layoutState.setState(CommonStateLayout.State.NoContentState())
                } else {
                    layoutState.setState(CommonStateLayout.State.ContentState)
                }
            }
        })

        // On error the state layout shows the no-network view, and the refresh layout is hidden,
        // not just stopped.
        liveViewModel.nobleListLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver<Throwable> { _ ->
            layoutState.setState(CommonStateLayout.State.NoNetworkState())
            pullRefreshLayout.isRefreshing = false
            pullRefreshLayout.visibility = View.INVISIBLE
        })
    }

    private fun tabTextSize(): Float {
        // Returns 12 when GlobalDirectionUtil.isRuOrRkz() holds or the language is UG, and 14
        // otherwise; the tab TextViews take this value in sp.
        return if (GlobalDirectionUtil.isRuOrRkz() || MultiLanguage.getLanguage() == Language.UG) {
            12f
        } else {
            14f
        }
    }

    override fun onLazyLoad() {
        request(true)
    }

    /**
     * Size of the last delivered list, or 0 before any result arrives.
     */
    private val currentSize: Int
        get() = liveViewModel.nobleListLiveData.value?.list?.size ?: 0

    private fun request(refresh: Boolean) {
        binding.pullRefreshLayout.isRefreshing = true
        // The page size is 2 when DevConstants.isMaiJingxing() returns true and 30 otherwise. With
        // 30 items shown, a load-more asks for 60 and the whole list comes back.
        var size = if (DevConstants.isMaiJingxing()) {
            2
        } else {
            30
        }
        if(!refresh) {
            size += currentSize
        }
        liveViewModel.getNobleSeatList(roomId, size, refresh)
    }

    override fun onDestroyView() {
        // Unregistering here ensures no purchase event calls request after the binding's views are
        // gone.
        EventBus.getDefault().unregister(this)
        binding.pullRefreshLayout.isRefreshing = false
        super.onDestroyView()
    }

    /**
     * A BuyNobleEvent with status 1 reloads the list from the start, and other statuses are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNobleCharge(event: BuyNobleEvent) {
        if (event.status == 1) {
            request(true)
        }
    }
}
