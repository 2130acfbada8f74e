/*
 * Account search page with account list and paging fields.
 */
package com.dorbetia.live.bean.search

import com.google.gson.annotations.SerializedName

/**
 * 搜索用户结果
 */
class SearchAccountsResult : BaseSearchResult() {
    /**
     * Gson may store null here; the getter returns an empty list instead.
     */
    var accounts: List<SearchAccountItem> = emptyList()
        get() = field ?: emptyList()

    @SerializedName("accounts_has_more")
    var accountsHasMore = false

    @SerializedName("accounts_total")
    var accountsTotal = 0
}
