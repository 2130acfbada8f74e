/*
 * Dialog that cleans the objects registered through add each time it stops, using a private
 * release holder.
 */
package com.lorrelix.social.xjfad.base

import android.app.Dialog
import android.content.Context

open class BaseDialog(context: Context) : Dialog(context), Release {
    override fun onStop() {
        mRelease.clean()
    }

    override fun <T> add(t: T): T {
        return mRelease.add(t)
    }

    private val mRelease = WeakActionRelease.Factory.create()
}
