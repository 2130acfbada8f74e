/*
 * Copies a settings-row switch's new checked state into the row's item, redraws the row only when
 * that state differs, then reports the change to the adapter's listener.
 */
package com.dorbetia.live.activity.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.design.widget.LiveSwitch

/**
 * Custom OnCheckListener
 *
 */
class SettingItemCheckListener(
        private val vhv: SettingsAdapter.SettingItemVHV5,
        private val adapter: SettingsAdapter
) : LiveSwitch.OnCheckListener {
    override fun onChecked(view: View, isCheck: Boolean) {
        val position = vhv.adapterPosition
        // A holder no longer bound to an adapter slot is ignored, so no stale position reaches the
        // adapter.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val item = vhv.settingItem ?: return
        if (item.on != isCheck) {
            item.on = isCheck
            adapter.notifyItemChanged(position)
        }
        adapter.listener?.onSwitchChanged(view, position, item)
    }
}
