/*
 * RecyclerView that scrolls its content by itself for a marquee. AutoPollTask scrolls by 1px, then
 * reposts itself every mSpeedTime ms while `running` is true. Its weak reference lets the view be
 * collected, which ends the loop. The shown code never starts the task, so a caller must post
 * autoPollTask first. The scroll direction is positive only when the language is ZH, and negative
 * otherwise.
 */
package com.dorbetia.live.widget.marquee

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import java.lang.ref.WeakReference

class MarqueeRecyclerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    style: Int = 0
) : RecyclerView(context!!, attrs, style) {
    var canConsumeTouchEvent = true
    private var running = true
    var autoPollTask = AutoPollTask(this)
    fun startSmooth(dx: Int, time: Long) {
        // The sign of dx flips for non-ZH languages, matching the auto-scroll direction.
        smoothScrollBy(dx * if(MultiLanguage.language == Language.ZH) 1 else -1, 0, null, time.toInt())
    }


    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Returns the flag without calling super, so touch never scrolls the list; the flag only
        // decides whether events count as consumed.
        return canConsumeTouchEvent
    }

    class AutoPollTask(reference: MarqueeRecyclerView): Runnable {
        private val mReference: WeakReference<MarqueeRecyclerView>

        override fun run() {
            // Returns once the view has been collected, which stops the loop.
            val recyclerView: MarqueeRecyclerView = mReference.get()?: return
            if (recyclerView.running) {
                //移动，大小决定了移动的速度快慢
                recyclerView.scrollBy(if(MultiLanguage.language == Language.ZH) 1 else -1, if(MultiLanguage.language == Language.ZH) 1 else -1)
                //在延时   ms再进行移动
                recyclerView.postDelayed(recyclerView.autoPollTask, mSpeedTime)
            }
        }

        init {
            mReference = WeakReference<MarqueeRecyclerView>(reference)
        }
    }

    companion object {
        //数值越大，移动越慢，数值越小，移动越快
        private var mSpeedTime: Long = 20
    }
}
