/*
 * Keeps a most-recent-first list of search words in a StateFlow, read from an SPUtils store and
 * written back there as JSON on the IO scope after each change.
 */
package com.dorbetia.chorus.utils

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.base.utils.toJson
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SearchHistory(private val spName: String, private val max: Int = 10) {
    private val sp: SPUtils = SPUtils.getInstance(spName)
    /**
     * The stored list is read only on first access to flow, once per instance.
     */
    val flow: MutableStateFlow<List<String>> by lazy {
        MutableStateFlow(historyWords)
    }

    fun putWord(word: String) {
        flow.update { current ->
            val set = current.toMutableList()
            set.remove(word)
            // 最前面
            set.add(0, word)
            // With max 10, an eleventh distinct word drops the oldest from the end, while a
            // repeated word only moves to the front.
            val newSet = if (set.size > max) set.take(max).toList() else set
            newSet
        }
        // flow.value changes before putWord returns; the stored copy is written in the background.
        AppScope.launchIO {
            sp.put("history_words", flow.value.toJson())
        }
    }

    private val historyWords: List<String>
        get() = sp.getString("history_words", "[]")!!.fromJson()

    fun clearHistory() {
        flow.value = emptyList()
        AppScope.launchIO {
            sp.put("history_words", flow.value.toJson())
        }
    }
}
