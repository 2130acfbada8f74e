/*
 * Hides the fragment's contacts list when loading settings fails.
 */
package com.dorbetia.weibo.fragment

internal class ContactsSettingsErrorObserver(
    private val fragment: WeiboContactsListFragment
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        fragment.hideContactsList()
    }
}
