/*
 * Tag with a title and a colour list. isValid needs a non-empty title and at least one colour.
 */
package com.dorbetia.honour.decoration.bean

class DecorationTag {
    var title: String = ""
    var color = ArrayList<String>()
        get() = field ?: ArrayList()

    fun isValid(): Boolean {
        return title.length > 0 && color.isNotEmpty()
    }
}
