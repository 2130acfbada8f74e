/*
 * Handles the switch's intercept hook for a settings row by looking up the row's position and item
 * and passing the tap to the adapter listener; it returns true on every path.
 */
package com.dorbetia.live.activity.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.design.widget.Continuation
import com.dorbetia.live.base.design.widget.LiveSwitch

/**
 * Custom OnInterceptListener
 *
 */
class SettingItemInterceptListener(
        private val vhv: SettingsAdapter.SettingItemVHV5,
        private val adapter: SettingsAdapter
) : LiveSwitch.OnInterceptListener {
    override fun onIntercept(continuation: Continuation): Boolean {
        val position = vhv.adapterPosition
        // A detached holder, or one with no item, still returns true but reports nothing.
        if (position == RecyclerView.NO_POSITION) {
            return true
        }
        val item = vhv.settingItem ?: return true
        adapter.listener?.onSwitchClick(vhv.binding.lantarexSwitch, position, item)
        // Always intercepts; the click is handed to the adapter listener
        return true
    }
}
