/*
 * Holds four mutable fields; open so that JustHostAstd can extend it.
 */
package com.dorbetia.live.base.utils.http.astd

open class Astd(
    var a: String,
    var s: String,
    var t: Int,
    var d: String,
)
