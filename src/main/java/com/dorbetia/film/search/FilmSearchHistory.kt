/*
 * Keeps recent search words, newest first and capped at `max`, as a JSON list in a named SPUtils
 * store. The list is exposed as a StateFlow that is loaded from storage on first access. putWord
 * and clearHistory update both the flow and the store.
 */
package com.dorbetia.film.search

import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.base.utils.toJson
import com.blankj.utilcode.util.SPUtils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet

class FilmSearchHistory(private val spName: String, private val max: Int = 10) {
    private val sp = SPUtils.getInstance(spName)
    val flow: MutableStateFlow<List<String>> by lazy { MutableStateFlow(getHistoryWords()) }
    fun putWord(word: String) {
        // A repeated word moves to the front instead of appearing twice. For example, ["a","b"]
        // plus "b" becomes ["b","a"], and with 10 words already stored, a new one drops the
        // oldest.
        val newList = flow.updateAndGet { current ->
            val words = current.toMutableList()
            words.remove(word)
            words.add(0, word)
            if (words.size > max) words.take(max).toList() else words
        }
        sp.put(HISTORY_WORDS, newList.toJson())
    }

    private fun getHistoryWords(): List<String> {
        // The "[]" default means a store with no saved history yields an empty list.
        val json = sp.getString(HISTORY_WORDS, "[]")!!
        return json.fromJson<List<String>>()
    }

    fun clearHistory() {
        // Stored first, so the stored list is already empty when the history shows empty.
        sp.put(HISTORY_WORDS, "[]")
        flow.value = listOf()
    }

    companion object {
        private const val HISTORY_WORDS = "history_words"
    }

}
