/*
 * Keeps search history words as a JSON array in the search SharedPreferences.
 */
package com.dorbetia.live.dao

import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.base.utils.toJson
import com.blankj.utilcode.util.SPUtils

class SearchDAO {

    private val sp = SPUtils.getInstance("search")

    /**
     * toMutableSet keeps insertion order, so removing and re-adding moves a repeated word to the
     * end without duplicating it.
     */
    fun putWord(word: String) {
        val set = getHistoryWords().toMutableSet()
        set.run {
            remove(word)
            add(word)
        }
        sp.put("history_words", set.toJson())
    }

    fun getHistoryWords(): List<String> {
        val json = sp.getString("history_words", "[]")
        return json!!.fromJson()
    }

    fun clearHistory() {
        sp.put("history_words", "[]")
    }
}
