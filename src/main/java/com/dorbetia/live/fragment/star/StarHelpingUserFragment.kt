/*
 * Shows a pull-to-refresh, paged list of a room's helping users, either current or history, plus a
 * banner for the first help reward. create stores roomId and type as arguments, and initView reads
 * them, attaches the adapter and requests the first page from StarViewModel. observe receives each
 * result and replaces or appends to the list shared with the adapter. It also toggles the footer
 * row and the empty state. Binding the footer row requests the next page, so paging is driven by
 * scrolling.
 */
package com.dorbetia.live.fragment.star

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.star.LiveStarHelpUser
import com.dorbetia.live.bean.star.LiveStartHelpReward
import com.dorbetia.live.databinding.FragmentStarHelpingUserBinding
import com.dorbetia.live.databinding.ItemLoadMoreBinding
import com.dorbetia.live.databinding.ItemStarHelpBinding
import com.dorbetia.live.event.UserCardEvent
import com.dorbetia.live.viewmodel.StarViewModel
import org.greenrobot.eventbus.EventBus

class StarHelpingUserFragment : BaseFragment() {
    private lateinit var binding: FragmentStarHelpingUserBinding
    private var roomId: Int = 0
    /**
     * Zero, the default when the argument is missing, equals TYPE_CURRENT; any other value takes
     * the history request.
     */
    var type: Int = 0
    /**
     * Same instance the adapter holds as its list, so clearing or appending through adapter.list
     * changes this field too.
     */
    private val list = ArrayList<LiveStarHelpUser>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStarHelpingUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        bindListener()
        observe()
    }

    /**
     * Observed with the view lifecycle, so updates stop reaching the binding once the view is
     * destroyed.
     */
    private fun observe() {
        // Triple: page data, whether more pages exist, whether this is a refresh
        viewModel.starHelpUserLiveData.observe(viewLifecycleOwner, DefaultObserver { info ->
            val page = info.first
            val hasMore = info.second
            val isRefresh = info.third
            // The spinner is stopped for every result, whether it came from a pull, the first load
            // or a load-more.
            binding.layoutRefresh.isRefreshing = false
            // A refresh replaces the rows; otherwise the page is appended, e.g. 20 kept plus 20
            // new gives 40 rows.
            if (isRefresh) {
                adapter.list.clear()
            }
            adapter.list.addAll(page.users)
            // hasMore decides whether getItemCount adds the footer row that triggers the next
            // page.
            adapter.loadMoreEnable = hasMore
            adapter.notifyDataSetChanged()

            // The empty state is judged on the whole accumulated list, not the page, so an empty
            // later page keeps the content showing.
            if (adapter.list.isNotEmpty()) {
                binding.layoutState.setState(CommonStateLayout.State.ContentState)
            } else {
                binding.layoutState.setState(CommonStateLayout.State.NoContentState())
            }

            // Only the first reward is shown; a null or empty list leaves the banner as it was.
            page.helpRewards?.let {
                if (it.isNotEmpty()) {
                    showHelpReward(it[0])
                }
            }
        })
    }

    private fun showHelpReward(reward: LiveStartHelpReward) {
        binding.tvHelpGainWy.isVisible = true
        // The reward amount is formatted into the string resource, and the icon URL is built by
        // QiniuUtils with its WIDTH_300 setting.
        binding.tvHelpGainWy.text = String.format(getString(R.string.live_star_help_current_gain), reward.num)
        binding.ivHelpGain.loadImage(QiniuUtils.getVersionUrl(reward.icon.orEmpty(), QiniuUtils.WIDTH_300))
        binding.flHelpGain.isVisible = true
    }

    private fun initView() {
        roomId = arguments?.getInt("roomId") ?: 0
        type = arguments?.getInt("type") ?: 0
        binding.rvHelping.adapter = adapter
        if (type == TYPE_CURRENT) {
            viewModel.refreshStarHelpUsersCurrent(roomId)
        } else {
            viewModel.reqStarHelpUsersHistory(roomId)
        }
    }

    private fun bindListener() {
        binding.layoutRefresh.setOnRefreshListener {
            if (type == TYPE_CURRENT) {
                viewModel.refreshStarHelpUsersCurrent(roomId)
            } else {
                viewModel.reqStarHelpUsersHistory(roomId)
            }
        }
        // Called by the adapter when its footer row is bound; it requests the next page through
        // loadMoreStarHelpUsersCurrent with the same roomId.
        adapter.onLoadMoreListener = {
            viewModel.loadMoreStarHelpUsersCurrent(roomId)
        }
    }
    private val viewModel: StarViewModel by lazy {
        ViewModelProvider(this).get(
            StarViewModel::class.java
        )
    }

    private val adapter by lazy { StarPlanHelpAdapter(list = list) }
    inner class StarPlanHelpAdapter(val list: ArrayList<LiveStarHelpUser>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val TYPE_NORMAL = 0
        val TYPE_LOADING = 1
        var loadMoreEnable = false
        lateinit var onLoadMoreListener: () -> Unit

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == TYPE_LOADING) {
                val binding = ItemLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return FootVH(binding)
            } else {
                val binding = ItemStarHelpBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StarHelpVH(binding)
            }
        }

        /**
         * With load-more on, one footer row follows the users, e.g. 20 users give 21 rows; an
         * empty list shows no rows at all, footer included.
         */
        override fun getItemCount(): Int {
            return if (loadMoreEnable) {
                if (list.isNotEmpty()) list.size + 1 else 0
            } else list.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == TYPE_LOADING) {
                // Binding the footer requests the next page
                if (holder is FootVH && this::onLoadMoreListener.isInitialized) {
                    onLoadMoreListener()
                }
            } else if (holder is StarHelpVH) {
                // Normal positions index list directly, since the footer is always last and never
                // comes before a user.
                val item = list[position]
                val binding = holder.binding
                binding.bzivAvatar.load(item.icon, item.headCardIcon, item.headdress)
                binding.tvName.text = item.nickname
                binding.tvCount.text = item.exp.toString()
                binding.bzivAvatar.setOnClickListener {
                    // Tapping the avatar posts a UserCardEvent tagged star_helping with the item's
                    // account id to EventBus subscribers.
                    EventBus.getDefault().post(UserCardEvent("star_helping", item.accountId))
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The last position is the footer only while load-more is on; with 20 users and
            // load-more, position 20 is TYPE_LOADING.
            return if (loadMoreEnable && position == itemCount - 1) {
                TYPE_LOADING
            } else {
                TYPE_NORMAL
            }
        }

        inner class FootVH(val binding: ItemLoadMoreBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class StarHelpVH(
            val binding: ItemStarHelpBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        const val TYPE_CURRENT = 0
        const val TYPE_HISTORY = 1
        fun create(roomId: Int, type: Int): StarHelpingUserFragment {
            val fragment = StarHelpingUserFragment()
            val bundle = Bundle()
            bundle.putInt("roomId", roomId)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }


}
