/*
 * Given a string, asks the view model for the watch-record count and, in that callback, requests a
 * dialog recommendation room for the string when the user qualifies.
 */
package com.dorbetia.live.home.recommend

private class ObserveWatchRecordLambda(
    private val fragment: LiveRecommendFragment
) : (String) -> Unit {
    override fun invoke(data: String) {
        fragment.run {
            liveViewModel.getWatchRecordCount { count ->
                val config = recommendConfigDAO.getConfig()
                if (
                // 预览数≤0 或者老用户也弹推荐框 没有进过直播间 推荐正在直播的主播
                    (count <= 0 || config.oldUserShow) && !hasEnterLiveRoom) {
                    liveRecommendViewModel.getDialogRecommendRoom(data)
                }
            }
        }
    }
}
