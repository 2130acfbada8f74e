/*
 * Base bean with a change flag that change() sets; the field name argument is ignored here.
 */
package com.dorbetia.live.bean.propertymap.bean

import com.google.gson.annotations.Expose

open class Property {

    @Expose(serialize = false, deserialize = false)
    var change: Boolean = false

    open fun change(serializedName: String) {
        change = true
    }
}
