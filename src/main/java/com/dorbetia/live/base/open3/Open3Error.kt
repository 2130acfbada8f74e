/*
 * Integer error codes in two value ranges: 1 to 7 for general server, database, cache and Redis
 * failures, and 500 to 541 for account, login, binding and verification failures. The object holds
 * only compile-time constants. Callers compare a received code against them, as
 * getErrorTipFromOpen3Error does to pick a user-facing message, so renumbering a constant changes
 * which message is shown.
 */
package com.dorbetia.live.base.open3

object Open3Error {
    /**
     * This is the lower bound of the 1..7 range that getErrorTipFromOpen3Error maps to one shared
     * generic tip.
     */
    const val ERROR_UNKOWN = 1//未知错误
    const val ERROR_LACK_PARAM = 2//缺少参数
    const val ERROR_INNER_SERVER_ABNORMAL = 3//内部服务异常
    const val ERROR_DATABASE_ABNORMAL = 4//数据库访问异常
    const val ERROR_COMMON_GO_CACHE_ABNORMAL = 5//公共Go缓存异常
    const val ERROR_REDIS_KEY_NOT_FOUND = 6//redis中key不存在
    /**
     * This is the upper bound of that range, so a new general code above 7 gets the fallback
     * message rather than the generic tip.
     */
    const val ERROR_REDIS_KEY_DEL_FAIL = 7//redis中删除key删除失败
    /**
     * Account codes start at 500, leaving 8 to 499 unused; a code in that gap falls through to the
     * fallback message.
     */
    const val ERROR_ACCOUNT_ALREADY_EXIST = 500//账号已存在
    const val ERROR_INSERT_ACCOUNT_FAIL = 501//插入用户数据失败
    const val ERROR_ACCOUNT_NOT_FOUND = 502//用户账号不存在
    const val ERROR_ACCOUNT_APP_NOT_FOUND = 503//用户账号下未找到对应的应用
    const val ERROR_ACCOUNT_UNLOGIN = 504//用户操作需要登录
    const val ERROR_ACCOUNT_PASSWORD_NOT_SET = 505//账号密码尚未设置
    const val ERROR_ACCOUNT_WRONG_PASSWORD = 506//用户密码错误
    const val ERROR_TOKEN_NOT_CORRECT = 507//token失效
    const val ERROR_MOBILE_ALREADY_BIND = 508//手机号已经被绑定
    const val ERROR_ACCOUNT_ALREADY_BIND_MOBILE = 509//账号已经绑定手机号
    const val ERROR_ILLEGAL_PHONE_NUMBER = 510//非法手机号
    const val ERROR_VERIFICATION_CODE_UNCORRECT = 511//验证码错误
    const val ERROR_SEND_VERIFICATION_CODE_FAIL = 512//验证码发送失败
    const val ERROR_ACCOUNT_ABNORMAL = 513//账号异常
    const val ERROR_ICON_SIZE_TOO_LARGE = 514//头像过大
    const val ERROR_REQUIRE_UUID = 515//要求设置uuid
    const val ERROR_ACCOUNT_NOT_BIND_PHONENUMBER = 516//接口账号未绑定手机号
    const val ERROR_ACCOUNT_FACEBOOK_BIND_OTHER_ACCOUNT = 517//facebook绑定了别的账号使用
    const val ERROR_ACCOUNT_ALREADY_BIND_FACEBOOK = 518//账号已经绑定facebook
    const val ERROR_ACCOUNT_GOOGLE_BIND_OTHER_ACCOUNT = 519//google账号被其他用户绑定了
    const val ERROR_ACCOUNT_ALREADY_BIND_GOOGLE = 520//账号已经绑定了google
    const val ERROR_ACCOUNT_PASSWORD_ALREADY_SET = 521//账号密码已经设置了
    const val ERROR_ACCOUNT_HAVE_OTHER_LOGIN_TYPE = 522//账号不是通过手机号创建的
    const val ERROR_ACCOUNT_OLD_PASSWORD_WRONG = 523//账号修改密码，旧密码错误
    const val ERROR_ONE_CLICK_LOGIN_FAIL = 524//一键登录失败
    const val ERROR_INSERT_STAT_FAIL = 525//统计数据创建失败
    const val ERROR_APPID_CAN_NOT_NULL = 526//appid为空
    const val ERROR_APPIDS_IS_NULL = 527//添加应用，appids为空
    const val ERROR_APPID_NOT_VALID = 528//应用appid不合法
    const val ERROR_TRANSFER_FAIL_1 = 529//账号转移失败(结果数量为0)
    const val ERROR_APPLE_ID_EMPTY = 530//苹果登录，appleID为空
    const val ERROR_APPLE_NOT_FOUND = 531//苹果登录，apple账号不存在
    const val ERROR_INSERT_APPLE_FAIL = 532//插入apple数据失败
    const val ERROR_UNION_ID_EMPTY = 533//微信登录，unionID为空
    const val ERROR_HW_NOT_FOUND = 534//华为登录，未找到用户
    const val ERROR_INSERT_HW_FAIL = 535//插入华为用户数据失败
    const val ERROR_PARAM_LEN = 536//参数字段超长
    const val ERROR_WX_RELATION_NOT_FOUND = 537//微信与开放平台用户的关系不存在
    const val ERROR_INSERT_WX_RELATION_FAIL = 538//微信与开放平台用户的关系插入失败
    const val ERROR_MOBILE_ALREADY_REGISTER = 539//请使用手机号登入
    /**
     * This code has no description; getErrorTipFromOpen3Error gives it the fallback message like
     * most account codes.
     */
    const val ERROR_INNER_NOT_TESTER_WX_UNION_ID = 540
    /**
     * This is the highest defined code, and it has its own dedicated tip string.
     */
    const val ERROR_VERIFICATION_CODE_TOO_FREQUENT = 541//请求验证码太频繁
}
