/*
 * Declares MsgData, an open class with no members, so that other classes may extend it.
 */
package com.lorrelix.social.live

open class MsgData {
}
