/*
 * Shows a full-screen dialog for muting one account. Fixed duration options fill the reusable rows
 * of layoutOptions, and tapping a row moves the check mark and records selectedIndex. The confirm
 * button tracks the choice and asks LiveViewModel to silence the account for that many seconds.
 * The dialog closes when silenceLiveData reports success, at once on cancel, or when no account id
 * was supplied.
 */
package com.dorbetia.live.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.dorbetia.common.getOnLoadingAction
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment2
import com.dorbetia.live.databinding.DialogSilenceSelectBinding
import com.dorbetia.live.databinding.ItemLiveDialogSingleChoiceBinding
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils

/**
 * 禁言配置弹窗
 */

class SilenceDialog : FullScreenDialogFragment2<DialogSilenceSelectBinding>() {
    companion object {
        /**
         * Puts the account id in fragment arguments; accountId reads it back and gives an empty
         * string when it is absent.
         */
        fun create(accountId: String): SilenceDialog {
            return SilenceDialog().apply {
                arguments = Bundle().apply {
                    putString("accountId", accountId)
                }
            }
        }
    }

    private var selectedIndex = 0

    private val accountId: String
        get() = arguments?.getString("accountId") ?: ""

    // 禁言时长（小时），-1 表示永久
    private val hourMap: Map<String, Int> by lazy {
        // mapOf keeps insertion order, so each label's position in keys matches its hours'
        // position in values. Both initChoiceItems and the confirm handler depend on this.
        mapOf(
            getString(R.string.live2_user_card_1hour) to 1,
            getString(R.string.live2_user_card_24hour) to 24,
            getString(R.string.live2_user_card_one_week) to 24 * 7,
            getString(R.string.live2_user_card_silence_forever) to -1,
        )
    }

    private val liveViewModel: LiveViewModel by viewModels()


    var onNegative: (() -> Unit)? = null

    private val singleCheckBindings = ArrayList<ItemLiveDialogSingleChoiceBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (accountId.isEmpty()) {
            // 必要参数没有传入, 弹窗直接关闭, 不显示内容
            dismissAllowingStateLoss()
        }
    }

    override fun onViewBinding(inflater: LayoutInflater,
                               container: ViewGroup): DialogSilenceSelectBinding {
        return DialogSilenceSelectBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        with(binding) {
            setCanceledOnTouchOutside(true)
            initChoiceItems()
        }
    }

    override fun bindListener() {
        // Both buttons share one event object. STATUS is set once, and RESULT is overwritten on
        // each click before tracking.
        val eventCommand = SaData()
            .putInt(SaCol.STATUS, 1)
        binding.tvPositive.setOnClickListener {
            hourMap.values.toList().getOrNull(selectedIndex)?.let {
                // RESULT is the 1-based option number, e.g. the one-week row (index 2) sends "3".
                eventCommand.putString(SaCol.RESULT, (selectedIndex + 1).toString())
                SaUtils.track(SaPage.MuteUserBtnClick, eventCommand)
                // Hours become seconds: one week is 168 * 3600 = 604800, and the permanent entry
                // sends -1 * 3600 = -3600. The dialog stays open until observe sees success.
                liveViewModel.silence(accountId, it * 3600)
            }
        }
        binding.tvNegative.setOnClickListener {
            onNegative?.invoke()
            eventCommand.putString(SaCol.RESULT, "other")
            SaUtils.track(SaPage.MuteUserBtnClick, eventCommand)
            dismissAllowingStateLoss()
        }
    }

    override fun observe() {
        // Shows the loading indicator while the request runs and closes the dialog only on
        // success; no failure branch is registered.
        liveViewModel.silenceLiveData.observeState(this@SilenceDialog) {
            onLoading(getOnLoadingAction(this@SilenceDialog))
            onSuccess {
                dismissAllowingStateLoss()
            }
        }
    }

    fun initChoiceItems(
        selectedIndex: Int = 0
    ): DialogSilenceSelectBinding = binding.apply {
        val hourList = hourMap.keys.toList()
        // Rows come from the layout itself. All are hidden first, then only the first existCount
        // options get a row, so options beyond the available children are not shown.
        val existCount = layoutOptions.children.toList().size
        layoutOptions.children.onEach { it.visibility = View.GONE }
        hourList.forEachIndexed { index, hour ->
            if (index < existCount) {
                ItemLiveDialogSingleChoiceBinding.bind(layoutOptions.children.toList()[index]).let { viewBinding ->
                    viewBinding.root.visibility = View.VISIBLE
                    viewBinding.tvOption.text = hour
                    viewBinding.ivCheck.isSelected = index == selectedIndex
                    // Bindings are appended in option order, so a binding's list position equals
                    // the option index that onSelected compares against.
                    singleCheckBindings.add(viewBinding)
                    viewBinding.root.setOnClickListener {
                        onSelected(it, index)
                        this@SilenceDialog.selectedIndex = index
                    }
                }
            }
        }
    }

    private fun onSelected(v: View, selectedIndex: Int) {
        singleCheckBindings.onEachIndexed { index, binding ->
            binding.ivCheck.isSelected = index == selectedIndex
        }
    }
}
