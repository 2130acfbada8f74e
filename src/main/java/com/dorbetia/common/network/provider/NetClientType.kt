package com.dorbetia.common.network.provider

/**
 * 网络请求类型，一个类型对应一套请求配置，包括域名，HTTPClient等
 */
enum class NetClientType {
    /**
     * Api请求，使用Api代理
     */
    API,

    /**
     * 微博Api请求
     */
    WEIBO_API,

    /**
     * sirdax
     */
    SIRDAX_API,

    /**
     * CDN文件加载类型
     */
    CDN,

    /**
     * WebSocket长连接
     */
    WEBSOCKET,


    /**
     * webSocket long link
     */
    WEBSOCKET_SOCIAL,

    /**
     * 网页加载类型
     */
    WEB_VIEW,

    /**
     * 上传专用的Client
     */
    UPLOAD,

    /**
     * 测试环境域名
     */
    TEST,

    /**
     * 支付2.0的域名
     */
    PAY2,
}
