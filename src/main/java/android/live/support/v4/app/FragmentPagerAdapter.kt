package android.live.support.v4.app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * FragmentPagerAdapter whose pages may be dropped and replaced: after notifyDataSetChanged a page
 * fragment that [contains] no longer accepts is taken off the pager (POSITION_NONE), and each page
 * is keyed by its fragment instance, so a new fragment at a reused position is shown instead of
 * the old one.
 */
@Suppress("DEPRECATION")
abstract class FragmentPagerAdapter(fm: FragmentManager) : androidx.fragment.app.FragmentPagerAdapter(fm) {

    /** Whether [fragment] is still one of this adapter's pages. */
    abstract fun contains(fragment: Fragment): Boolean

    override fun getItemPosition(obj: Any): Int =
        if (obj is Fragment && contains(obj)) POSITION_UNCHANGED else POSITION_NONE

    override fun getItemId(position: Int): Long = System.identityHashCode(getItem(position)).toLong()
}
