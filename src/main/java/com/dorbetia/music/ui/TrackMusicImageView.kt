/*
 * An image view that records where the latest ACTION_DOWN touch landed, in view-local coordinates,
 * and leaves all touch handling to AppCompatImageView.
 */
package com.dorbetia.music.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class TrackMusicImageView constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)  {
    /**
     * Both values stay 0 until the first press and are public so other code can read them.
     */
    var actionDownX = 0f
    var actionDownY = 0f

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 记下位置
        if (event?.action == MotionEvent.ACTION_DOWN) {
            actionDownX = event.x
            actionDownY = event.y
        }
        return super.onTouchEvent(event)
    }
}
