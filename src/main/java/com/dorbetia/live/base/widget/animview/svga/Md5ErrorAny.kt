/*
 * Holds an md5 error text and returns it unchanged, typed as Any.
 */
package com.dorbetia.live.base.widget.animview.svga

private class Md5ErrorAny(
    private val errorMsg: String
) : () -> Any {
    override fun invoke() = errorMsg
}
