/*
 * Shows a bottom-anchored dialog, 70% of the screen tall, whose container holds a current-location
 * POI list fragment and, when search is tapped, a keyword search fragment added on top of it. A
 * pick from either fragment is passed to onPoiSelected and closes the dialog. A soft-keyboard
 * listener, registered in onActivityCreated and removed in onDismiss, slides the dialog up while
 * the keyboard is open. Values posted to lastSelectedPoi are relayed to the list fragment.
 */
package com.dorbetia.weibo.ui.selectPoi

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.MutableLiveData
import com.dorbetia.library.log.L
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.screenHeight
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment2
import com.dorbetia.teledata.SaUtils
import com.dorbetia.weibo.bean.PointOfInterest
import com.dorbetia.weibo.databinding.DialogSelectPoiBinding
import com.blankj.utilcode.util.KeyboardUtils

class SelectPoiDialog : FullScreenDialogFragment2<DialogSelectPoiBinding>() {
    /**
     * Gets the picked POI; from the list page it can be null, because the list item itself may be
     * null (it?.poi).
     */
    var onPoiSelected: (PointOfInterest?) -> Unit = {}
    val lastSelectedPoi = MutableLiveData<PointOfInterest>()

    /**
     * Built with the dialog, so the same instance is added in initView and later read for its
     * location in toSearchFragment.
     */
    private val poiCurrentFragment = SelectPoiCurrentFragment()

    /**
     * 弹窗高度默认0.7 屏幕高度
     */
    private fun dialogHeight(): Int = (screenHeight * 0.7f).toInt()

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): DialogSelectPoiBinding =
        DialogSelectPoiBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setNavBarColor(isLight = true)
        // With no window, onActivityCreated returns here and no listener is registered; a reported
        // height above 0 counts as keyboard shown.
        KeyboardUtils.registerSoftInputChangedListener(dialog?.window ?: return) { height ->
            L.d(TAG, "softInputChanged: height=$height")
            if (height > 0) {
                onShowKeyboard()
            } else {
                onHideKeyboard()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Unregisters on the same dialog window used at registration, so the callback does not
        // outlive the dialog.
        this.dialog?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        super.onDismiss(dialog)
    }

    override fun initView() {
        binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            height = dialogHeight()
        }
        setGravity(Gravity.BOTTOM, true)
        // commitAllowingStateLoss lets the add run even after state is saved, at the cost that it
        // may not be restored.
        childFragmentManager
                .beginTransaction()
                .add(binding.fragmentContainer.id, poiCurrentFragment)
                .commitAllowingStateLoss()
    }

    override fun bindListener() {
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        poiCurrentFragment.onSearchClick = {
            toSearchFragment()
        }
        poiCurrentFragment.onPoiSelected = {
            onPoiSelected.invoke(it?.poi)
            dismiss()
        }
    }

    private fun toSearchFragment() {
        val location = poiCurrentFragment.locationLiveData.value
        // Search needs a location; without one an error event is tracked and no search page opens.
        if (location == null) {
            SaUtils.track(SaPage.SearchPoiError, SaData()
                .putString(SaCol.FROM, "SelectPoiDialog")
                .putString(SaCol.ACTION, "SelectPoiDialog.toSearchFragment")
                .putString(SaCol.ERROR_MESSAGE, "location==null")
            )
            return
        }
        val searchFragment = SelectPoiKeywordFragment()
        searchFragment.onBack = {
            removeSearchFragment()
        }
        searchFragment.onPoiSelected = {
            onPoiSelected.invoke(it.poi)
            dismiss()
        }
        // Copies the current location so the search page searches around the same point.
        searchFragment.locationLiveData.value = poiCurrentFragment.locationLiveData.value
        val existingFragment = childFragmentManager.fragments.firstOrNull { fragment ->
            fragment is SelectPoiKeywordFragment
        }
        // Replace any previous search page within the same transaction
        val transaction = childFragmentManager.beginTransaction()
        // Keeps at most one search page: the first existing one is removed in the same transaction
        // that adds the new one.
        existingFragment?.let { fragment ->
            transaction.remove(fragment)
        }
        transaction
            .add(binding.fragmentContainer.id, searchFragment)
            .commitAllowingStateLoss()
    }

    override fun observe() {
        super.observe()
        lastSelectedPoi.observe(viewLifecycleOwner) {
            // postValue hands the value to the list fragment on the main thread.
            poiCurrentFragment.lastSelectedPoi.postValue(it)
        }
    }

    private fun removeSearchFragment() {
        childFragmentManager.fragments.firstOrNull { fragment ->
            fragment is SelectPoiKeywordFragment
        }?.let { fragment ->
            childFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * 键盘弹起，上移dialog保证完全显示在窗口中
     */
    private fun onShowKeyboard() {
        // Shifts the root up by its top offset, so its top meets the container's top: a top of
        // 600px gives translationY -600.
        binding.root.animate()
            .translationY(-binding.root.top.toFloat())
            .setDuration(300)
            .start()
    }

    private fun onHideKeyboard() {
        // Returns the root to its laid-out position, faster than the upward move.
        binding.root.animate()
            .translationY(0f)
            .setDuration(50)
            .start()
    }
}
