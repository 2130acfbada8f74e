/*
 * Shows a user's medals in a list. create() packs the items and an isSelf flag into the arguments,
 * and onViewCreated reads them back, sets the count text, attaches the adapter and wires up
 * clicks. When there are medals, a trailing placeholder item with url "empty" is added, and clicks
 * on it are ignored. Clicks on real medals open a MedalDialog. Lifecycle and visibility callbacks
 * are passed on to the Sensors Data track helper.
 */
package com.dorbetia.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorbetia.live.activity.adapter.MedalWallAdapter
import com.dorbetia.live.base.bean.IconItem
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.databinding.FragmentMedalWallBinding
import com.dorbetia.live.widget.dialog.MedalDialog
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

class MedalWallFragment : Fragment() {
    companion object {
        const val KEY_DATA = "data"
        const val KEY_ACCOUNT_ID = "accountId"
        const val KEY_SELF = "self"
        fun create(dataList: ArrayList<IconItem>, isSelf: Boolean): MedalWallFragment {
            return MedalWallFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_DATA, dataList)
                    putBoolean(KEY_SELF, isSelf)
                }
            }
        }
    }

    private var isSelf = false
    private var dataList = arrayListOf<IconItem>()
    /**
     * Built on first access in initView, after dataList is filled; because it is lazy, the same
     * adapter is used again if the view is recreated.
     */
    private val medalWallAdapter by lazy {
        MedalWallAdapter(dataList)
    }

    lateinit var binding: FragmentMedalWallBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMedalWallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        bindListener()
        observe()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun initView() = binding.apply {
        // Cleared first so a recreated view does not add the argument items a second time.
        dataList.clear()
        arguments?.apply {
            dataList.addAll(getParcelableArrayList(KEY_DATA) ?: arrayListOf())
            isSelf = getBoolean(KEY_SELF, false)
        }
        // Counted before the placeholder is added, so 3 medals show a count of 3 while the adapter
        // holds 4 items.
        val count = dataList.size
        tvMedalCount.text = String.format(getString(R.string.live_medal_count), count)
        // With no medals, no placeholder is added and the empty-state layout is shown instead.
        if (count > 0) {
            val iconItem = IconItem()
            iconItem.url = "empty"
            dataList.add(iconItem)
            layoutState.toGone()
        } else {
            layoutState.toVisible()
        }
        rvMedalWall.adapter = medalWallAdapter
    }

    private fun bindListener() {
        medalWallAdapter.onMedalClickListener = {
            if (it.url != "empty") {
                val saData = SaData()
                // The label depends on whether the wall belongs to the current user.
                val source = if (isSelf) "主态" else "客态"
                saData.putString(SaCol.STATUS_STRING, source)
                MedalDialog.newInstance(it).show(this@MedalWallFragment)
            }
        }
    }

    private fun observe() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
