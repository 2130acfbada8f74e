/*
 * Shows a bottom dialog where the user picks a live room category and saves it. The initially
 * selected item comes from the fragment arguments, and the category list arrives through
 * LiveViewModel's liveCategoryLiveData. The adapter reports taps back into selectItem, and the
 * save button turns to its highlighted style once a selection exists. Save sends the chosen id
 * through LivePushViewModel and also notifies the listener right away; a successful modify result
 * shows a toast and closes the dialog.
 */
package com.dorbetia.live.push.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.push.databinding.DialogClassifyBinding
import com.dorbetia.live.push.ui.adapter.ClassifyAdapter
import com.dorbetia.live.push.viewmodel.LivePushViewModel
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.network.api.LiveRoomCategoryItem
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal

class LiveClassifyDialog : BaseBottomCompatDialogFragment(){
    private var onSelectListener: ((LiveRoomCategoryItem) -> Unit)? = null
    private var selectItem: LiveRoomCategoryItem? = null
    private val list = ArrayList<LiveRoomCategoryItem>()
    /**
     * Lazy, so the adapter receives whatever selectItem holds at first access; observe later
     * pushes the current selection into adapter.selectItem before each refresh.
     */
    private val adapter: ClassifyAdapter by lazy { ClassifyAdapter(list, selectItem) }
    private val binding: DialogClassifyBinding by viewBinding()
    /**
     * Both view models are scoped to this dialog through ViewModelProvider(this), so their state
     * lives only as long as the dialog.
     */
    private val viewModel by lazy { ViewModelProvider(this)[LiveViewModel::class.java] }
    private val pushViewModel by lazy { ViewModelProvider(this)[LivePushViewModel::class.java] }
    companion object {
        /**
         * A null item is allowed; initView then reads null back, and no entry is preselected.
         */
        fun create(item: LiveRoomCategoryItem?): LiveClassifyDialog {
            val dialog = LiveClassifyDialog()
            val bundle = Bundle()
            bundle.putParcelable("item", item)
            dialog.arguments = bundle
            return dialog
        }
    }

    fun setOnSelectListener(onSelectListener: ((LiveRoomCategoryItem) -> Unit)?) {
        this.onSelectListener = onSelectListener
    }

    override fun contentHeight(): Int {
        return 426.dp
    }

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initView() {
        binding.tvTips.setBackgroundColor(LiveColorUtils.getMainColor(0.07f))
        val bundle = arguments
        selectItem = bundle?.getParcelable("item")
        // The list request is sent on every initView; its result is handled in observe, which
        // rebuilds list and the adapter state.
        viewModel.getCategoryList(2)
        binding.rvClassify.adapter = adapter
    }

    override fun bindListener() {
        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btSave.setOnClickListener {
            // Does nothing until an item is known. The listener is invoked immediately and does
            // not wait for modifyCategoryLiveData to report success.
            selectItem?.let {
                pushViewModel.modifyCategory(it.id)
                onSelectListener?.invoke(it)
            }
        }
        // A tap in the list replaces the selection and always enables the highlighted save style.
        adapter.onSelectListener = {
            selectItem = it
            selectButton(true)
        }
    }

    override fun observe() {
        viewModel.liveCategoryLiveData.observe(this, DefaultObserver {
            // The list is cleared before the null check, so a result without items leaves an empty
            // list and the adapter is not notified.
            list.clear()
            it?.items?.let { items ->
                list.addAll(items)
                // Resets to the normal style first; it is re-highlighted only if the preselected
                // id appears in the new items, e.g. selected id 5 with items 3 and 5 ends
                // highlighted.
                selectButton()
                items.forEach { item ->
                    selectItem?.let { selected ->
                        if (item.id == selected.id) {
                            selectButton(true)
                        }
                    }
                }
                adapter.selectItem = selectItem
                adapter.notifyDataSetChanged()
            }
        })
        pushViewModel.modifyCategoryLiveData.observeState(viewLifecycleOwner) {
            onSuccess {
                Toasty.showShort(getString(R.string.live_push_modify_category_success))
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Only restyles the save button; clicks stay active in both states because the save handler
     * checks selectItem itself.
     */
    private fun selectButton(isSelected: Boolean = false) {
        binding.btSave.setBackgroundResource(if (isSelected) com.dorbetia.live.push.R.drawable.shape_classify_btn_selected else com.dorbetia.live.push.R.drawable.shape_classify_btn_normal)
        binding.btSave.setTextColor(getColorGlobal(if (isSelected) com.dorbetia.live.push.R.color.live_classify_selected_text else com.dorbetia.live.push.R.color.live_classify_save_normal_text))

    }

}
