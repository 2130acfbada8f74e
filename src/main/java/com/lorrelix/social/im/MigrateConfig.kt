/*
 * Plain mutable settings holder; every field has a default, the converter null.
 */
package com.lorrelix.social.im

class MigrateConfig {
    var token = ""
    var remote = false
    var uidConverter: IMUidConverter? = null

    //会话加载延时
    var loadConversationsDelay = 4
}
