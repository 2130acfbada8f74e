/*
 * A bottom dialog that shows two pages of StarHelpingUserFragment for one room under a two-title
 * tab strip. create puts roomId into the arguments, initView reads it back, and then the pager is
 * built. Tapping a title changes the pager's page, and bind connects the pager with the tab strip.
 */
package com.dorbetia.live.widget.dialog.star

import android.content.Context
import android.os.Bundle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.fragment.star.StarHelpingUserFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorbetia.live.databinding.DialogStarHelpingUserBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class StarHelpingUserDialog: BaseBottomDialogFragment() {

    /**
     * Stays 0 when the arguments hold no roomId.
     */
    private var roomId: Int = 0
    override fun dialogHeight(): Int {
        // The dialog takes 80% of the screen height, so a 2000 px screen gives 1600.
        return (resources.displayMetrics.heightPixels * 0.8f).toInt()
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_star_helping_user
    }
    /**
     * The binding is rebuilt from requireView on every access, so this and the three getters below
     * only work while the view exists.
     */
    private val binding get() = DialogStarHelpingUserBinding.bind(requireView())
    private val iv_back get() = binding.ivBack
    private val vp_user get() = binding.vpUser
    private val tab_type get() = binding.tabType

    override fun initView() {
        // This must run before initViewpager because every page fragment is built with this
        // roomId.
        roomId = arguments?.getInt("roomId") ?: 0

        initViewpager()
    }

    override fun bindListener() {
        iv_back.setOnClickListener {
            // dismissAllowingStateLoss still closes the dialog after the host state is saved,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initViewpager() {
        val commonNavigator = CommonNavigator(activity)
        // Adjust mode spreads the titles evenly across the strip's width.
        commonNavigator.isAdjustMode = true

        val ss = arrayOf(
            getString(R.string.live_star_help_current),
            getString(R.string.live_star_help_history),
        )

        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return ss.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = StarColorTransitionPagerTitleView(context)
                simplePagerTitleView.includeFontPadding = false
                simplePagerTitleView.text = ss[index]
                // The platform typeface is kept unless the helper has a current one.
                TypeFaceHelper.currentTypeface?.let {
                    simplePagerTitleView.typeface = it
                }
                simplePagerTitleView.setOnClickListener {
                    vp_user.currentItem = index
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null means no indicator is drawn under the titles.
                return null
            }
        }

        tab_type.navigator = commonNavigator

        // The list sets the page count. createFragment must return a fresh instance for each
        // call, so a new fragment is built for the requested position every time.
        val list = arrayListOf(
            StarHelpingUserFragment.create(roomId, 0),
            StarHelpingUserFragment.create(roomId, 1)
        )
        vp_user.adapter = object : FragmentStateAdapter(this@StarHelpingUserDialog){
            override fun getItemCount(): Int {
                return list.size
            }

            override fun createFragment(position: Int): Fragment {
                // The position is also passed as the type, so page 0 matches the first title and
                // page 1 the second.
                return StarHelpingUserFragment.create(roomId, position)
            }
        }
        vp_user?.bind(tab_type)
        // The dialog always opens on the first tab.
        vp_user.setCurrentItem(0)
    }

    override fun observe() {
    }

    companion object {
        /**
         * roomId goes into the arguments Bundle so the value survives when the system recreates
         * the fragment.
         */
        fun create(roomId: Int): StarHelpingUserDialog {
            return StarHelpingUserDialog().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                }
            }
        }
    }
}
