/*
 * Returns a new ProfileMusicTabModel on each call, so it works as a factory with no arguments.
 */
package com.dorbetia.music.profile

internal object ProfileMusicTabModelCreator : Function0<ProfileMusicTabModel> {
    override fun invoke() = ProfileMusicTabModel()
}
