/*
 * Shows a full-screen dialog in which a PK punishment is chosen from a grid of icons and sent to
 * the server for a room. A caller builds it with newInstance and then calls show(), which stores
 * the punishments, timer length and view-only flag, and splits the list into pages of eight before
 * the dialog is shown. initView then reads those fields to start a countdown, size the pager and
 * bind the adapter. A tap on a row sets selectPunishId, and the select button passes that id to
 * the view model. A success result, the end of the countdown or a dismissal closes the dialog and
 * stops the timer.
 */
package com.dorbetia.live.pk

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.decoration.GridSpacingItemDecoration
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.bean.propertymap.PkPunishment
import com.dorbetia.live.bean.propertymap.PkSelectPunishment
import com.dorbetia.live.databinding.DialogPunishSelectLayoutBinding
import com.dorbetia.live.databinding.PunishmentItemLayoutBinding
import com.dorbetia.live.viewmodel.PkPunishViewModel
import com.dorbetia.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.disposables.Disposable

class PkPunishmentSelectDialog : FullScreenDialogFragment(), View.OnClickListener {
    companion object {
        /**
         * The values go into the arguments bundle so they survive a fragment re-creation; onCreate
         * reads them back with the same defaults.
         */
        fun newInstance(roomId: Int, isPortrait: Boolean, isAnchor: Boolean) = PkPunishmentSelectDialog().apply {
            arguments = Bundle().apply {
                putInt(KEY_ROOM_ID, roomId)
                putBoolean(KEY_IS_PORTRAIT, isPortrait)
                putBoolean(KEY_IS_ANCHOR, isAnchor)
            }
        }

        private const val TAG = "PkPunishmentSelectDialog"
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_IS_PORTRAIT = "key_is_portrait"
        private const val KEY_IS_ANCHOR = "key_is_anchor"
    }

    private var isPortrait: Boolean = true
    private var isAnchor: Boolean = false
    private var roomId = 0
    private var punishSelectBean: PkSelectPunishment? = null
    private var punishmentList: List<PkPunishment>? = null
    private var duration: Long = 0L

    private var showing = false
    private var disposable: Disposable? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Created directly rather than through a provider, so it lives exactly as long as this dialog
     * instance.
     */
    private val selectPunishViewModel by lazy { PkPunishViewModel() }
    /**
     * -1 means nothing is chosen; selectPunish refuses to send while it holds this value.
     */
    private var selectPunishId = -1

    //是否仅查看
    private var onlyShow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isPortrait = it.getBoolean(KEY_IS_PORTRAIT, true)
            roomId = it.getInt(KEY_ROOM_ID, 0)
            isAnchor = it.getBoolean(KEY_IS_ANCHOR, false)
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogPunishSelectLayoutBinding.inflate(inflater, container, false)
    }

    private val binding: DialogPunishSelectLayoutBinding
        get() = mBinding as DialogPunishSelectLayoutBinding

    override fun initView() {
        with(binding) {
            // show() must set duration before the view is built, because this reads it; a duration
            // of 0 or less starts no timer and leaves the remaining-time text as laid out.
            if (duration > 0) {
                countDownTimer?.cancel()
                // Ticks every 500 ms and shows whole seconds left, so 4700 ms remaining displays
                // 4; when the time runs out the dialog closes itself.
                countDownTimer = object : CountDownTimer(duration * 1000, 500) {
                    override fun onFinish() {
                        dismissAllowingStateLoss()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        punishSelectRemainTime.text =
                            getString(R.string.live_pk_select_punish_tv, millisUntilFinished / 1000)
                    }
                }.apply { start() }
            }
            punishSelectBean?.let {
                userAvatar.loadImageCircle(it.financierAvatarUrl)
            }
            punishmentTitle.text =
                getString(if (isAnchor) R.string.live_pk_punish_select_user else R.string.live_pk_punish_select)
            // The anchor only views the choice, so the select button is hidden and the
            // remaining-time text gets its own margins.
            if (isAnchor) {
                punishSelectBtn.visibility = View.GONE
                (punishSelectRemainTime.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    bottomMargin = getDp(36)
                    topMargin = getDp(20)
                }
            } else {
                punishSelectBtn.visibility = View.VISIBLE
            }
            val params = punishViewpager.layoutParams
            // More than four punishments need two rows of the four-column grid (152dp); four or
            // fewer fit in one row (74dp).
            params.height = if ((punishmentList?.size ?: 0) > 4) getDp(152) else getDp(74)
            punishViewpager.layoutParams = params

            punishViewpager.adapter = adapter

            punishViewpager.addGridItemDecoration(
                GridSpacingItemDecoration(4, getDp(4), false, true),
            )
            adapter.notifyDataSetChanged()
            // The indicator is shown only when show() built more than one group of eight; its
            // index follows the pager through pageListener.
            if (punishGroups.size > 1) {
                indicator.visibility = View.VISIBLE
                indicator.count = punishGroups.size
                punishViewpager.registerOnPageChangeCallback(pageListener)
            } else {
                indicator.visibility = View.GONE
            }
        }
    }

    private val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.indicator.index = position
        }
    }

    override fun bindListener() {
        if (!isAnchor) {
            binding.punishSelectBtn.setOnClickListener(this)
        }
    }

    override fun observe() {
        // Any successful select result closes the dialog.
        selectPunishViewModel.selectPunishLiveData.observe(this, DefaultObserver {
            dismissAllowingStateLoss()
        })
        selectPunishViewModel.selectPunishLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // Server errors show their code and message; any other failure shows the generic
            // network error text.
            if (it is ServerException) Toasty.showShort("error:${it.code} msg:${it.msg}")
            else Toasty.showShort(R.string.network_error)
        })
    }

    override fun onClick(v: View?) {
        if (v == binding.punishSelectBtn) {
            selectPunish()
        }
        // Every click is reported to the tracker, not only clicks on the select button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroyView() {
        // Clearing punishGroups matters because show() appends to it; without this, a second show
        // would repeat every page.
        binding.punishViewpager.unregisterOnPageChangeCallback(pageListener)
        viewCache.clear()
        punishGroups.clear()
        super.onDestroyView()
    }

    /**
     * Nothing is sent in view-only mode or before a list is set, and the user is prompted if no
     * punishment has been picked.
     */
    private fun selectPunish() {
        if (onlyShow) return
        punishmentList ?: return
        if (selectPunishId == -1) {
            //未选择惩罚
            Toasty.showShort(R.string.live_pk_select_punish_tip)
            return
        }
        punish(selectPunishId)
    }

    private fun punish(punishId: Int) {
        Log.d("RoomStateDAO", "punish(punishId: Int) $punishId")
        selectPunishViewModel.selectPunish(roomId, punishId)
    }

    override fun dismiss() {
        // With no fragment manager the dialog is not attached, so the call returns and leaves
        // showing unchanged.
        if (fragmentManager == null) return
        super.dismiss()
        showing = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stopping the timer here keeps onTick from writing to a view that no longer exists after
        // the dialog closes.
        disposable?.dispose()
        countDownTimer?.cancel()
        showing = false
    }

    fun showing() = showing

    /**
     * Everything initView needs is stored before showAllowingStateLoss, so the data is in place
     * before the view is built.
     */
    fun show(
        manager: FragmentManager,
        punishSelectBean: PkSelectPunishment,
        punishmentList: List<PkPunishment>,
        duration: Long,
        onlyShow: Boolean,
    ) {
        this.punishSelectBean = punishSelectBean
        this.punishmentList = punishmentList
        this.duration = duration
        this.onlyShow = onlyShow
        showing = true
        if (punishmentList.isNotEmpty()) {
            // Rounds up to whole pages of eight: 10 items give 1 + 1 = 2 groups, the last holding
            // 10 % 8 = 2; 16 items give exactly 2 full groups.
            val groupSize = (punishmentList.size / 8) + if (punishmentList.size % 8 == 0) 0 else 1
            val lastGroupNum = if (punishmentList.size % 8 == 0) 8 else punishmentList.size % 8
            for (i in 0 until groupSize) {
                val group = PunishGroup()
                val curGroupNum = if (i == groupSize - 1) lastGroupNum else 8
                for (j in 0 until curGroupNum) {
                    group.punishments.add(punishmentList[i * 8 + j])
                }
                punishGroups.add(group)
            }
        }
        showAllowingStateLoss(manager, TAG)
    }

    /**
     * Lazily built at first access; it reads the list passed to the latest show() when binding.
     */
    private val adapter by lazy { PunishmentAdapter(punishmentList ?: arrayListOf()) }
    private val viewCache = hashSetOf<View>()
    private var punishGroups = arrayListOf<PunishGroup>()

    /**
     * One pager page's worth of punishments, at most eight.
     */
    private class PunishGroup {
        var punishments = arrayListOf<PkPunishment>()
    }

    /**
     * An inner class, so rows can read and change the dialog's selectPunishId and onlyShow.
     */
    private inner class PunishmentAdapter(private val punishmentList: List<PkPunishment>) :
        RecyclerView.Adapter<PunishmentAdapter.PunishmentHolder>() {
        /**
         * The dialog's current list wins over the one captured when the lazy adapter was built, so
         * the count follows a later show().
         */
        override fun getItemCount() = (this@PkPunishmentSelectDialog.punishmentList ?: punishmentList).size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PunishmentHolder(
                PunishmentItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        override fun onBindViewHolder(holder: PunishmentHolder, position: Int) {
            holder.bind((this@PkPunishmentSelectDialog.punishmentList ?: punishmentList)[position])
        }

        /**
         * Rebinding every row is what clears the check from the previously chosen item.
         */
        private fun selectProp(id: Int) {
            if (onlyShow) return
            selectPunishId = id
            adapter.notifyDataSetChanged()
        }

        inner class PunishmentHolder(private val binding: PunishmentItemLayoutBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(pkPunishment: PkPunishment) = binding.apply {
                this.icon.loadImageCircle(pkPunishment.icon)
                this.propName.text = pkPunishment.name

                // The listener is set again on each bind because recycled holders change items and
                // must report the current id.
                itemView.setOnClickListener {
                    selectProp(pkPunishment.id)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                // The chosen item gets its mask and check mark and a 2dp inset on the icon and its
                // background oval; other rows reset to no padding.
                val checked = selectPunishId == pkPunishment.id
                this.propLayout.isSelected = checked
                this.mask.visibility = if (checked) View.VISIBLE else View.GONE
                if (checked) {
                    this.icon.setPadding(getDp(2), getDp(2), getDp(2), getDp(2))
                    this.bgOval.setPadding(getDp(2), getDp(2), getDp(2), getDp(2))
                } else {
                    this.icon.setPadding(0, 0, 0, 0)
                    this.bgOval.setPadding(0, 0, 0, 0)
                }
                this.check.visibility = if (checked) View.VISIBLE else View.GONE
            }
        }
    }
}
