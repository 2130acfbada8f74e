/*
 * Supplies a static header row for String items. The layout is inflated into an anonymous holder,
 * and binding does nothing, so the string's value never changes the view.
 */
package com.dorbetia.million.delegate

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.inflate
import com.dorbetia.million.R
import com.drakeet.multitype.ItemViewDelegate

class MillionDialogSheetTopDelegate : ItemViewDelegate<String, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_million_dialog_sheet_list_top)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: String) {

    }
}
