/*
 * Callable action that asks the link stream view group, if present, to pull the stream of every
 * audience member in the fragment's audience map.
 */
package com.dorbetia.live.fragment

/**
 * See [LiveDetailPullFragment.startLinkRunnable]
 */
internal class LinkRunnableAction(private val fragment: LiveDetailPullFragment) : () -> Unit {
    override fun invoke() {
        fragment.audienceMap.values.forEach {
            fragment.linkStreamViewGroup?.pullLinkStream(it.audienceId, it.sid, it.isAudio, it.nickName, it.icon)
        }
    }
}
