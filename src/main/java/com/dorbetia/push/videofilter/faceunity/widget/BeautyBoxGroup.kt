package com.dorbetia.push.videofilter.faceunity.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children

/**
 * A row of [BeautyBox]es of which at most one is checked: checking one unchecks the others.
 */
class BeautyBoxGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Checks the box with this id and unchecks the others; NO_ID unchecks all.
     */
    fun check(id: Int) {
        children.filterIsInstance<BeautyBox>().forEach { it.isChecked = id != View.NO_ID && it.id == id }
    }
}
