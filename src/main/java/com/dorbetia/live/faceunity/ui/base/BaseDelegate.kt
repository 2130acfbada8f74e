package com.dorbetia.live.faceunity.ui.base

import android.view.View

/**
 * Binds the rows of a [BaseListAdapter] and handles their clicks.
 */
abstract class BaseDelegate<T> {

    abstract fun convert(viewType: Int, helper: BaseViewHolder, data: T, position: Int)

    /**
     * Rows are not clickable by default; delegates whose rows react to a tap override this.
     */
    open fun onItemClickListener(view: View, data: T, position: Int) = Unit
}
