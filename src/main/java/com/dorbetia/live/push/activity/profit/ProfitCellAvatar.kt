/*
 * Builds the avatar cell of one table row: it inflates a layout, loads the url into the image view
 * or shows a placeholder drawable, and passes clicks with the row position to the given listener.
 */
package com.dorbetia.live.push.activity.profit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.widget.table.TableCell

class ProfitCellAvatar(
    private val url: String?,
    private val colTitle: String,
    private val clickListener: (Int) -> Unit
) : TableCell {
    override val cellColTitle: String
        get() = colTitle

    override fun createCellView(parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_profit_cell_avatar, parent, false)
            .apply {
                findViewById<AppCompatImageView>(R.id.iv_avatar)?.also { view: AppCompatImageView ->
                    if (url?.startsWith("http") == true) {
                        view.loadImage(
                            url = url,
                            placeholder = com.dorbetia.resource.R.drawable.ic_live_avatar,
                        )
                    } else {
                        view.loadImage(com.dorbetia.resource.R.drawable.ic_live_avatar)
                    }
                    // The position is captured when the view is created; the fragment's listener
                    // uses it to index its adapter's item list.
                    view.setAntiShakeListener {
                        clickListener(position)
                    }
                }
            }
    }
}
