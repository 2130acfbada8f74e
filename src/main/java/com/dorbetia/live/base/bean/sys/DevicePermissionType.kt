package com.dorbetia.live.base.bean.sys

/**
 * 设备权限类型
 */
enum class DevicePermissionType(val code: Int) {
    /**
     * 通知权限
     */
    NOTIFICATION(1);
}
