/*
 * Exposes GlobalContext.get() as a no-argument function returning the Application, fetched anew on
 * each invoke.
 */
package com.dorbetia.android.drawable

import android.app.Application

import com.dorbetia.android.GlobalContext

/**
 * 提供默认的context
 *
 */
internal object DrawablesContextClosure2 : () -> Application {
    override fun invoke(): Application = GlobalContext.get()
}
