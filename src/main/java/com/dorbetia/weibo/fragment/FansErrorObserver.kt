/*
 * Passes a failed fans request to the fragment, then closes any pending refresh or load as failed.
 */
package com.dorbetia.weibo.fragment

internal class FansErrorObserver(private val fragment: WeiboContactsListFragment) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        fragment.handleError(it)
        fragment.refreshAndLoadHelper?.finishRequest(false)
    }
}
