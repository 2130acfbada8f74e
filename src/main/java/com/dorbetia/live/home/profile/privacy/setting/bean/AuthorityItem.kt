/*
 * Data holder for an entry with a type, title, subtitle, link and weight.
 */
package com.dorbetia.live.home.profile.privacy.setting.bean

data class AuthorityItem(
    val type:String,
    var title: String,
    var subTitle: String,
    var link:String,
    var weight:Int,
)
