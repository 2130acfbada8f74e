package com.dorbetia.live.widget.table

import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * Builds a table into a TableViewLayout: one column per header cell, the header on top and one
 * cell per item below it, in item order. [mapItemToCellView] gives the cell of an item in a
 * column. Columns are laid side by side, so every column is as wide as its widest cell.
 */
class TableViewAdapter<T>(
    private val initialHeader: List<ColumnCell>,
    private val mapItemToCellView: (item: T, column: ColumnCell) -> TableCell
) {
    /** The items shown, in row order; a cell's position indexes this list. */
    var items: List<T> = emptyList()
        private set

    /**
     * Replaces what [container] shows with the table of [data].
     */
    fun showTable(container: LinearLayout, data: List<T>) {
        items = data.toList()
        container.removeAllViews()
        container.orientation = LinearLayout.HORIZONTAL
        val isEmpty = items.isEmpty()
        initialHeader.forEach { header ->
            val column = LinearLayout(container.context).apply {
                orientation = LinearLayout.VERTICAL
            }
            column.addView(header.createColHeaderView(column, isEmpty))
            items.forEachIndexed { position, item ->
                column.addView(mapItemToCellView(item, header).createCellView(column, position))
            }
            container.addView(
                column,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }
}
