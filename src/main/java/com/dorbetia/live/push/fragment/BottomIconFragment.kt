/*
 * Fragment showing a four-column grid of bottom icons taken from its arguments, which setIconList
 * writes. initView first refreshes the definition icon's resource and then attaches the adapter.
 * The adapter reads iconList on every call, so an empty or missing argument bundle just gives zero
 * items. The mute state comes from the view model's muteLiveData and is shown by selecting the
 * mic-switch item view that the adapter remembers while binding. Lifecycle callbacks forward to
 * FragmentTrackHelper, and clicks go to clickListener.
 */
package com.dorbetia.live.push.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.push.bean.BottomIconEntity
import com.dorbetia.live.push.const_.BottomIconEnum
import com.dorbetia.live.databinding.BottomItemLayoutBinding
import com.dorbetia.live.push.databinding.FragmentBottomIconBinding
import com.dorbetia.live.push.viewmodel.BottomIconViewModel
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. A fragment
 * rebuilt through that constructor gets a new BottomIconViewModel.
 */
class BottomIconFragment(val bottomIconViewModel: BottomIconViewModel = BottomIconViewModel()) : Fragment() {
    private var mBinding: FragmentBottomIconBinding? = null                            // root binding
    @Suppress("UNCHECKED_CAST")
    private val iconList: List<BottomIconEntity> get() = arguments?.getSerializable(KEY_ICONS) as? List<BottomIconEntity> ?: emptyList()
    var clickListener: ((item: BottomIconEntity) -> Unit)? = null
    private val isDoubleCall get() = arguments?.getBoolean(KEY_DOUBLE_CALL) ?: false  // 是否双排call
    /**
     * Kept as a field, so the same adapter is reattached when the view is recreated.
     */
    private var adapter = BottomIconsAdapter()
    private var muteItemView: View? = null                                             // 静音View


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentBottomIconBinding.inflate(inflater, container, false)
        return mBinding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        observe()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Detaching the adapter and clearing the cached mute view drops references to the
        // destroyed view hierarchy, because the fragment itself outlives it.
        mBinding?.bottomIconList?.adapter = null
        mBinding = null
        muteItemView = null
        super.onDestroyView()
    }

    private fun observe() {
        // The observer is bound to viewLifecycleOwner, so it stops with the view and is added
        // again on the next onViewCreated.
        bottomIconViewModel.muteLiveData.observe(viewLifecycleOwner, DefaultObserver<Boolean> { updateMuteView(it) })
    }

    private fun updateMuteView(mute: Boolean) {
        // 主播是否静音
        muteItemView?.isSelected = mute
    }

    private fun updateDefinitionLevel() {
        // Only the first DEFINITION entry is changed. It runs before the adapter is attached, so
        // the first bind already shows the new icon.
        iconList.firstOrNull { it.iconType == BottomIconEnum.DEFINITION }?.apply {
            iconResId = DefinitionUtils.getDefinitionIcon(isDoubleCall)
        }
    }

    private fun initView() {
        updateDefinitionLevel()
        // Four columns, for example: six icons lay out as a row of four and a row of two.
        mBinding?.bottomIconList?.layoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
        mBinding?.bottomIconList?.adapter = adapter
    }

    /**
     * Only stores the values, in the arguments so a fragment the system recreates keeps them; it
     * must be called before the view is created, as nothing here refreshes the list afterwards.
     */
    fun setIconList(iconList: List<BottomIconEntity>, isDoubleCall: Boolean) {
        arguments = Bundle().apply { putSerializable(KEY_ICONS, ArrayList(iconList)); putBoolean(KEY_DOUBLE_CALL, isDoubleCall) }
    }

    private inner class BottomIconsAdapter : RecyclerView.Adapter<BottomIconsAdapter.BottomIconHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomIconHolder {
            return BottomIconHolder(BottomItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: BottomIconHolder, position: Int) {
            holder.bind(iconList[position])
        }

        override fun getItemCount(): Int = iconList.size

        inner class BottomIconHolder(val binding: BottomItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(iconEntity: BottomIconEntity) {
                binding.run {
                    bottomIcon.setImageResource(iconEntity.iconResId)
                    iconName.text = getString(iconEntity.nameResId)
                    root.setOnClickListener {
                        // The caller's listener runs first, then the click is reported to
                        // tracking.
                        clickListener?.invoke(iconEntity)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    if (iconEntity.iconType == BottomIconEnum.MIC_SWITCH) {
                        // 标记主播静音View
                        muteItemView = itemView
                        // The current value is applied right away, because muteLiveData may have
                        // emitted before this view existed, and the observer only reaches
                        // muteItemView.
                        bottomIconViewModel.muteLiveData.value?.apply { updateMuteView(this) }
                    }
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each tracking override calls super first and then reports the same state to
        // FragmentTrackHelper.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    companion object {
        /**
         * These keys must match between setIconList and the getters that read the arguments back.
         */
        private const val KEY_ICONS = "icons"
        private const val KEY_DOUBLE_CALL = "isDoubleCall"
    }
}
