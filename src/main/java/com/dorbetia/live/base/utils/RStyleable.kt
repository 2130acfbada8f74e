/*
 * Reads, through reflection on the platform's internal styleable class, the attribute array of
 * ViewGroup layout params and the indexes of layout_width and layout_height. Each value is
 * resolved once, on first access; Class.forName throws if the class cannot be found.
 */
package com.dorbetia.live.base.utils

import com.blankj.utilcode.util.ReflectUtils

object RStyleable {
    val clazz: Class<*> by lazy {
        Class.forName("com.android.internal.R\$styleable")
    }

    val heightAttr: Int by lazy {
        ReflectUtils.reflect(clazz)
            .field("ViewGroup_Layout_layout_height")
            .get<Int>()
    }

    val widthAttr: Int by lazy {
        ReflectUtils.reflect(clazz)
            .field("ViewGroup_Layout_layout_width")
            .get<Int>()
    }
    val attrsViewGroupLayout: IntArray by lazy {
        ReflectUtils.reflect(clazz)
            .field("ViewGroup_Layout")
            .get<IntArray>()
    }
}
