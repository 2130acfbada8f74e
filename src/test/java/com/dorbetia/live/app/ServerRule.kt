package com.dorbetia.live.app

import org.junit.rules.ExternalResource
import stubserver.StubServer

/**
 * The server stand-in for a test class (`@get:ClassRule @JvmStatic val server = ServerRule()` in its companion):
 * started on a free loopback port before `App` starts, which then takes it as its host through [LaunchState];
 * [agreed] also stores the privacy agreement, as a later launch has it.
 */
class ServerRule(private val agreed: Boolean = false) : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer().start(0)
        System.setProperty("live.server", server.url())
        if (agreed) System.setProperty("live.agreed", "true")
    }

    override fun after() {
        server.stop()
        System.clearProperty("live.server")
        System.clearProperty("live.agreed")
    }
}
