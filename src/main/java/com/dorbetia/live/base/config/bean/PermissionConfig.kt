/*
 * Holds one optional text entry for each permission kind. Every field defaults to null, so readers
 * must handle missing entries.
 */
package com.dorbetia.live.base.config.bean

data class PermissionConfig(
    var microphone: PermissionConfigEntity? = null,
    var location: PermissionConfigEntity? = null,
    var file: PermissionConfigEntity? = null,
    var camera: PermissionConfigEntity? = null,
    var phone: PermissionConfigEntity? = null,
    var notification: PermissionConfigEntity? = null,
)
