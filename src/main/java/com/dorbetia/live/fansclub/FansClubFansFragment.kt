/*
 * Shows a fan-club ranking screen, with a tab strip on top and a ViewPager2 below that hosts
 * FansClubRankFragment pages. create() puts the room id and anchor flag into the arguments and
 * sets the listener on the instance. onViewCreated then runs initView, which reads those values,
 * builds the tab navigator and the pager adapter, and links the two. The tab count follows the
 * title array, while the pager reports a fixed count of 1.
 */
package com.dorbetia.live.fansclub

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.databinding.FragmentFansclubFansBinding
import com.dorbetia.live.fansclub.view.FansClubRankPagerTitleView
import com.dorbetia.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class FansClubFansFragment : BaseFragment() {
    companion object {
        private const val TYPE_ROOM_ID = "room_id"
        private const val TYPE_IS_ANCHOR = "is_anchor"
        /**
         * The room id and anchor flag go into the arguments bundle, which initView and
         * createFragment read back; the listener is assigned straight to the field.
         */
        fun create(roomId: Int, listener: FansClubListener, isAnchor: Boolean): FansClubFansFragment {
            val fragment = FansClubFansFragment()
            val params = Bundle()
            params.putInt(TYPE_ROOM_ID, roomId)
            params.putBoolean(TYPE_IS_ANCHOR, isAnchor)
            fragment.arguments = params
            fragment.listener = listener
            return fragment
        }
    }

    var listener: FansClubListener? = null
    var binding: FragmentFansclubFansBinding? = null
    private var roomId = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates from the fragment's context instead of the given inflater; binding stays null
        // until this runs, hence the null-safe calls below.
        this.binding = FragmentFansclubFansBinding.inflate(LayoutInflater.from(context),container,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        observe()
    }

    private fun initView() {
        // Falls back to 0 when no arguments were set.
        roomId = arguments?.getInt(TYPE_ROOM_ID) ?: 0
        // One entry per tab; the pager count below is fixed at 1 and does not follow this array.
        val ss =
            arrayOf(
                getString(R.string.live_fansclub_rank_title_total),
            )
        val tabAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = ss.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                FansClubRankPagerTitleView(context).apply {
                    text = ss[index]
                    TypeFaceHelper.currentTypeface?.let { typeface = it }
                    // Tapping tab index selects the pager page at the same index, so tab order has
                    // to match page order.
                    setOnClickListener { clicked ->
                        binding?.vpFansRank?.currentItem = index
                        SensorsDataAutoTrackHelper.trackViewOnClick(clicked)
                    }
                }

            // Returning null leaves the tab strip without an indicator.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        binding?.tabFansRank?.navigator = CommonNavigator(activity).apply {
            isAdjustMode = false
            adapter = tabAdapter
        }
        binding?.vpFansRank?.adapter = object :
            FragmentStateAdapter(this@FansClubFansFragment) {
            override fun getItemCount(): Int {
                return 1
            }

            override fun createFragment(position: Int): Fragment {
                // The anchor flag is read from the arguments again on each page creation, and a
                // missing flag counts as false; every position gets the same kind of page.
                return FansClubRankFragment.create(roomId, listener, arguments?.getBoolean(TYPE_IS_ANCHOR) == true)
            }
        }
        // Runs only after both adapters are set, joining pager and tab strip.
        binding?.vpFansRank?.bind(binding?.tabFansRank)
        binding?.vpFansRank?.currentItem = 0
    }

    private fun observe() {

    }
}
