/*
 * Shows a bottom sheet where the streamer picks a PK duration and sends a PK invitation. The
 * options come from PkSettingDao's stored durations, or a fixed list when none are stored, and are
 * shown through PkTimeAdapter. The start button passes the chosen value, scaled by 60, and the
 * locally cached bundle ids to the activity-scoped StreamerCallViewModel. initView triggers
 * getPkChange, and observe writes each pkChangeLiveData value into tvPkChange.
 */
package com.dorbetia.live.push.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.binding.FragmentViewBindingDelegate
import com.dorbetia.android.utils.dp
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.push.R
import com.dorbetia.live.push.dao.PkBundleDAO
import com.dorbetia.live.push.dao.PkSettingDao
import com.dorbetia.live.push.databinding.DialogPkTimeSet2Binding
import com.dorbetia.live.push.ui.adapter.PkTimeAdapter
import com.dorbetia.live.push.viewmodel.StreamerCallViewModel

/**
 * 主播PK设置时间
 */
class PKTimeSetDialog(private val roomId: Int) : BaseBottomCompatDialogFragment() {

    /**
     * Scoped to the activity, so this dialog shares one StreamerCallViewModel instance with other
     * fragments of that activity.
     */
    private val callViewModel: StreamerCallViewModel by lazy {
        ViewModelProvider(requireActivity()).get(StreamerCallViewModel::class.java)
    }
    /**
     * 所有的PK时间
     */
    private val mTimeList: List<Int> by lazy { initTimeList() }
    private val mAdapter: PkTimeAdapter by lazy { PkTimeAdapter(mTimeList) }
    /**
     * 本地缓存的主播内容库的ids
     */
    private val pkBundleDAO: PkBundleDAO by lazy { PkBundleDAO() }

    val binding: DialogPkTimeSet2Binding by FragmentViewBindingDelegate(this) {
        DialogPkTimeSet2Binding.inflate(layoutInflater)
    }

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * 360dp capped at 70% of screen height: on a 1000px-tall screen at 3x density, 1080px becomes
     * 700.
     */
    override fun contentHeight(): Int =
        360.dp.toFloat().coerceAtMost(getScreenHeight() * 0.7f).toInt()

    override fun initView() {
        binding.zpuiNavigation
            .title(com.dorbetia.resource.R.string.live_push_pk_setting)
            .endIcon(R.drawable.ic_live_push_pk_record) {
                // Nothing opens when fragmentManager is null, which is the case once the dialog is
                // no longer attached.
                fragmentManager?.let { manager ->
                    PkRecordDialog(roomId).showAllowingStateLoss(manager, "PkRecordDialog")
                }
            }
            .startIcon(R.drawable.icon_close) {
                dismissAllowingStateLoss()
            }
        // 主播PK设置里的时间[rlTime]
        binding.rlTime.setAdapter(mAdapter)
        // 拉取PK变化数据
        callViewModel.getPkChange()
    }

    override fun bindListener() {
        // 点击[开始]PK，发送PK邀请
        binding.btPk.setOnClickListener {
            // The selected value times 60, so 10 is sent as 600.
            callViewModel.pk(mAdapter.getSelectTime() * 60, faceIds = pkBundleDAO.getLocalBundleIds())
            dismissAllowingStateLoss()
        }
    }

    override fun observe() {
        // 观察PK变化数据
        callViewModel.pkChangeLiveData.observe(this, DefaultObserver<Int> {
            binding.tvPkChange.text = it.toString()
        })
    }

    /**
     * Falls back only when the setting or its durations is null; an empty stored list is used as
     * it is.
     */
    private fun initTimeList(): List<Int> =
        PkSettingDao.getPkTimeSetting()?.durations ?: listOf(5, 10, 30, 60)
}
