/*
 * A bare RecyclerView holder that adds nothing to the view it wraps.
 */
package com.dorbetia.film.playlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlayListSpaceViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
