/*
 * Lists the fan clubs the user has joined, split into normal and frozen clubs, inside a
 * pull-to-refresh layout. Each group comes from its own view-model query, and both are observed
 * through live data. Every successful result replaces one group in the adapter and raises
 * resultCount. Once both results are in, the spinner stops and the code picks between the empty
 * state and the list. Tapping a row opens the streamer's profile, while the action button asks for
 * confirmation and, if quitting succeeds, drops that club and rebuilds the list on the UI thread.
 */
package com.dorbetia.live.fragment.fansClub

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.fans.FansClubItem
import com.dorbetia.live.databinding.FragmentLiveMyClubsBinding
import com.dorbetia.live.databinding.ItemMyClubBinding
import com.dorbetia.live.databinding.ItemMyClubTitleBinding
import com.dorbetia.live.viewmodel.LiveFansViewModel
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ThreadUtils

class MyJoinFansClubFragment: BaseFragment() {

    companion object {
        /**
         * getItemViewType returns TITLE for rows holding a Title and CLUB for every other row.
         */
        private const val CLUB = 0
        private const val TITLE = 1

        fun newInstance(): MyJoinFansClubFragment {
            return MyJoinFansClubFragment()
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the
     * fragment, not just its view.
     */
    lateinit var fansViewModel: LiveFansViewModel
    private val adapter = MyClubsAdapter()
    private lateinit var binding: FragmentLiveMyClubsBinding
    /**
     * Counts the results that arrived since the last request(); it reaches 2 once the normal and
     * frozen lists have both been delivered.
     */
    var resultCount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveMyClubsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fansViewModel = ViewModelProvider(this)[LiveFansViewModel::class.java]
        // Observers are bound to viewLifecycleOwner, so they end with the view; they are attached
        // before request() fires the two queries.
        observe()
        initViews()
        request()
    }

    private fun initViews() {
        (binding.pullRefreshLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            76.getDp() + BarUtils.getStatusBarHeight()

        binding.recyclerView.adapter = adapter

        // Refreshing reruns both queries and restarts the count, so the spinner stays until both
        // lists answer again.
        binding.pullRefreshLayout.setOnRefreshListener {
            request()
        }
    }

    private fun request() {
        // Without this reset, a second round would start at 2, and its first result would make the
        // count 3 and stop the spinner early.
        resultCount = 0
        fansViewModel.queryMyClubsForNormal()
        fansViewModel.queryMyClubsForFrozen()
    }

    private fun observe() {
        with(fansViewModel) {
            myFrozenClubsLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
                updateData(2, result.clubs)

            })
            myNormalClubsLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
                updateData(1, result.clubs)

            })
            // Each query has an error observer. It shows the no-network state and
            // stops the refresh spinner without touching resultCount.
            myNormalClubsLiveData.errorLiveData.observe(viewLifecycleOwner) {
                binding.layoutState.setState(CommonStateLayout.State.NoNetworkState())
                binding.pullRefreshLayout.isRefreshing = false
            }
            myFrozenClubsLiveData.errorLiveData.observe(viewLifecycleOwner) {
                binding.layoutState.setState(CommonStateLayout.State.NoNetworkState())
                binding.pullRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * Status 1 is the normal list and 2 is the frozen list, matching the two observers; any other
     * value changes no list but still counts.
     */
    private fun updateData(status: Int, clubs: List<FansClubItem>) {
        when (status) {
            2 -> adapter.setFrozenClubs(clubs)
            1 -> adapter.setNormalClubs(clubs)
        }
        resultCount++
        if (resultCount >= 2) {
            binding.pullRefreshLayout.isRefreshing = false
        }
        // The empty state needs both lists back and empty; before that, the else branch shows the
        // content state and the club background even while no rows exist.
        if (adapter.itemCount == 0 && resultCount >= 2) {
            binding.layoutState.setState(
                CommonStateLayout.State.NoContentState(
                    text = getString(R.string.live2_my_clubs_add_can_get_paizi)
                )
            )
            binding.viewBg.setBackgroundColor(Color.WHITE)
        } else {
            binding.viewBg.setBackgroundResource(com.dorbetia.live.R.drawable.my_join_fans_club_bg)
            binding.layoutState.setState(CommonStateLayout.State.ContentState)
        }
    }


    /**
     * Merges the two source lists into mList, which every position-based lookup reads.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    inner class MyClubsAdapter: RecyclerView.Adapter<MyClubsAdapter.VH<FansClubItem>>() {

        /**
         * Rebuilt only by updateList, so it always equals the normal clubs followed by the frozen
         * clubs.
         */
        private var mList = ArrayList<FansClubItem>()

        private var mNormalClubs = ArrayList<FansClubItem>()
        private var mFrozenClubs = ArrayList<FansClubItem>()

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun getItemViewType(position: Int): Int {
            return if (getItem(position) is Title) {
                TITLE
            } else {
                CLUB
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VH<FansClubItem> {
            return if (viewType == TITLE) {
                val binding = ItemMyClubTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // Title extends FansClubItem, so the title holder is cast to the single holder
                // type the adapter declares; ClubVH below needs the same cast.
                TitleVH(binding) as VH<FansClubItem>
            } else {
                val binding = ItemMyClubBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ClubVH(binding) as VH<FansClubItem>
            }
        }

        override fun onBindViewHolder(holder: VH<FansClubItem>, position: Int) {
            // The lambda runs from the row's action button; it shows a confirm dialog, calls quit
            // with the room id, and removes the row only when the callback reports true.
            holder.onBindView(getItem(position)) {data ->
                DorbetiaDialog.Builder(
                    holder.itemView.context,
                    content = getString2(
                        R.string.live2_fans_club_quit_content,
                        mapOf("{nickName}" to data.nickname)
                    ),
                    positiveText = getString(R.string.live_ok),
                    negativeText = getString(R.string.live_cancel),
                    onPositive = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            fansViewModel.quit(data.roomId) {
                                if (it) {
                                    removeItem(data)
                                }
                            }
                        }
                    },
                ).show()
            }
        }

        /**
         * The club may sit in either list, so removal is tried in both by equality before
         * rebuilding.
         */
        fun removeItem(item: FansClubItem) {
            var index = mNormalClubs.indexOf(item)
            if (index >= 0) {
                mNormalClubs.removeAt(index)
            }
            index = mFrozenClubs.indexOf(item)
            if (index >= 0) {
                mFrozenClubs.removeAt(index)
            }
            // Rebuilding is posted to the UI thread so that notifyDataSetChanged runs on the main
            // thread, whatever thread the quit callback arrives on.
            ThreadUtils.runOnUiThread {
                updateList()
            }
        }

        /**
         * Replaces the whole group with a copy of the list passed in, so later removals do not
         * change the caller's list.
         */
        fun setNormalClubs(list: List<FansClubItem>) {
            mNormalClubs = ArrayList(list)
            updateList()
        }

        fun setFrozenClubs(list: List<FansClubItem>) {
            mFrozenClubs = ArrayList(list)
            updateList()
        }

        /**
         * With 3 normal and 2 frozen clubs, positions 0 to 2 are normal rows and 3 to 4 are frozen
         * rows; notifyDataSetChanged rebinds every row.
         */
        private fun updateList() {
            mList.clear()
            if (mNormalClubs.size > 0) {
                mList.addAll(mNormalClubs)
            }
            if (mFrozenClubs.size > 0) {
                mList.addAll(mFrozenClubs)
            }
            notifyDataSetChanged()
        }

        fun getItem(position: Int): FansClubItem {
            return mList[position]
        }

        /**
         * Each holder gets the adapter's quit-confirm lambda at bind time and decides which of its
         * views triggers it.
         */
        abstract inner class VH<T: FansClubItem>(itemView: View): RecyclerView.ViewHolder(itemView) {
            abstract fun onBindView(item: T, clickListener: (T) -> Unit)
        }

        inner class ClubVH(val binding: ItemMyClubBinding): VH<FansClubItem>(binding.root) {
            private var item: FansClubItem? = null

            /**
             * Suffix appended to the club name; it is empty unless DevConstants.isMaiJingxing is
             * set.
             */
            private var extra = if (DevConstants.isMaiJingxing) {
                getString(R.string.live_debug_extra)
            } else {
                ""
            }
            init {
                // Reads the current adapter position rather than the bound item, and ignores
                // negative positions, such as while the row is being removed.
                itemView.setOnClickListener {
                    if (adapterPosition >= 0) {
                        getItem(adapterPosition).let {
                            LiveBridge.toUserInfo(it.streamerId, "粉丝列表", invisibilityType = it.invisibilityType)
                        }
                    }
                }
            }

            override fun onBindView(item: FansClubItem, clickListener: (FansClubItem) -> Unit) {
                this.item = item
                binding.bzivStreamerAvatar.load(
                    avatarUrl = item.icon,
                    frameUrl = item.headCardIcon,
                    pendantUrl = item.headdress
                )
                binding.tvClubName.text = "${item.nickname}${extra}"

                val level = item.level
                // The level labels, progress bar and level badge are filled only when level data
                // is present.
                if (level != null) {
                    binding.tvCurLevel.text = "LV.${level.level}"
                    binding.tvNextLevel.text = "LV.${level.level + 1}"
                    binding.progressBar.useClip = true
                    // For exp 30 and reqExp 200 the percentage is 15; for exp 3 it is 1.5, which
                    // adapterProgress raises to 2.
                    binding.progressBar.progress = adapterProgress((level.exp.toFloat() / level.reqExp) * 100)

                    binding.fansClubLevelView.setFansLevel(level)
                }

                binding.tvTotalIntimacy.text = getString2(R.string.live2_fansclub_rank_total_intimacy, mapOf(
                    "{num}" to item.totalExp
                ))
                binding.tvMonthIntimacy.text = getString2(R.string.live2_fansclub_rank_total_company, mapOf(
                    "{num}" to item.accompanyDays
                ))
                // The action button hands this row's item to the adapter lambda, which drives the
                // quit flow.
                binding.btnAction.setAntiShakeListener {
                    clickListener(item)
                }

            }

            private fun adapterProgress(progress: Float): Float {
                // Any positive progress is shown as at least 2
                return when {
                    // For example, 0 or a negative value stays 0, 1.5 becomes 2, and 40 stays 40.
                    progress <= 0 -> 0f
                    progress <= 2 -> 2f
                    else -> progress
                }
            }
        }

        /**
         * Shows the group count with the normal text for status 1 and the frozen text for status
         * 2; any other status leaves the title blank.
         */
        inner class TitleVH(val binding: ItemMyClubTitleBinding): VH<Title>(binding.root) {
            override fun onBindView(item: Title, clickListener: (Title) -> Unit) {
                binding.tvTitle.text = when (item.status) {
                    1 -> getString2(R.string.live2_my_clubs_status_normal, mapOf(
                        "{num}" to item.count
                    ))
                    2 -> getString2(R.string.live2_my_clubs_status_frozen, mapOf(
                        "{num}" to item.count
                    ))
                    else -> ""
                }
            }
        }
    }
    /**
     * As a FansClubItem, a Title can sit in the same list as clubs; the status passed in is copied
     * into the inherited status field at construction.
     */
    inner class Title(status: Int, val count: Int): FansClubItem() {
        init {
            this.status = status
        }
    }
}
