/*
 * Integer codes 0, 1 and 2 for recharge welfare dialog types.
 */
package com.dorbetia.pay.rechargewelfare

object RechargeWelfareDialogType {
    const val TYPE_DEFAULT = 0
    const val TYPE_DIALOG = 1
    const val TYPE_CANCEL = 2
}
