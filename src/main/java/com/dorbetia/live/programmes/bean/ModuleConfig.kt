/*
 * Holds one alignment value, stored as a plain string.
 */
package com.dorbetia.live.programmes.bean

data class ModuleConfig(
    val align: String
)
