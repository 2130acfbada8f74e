package com.dorbetia.music.player

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.library.log.L
import com.dorbetia.live.home.sa.HomeBundleKV
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.network.api.AudioBaseItem

/**
 * 数据非空时itemCount=Int.MAX_VALUE，按position取模循环展示
 */
class MusicPlayerAdapter(
    val fragment: MusicPlayerFragment,
    val page: MusicMenu,
    val homeBundleKV: HomeBundleKV? = null,
    val source: MusicPlayerEntrySource
) : FragmentStateAdapter(fragment) {
    var data: MutableList<AudioBaseItem> = ArrayList()

    override fun getItemCount(): Int {
        return if (data.isEmpty()) 0 else Int.MAX_VALUE
    }

    override fun createFragment(position: Int): Fragment {
        // The position wraps onto the data. For example, with 3 items, position 7 maps to index 1.
        val index = position % data.size
        val audioId = data[index]
        L.d(TAG, "createFragment: position=${position}, audioId=${audioId.id}")
        return MusicPlayerDetailFragment.create(audioId, page, source, homeBundleKV).apply {
            // Forwards the detail page's seek request to the parent fragment as a Long.
            seekTo = {
                fragment.seekTo(it.toLong())
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // With one item, every position would map to the same hash. So the default position-based
        // ids are kept. containsItem must branch the same way.
        if (data.size <= 1) {
            return super.getItemId(position)
        }
        // The position goes in the high half, so the same item on another lap gets its own id.
        val index = position % data.size
        return position.toLong() shl 32 or (data[index].hashCode().toLong() and 0xFFFFFFFFL)
    }

    override fun containsItem(itemId: Long): Boolean {
        return when {
            data.size <= 1 -> {
                super.containsItem(itemId)
            }
            else -> {
                // The low half of an id is the item's hash code, so a fragment is kept only while
                // its item is still in data.
                return data.any { it.hashCode() == itemId.toInt() }
            }
        }
    }

    companion object {
        private const val TAG = "MusicPlayerAdapter"
    }
}
