package com.dorbetia.live.activity

/**
 * Saves the edited notice as the intro; every other field is null.
 */
class BindNoticeConfirm(private val activity: LiveAccountInfoActivity) : Function1<String, Unit> {
    override fun invoke(content: String) {
        // The progress UI is shown before the request starts.
        activity.uiDelegateImpl.show()
        activity.userInfoViewModel.modifyInfo(
            doodle = null,
            nickName = null,
            gender = null,
            language = null,
            country = null,
            birthday = null,
            intro = content
        )
    }
}
