package com.dorbetia.live.bean.search

/**
 * 搜索结果基类
 */
open class BaseSearchResult {
    /**
     * 服务端返回的查找关键词
     */
    var keyword = ""

    /**
     * 关键词类型，见 KeywordType
     */
    var keywordType = ""

    /**
     * 服务端显示的limit
     */
    var limit = 0

    /**
     * 服务端显示的偏移
     */
    var offset = 0

    /**
     * 是否随机
     *
     */
    var random = 0

    /**
     * 是否是是mockdata
     */
    var isMockData = false
}
