package com.dorbetia.gray.config

/**
 * The gray items the app reads. Each item caches nothing itself; [updateProperties] marks the
 * items of a scope dirty when GrayConfigStore saved new values for it.
 */
object AbTestProperties {

    /**
     * 首页默认tab（新用户，同意协议后第一天）：B 影音，C 广场
     */
    val homeStartTabNewUser = GrayProperty("home_start_tab_new_user", GrayProperty.Scope.Install, ABTest.A)

    /**
     * 首页默认tab（老用户）：B 影音，C 广场
     */
    val homeStartTabOldUser = GrayProperty("home_start_tab_old_user", GrayProperty.Scope.Install, ABTest.A)

    /**
     * 影音tab下默认子tab：B 音乐
     */
    val homeSubTabVideoMusic = GrayProperty("home_subtab_video_music_percent", GrayProperty.Scope.DeviceId, ABTest.A)

    fun updateProperties(grayScope: GrayProperty.Scope) {
        val properties = when (grayScope) {
            GrayProperty.Scope.DeviceId -> GrayProperty.globalScopeSet
            GrayProperty.Scope.Account -> GrayProperty.accountScopeSet
            GrayProperty.Scope.Install -> GrayProperty.installScopeSet
        }
        properties.forEach { it.setDirty() }
    }
}
