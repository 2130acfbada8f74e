/*
 * Supplies the Application by returning GlobalContext.get() each time it is invoked.
 */
package com.dorbetia.android.drawable

import android.app.Application
import com.dorbetia.android.GlobalContext

internal object DrawablesContextProvider : () -> Application {
    override fun invoke(): Application = GlobalContext.get()
}
