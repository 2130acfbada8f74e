package com.dorbetia.base.dev

/**
 * 开发状态
 *   - DEBUG：调试构建
 *   - PUBLISH：发布构建
 */
enum class DevState {
    /**
     * With only these two states, DEBUG_PACKAGE and DEBUG are always equal.
     */
    DEBUG, PUBLISH
}
