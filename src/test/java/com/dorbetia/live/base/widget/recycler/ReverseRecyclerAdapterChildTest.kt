package com.dorbetia.live.base.widget.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The level pages (user and streamer) size their page indicator by pageCount: benefits that exactly fill
 * their pages get no extra, empty page.
 */
class ReverseRecyclerAdapterChildTest {
    private class Benefits(size: Int) : ReverseRecyclerAdapterChild<RecyclerView.ViewHolder>() {
        override val items: List<Any> = List(size) { "benefit $it" }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            throw UnsupportedOperationException()
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        override fun getItemCount(): Int = items.size
    }

    @Test
    fun fullPagesNeedNoExtraPage() {
        // two rows of three, as on the user level page
        assertEquals(1, Benefits(6).pageCount(2, 3))
        assertEquals(2, Benefits(7).pageCount(2, 3))
        assertEquals(2, Benefits(12).pageCount(2, 3))
        assertEquals(1, Benefits(0).pageCount(2, 3))
    }
}
