package com.dorbetia.live.base.utils

import com.dorbetia.library.log.L

/**
 * Live公共模块使用到的各种第三方AppId, AppKey的统一存放地
 */
object LiveAppIdConstants {
    private const val TAG = "LiveAppIdConstants"

    /**
     * 微信
     */
    lateinit var wx: WxConstants
        private set

    /**
     * 第二代支付
     */
    lateinit var pay2: Pay2Constants
        private set

    /**
     * 第二代支付 LoginOpen3
     */
    lateinit var pay2LoginOpen3: Pay2Constants
        private set

    /**
     * 第二代支付 测试
     */
    lateinit var pay2LoginTest: Pay2Constants
        private set

    /**
     * QQ
     */
    lateinit var qq: QQConstants
        private set

    /**
     * 一键登录套餐密钥
     */
    lateinit var aliyunAuthSecret: String
        private set

    /**
     * sdk版本
     */
    @JvmStatic
    lateinit var sdkVersion: String

    /**
     * This must run before any property is read, because each lateinit throws
     * UninitializedPropertyAccessException until assigned. Only this method can set the private
     * setters. sdkVersion can also be set directly.
     */
    fun init(
        wx: WxConstants,
        pay2: Pay2Constants,
        pay2LoginOpen3: Pay2Constants,
        pay2LoginTest: Pay2Constants,
        qq: QQConstants,
        aliyunAuthSecret: String,
        sdkVersion: String
    ) {
        this.wx = wx
        this.pay2 = pay2
        this.pay2LoginOpen3 = pay2LoginOpen3
        this.pay2LoginTest = pay2LoginTest
        this.qq = qq
        this.aliyunAuthSecret = aliyunAuthSecret
        this.sdkVersion = sdkVersion
    }

    /**
     * This reads every property, so calling it before init throws.
     */
    fun afterInit() {
        // secrets are not written to the log, only the app ids
        L.d(
            TAG,
            "afterInit: wx=${wx.wxId}, pay2=${pay2.appId}, pay2LoginOpen3=${pay2LoginOpen3.appId}, pay2LoginTest=${pay2LoginTest.appId}, qq=$qq, aliyunAuthSecret=***(${aliyunAuthSecret.length}), sdkVersion=$sdkVersion"
        )
    }

    /**
     * 微信
     *
     * @param wxId AppId
     * @param wxSecret AppSecret
     */
    data class WxConstants(
        val wxId: String,
        var wxSecret: String
    )

    /**
     * 第二代支付
     *
     * @param appId AppId
     * @param secret AppSecret
     */
    data class Pay2Constants(val appId: String, var secret: String)


    /**
     * The data class toString includes both groups' names and codes, and afterInit logs it in
     * full.
     */
    data class QQConstants(
        val group0: QQGroup,
        val group1: QQGroup
    ) {
        /**
         * @param code 群号
         * @param name 群名字
         */
        data class QQGroup(val name: String, val code: String)
    }
}
