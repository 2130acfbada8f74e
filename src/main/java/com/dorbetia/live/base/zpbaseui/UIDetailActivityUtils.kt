/*
 * Turns a Chinese source string into text for the current language setting. When that setting is
 * the second branch's value and the text holds the title or body constant, each constant gets a
 * fixed replacement. Any other text becomes filler sized by its length: random entries from
 * ugCharPool, or a fixed fragment repeated once per character.
 */
package com.dorbetia.live.base.zpbaseui

import kotlin.random.Random

object UIDetailActivityUtils {

    private var language = "中文"


    const val STRING_TITLE = "这是一个大标题"
    const val STRING_DES = "这是正文的文案"

    private val ugCharPool = arrayListOf("\u062a\u06d0\u0645", "\u0686\u0648\u06ad", "\u0628\u0649\u0631", "\u0628\u06c7", "\u0628\u06c7", "\u062a\u06d0")

    fun getLanguageString(cn: String?): String {
        if (cn.isNullOrEmpty()){
            return cn?:""
        }
        if (language == "维语"){
            if (cn.contains(STRING_TITLE)||cn.contains(STRING_DES)){
                return cn
                    .replace(STRING_TITLE, "\u0628\u06c7 \u0628\u0649\u0631 \u0686\u0648\u06ad \u062a\u06d0\u0645")
                    .replace(STRING_DES, "\u0628\u06c7 \u062a\u06d0\u0643\u0649\u0633\u062a\u0646\u0649\u06ad \u062a\u06d0\u0643\u0649\u0633\u062a\u0649")
            }
        }
        return when(language){
            "中文" -> cn
            "维语" ->{
                var result = ""
                // Each source character adds one whole random pool entry, so a 3-character input
                // gives three entries joined together, not three characters.
                for (i in cn.indices){
                    result += ugCharPool[Random.nextInt(ugCharPool.size)]
                }
                result
            }
            "哈萨克语" ->{
                "\u041d\u0442\u0440".repeat(cn.length)
            }
            "哈语" ->{
                " \u062a\u0627\u062e\u062a".repeat(cn.length)
            }
            else -> cn
        }
    }

}
