/*
 * Holds one replacement of oldValue by newValue, with an optional color, drawable and list of
 * spans.
 */
package com.dorbetia.sawa.base.extension

import android.graphics.drawable.Drawable

class Replacement(
    val oldValue: String,
    val newValue: Any,
    val color: Int? = null,
    val drawable: Drawable? = null,
    val spans: List<Any> = emptyList()
)
