/*
 * A single callback that receives a Context for lifecycle handling.
 */
package com.dorbetia.sawa.base.app

import android.content.Context

interface IAppLifecycle {
    fun onLifecycle(context: Context)
}
