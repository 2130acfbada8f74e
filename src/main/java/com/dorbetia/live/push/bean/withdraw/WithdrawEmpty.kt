/*
 * An empty class with no state, members or explicit constructor.
 */
package com.dorbetia.live.push.bean.withdraw

class WithdrawEmpty
