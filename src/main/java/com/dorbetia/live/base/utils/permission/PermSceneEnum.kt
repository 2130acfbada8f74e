/*
 * Maps each permission scene to a string value and a bit flag summed from PermSceneFlag masks, and
 * lets callers list every scene whose flag carries a given permission bit. The six public
 * companion getters each pass one mask to getSceneListByMask, which scans all entries in
 * declaration order and keeps those whose flag shares that bit. For example HOME_LIVE_BTN is 3 +
 * 32 + 64 = 99, so it appears in the location, camera and audio lists but not the storage or phone
 * ones.
 */
package com.dorbetia.live.base.utils.permission

//权限场景信息
enum class PermSceneEnum(val value: String, val flag: Int) {

    /**
     * A flag of 0 ANDs to 0 with every mask, so NONE is never returned by any getter.
     */
    NONE("", 0), // 无场景，也就是无权限

    //扫码页权限
    SCAN_PAGE("SCAN_PAGE", 32),

    //直播按钮点击权限
    HOME_LIVE_BTN("HOME_LIVE_BTN", 3 + 32 + 64), //发起直播时弹出位置权限、拍照权限和录音权限

    //k歌合唱申请权限
    KTV_JOIN_CHORUS("KTV_JOIN_CHORUS", 64), //录音权限

    //home首页展示权限对话框
    HOME_DIALOG_STRATEGY("HOME_DIALOG_STRATEGY", 28), //电话，存储

    //个人中心点击扫一扫
    PERSONAL_CENTER_CLICK_SCAN("PERSONAL_CENTER_CLICK_SCAN", 32), //相机权限

    //deepLink处理
    DEEPLINK("DEEPLINK", 32), //相机权限

    ////隐私设置
    PRIVACY_SETTING_CLICK("PRIVACY_SETTING_CLICK", 3 + 4 + 8 + 16 + 32 + 64), //除通知外的全部权限

    ////聊天室内拍照权限
    CHAT_TAKE_SHOOT("CHAT_TAKE_SHOOT", 16 + 32),

    ////聊天室内发送图片权限
    CHAT_TAKE_IMG("CHAT_TAKE_IMG", 16),

    ////连麦申请权限
    AUDIENCE_LINK("AUDIENCE_LINK", 32 + 64),

    ////PARTY模式权限
    PARTY_MODE("PARTY_MODE", 32 + 64),  //相机和音频权限

    ////附近页权限
    NEAR_BY_PAGE("NEAR_BY_PAGE", 1 + 2),

    ////嘎嘎嘎webview中申请录音权限
    FA_DA_DA_WEBVIEW_AUDIO("FA_DA_DA_WEBVIEW_AUDIO", 64),

    ////嘎嘎嘎webview中申请拍照权限
    FA_DA_DA_WEBVIEW_SHOOT("FA_DA_DA_WEBVIEW_SHOOT", 16 + 32),

    ////嘎嘎嘎webview中申请预加载相册权限
    FA_DA_DA_WEBVIEW_TAKE("FA_DA_DA_WEBVIEW_TAKE", 8 + 16),

    ////嘎嘎嘎webview中申请领取红包权限
    FA_DA_DA_CAMERA_VERIFY("FA_DA_DA_CAMERA_VERIFY", 32),

    ////个人中心修改背景图拍摄相册
    PERSONAL_PAGE_CHANGE_BG_SHOOT("PERSONAL_PAGE_CHANGE_BG_SHOOT", 16 + 32),

    PERSONAL_PAGE_CHANGE_BG_TAKE_IMG("PERSONAL_PAGE_CHANGE_BG_TAKE_IMG", 16),

    ////举报页上传相册拍摄
    REPORT_UPLOAD_IMG_SHOOT("REPORT_UPLOAD_IMG_SHOOT", 16 + 32),

    REPORT_UPLOAD_IMG_TAKE("REPORT_UPLOAD_IMG_TAKE", 16),

    //webView上传图片拍摄
    WEB_VIEW_UPLOAD_IMG_SHOOT("WEB_VIEW_UPLOAD_IMG_SHOOT", 48),

    WEB_VIEW_UPLOAD_IMG_TAKE("WEB_VIEW_UPLOAD_IMG_TAKE", 16),

    LIVE_PUSH_COVER_SHOOT("LIVE_PUSH_COVER_SHOOT", 16 + 32),

    LIVE_PUSH_COVER_TAKE("LIVE_PUSH_COVER_TAKE", 16),

    LIVE_PUSH_LOCATION("LIVE_PUSH_LOCATION", 1),

    FEED_BACK_UPLOAD_SHOOT("FEED_BACK_UPLOAD_SHOOT", 16 + 32),

    FEED_BACK_UPLOAD_TAKE("FEED_BACK_UPLOAD_TAKE", 16),

    FEED_BACK_CLICK("FEED_BACK_CLICK", 4),

    PERSONAL_CLICK_AVATAR_SHOOT("PERSONAL_CLICK_AVATAR_SHOOT", 16 + 32),

    PERSONAL_CLICK_AVATAR_TAKE("PERSONAL_CLICK_AVATAR_TAKE", 16),

    SIRDAX_CLICK_AVATAR_SHOOT("SIRDAX_CLICK_AVATAR_SHOOT", 32),

    SIRDAX_CLICK_AVATAR_TAKE("SIRDAX_CLICK_AVATAR_TAKE", 24),

    WEIBO_NEWS_SELECT_IMG("WEIBO_NEWS_SELECT_IMG", 8),

    WEIBO_NEWS_TAKE("WEIBO_NEWS_TAKE", 16 + 16),

    /**
     * Its value string differs from the constant name, so anything matching on value sees
     * WEIBO_SEND.
     */
    WEIBO_SEND_GET_LOCATION("WEIBO_SEND", 3),

    //图片保存场景
    DOWNLOAD_SHARE_POSTER("SHARE_POSTER", 24),

    //截屏保存图片权限
    SCREEN_SHOT("SCREEN_SHOT", 24),

    //通知权限
    NOTIFICATION("NOTIFICATION", 128),

    //实人权限
    RP_AUTH_AGREEMENT("RP_AUTH_AGREEMENT", 32);

    companion object {
        /**
         *通过标记获取携带电话权限的权限场景列表
         */
        fun getPhonePermissionSceneList(): List<PermSceneEnum> {
            // Phone bit 4 matches, for example, HOME_DIALOG_STRATEGY (28 and 4 = 4),
            // FEED_BACK_CLICK and PRIVACY_SETTING_CLICK.
            return getSceneListByMask(PermSceneFlag.PHONE_MASK)
        }

        /**
         *通过标记获取携带存储权限的权限场景列表
         */
        fun getStoragePermissionSceneList(): List<PermSceneEnum> {
            // Only the write bit 16 is tested: WEIBO_NEWS_SELECT_IMG (8, read bit only) is left
            // out, while SIRDAX_CLICK_AVATAR_TAKE (24) is kept.
            return getSceneListByMask(PermSceneFlag.WRITE_STORAGE_MASK)
        }

        /**
         *通过标记获取携带拍摄权限的权限场景列表
         */
        fun getCameraPermissionSceneList(): List<PermSceneEnum> {
            return getSceneListByMask(PermSceneFlag.CAMERA_MASK)
        }

        /**
         *通过标记获取携带录音权限的权限场景列表
         */
        fun getAudioPermissionSceneList(): List<PermSceneEnum> {
            return getSceneListByMask(PermSceneFlag.AUDIO_MASK)
        }

        /**
         *通过标记获取携带定位权限的权限场景列表
         */
        fun getLocationPermissionSceneList(): List<PermSceneEnum> {
            // Tests only fine bit 1; a flag carrying just coarse bit 2 would not match, while
            // NEAR_BY_PAGE (3) and LIVE_PUSH_LOCATION (1) do.
            return getSceneListByMask(PermSceneFlag.FINE_LOCATION_MASK)
        }

        /**
         *通过标记获取携带通知权限的权限场景列表
         */
        fun getNotificationPermissionSceneList(): List<PermSceneEnum> {
            // Bit 128 appears only in NOTIFICATION's flag, so this list holds that one entry.
            return getSceneListByMask(PermSceneFlag.NOTIFICATION_MASK)
        }

        /**
         * 权限掩码
         * mask 按位与flag的结果不为0则表示用被包含在mask里面
         */
        private fun getSceneListByMask(mask: Int): List<PermSceneEnum> {
            val scenes = mutableListOf<PermSceneEnum>()
            for (pse in values()) {
                // Infix and binds tighter than !=, so this reads (flag and mask) != 0; for mask
                // 16, flag 24 gives 16 and is kept.
                if (pse.flag and mask != 0) {
                    scenes.add(pse)
                }
            }
            return scenes
        }
    }
}
