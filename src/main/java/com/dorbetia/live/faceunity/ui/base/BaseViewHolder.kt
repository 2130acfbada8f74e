package com.dorbetia.live.faceunity.ui.base

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder of the control panels' lists; looked-up child views are kept, so each id is searched
 * once per holder.
 */
class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes viewId: Int): T? {
        var view = views.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            if (view != null) {
                views.put(viewId, view)
            }
        }
        return view as T?
    }

    fun setText(@IdRes viewId: Int, text: CharSequence?): BaseViewHolder {
        getView<TextView>(viewId)?.text = text
        return this
    }

    fun setText(@IdRes viewId: Int, @StringRes textRes: Int): BaseViewHolder {
        getView<TextView>(viewId)?.setText(textRes)
        return this
    }

    fun setImageResource(@IdRes viewId: Int, @DrawableRes imageRes: Int): BaseViewHolder {
        getView<ImageView>(viewId)?.setImageResource(imageRes)
        return this
    }
}
