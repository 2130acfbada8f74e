/*
 * A bottom-sheet dialog pages through three child lists of a live room: VIP members, the audience
 * and a room ranking. newInstance packs the starting page, room id and rank index into arguments,
 * which onCreate reads back before initView builds the pager. Tab clicks and page swipes both go
 * through setItem, which records curIndex and recolors the background, tab texts and navigation
 * bar for that page. The list pages report fan-club and avatar taps through callbacks, while rank
 * avatar taps arrive as EventBus events while the view exists.
 */
package com.dorbetia.live.widget.dialog.room

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.dorbetia.base.library.R
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.utils.isRtl
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.databinding.DialogLiveRoomBinding
import com.dorbetia.live.home.rank.NewRankWrapperFragment
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.blankj.utilcode.util.BarUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播间弹窗
 */
class LiveRoomDialog : BaseBottomDialogFragment() {
    companion object {
        const val TAG = "LiveRoomDialog"
        private const val KEY_INDEX = "key_index"
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_RANK_INDEX = "key_rank_index"

        /**
         * index picks the starting page (0 VIP, 1 audience, 2 rank); rankIndex defaults to 0 when
         * the caller leaves it out.
         */
        fun newInstance(index: Int, roomId: Int, rankIndex: Int = 0): LiveRoomDialog {
            return LiveRoomDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_INDEX, index)
                    putInt(KEY_ROOM_ID, roomId)
                    putInt(KEY_RANK_INDEX, rankIndex)
                }
            }
        }
    }

    /**
     * Casts the base class's mBinding to the layout type that onViewBinding inflates.
     */
    private val binding: DialogLiveRoomBinding
        get() = mBinding as DialogLiveRoomBinding
    /**
     * Also acts as the guard in setItem, which applies a page change only when the new index
     * differs from this value.
     */
    private var curIndex: Int = 0       // 当前显示的item index
    private var roomId: Int = 0
    /**
     * Receives fan-club requests from both list pages; while it is null those taps are dropped.
     */
    var listener: Listener? = null
    private var rankIndex: Int = 0 // 排行榜index

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave all three values at 0, so the dialog opens on the VIP page.
        arguments?.apply {
            curIndex = getInt(KEY_INDEX, 0)
            roomId = getInt(KEY_ROOM_ID, 0)
            rankIndex = getInt(KEY_RANK_INDEX, 0)
        }
        setFloating(false)
    }

    /**
     * The height is 70% of the screen height, truncated; a 2000 px screen gives 1400 px.
     */
    override fun dialogHeight(): Int = (getScreenHeight() * 0.7).toInt()

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogLiveRoomBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // With three pages, a limit of 2 keeps every created page alive, so switching tabs does
        // not rebuild the lists.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = 3

            // Positions must match the tab indexes used in bindListener and setItemImpl; position
            // 2 and any higher value fall to the rank page.
            override fun getItem(position: Int): Fragment = when (position) {
                0 -> getVipListFragment()
                1 -> getAudienceListFragment()
                else -> getRankFragment()
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Swipes land here. For tab clicks curIndex is already updated, so this call is
            // stopped by the guard in setItem and does not loop.
            override fun onPageSelected(position: Int) {
                setItem(position)
            }

        })
        // Calls setItemImpl directly because curIndex already equals the starting index, so
        // setItem would skip it and leave the page uncolored and the pager on page 0.
        setItemImpl(curIndex)
    }

    private fun getVipListFragment(): Fragment {
        return VipListFragment.newInstance(roomId).apply {
            onFansClubListener = {
                this@LiveRoomDialog.listener?.showFansClub(it)
            }
            // Both list pages open the user card with the same source tag and this dialog's room
            // id.
            onAvatarClickListener = { user ->
                UserCardDialog(this@LiveRoomDialog.requireContext(), user, this@LiveRoomDialog.roomId, from = "audience_list").show()
            }
        }
    }

    private fun getAudienceListFragment(): Fragment {
        return AudienceListFragment.newInstance(roomId).apply {
            onFansClubListener = {
                this@LiveRoomDialog.listener?.showFansClub(it)
            }
            onAvatarClickListener = { user ->
                UserCardDialog(this@LiveRoomDialog.requireContext(), user, this@LiveRoomDialog.roomId, from = "audience_list").show()
            }
        }
    }

    private fun getRankFragment(): Fragment {
        // The ranking page's callback closes this dialog. The state-loss-tolerant dismiss avoids
        // an exception if the callback fires after the host has saved its state.
        return NewRankWrapperFragment.newInstance(NewRankWrapperFragment.Type.ROOM, roomId = roomId) {
            dismissAllowingStateLoss()
        }
    }

    override fun bindListener() {
        binding.tabVip.setOnClickListener {
            setItem(0)
        }
        binding.tabAudience.setOnClickListener {
            setItem(1)
        }
        binding.tabRank.setOnClickListener {
            setItem(2)
        }
    }

    /**
     * A tab click calls setCurrentItem, which fires onPageSelected and comes back here; the
     * equality check ends that round trip.
     */
    private fun setItem(index: Int) {
        if (index != curIndex) {
            setItemImpl(index)
        }
    }

    /**
     * For example, tapping the rank tab sets curIndex to 2, paints the gradient, highlights
     * tabRank, moves the pager without animation and then queues the navigation bar color.
     */
    private fun setItemImpl(index: Int) {
        // This must be set before setCurrentItem so that the re-entrant onPageSelected call sees
        // the new index.
        curIndex = index
        when (index) {
            0 -> {
                binding.root.setColor(Color.parseColor("#303138"))
                binding.tabVip.setTextColor(Color.parseColor("#EBC69C"))
                binding.tabAudience.setTextColor(Color.WHITE)
                binding.tabRank.setTextColor(Color.WHITE)
            }
            1 -> {
                binding.root.setColor(Color.WHITE)
                binding.tabAudience.setTextColor(LiveColorUtils.getMainColor())
                binding.tabVip.setTextColor(Color.parseColor("#cc000000"))
                binding.tabRank.setTextColor(Color.parseColor("#cc000000"))
            }
            else -> {
                binding.root.setGradientColor(
                    Color.parseColor("#8160FF"),
                    Color.parseColor("#8362FF"),
                    orientation = if (binding.root.isRtl()) GradientDrawable.Orientation.RIGHT_LEFT
                    else GradientDrawable.Orientation.LEFT_RIGHT
                )
                binding.tabRank.setTextColor(Color.WHITE)
                binding.tabAudience.setTextColor(getColorGlobal(R.color.white_tran_04))
                binding.tabVip.setTextColor(getColorGlobal(R.color.white_tran_04))
            }
        }
        // Does nothing when the pager is already on this index, as it is after a swipe.
        binding.viewPager.setCurrentItem(index, false)
        // 修改导航栏颜色
        changeNavgationBarColor()
    }

    /**
     * Posted so the dialog window exists when the color is set. It reads curIndex when it runs, so
     * quick page switches end with the last page's color. Pages 0 and 1 share one color, and any
     * other index leaves the bar unchanged.
     */
    private fun changeNavgationBarColor(): Boolean = post {
        dialog?.window?.let { window ->
            when (curIndex) {
                0, 1 -> BarUtils.setNavBarColor(window, Color.parseColor("#100f12"))
                2 -> BarUtils.setNavBarColor(window, Color.parseColor("#4d3999"))
            }
        }
    }

    override fun observe() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registration is tied to the view's lifetime and matched by the unregister in
        // onDestroyView, so events stop once the view is gone.
        EventBus.getDefault().register(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread; opens the user profile for the tapped id with a ranking source
     * tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickRankAvatarEvent(event: OnClickRankAvatarEvent) {
        LiveBridge.toUserInfo(event.id, "live_room_rank")
    }

    /**
     * Implemented by the host to open the fan club for the value passed up by the list pages.
     */
    interface Listener {
        fun showFansClub(roomId: Int)
    }

    /**
     * Event carrying the tapped user's id; onClickRankAvatarEvent handles it.
     */
    class OnClickRankAvatarEvent(val id: String, val isInvisibility: Boolean)
}
