/*
 * Supplies the fixed text "onCreate: " through a no-argument function and returns it on every
 * call.
 */
package com.dorbetia.live.fragment

internal object LiveRankFragmentOnCreateMessage :()->Any? {
    override fun invoke(): Any? {
        return "onCreate: "
    }
}
