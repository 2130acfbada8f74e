/*
 * Contract for a loading indicator plus toasts. Four show overloads and cancel control the
 * indicator, and two toast overloads take either text or a string resource.
 */
package com.dorbetia.live.base.view.delegate

interface UiDelegate {
    /**
     * 展示Loading
     */
    fun show()
    /**
     * 展示Loading
     */
    fun show(resId: Int)
    /**
     * 展示Loading
     */
    fun show(resId: Int, vararg formatArgs: Any?)
    /**
     * 展示Loading
     */
    fun show(content: String)
    /**
     * 隐藏Loading
     */
    fun cancel()
    /**
     * Toast text
     */
    fun toast(msg: String)
    /**
     * Toast resource
     */
    fun toast(stringId: Int)
    fun isShowing(): Boolean
}
