/*
 * Builds a column header; its title is also the key the fragment's cell factory uses to choose
 * which data cell to build for that column.
 */
package com.dorbetia.live.push.activity.profit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.dorbetia.live.R
import com.dorbetia.live.widget.table.ColumnCell

class ProfitCellHeader(override val colTitle: String) : ColumnCell {
    override fun createColHeaderView(parent: ViewGroup, isEmpty: Boolean): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_profit_cell_header, parent, false)
            .apply {
                findViewById<FrameLayout>(R.id.constraint_row).also {
                    findViewById<TextView>(R.id.tv_text).setText(colTitle)
                    // The divider line is hidden when the table is empty.
                    findViewById<View>(R.id.view_line)?.isVisible = !isEmpty
                    // The row height is set to wrap content and a new layout is requested.
                    it.updateLayoutParams {
                        height = WRAP_CONTENT
                    }
                    it.requestLayout()
                }
            }
    }
}
