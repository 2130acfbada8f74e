/*
 * Holds an md5 error text and returns it unchanged as a String.
 */
package com.dorbetia.live.base.widget.animview.svga

private class Md5ErrorText(
    private val errorMsg: String
) : () -> String {
    override fun invoke() = errorMsg
}
