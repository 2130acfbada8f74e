/*
 * Holds title, description and extra strings for one permission, each empty by default.
 */
package com.dorbetia.live.base.config.bean

data class PermissionConfigEntity(
    var title2: String = "",
    var title1: String = "",
    var desc1: String = "",
    var desc2: String = "",
    var extra: String = "",
)
