package com.dorbetia.live.base.widget.load

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A list with a load-more footer (film search, coin records, comments): turning the footer off shows every
 * real row again without the footer, and turning it on again shows the footer after them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadMoreAdapterWrapperTest {
    private class Rows(val items: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position]
        }

        override fun getItemCount(): Int = items.size
    }

    private fun shown(list: RecyclerView): List<String> {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { i ->
            val child = list.getChildAt(i)
            if (child is LoadMoreFooterView) "footer" else (child as TextView).text.toString()
        }
    }

    @Test
    fun footerOffShowsAllRowsAndOnAgainShowsTheFooter() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        Utils.init(activity.application)
        val wrapper = LoadMoreAdapterWrapper(Rows(listOf("a", "b", "c")))
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // no change animations: a removed row would stay drawn while it fades out
            itemAnimator = null
            adapter = wrapper
        }
        assertEquals(listOf("a", "b", "c"), shown(list))

        wrapper.enableFooter()
        assertEquals(listOf("a", "b", "c", "footer"), shown(list))

        wrapper.disableFooter()
        assertEquals(listOf("a", "b", "c"), shown(list))

        wrapper.enableFooter()
        assertEquals(listOf("a", "b", "c", "footer"), shown(list))
    }
}
