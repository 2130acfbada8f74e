/*
 * Event naming one of the Page targets to jump to.
 */
package com.dorbetia.live.sa.event

/**
 * 跳转到指定页面
 */
data class JumpPageEvent(val page: Page) {
    /**
     * The string argument is not declared as a property, so it is not kept; Page.name still
     * returns the constant's name, such as SEARCH, not "search".
     */
    enum class Page(name: String) {
        SEARCH("search"), LIVE_BTN("live_btn"), HISTORY("history"), ANCHOR_TASK("anchor_task"), LANGUAGE(
            "language"
        ),
        BANNER("banner"), VAJRA("vajra")
    }
}
