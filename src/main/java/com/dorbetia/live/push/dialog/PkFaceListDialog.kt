/*
 * Shows a bottom dialog with two tabs of PK face bundles. The first page lists bundles of type WIN
 * and the second lists bundles of type FAIL, each in a PkFacePreviewFragment. initView builds the
 * tab strip and the pager, links them through ViewPagerHelper, and fills both pages from
 * PkBundleDAO at once. When either cached list is empty, it calls pkBundleModel.fetchBundles().
 * observe treats each pkBundleLiveData emission only as a signal and reads both lists again from
 * the DAO, so the DAO is the one source both paths share.
 */
package com.dorbetia.live.push.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.bean.pkbundle.LiveFaceUserEnum
import com.dorbetia.live.push.R
import com.dorbetia.live.push.dao.PkBundleDAO
import com.dorbetia.live.push.databinding.DialogPkFaceListBinding
import com.dorbetia.live.push.fragment.PkFacePreviewFragment
import com.dorbetia.live.push.viewmodel.PkBundleModel
import com.dorbetia.live.push.widget.PkFacePagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class PkFaceListDialog: BaseBottomDialogFragment() {

    /**
     * Cast on first use, so this must not be read before the base class has set mBinding.
     */
    private val mLayoutBinding : DialogPkFaceListBinding by lazy {
        mBinding as DialogPkFaceListBinding
    }

    /**
     * Index 0 holds the WIN page and index 1 holds the FAIL page, in the same order as titles;
     * observe relies on this order.
     */
    private val fragments : ArrayList<PkFacePreviewFragment> = ArrayList()

    private val pkBundleDAO: PkBundleDAO by lazy {
        PkBundleDAO()
    }

    private val pkBundleModel by lazy {
        PkBundleModel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        /**
         * 总是清除dim背景
         */
        if (savedInstanceState != null) {
            // activity被回收就dismiss
            dismissAllowingStateLoss()
        }
        // Runs even after the dismiss call above, because dismissAllowingStateLoss does not return
        // early from this method.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
    override fun dialogHeight(): Int {
        return 593.getDp()
    }

    override fun getLayoutResId(): Int {
       return R.layout.dialog_pk_face_list
    }

    override fun initView() {

        val titles = arrayOf(
            getString(com.dorbetia.resource.R.string.live_push_pk_beauty_title),
            getString(com.dorbetia.resource.R.string.live_push_pk_punish_title),
        )

        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val clipPagerTitleView = PkFacePagerTitleView(context)
                clipPagerTitleView.text = titles[index]
                TypeFaceHelper.getCurrentTypeface()?.let {
                    clipPagerTitleView.typeface = it
                }
                // A tap moves the pager. The other direction, where a pager swipe updates the tab
                // strip, comes from ViewPagerHelper.bind below.
                clipPagerTitleView.setOnClickListener {
                    mLayoutBinding.pkFacePreviewPager.currentItem = index
                }
                return clipPagerTitleView
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // No indicator is drawn, so the selected tab is shown only by PkFacePagerTitleView
                // itself.
                return null
            }
        }

        mLayoutBinding.tabFacePreview.navigator = commonNavigator

        fragments.add(PkFacePreviewFragment.create(0))
        fragments.add(PkFacePreviewFragment.create(1))
        val winBundleList = pkBundleDAO.getBundleListByType(LiveFaceUserEnum.WIN)
        val failBundleList = pkBundleDAO.getBundleListByType(LiveFaceUserEnum.FAIL)
        // Cached lists are pushed straight away so the pages show local data before any fetch
        // completes.
        fragments[0].setBundleList(winBundleList)
        fragments[1].setBundleList(failBundleList)

        mLayoutBinding.pkFacePreviewPager.adapter = object :
            FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        ViewPagerHelper.bind(mLayoutBinding.tabFacePreview, mLayoutBinding.pkFacePreviewPager)
        // Fetches only when a list is empty; the results arrive through observe rather than here.
        if (winBundleList.isEmpty() || failBundleList.isEmpty()) {
            pkBundleModel.fetchBundles()
        }
    }

    override fun observe() {
        pkBundleModel.pkBundleLiveData.observe(viewLifecycleOwner, DefaultObserver {
            val winBundleList = pkBundleDAO.getBundleListByType(LiveFaceUserEnum.WIN)
            val failBundleList = pkBundleDAO.getBundleListByType(LiveFaceUserEnum.FAIL)
            // Guards against an emission that arrives before initView has filled both fragments.
            if (fragments.size >= 2) {
                fragments[0].setBundleList(winBundleList)
                fragments[1].setBundleList(failBundleList)
            }
        })
    }

    override fun bindListener() {
        mLayoutBinding.backBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun useDataBinding(): Boolean {
        return true
    }
}
