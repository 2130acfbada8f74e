package com.dorbetia.live.home.profile.privacy.setting

/**
 * Weight orders permissions from low to high; type is the key for the title.
 */
data class AuthorityItem(
    val type: String,//就是title的key
    var title: String,//dialog标题
    var subTitle: String,//dialog内容
    var link: String,//帮助链接
    var weight: Int //权限等级：低->高
)
