/*
 * Keeps up to five recent search words as a JSON array in the MMKV store named callable_search,
 * importing data of the same name on first access. putWord reads the list, moves the word to the
 * end, trims it to the newest five and writes it back.
 */
package com.dorbetia.live.push.dao

import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class CallableSearchDAO {

    private val sp: MMKVUtils by lazy {
        MMKVUtils.getInstance("callable_search").apply {
            importSpData("callable_search")
        }
    }

    fun putWord(word: String) {
        // Example: [a,b,c,d,e] plus f becomes [b,c,d,e,f], while adding c gives [a,b,d,e,c].
        var words = getHistoryWords().toMutableList()
        words.remove(word)
        words.add(word)
        if (words.size > 5) {//string limit = 5
            words = words.subList(words.size - 5, words.size)
        }
        if (words is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        sp.put("history_words", disableHtmlGson.toJson(words))
    }

    fun getHistoryWords(): List<String> {
        // A null stored string yields an empty list.
        return sp.getString("history_words", "[]")?.let {
            gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
        } ?: mutableListOf()
    }

    fun clearHistory() {
        sp.put("history_words", "[]")
    }
}
