package com.dorbetia.live.room.film

import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * J10: a film list the server answers with an error (here 404, no such film) gives the player no address, rather than
 * the error's body kept as the film's list.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class MissingFilmListGivesNoAddressTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun aFilmListTheServerDoesNotHaveGivesNoAddress() {
        assertNull(runBlocking { RoomFilmUrlLogic().handleUrl("", server.server.url() + "film/99999/index.m3u8") })
    }
}
