/*
 * Shows a room's online audience list inside a dialog tab, for the room id given to newInstance.
 * onCreate reads the room id from the arguments, onViewCreated sets up the views and observers,
 * and onLazyLoad calls request, which starts the refresh spinner and asks LiveViewModel for
 * audiences with 100 as the second argument. Results arrive through onlineAudiencesLiveData. The
 * success observer fills AccountAdapter, chooses an empty or a content state and writes a tip
 * containing offlineCount, while the error observer shows a no-network state. One SysProperties
 * flag decides both whether the fans-club bar is shown and which tip string is used.
 */
package com.dorbetia.live.widget.dialog.room

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.fragment.LazyLoadFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.databinding.FragmentAudienceListBinding
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.widget.dialog.room.adapter.AccountAdapter
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible

/**
描述: 观众列表
 */
class AudienceListFragment : LazyLoadFragment() {

    private lateinit var binding: FragmentAudienceListBinding

    /**
     * Called with roomId when the fans-club row is tapped. While it is null, taps do nothing.
     */
    var onFansClubListener: ((Int) -> Unit)? = null

    /**
     * Stays 0 if the fragment was built without arguments or without KEY_ROOM_ID.
     */
    private var roomId: Int = 0
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so each tab instance has its
     * own LiveViewModel and its own LiveData.
     */
    private val liveViewModel: LiveViewModel by lazy {
        ViewModelProvider(this)[LiveViewModel::class.java]
    }
    /**
     * Created together with the fragment rather than the view, so a listener set through
     * onAvatarClickListener is kept when the view is recreated.
     */
    private val adapter = AccountAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            roomId = getInt(KEY_ROOM_ID, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAudienceListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observe()
    }

    private fun initViews() = binding.apply {
        // Pull-to-refresh by gesture is switched off. The layout only shows the spinner while
        // request is running.
        pullRefreshLayout.isEnabled = false
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.tvNameColor = Color.parseColor("#cc000000")
        llFansClub.setOnClickListener {
            onFansClubListener?.invoke(roomId)
        }
        //隐藏百万座驾按钮
        if(SysProperties.millionCarShowEntry.get()){
            showBottom()
        }else{
            hideBottom()
        }

    }

    /**
     * Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
     * again for each new view.
     */
    private fun observe() = binding.run {
        liveViewModel.onlineAudiencesLiveData.observe(
            viewLifecycleOwner,
            observer = DefaultObserver {
                pullRefreshLayout.isRefreshing = false
                adapter.setItems(it.items)
                // An empty page replaces the list area with NoContentState, which shows the shared
                // empty-item text.
                if (it.items.isEmpty()) {
                    layoutState.setState(
                        CommonStateLayout.State.NoContentState(
                            text = getString(R.string.empty_item_str)
                        )
                    )
                } else {
                    layoutState.setState(CommonStateLayout.State.ContentState)
                }
                // The flag is read again for every result. The "{count}" placeholder is replaced
                // with offlineCount, so 5 is written into the tip as 5.
                if(SysProperties.millionCarShowEntry.get()){
                    tvTopTips.text = getString2(
                        R.string.live2_room_dialog_tab_audience_tip,
                        "{count}" to it.offlineCount
                    )
                }else{
                    tvTopTips.text = getString2(
                        R.string.live2_room_dialog_tab_audience_tip_no_million_car_entrance,
                        "{count}" to it.offlineCount
                    )
                }

            }
        )

        // On failure the spinner is stopped and NoNetworkState is shown. Adapter items from an
        // earlier success are left as they were.
        liveViewModel.onlineAudiencesLiveData.errorLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver {
                pullRefreshLayout.isRefreshing = false
                layoutState.setState(CommonStateLayout.State.NoNetworkState())
            }
        )
    }

    override fun onLazyLoad() {
        request()
    }

    private fun request() {
        // The spinner is started before the call, and one of the two observers clears it when the
        // result or the error arrives.
        binding.pullRefreshLayout.isRefreshing = true
        liveViewModel.onlineAudiences(roomId, 100)
    }

    override fun onDestroyView() {
        // Cleared while binding still refers to this view, because a request can still be pending
        // when the view goes away.
        binding.pullRefreshLayout.isRefreshing = false
        super.onDestroyView()

    }

    /**
     * Forwards to the adapter field, so the host can set it before or after the view exists.
     */
    var onAvatarClickListener
        get() = adapter.onClickAvatarListener
        set(value) {
            adapter.onClickAvatarListener = value
        }

    private fun hideBottom(){
        binding.viewLine.toGone()
        binding.clFansClub.toGone()
    }

    private fun showBottom(){
        binding.clFansClub.toVisible()
        binding.viewLine.toVisible()
    }

    companion object {
        private const val KEY_ROOM_ID = "key_room_id"

        /**
         * The room id travels through arguments, which are kept when the system recreates the
         * fragment, and onCreate reads it back.
         */
        fun newInstance(roomId: Int): AudienceListFragment {
            return AudienceListFragment().apply {
                val bundle = bundleOf(
                    KEY_ROOM_ID to roomId
                )
                arguments = bundle
            }
        }
    }
}
