/*
 * Contract for a table cell that supplies a column title and builds its column header view.
 */
package com.dorbetia.live.widget.table

import android.view.View
import android.view.ViewGroup

interface ColumnCell : ITableCell {

    /**
     * 列标题
     */
    val colTitle: String

    /**
     * 创建列标题view
     */
    fun createColHeaderView(parent: ViewGroup, isEmpty: Boolean): View
}
