/*
 * Lists build environments, and PRODUCT carries the name OFFICIAL.
 */
package com.dorbetia.live.push.base

/**
 * 环境
 */
enum class EnvEnum(val envName: String) {
    TEST("TEST"),
    RELEASE("RELEASE"),
    PRODUCT("OFFICIAL"),
}
