package com.dorbetia.chorus.utils

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.base.utils.toJson
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.flow.MutableStateFlow

class SearchHistory(private val spName: String, private val max: Int = 10) {
    private val sp: SPUtils = SPUtils.getInstance(spName)
    /**
     * Stored history is read only on first access to flow.
     */
    val flow: MutableStateFlow<List<String>> by lazy {
        MutableStateFlow(historyWords)
    }

    fun putWord(word: String) {
        val set = flow.value.toMutableList()
        // Removing first keeps each word once and moves a repeated word to the front.
        set.remove(word)
        // 最前面
        set.add(0, word)
        // For example, with max 10 and 11 entries, the 10 newest are kept.
        val newSet = if (set.size > max) set.take(max).toList() else set
        // flow.value changes only when this coroutine runs, not when putWord returns.
        AppScope.launchIO {
            sp.put("history_words", newSet.toJson())
            flow.emit(newSet)
        }
    }

    private val historyWords: List<String>
        get() = sp.getString("history_words", "[]")!!.fromJson()

    fun clearHistory() {
        AppScope.launchIO {
            sp.put("history_words", "[]")
            flow.emit(emptyList())
        }
    }
}
