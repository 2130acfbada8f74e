/*
 * Sorts ranking items by score from highest to lowest.
 */
package com.dorbetia.live.widget.room

import com.dorbetia.live.bean.rank.LiveRankingListItem

class ScoreDescendingComparator<T> : Comparator<T> {
    /**
     * Swapping the arguments reverses natural order, and casting an element that is not a
     * LiveRankingListItem throws ClassCastException.
     */
    override fun compare(o: T, o1: T): Int =
        compareValues((o1 as LiveRankingListItem).score, (o as LiveRankingListItem).score)
}
