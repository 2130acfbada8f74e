/*
 * Shows a room's star-plan gift tasks in a horizontal list, with a summary of the users helping on
 * them. The fragment reads the room id and anchor flag from its arguments and asks StarViewModel
 * for the task list and the current helpers. It redraws whenever either of the two LiveData values
 * emits. Once every task is finished, it calls onScrollNextListener if the host has set it.
 * refresh() repeats both requests, and tapping the help area opens StarHelpingUserDialog for the
 * same room.
 */
package com.dorbetia.live.fragment.star

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getColor
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.bean.star.LiveStarTask
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.databinding.FragmentStarPlanGiftBinding
import com.dorbetia.live.databinding.ItemStarGiftBinding
import com.dorbetia.live.event.gift.OpenGiftEvent
import com.dorbetia.live.viewmodel.StarViewModel
import com.dorbetia.live.widget.dialog.star.StarHelpingUserDialog
import org.greenrobot.eventbus.EventBus

class StarPlanGiftFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so the requests made in initView and refresh reach the same
     * LiveData that observe watches.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(StarViewModel::class.java) }
    /**
     * Lazy, so roomId and isAnchor are copied only on first access. That access happens in
     * initView after the arguments are read; touching the adapter earlier would freeze both at
     * their defaults.
     */
    private val adapter by lazy { StarGiftAdapter(roomId = roomId, isAnchor = isAnchor) }
    private var roomId: Int = 0
    private var isAnchor: Boolean = false
    private lateinit var binding: FragmentStarPlanGiftBinding

    companion object {
        /**
         * Stores the values under the same "roomId" and "isAnchor" keys that initView reads back.
         */
        fun create(roomId: Int, isAnchor: Boolean): StarPlanGiftFragment {
            val fragment = StarPlanGiftFragment()
            val bundle = Bundle().apply {
                putInt("roomId", roomId)
                putBoolean("isAnchor", isAnchor)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentStarPlanGiftBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: initView loads the arguments and attaches the adapter before observe
     * starts pushing data into it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        bindListener()
        observe()
    }

    private fun initView() {
        // Missing arguments fall back to room 0 and a non-anchor viewer.
        roomId = arguments?.getInt("roomId", 0) ?: 0
        isAnchor = arguments?.getBoolean("isAnchor", false) ?: false
        binding.rvStarGift.adapter = adapter
        binding.rvStarGift.layoutManager = GlobalDirectionUtil.getHorizontalLayoutManager(context)
        // Both requests answer through the LiveData observed in observe, not through return
        // values.
        viewModel.reqStarGiftTask(roomId)
        viewModel.refreshStarHelpUsersCurrent(roomId, 3)
    }

    private fun bindListener() {
        binding.llHelp.setOnClickListener {
            StarHelpingUserDialog.create(roomId).show(childFragmentManager, "starHelpingUserDialog")
            SaUtils.track(SaPage.AnchorTask_UserAssistClick)
        }
    }

    private fun observe() {
        viewModel.starTaskLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // A null emission leaves the list and all labels as they were.
            if (it != null) {
                // The whole list is replaced and redrawn, and a null task list empties it.
                adapter.list.clear()
                adapter.list.addAll(it.tasks ?: arrayListOf())
                adapter.notifyDataSetChanged()
                // Only the first help reward is shown. With none, the reward icon and texts keep
                // whatever they showed before.
                val reward = if (!it.helpRewards.isNullOrEmpty()) {
                    it.helpRewards[0]
                } else {
                    null
                }
                if (reward != null) {
                    binding.ivHelpGain.loadImage(reward.icon)
                    // Both text views get the same formatted string, and the language only decides
                    // which one is visible.
                    if (MultiLanguage.isZh()) {
                        binding.tvHelpGainWy.visibility = View.GONE
                        binding.tvHelpGainZh.visibility = View.VISIBLE
                        binding.tvHelpGainZh.text =
                            String.format(getString(R.string.live_star_help_current_gain), reward.num)
                    } else {
                        binding.tvHelpGainZh.visibility = View.GONE
                        binding.tvHelpGainWy.visibility = View.VISIBLE
                        binding.tvHelpGainWy.text =
                            String.format(getString(R.string.live_star_help_current_gain), reward.num)
                    }
                }
                //检查是否全部完成
                it.tasks?.let { tasks ->
                    var all = true
                    // Only status 0 counts as unfinished. A list where every task has another
                    // status counts as all finished, and so does an empty list.
                    tasks.forEach { task ->
                        if (task.status == 0) {
                            all = false
                        }
                    }
                    binding.tvAllFinish.visibility = if (all) View.VISIBLE else View.GONE
                    // The listener is lateinit, so this check avoids an exception when the host
                    // never assigned it.
                    if (all && this::onScrollNextListener.isInitialized) {
                        onScrollNextListener.invoke()
                    }
                }
            }
        })
        viewModel.starHelpUserLiveData.observe(viewLifecycleOwner, DefaultObserver {
            val starHelpUserWrap = it.first
            // A total of zero shows the no-help text and hides the avatar row and count.
            if (starHelpUserWrap.total > 0) {
                binding.tvNoHelp.visibility = View.GONE
                binding.llHelpUser.visibility = View.VISIBLE
                val users = arrayListOf(binding.ivHelp1, binding.ivHelp2, binding.ivHelp3)
                // Each slot is shown only if a user exists at its index. With two helpers, ivHelp1
                // and ivHelp2 are visible and ivHelp3 is hidden.
                users.forEachIndexed { index, view -> view.visibility = if (index < starHelpUserWrap.users.size) View.VISIBLE else View.GONE }
                starHelpUserWrap.users.forEachIndexed { index, starHelpUser ->
                    users[index].loadImageCircle(QiniuUtils.getVersionUrl(starHelpUser.icon, QiniuUtils.WIDTH_300))
                }
                val spans = SpannableStringBuilder(
                    String.format(getString(R.string.live_star_help_user_num), starHelpUserWrap.total)
                )
                // highlight the number that replaces "%d" in the format string
                val start = getString(R.string.live_star_help_user_num).indexOf("%d")
                // The span starts where "%d" sits in the unformatted string and covers the digits
                // of total. With "%d" at index 4 and total 12, the end is 6, so characters 4 and 5
                // are colored.
                val end = start + starHelpUserWrap.total.toString().length
                spans.setSpan(
                    ForegroundColorSpan(getColor(R.color.live_main_color)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )

                binding.tvHelpDesc.text = spans
            } else {
                binding.tvNoHelp.visibility = View.VISIBLE
                binding.llHelpUser.visibility = View.GONE
            }
        })
    }

    /**
     * Set by the host. The task observer invokes it each time a task list arrives with all tasks
     * finished.
     */
    lateinit var onScrollNextListener: () -> Unit
    fun refresh() {
        // A fragment that is detached, not added, being removed or without a view is skipped so no
        // request is made for a fragment that is not attached with its arguments read.
        if (isDetached || !isAdded || isRemoving || view == null) return
        viewModel.reqStarGiftTask(roomId)
        viewModel.refreshStarHelpUsersCurrent(roomId, 3)
    }

    /**
     * Inner, so it can call the fragment's getString. It keeps its own roomId and isAnchor, taken
     * when the lazy delegate first created it.
     */
    inner class StarGiftAdapter(
            val list: ArrayList<LiveStarTask> = arrayListOf(),
            val roomId: Int,
            val isAnchor: Boolean
    ) : RecyclerView.Adapter<StarGiftAdapter.StarGiftVH>() {

        inner class StarGiftVH(val binding: ItemStarGiftBinding) :
                RecyclerView.ViewHolder(binding.root)

        private val giftDao = GiftDAO()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarGiftVH {
            return StarGiftVH(ItemStarGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: StarGiftVH, position: Int) {
            val item = list[position]
            val binding = holder.binding
            giftDao.get(item.giftId, roomId)
            binding.ivGift.loadImage(QiniuUtils.getVersionUrl(item.icon, QiniuUtils.WIDTH_480))
            binding.tvExp.text = "${item.progress}/${item.target}"
            binding.tvExpGain.text = String.format(getString(R.string.live_star_task_add_exp), item.exp)
            binding.tvTaskLevel.text = String.format(getString(R.string.live_star_task_level), item.level)
            // Status 1 draws the done style with the finished stamp, which has a separate image
            // for Chinese. Any other status draws the pending style.
            if (item.status == 1) {
                binding.tvTaskLevel.setBackgroundResource(R.drawable.live_bg_task_level_done)
                binding.tvTaskLevel.setTextColor(Color.parseColor("#c6c6c6"))
                binding.tvExp.setTextColor(Color.parseColor("#66676767"))
                binding.tvExpGain.setTextColor(Color.parseColor("#66676767"))
                if (MultiLanguage.isZh()) {
                    binding.ivDone.loadImage(R.drawable.live_icon_star_plan_done_zh)
                } else {
                    binding.ivDone.loadImage(R.drawable.live_icon_star_plan_done)
                }
                binding.ivDone.visibility = View.VISIBLE
                binding.btGift.visibility = View.GONE
            } else {
                binding.tvTaskLevel.setBackgroundResource(R.drawable.live_bg_task_level)
                binding.tvTaskLevel.setTextColor(Color.parseColor("#1a1a1a"))
                binding.tvExp.setTextColor(Color.parseColor("#FF676767"))
                binding.tvExpGain.setTextColor(Color.parseColor("#FF676767"))
                binding.ivDone.visibility = View.GONE
                // On unfinished tasks the gift button is shown only to viewers, never to the
                // anchor.
                binding.btGift.visibility = if (isAnchor) View.GONE else View.VISIBLE
            }
            // The listener is set again on every bind, replacing the one left from the item this
            // holder showed before. A tap posts OpenGiftEvent with this task's gift id on the
            // default EventBus.
            binding.btGift.setOnClickListener {
                EventBus.getDefault().post(OpenGiftEvent(item.giftId))
                SaUtils.track(SaPage.AnchorTask_GiftAssistClick)
            }
        }
    }
}
