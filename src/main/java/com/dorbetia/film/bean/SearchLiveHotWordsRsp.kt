/*
 * Wraps a plain, non-null list of hot-word strings.
 */
package com.dorbetia.film.bean

data class SearchLiveHotWordsRsp(
    val words: List<String>
)
