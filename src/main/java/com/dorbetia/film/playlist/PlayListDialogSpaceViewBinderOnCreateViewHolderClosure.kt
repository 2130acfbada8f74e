/*
 * Wraps a view in a RecyclerView holder that adds no fields or logic.
 */
package com.dorbetia.film.playlist

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PlayListDialogSpaceViewBinderOnCreateViewHolderClosure(view: View) : RecyclerView.ViewHolder(view)
