/*
 * Read-only host details the push module needs: identity, logger, rendering, flavor and
 * environment.
 */
package com.dorbetia.live.push.base

interface PushContext {

    val isOpenExternalVideoRender: Boolean

    val nickName: String

    val userId: String

    val logger: PushLogger

    val flavorEnum: FlavorEnum

    val envEnum: EnvEnum
}
