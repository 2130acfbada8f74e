/*
 * Builds a plain text table cell that reports its column title and shows a string value.
 */
package com.dorbetia.live.push.activity.profit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorbetia.live.R
import com.dorbetia.live.widget.table.TableCell

class ProfitCellText(private val value: String, private val columnTitle: String) : TableCell {

    override val cellColTitle: String
        get() = columnTitle

    override fun createCellView(parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_profit_cell_text, parent, false)
            .apply {
                findViewById<TextView>(R.id.tv_text)?.also { view: TextView ->
                    view.text = value
                    // Only strings that parse as Int, such as "42" or "-3", get 14sp; anything
                    // else, such as "12.5", gets 10sp.
                    view.textSize = if (value.toIntOrNull() == null) 10f else 14f
                }
            }
    }
}
