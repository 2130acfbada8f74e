/*
 * Defines integer result codes as public constants in two groups. The first group holds failure
 * codes for setup, requests and launching pay apps or SDKs, plus 9999 as the catch-all. The second
 * group holds payment outcome codes: success is 0, failure and cancellation are negative, and
 * signature and timeout errors sit above 10000. FAIL_SUCCEED and PAY_SUCCESS both equal 0, so 0
 * means success in either group; no other values overlap.
 */
package com.dorbetia.pay;

public class ErrorCode {

    /**
     * 对话框关闭
     */
    public static final int DIALOG_DISMISS = -10000000;

    public static final int FAIL_SUCCEED = 0;

    /**
     * The specific failure codes run from 1000 to 1022 without gaps, so the next free code in this
     * run is 1023.
     */
    public static final int FAIL_UNINITIALIZED = 1000;
    public static final int FAIL_GET_TIME = 1001;
    public static final int FAIL_LOAD_CONFIG = 1002;
    public static final int FAIL_REQUEST = 1003;
    public static final int FAIL_RESPONSE = 1004;
    public static final int FAIL_BUSYING = 1005;

    public static final int FAIL_NO_AVAILABLE_SDK = 1006;
    public static final int FAIL_NO_MATCH_SDK = 1007;

    public static final int FAIL_WX_NOT_INSTALL = 1008;
    public static final int FAIL_ALIPAY_NOT_INSTALL = 1009;

    // 拉起微信失败
    public static final int FAIL_WX_EXCEPTION = 1010;
    // 拉起支付宝失败
    public static final int FAIL_ALIPAY_EXCEPTION = 1011;
    // 创建订单失败
    public static final int FAIL_CREATE_ORDER = 1012;
    // 校验订单是否成功
    public static final int FAIL_CHECK_ORDER = 1013;
    // 验证码发送失败
    public static final int FAIL_SEND_SMS = 1014;
    // 服务繁忙
    public static final int FAIL_SERVICE_BUSYING = 1015;
    // 验证码错误
    public static final int FAIL_INVALID_CODE = 1016;
    // 充值金额超过限制
    public static final int FAIL_LIMIT_PAY = 1017;

    // 获取payInfo 过程失败
    public static final int FAIL_GET_PAY_INFO = 1018;
    //---- 拉起三方sdk或App失败
    // QQ钱包
    public static final int FAIL_QQ_NOT_INSTALL = 1019;
    // 京东钱包
    public static final int FAIL_JD_NOT_INSTALL = 1020;
    // FAIL_BAZAAR_NOT_INSTALL 集市
    public static final int FAIL_BAZAAR_NOT_INSTALL = 1021;
    // google钱包
    public static final int FAIL_GOOGLE_NOT_INSTALL = 1022;

    /**
     * Lies well above the last specific failure code, 1022, so it stays distinct from every code
     * in that run.
     */
    public static final int FAIL_UNKNOW = 9999;

    /**
     * 支付成功
     */
    public static final int PAY_SUCCESS = 0;
    /**
     * 支付失败
     */
    public static final int PAY_FAIL = -1;
    /**
     * 支付取消
     */
    public static final int PAY_CANCELLED = -2;

    /**
     * 支付签名错误
     */
    public static final int PAY_SIGN_ERR = 10001;

    /**
     * 支付超时
     */
    public static final int PAY_TS_OUT = 10002;

}
