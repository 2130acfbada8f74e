package com.lorrelix.pay.sdk.publish.api.event;

/**
 * Constant names become the event names; they are also stored in parcels and seq prefixes, so
 * renaming one breaks items that were already saved.
 */
public enum EventType {
    splash,//开屏广告
    download_start,//开始下载
    download_end,//下载结束
    install_success,//安装成功
    install_open,//打开安装
    skip,//跳过广告
    banner_show_cnt,//下载广告曝光
    banner_item_click,//点击广告位
    get_gold_coins,//获得金币
    active,//激活
    add_role, //添加角色
    network,//网络请求, 接口调用
}
