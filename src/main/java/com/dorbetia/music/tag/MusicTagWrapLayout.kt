/*
 * Shows a label group as wrapped, rounded text views that the user can toggle on and off. The
 * views are 30dp tall and spaced 8dp apart in both directions. A click copies the stored group
 * with that label's isChecked flipped, rebuilds every view from the copy through updateTag, then
 * passes the copy to onCheckStateChange. The incoming group is never mutated, so the caller learns
 * the new state only through the callback. The scene decides the palette: HOMEPAGE uses one set of
 * colors and every other scene another.
 */
package com.dorbetia.music.tag

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.live.widget.WarpLinearLayout
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dorbetia.android.drawable.Drawables
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.base.library.R
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.live.base.utils.setPaddingHorizontal
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.network.api.AudioLabelGroupItem
import com.dorbetia.network.api.AudioLabelItem
import com.dorbetia.network.api.AudioLabelSceneEnum
import com.dorbetia.sawa.base.extension.getColorCompat

class MusicTagWrapLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : WarpLinearLayout(context, attributeSet, style) {
    var onCheckStateChange: ((group: AudioLabelGroupItem) -> Unit)? = null

    /**
     * This is the most recent group given to updateTag, and click listeners read it at click time.
     */
    var group: AudioLabelGroupItem? = null

    init {
        setVertical_Space(getDpf(8))
        setHorizontal_Space(getDpf(8))
    }

    fun updateTag(group: AudioLabelGroupItem, sceneEnum: AudioLabelSceneEnum) {
        // It is stored before the views are built, because each listener reads this field and not
        // the argument.
        this.group = group
        val height = getDp(30)
        val width = ViewGroup.LayoutParams.WRAP_CONTENT
        // One LayoutParams instance is shared by every label view.
        val lp = LinearLayout.LayoutParams(width, height)
        // Old views are cleared first, so each call, including the one after every click, rebuilds
        // the full list without duplicates.
        removeAllViews()
        for (label in group.labels) {
            val textView = getTextView(label, sceneEnum)
            addView(textView, lp)
        }
    }

    private fun getTextView(
        label: AudioLabelItem,
        sceneEnum: AudioLabelSceneEnum
    ): FontTextView {
        val textView = FontTextView(context).apply {
            updateCheckView(this, label.isChecked, sceneEnum)
            gravity = Gravity.CENTER
            setPaddingHorizontal(getDp(12))
            textSize = 13F
            text = label.name

            // Toggle this label's checked state and rebuild the tag views
            setOnClickListener {
                // Labels are matched by id, so every label sharing the clicked id flips. For
                // example, clicking unchecked label 5 yields a copy with label 5 checked, then
                // updateTag replaces this view with a checked one.
                val labels = group?.labels?.map {
                    if (it.id == label.id) {
                        it.copy(isChecked = !label.isChecked)
                    } else {
                        it
                    }
                }
                if (group != null && labels != null) {
                    val newGroup = group!!.copy(labels = labels)
                    updateTag(newGroup, sceneEnum)
                    // The callback runs after the views are rebuilt, so the screen already shows
                    // the new state.
                    onCheckStateChange?.invoke(newGroup)
                }
            }
        }

        return textView
    }

    /**
     * 更新选中态文字
     */
    fun updateCheckView(textView: FontTextView, isCheck: Boolean, sceneEnum: AudioLabelSceneEnum) {
        val textColor: Int
        val drawable: GradientDrawable
        // Both branches draw a rectangle with corner radius 30 and differ only in fill and text
        // color.
        if (sceneEnum == AudioLabelSceneEnum.HOMEPAGE) {
            if (isCheck) {
                textColor = getColorCompat(R.color.T_700)
                drawable = Drawables.shape(Drawables.Shape.RECT)
                    .corners(30)
                    .solid(R.color.T_brand_1)
                    .create()
            } else {
                textColor = "#8E89BF".toColorOrWhite()
                drawable = Drawables.shape(Drawables.Shape.RECT)
                    .corners(30)
                    .solid("#373265")
                    .create()
            }
        } else {
            if (isCheck) {
                textColor = getColorCompat(R.color.T_brand_1)
                drawable = Drawables.shape(Drawables.Shape.RECT)
                    .corners(30)
                    .solid("#E7E0FF")
                    .create()
            } else {
                textColor = getColorCompat(R.color.T_200)
                drawable = Drawables.shape(Drawables.Shape.RECT)
                    .corners(30)
                    .solid(R.color.Bg_1)
                    .create()
            }
        }

        textView.setTextColor(textColor)
        textView.background = drawable
    }

}
