/*
 * Shows AccountItem rows and turns button taps into LivePushViewModel.modifyManager calls. A row's
 * manager status is not stored in the item; it is read from ManagerDAO each time the row binds.
 * That is why every emission of modifyManagerLiveData triggers a full redraw. canRemove decides
 * whether an existing manager gets an enabled remove button behind a confirmation dialog or a
 * disabled already-added button. type only picks the label sent when a row opens the user profile.
 * The observer is registered in init, so the view model must be ready when the adapter is built.
 */
package com.dorbetia.live.push.activity.manager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.push.R
import com.dorbetia.live.push.bean.manager.ModifyResult
import com.dorbetia.live.push.dao.ManagerDAO
import com.dorbetia.live.push.databinding.ItemLivePushManagerBinding
import com.dorbetia.live.push.viewmodel.LivePushViewModel
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 管理员Adapter
 */
class ManagerAdapter(
    internal val livePushViewModel: LivePushViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val canRemove: Boolean = false,
    val type: Type
) : RecyclerView.Adapter<ManagerAdapter.VH>() {
    /**
     * setList replaces this list and remove filters it in place. getItem indexes it directly, so a
     * position must refer to the current list.
     */
    private var mList = ArrayList<AccountItem>()
    private val managerDAO: ManagerDAO by lazy { ManagerDAO() }
    init {
        observe()
    }

    private fun observe() {
        //观察操作结果
        livePushViewModel.modifyManagerLiveData.observe(lifecycleOwner, DefaultObserver<ModifyResult> {
            // The emitted result is not inspected. The full rebind just lets every row query
            // ManagerDAO again.
            notifyDataSetChanged()
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(vh: VH, position: Int) {
        vh.onBindView(getItem(position))
    }

    fun setList(list: List<AccountItem>) {
        // The list is copied, so the caller's list and this adapter's later removals don't affect
        // each other.
        this.mList = ArrayList(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): AccountItem {
        return mList[position]
    }

    fun remove(accountId: String) {
        // Drops every row with this account id, duplicates included.
        mList.removeAll { item -> item.accountId == accountId }
        notifyDataSetChanged()
    }

    /**
     * 0 - 邀请管理员列表
     * 1 - 管理员列表 (邀请和管理员列表复用)
     */
    enum class Type {
        AddManager, RoomManagerList
    }

    inner class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_push_manager, parent, false)
    ) {
        private val viewBinding = ItemLivePushManagerBinding.bind(itemView)

        init {
            viewBinding.tvId.typeface = TypeFaceHelper.getCurrentNumberTypeface()
            itemView.setOnClickListener {
                // adapterPosition is negative while a row is being removed or is not yet laid out.
                // A click at that moment does nothing except the tracking call.
                if (adapterPosition >= 0) {
                    val item = getItem(adapterPosition)
                    LiveBridge.toUserInfo(item.accountId, when (type) {
                        Type.AddManager -> "添加管理员"
                        Type.RoomManagerList -> "管理员列表"
                    }, invisibilityType = item.invisibilityType)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            viewBinding.btnAddManager.setOnClickListener {
                if (adapterPosition >= 0) {
                    val item = getItem(adapterPosition)
                    val isManager = managerDAO.isManager(item.accountId)
                    // There are three outcomes. A manager with canRemove gets a confirmation
                    // dialog, then modifyManager(id, true). A non-manager is added at once with
                    // false. A manager without canRemove does nothing, which matches its disabled
                    // button.
                    if (isManager && canRemove) {
                        //是管理员, 点击移除
                        DorbetiaDialog.Builder(
                            it.context,
                            title = com.dorbetia.resource.R.string.live_push_manager_remove_manager_title.getStringGlobal(),
                            positiveText = com.dorbetia.resource.R.string.live_ok.getStringGlobal(),
                            negativeText = com.dorbetia.resource.R.string.live_cancel.getStringGlobal(),
                            onPositive = object : DorbetiaDialog.SingleButtonCallback {
                                override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                                    livePushViewModel.modifyManager(item.accountId, true)
                                }
                            }
                        ).show()
                    } else if (!isManager) {
                        //不是管理员, 点击添加
                        livePushViewModel.modifyManager(item.accountId, false)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        fun onBindView(item: AccountItem) {
            viewBinding.tvName.text = item.nickname
            viewBinding.tvId.text = "ID: ${item.buid}"
            viewBinding.ivAvatar.loadImageCircle(
                QiniuUtils.getVersionUrl(
                    item.icon,
                    QiniuUtils.WIDTH_200
                )
            )
            val isManager = managerDAO.isManager(item.accountId)
            // For example, a manager row with canRemove false gets a disabled button with the
            // already-added text. With canRemove true the button stays enabled and shows the
            // remove text.
            viewBinding.btnAddManager.isEnabled = canRemove || !isManager
            viewBinding.btnAddManager.setText(when {
                isManager && canRemove -> com.dorbetia.resource.R.string.live_push_add_manager_remove_manager
                isManager -> com.dorbetia.resource.R.string.live_push_add_manager_has_add
                else -> com.dorbetia.resource.R.string.live_push_add_manager_add
            })
        }
    }
}
