/*
 * Orders rank items by score with the highest first, because right is passed to compareValues
 * before left.
 */
package com.dorbetia.live.rank.present

class PresentRankItemScoreDescending : Comparator<PresentRankItem> {
    override fun compare(left: PresentRankItem, right: PresentRankItem): Int = compareValues(right.score, left.score)
}
