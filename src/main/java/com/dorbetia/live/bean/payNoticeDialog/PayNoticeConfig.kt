/*
 * Holds an optional B block whose only field is packageReadmeImgUrl.
 */
package com.dorbetia.live.bean.payNoticeDialog

class PayNoticeConfig {
    var b: B? = null

    class B {
        /**
         * 礼包赠送规则框图
         */
        var packageReadmeImgUrl = ""
    }
}
