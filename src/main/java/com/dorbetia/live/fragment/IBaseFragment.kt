/*
 * Declares one callback that runs a block of work on the UI thread.
 */
package com.dorbetia.live.fragment

interface IBaseFragment {
    fun runOnUiThread(runnable: () -> Unit)
}
