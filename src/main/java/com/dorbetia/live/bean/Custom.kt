package com.dorbetia.live.bean

/**
 * Snake_case property names match JSON keys under Gson's default naming.
 */
class Custom {
    //ID
    var id = 0

    //tab position
    var tab_position = 0

    //标题
    var title = ""

    //图标
    var icon = ""

    //banner
    var banner = ""

    //banner 描述
    var banner_desc = ""
}
