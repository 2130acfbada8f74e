package com.dorbetia.live.bean.payNoticeDialog

/**
 * A、礼包购买提醒弹窗
 */
class PayNoticeA(
    title: String = "",
    content: String = "",
    /**
     * 多行文字描述
     */
    val content1: String,
    /**
     * 按钮文字
     */
    buttonText: String
) : PayNotice(title,content,buttonText)
