/*
 * Shows the seat emoticons as swipeable pages with a row of dot indicators, and sends a tapped
 * emoticon to the current room. When the view is created, it attaches the pager adapter and page
 * callback. It then observes the list and error streams of the activity-scoped EmotionViewModel
 * and asks that view model for the list. The adapter splits each list that arrives into pages, and
 * the dots are rebuilt to match, one per page. A tap sends the emoticon and posts on the shared
 * closeDialogLiveData, so whoever shows this fragment can close it.
 */
package com.dorbetia.live.room.seatemoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.binding.safeViewBinding
import com.dorbetia.android.lifecycle.NoStickyLiveData
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.library.R
import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerException
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.databinding.FragmentSeatEmojiBinding
import com.dorbetia.live.databinding.ItemSeatEmojiPageBinding
import com.dorbetia.live.emotion.EmotionViewModel
import com.dorbetia.network.api.EmoticonItem
import com.dorbetia.network.api.EmoticonTypeEnum
import com.dorbetia.resource.R as ResourceR
import com.dorbetia.sawa.base.extension.getChildrenList
import com.dorbetia.sawa.base.extension.getColorCompat
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerView

class SeatEmojiFragment : BaseFragment() {
    /**
     * Nullable: when it is null, onCreateView falls back to an empty FrameLayout, and every later
     * binding?. step does nothing.
     */
    private val binding: FragmentSeatEmojiBinding? by safeViewBinding()

    /**
     * Scoped to the activity, so this fragment shares one EmotionViewModel instance with anything
     * else in that activity that uses it.
     */
    private val viewModel by activityViewModels<EmotionViewModel>()

    /**
     * Held in the companion, so one LiveData object serves every instance of this fragment and any
     * observer outside it.
     */
    companion object {
        /**
         * 通知关闭弹窗
         */
        val closeDialogLiveData = NoStickyLiveData<ZpEmpty>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding?.root ?: FrameLayout(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView runs first so the pager already has its adapter when data arrives, and both
        // observers are registered before request() asks for the list.
        initView()
        observe()
        request()
    }

    private fun initView() {
        binding?.viewPager?.let { viewPager ->
            viewPager.adapter = pagerAdapter
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Dot i is tinted for page i, which holds because updateData adds exactly one
                    // indicator child per page, in page order.
                    binding?.indicator?.getChildrenList()?.let { list ->
                        list.forEachIndexed { index, view ->
                            view.setBackgroundColor(
                                view.getColorCompat(
                                    if (index == position) {
                                        R.color.B_brand1_nor
                                    } else {
                                        R.color.B_disable
                                    }
                                )
                            )
                        }
                    }
                }
            })
        }
    }

    private fun observe() {
        // Bound to viewLifecycleOwner, so updates stop once this fragment's view is destroyed.
        viewModel.seatEmotionLiveData.observe(viewLifecycleOwner) {
            updateData(it)
        }

        viewModel.seatEmotionLiveData.errorLiveData.observe(viewLifecycleOwner) {
            // A server error with a non-empty toast shows that text; any other error, including a
            // server error with an empty toast, shows the generic network error string.
            if (it is ZpServerException && it.toast.isNotEmpty()) {
                Toasty.showShort(it.toast)
            } else {
                Toasty.showShort(ResourceR.string.live_network_request_error)
            }
        }
    }

    private fun request() {
        viewModel.getSeatEmotionList()
    }

    private fun updateData(list: List<EmoticonItem>) {
        // Pages are rebuilt before the dots, because the dot count is read from
        // pagerAdapter.itemCount.
        pagerAdapter.setItems(list)
        binding?.indicator?.apply {
            val context = context ?: return
            removeAllViews()
            val itemWidth = 6.dp
            // An empty list yields no pages, so the indicator is just left cleared by
            // removeAllViews.
            repeat(pagerAdapter.itemCount) {
                val view = RoundCornerView(context)
                view.setRadius(3.dpf)
                // The dot of the current page starts highlighted; onPageSelected recolours them later.
                view.setBackgroundColor(
                    getColorCompat(
                        if (it == binding?.viewPager?.currentItem) {
                            R.color.B_brand1_nor
                        } else {
                            R.color.B_disable
                        }
                    )
                )
                // Each dot is a 6dp square rounded by a 3dp radius, with 4dp on each side, so
                // neighbouring dots sit 8dp apart.
                val layoutParams = ViewGroup.MarginLayoutParams(itemWidth, itemWidth)
                layoutParams.leftMargin = 4.dp
                layoutParams.rightMargin = 4.dp
                addView(view, layoutParams)
            }
        }
    }

    private val pagerAdapter = object : RecyclerView.Adapter<VH>() {
        private val items = mutableListOf<EmojiPageItem>()

        fun setItems(data: List<EmoticonItem>) {
            // Replaces all pages: the old list is cleared, then data is split in order, with the
            // last page taking the remainder, e.g. 23 items become pages of 10, 10 and 3.
            items.clear()
            // 每页10个表情
            data.chunked(10).forEach { list ->
                items.add(EmojiPageItem(list, 0))
            }
            // Whole-list refresh, since both the number of pages and their contents can change.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VH {
            // The second argument is a callback that reads the room id from LiveRoomManager when
            // it is invoked, sends it.id there as a SEAT_COMMENT emoticon, then posts
            // closeDialogLiveData.
            return VH(
                ItemSeatEmojiPageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                {
                    val roomId = LiveRoomManager.roomId
                    viewModel.sendEmotionOnRoom(roomId, it.id, EmoticonTypeEnum.SEAT_COMMENT)
                    closeDialogLiveData.postValue(ZpEmpty())
                }
            )
        }

        override fun onBindViewHolder(
            holder: VH,
            position: Int
        ) {
            holder.setup(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

}
