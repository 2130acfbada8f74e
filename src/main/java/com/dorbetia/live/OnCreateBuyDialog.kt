/*
 * Builds a new BuyDialogKt and passes it the caller's source string through from.
 */
package com.dorbetia.live

import com.dorbetia.live.widget.dialog.BuyDialogKt

internal object OnCreateBuyDialog: (String) -> BuyDialogKt {
    override fun invoke(from: String): BuyDialogKt {
        return BuyDialogKt().from(from)
    }
}
