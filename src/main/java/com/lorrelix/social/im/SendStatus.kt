/*
 * Sealed send states; only SENDING carries data, an integer progress value.
 */
package com.lorrelix.social.im

sealed class SendStatus {
    class SENDING(val progress: Int) : SendStatus()
    object SUCCESS : SendStatus()
    object FAILED : SendStatus()

    //到达 送达
    object DELIVERED : SendStatus()

    //已读
    object READ : SendStatus()
}
