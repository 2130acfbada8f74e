package com.dorbetia.live.push.bean.account

/**
 * Description: 绑定成功信息
 */
data class BindResult(val msg:String,val alipayContent: BindAlipayContent,val tag:String = "")
