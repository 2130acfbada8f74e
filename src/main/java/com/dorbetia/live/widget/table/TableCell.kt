/*
 * Contract for a table cell that supplies its column title and builds the cell view for each
 * position.
 */
package com.dorbetia.live.widget.table

import android.view.View
import android.view.ViewGroup

interface TableCell : ITableCell {
    /**
     * 列标题
     */
    val cellColTitle: String

    /**
     * 列表cell 视图
     */
    fun createCellView(parent: ViewGroup, position: Int): View
}
