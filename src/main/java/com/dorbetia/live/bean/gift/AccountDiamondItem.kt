/*
 * Holds an account's diamond balance, as carried in account_info.
 */
package com.dorbetia.live.bean.gift

class AccountDiamondItem {
    /**
     * 当前钻石数
     */
    var diamonds = 0
}
