package com.dorbetia.live.push.bean.account

/**
 * Description: 绑定账号信息
 */
class AccountBindInfo {
    var type: String =""//账号类型 alipay_name
    val content:String = "" //暂且没有用处，请使用alipayContent
    /**
     * Stays null when no Alipay content is bound, so readers must handle null.
     */
    var alipayContent: BindAlipayContent? = null
}
