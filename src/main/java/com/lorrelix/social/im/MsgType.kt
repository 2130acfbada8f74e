/*
 * Closed set of five message kinds, used as plain enum constants.
 */
package com.lorrelix.social.im

enum class MsgType {
    TEXT, IMAGE, VOICE, COMMAND, UNKNOWN
}
