package com.lorrelix.pay.sdk.publish.api.event;

/**
 * Names of these constants are used as the keys in the event map.
 */
public enum EventKey {
    pkg_name,//包名
    app_id,//app ID

    app_name,//app名称

    pay2_app_id,//支付app id

    appid,

    openid,

    uuid,//uuid

    roleid,//角色id
    name,//角色名称
    level,//等级
    area,//区服

    time,//发起请求时间
    date,//事件格式日期

    network_type,//网络状态
    wifi_signal_strength,//wifi状态

    request_time,//请求时间
}
