/*
 * Shows a fan-club ranking for one room in a pull-to-refresh list and lets the anchor remove fans
 * from it. create() puts the room id and anchor flag into the arguments. onViewCreated reads them,
 * wires the listeners and observers, then asks LiveFansViewModel for the ranking. Every result
 * rebuilds rankList in place, and the adapter shares that list. A pull-to-refresh, a successful
 * kick or a JoinFansClubEvent each re-run the same request.
 */
package com.dorbetia.live.fansclub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.fans.FansInfoItem
import com.dorbetia.live.bean.fans.FansRankMsg
import com.dorbetia.live.bean.fans.FansRankResult
import com.dorbetia.live.databinding.FragmentFansclubRankBinding
import com.dorbetia.live.event.JoinFansClubEvent
import com.dorbetia.live.fansclub.adapter.FansClubRankAdapter
import com.dorbetia.live.fansclub.listener.FansInfoVisibilityListener
import com.dorbetia.live.viewmodel.LiveFansViewModel
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FansClubRankFragment : Fragment() {

    companion object {

        const val KEY_ROOM_ID = "roomId"
        const val KEY_IS_ANCHOR = "isAnchor"

        /**
         * The listener is set as a field, not stored in the arguments bundle, so only instances
         * built here carry it. When it is null, clicks on user items do nothing.
         */
        fun create(roomId: Int, listener: FansClubListener?, isAnchor: Boolean): FansClubRankFragment {
            return FansClubRankFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ROOM_ID, roomId)
                    putBoolean(KEY_IS_ANCHOR, isAnchor)
                }
                this.listener = listener
            }
        }
    }

    var listener: FansClubListener? = null

    private var roomId: Int = 0

    /**
     * This is lazy, so it is first built in onViewCreated, when the fragment is attached. The !!
     * throws if no activity is attached.
     */
    private val viewModel: LiveFansViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(activity?.application!!)
        )[LiveFansViewModel::class.java]
    }

    /**
     * This value is sent unchanged with every request, and nothing in this class changes it.
     */
    private var type: Int = 1

    /**
     * The adapter wraps this same list, so updateRankList clears and refills it rather than
     * replacing it.
     */
    private val rankList = arrayListOf<FansInfoItem>()

    private val rankAdapter: FansClubRankAdapter by lazy {
        FansClubRankAdapter(rankList)
    }

    private val binding: FragmentFansclubRankBinding by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration runs from onCreateView until onDestroyView, so onJoinFansClubEvent is only
        // delivered while the view exists.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * initView must run before request(), or the request would go out with roomId still 0.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        bindListener()
        observe()
        request()
    }

    private fun initView() {
        // If the arguments are missing, roomId falls back to 0, and that 0 is what gets requested.
        roomId = arguments?.getInt(KEY_ROOM_ID) ?: 0
    }

    private fun request() {
        viewModel.getFansTotalRankList(roomId, type)
    }

    private fun bindListener() {
        binding.rvRank.addOnScrollListener(FansInfoVisibilityListener())
        binding.pullRefreshLayout.setOnRefreshListener { request() }
    }

    //观察 数据变化
    private fun observe() {
        //今日，总榜单数据变化
        viewModel.fansRankInfoList.observe(
            viewLifecycleOwner,
            DefaultObserver<FansRankResult> { result ->
                binding.pullRefreshLayout.isRefreshing = false
                updateRankList(result.msg)
            })
        // Both success and error clear isRefreshing, so a failed load does not leave the spinner
        // running.
        viewModel.fansRankInfoList.errorLiveData.observe(viewLifecycleOwner) {
            binding.pullRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Each fan's fansLevel gets the club's fansName, and fans with a null fansLevel are skipped.
     * For example, three fans give four list entries, ending with a type-2 footer, while zero fans
     * give one type-1 entry.
     */
    private fun updateRankList(msg: FansRankMsg) {
        msg.fans.forEach {
            it.fansLevel?.fansName = msg.fansName
        }
        rankList.clear()
        rankList.addAll(msg.fans)
        // Trailing footer item: view type 1 when the list is empty, 2 otherwise
        if (rankList.isEmpty()) {
            rankList.add(FansInfoItem("", ",", "", 1, null, null, null, 0, 0, null, null, null, null, 1))
        } else {
            rankList.add(FansInfoItem("", ",", "", 1, null, null, null, 0, 0, null, null, null, null, 2))
        }
        // The adapter and its click handler are set again on every update, which makes the list
        // redraw from the refilled rankList.
        rankAdapter.mId = msg.my.accountId
        rankAdapter.isAnchor = arguments?.getBoolean(KEY_IS_ANCHOR) == true
        binding.rvRank.adapter = rankAdapter
        rankAdapter.setOnItemClickListener { item, isUser ->
            if (isUser) {
                listener?.onRankItemClick(item.accountId)
            } else {
                removeFans(item)
            }
        }
    }

    /**
     * Asks the user to confirm before kicking. The list reloads only when kick reports success, so
     * on failure the shown list stays as it was.
     */
    private fun removeFans(item: FansInfoItem) {
        DorbetiaDialog.Builder(
            requireContext(),
            content = getString2(
                R.string.live2_fans_club_kick_content,
                mapOf("{nickName}" to item.nickname)
            ),
            positiveText = getString(R.string.live_ok),
            negativeText = getString(R.string.live_cancel),
            onPositive = object : DorbetiaDialog.SingleButtonCallback {
                override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                    viewModel.kick(item.accountId) {
                        if (it) {
                            request()
                        }
                    }
                }
            }).show()
    }

    /**
     * Reloads the ranking on the main thread whenever a fan-club join event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinFansClubEvent(event: JoinFansClubEvent) {
        request()
    }
}
