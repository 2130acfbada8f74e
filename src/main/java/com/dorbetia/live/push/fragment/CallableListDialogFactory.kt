/*
 * Stateless singleton that creates a new S2sCallableListDialog on each invoke and reuses none.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.dialog.S2sCallableListDialog

internal object CallableListDialogFactory: Function0<S2sCallableListDialog> {
    override fun invoke(): S2sCallableListDialog =  S2sCallableListDialog()
}
