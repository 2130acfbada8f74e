/*
 * Holds an md5 error text and returns it as a String on each call.
 */
package com.dorbetia.live.base.widget.animview.svga

private class Md5ErrorTextCopy(
    private val errorMsg: String
) : () -> String {
    override fun invoke() = errorMsg
}
