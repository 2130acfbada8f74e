package com.dorbetia.live.activity

/**
 * Saves the edited notice; every other field is left null.
 */
class BindNoticeConfirm(private val activity: LiveAccountInfoActivity) : Function1<String, Unit> {
    override fun invoke(content: String) {
        // The progress UI is shown before the request starts.
        activity.uiDelegateImpl.show()
        activity.userInfoViewModel.modifyInfo(notice = content)
    }
}
