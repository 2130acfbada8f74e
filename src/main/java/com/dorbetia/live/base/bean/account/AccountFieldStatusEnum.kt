/*
 * Integer review status codes checked against AccountFieldItem.status.
 */
package com.dorbetia.live.base.bean.account

object AccountFieldStatusEnum {
    const val CHECKING = 1      //待审核
    const val PASS = 2          //已通过
    const val FAIL = 3          //失败
}
