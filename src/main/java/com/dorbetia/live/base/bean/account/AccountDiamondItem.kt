/*
 * Holds a diamond count, which stays zero until it is set.
 */
package com.dorbetia.live.base.bean.account

class AccountDiamondItem {
    var diamonds: Int = 0
}
