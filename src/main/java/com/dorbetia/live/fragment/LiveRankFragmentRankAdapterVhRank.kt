/*
 * Exposes the wrapped vh's rank as a no-argument function that reads it again on each call instead
 * of capturing it at construction.
 */
package com.dorbetia.live.fragment

internal class LiveRankFragmentRankAdapterVhRank(private val vh: LiveRankFragment.RankAdapter.VH): () -> Any?{
    override fun invoke(): Any? {
        return vh.rank
    }
}
