/*
 * Holds the row view for both adapters, with a nullable ViewBinding slot that starts empty.
 */
package com.dorbetia.live.base.widget.recycler.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class RCommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var viewBinding: ViewBinding? = null
}
