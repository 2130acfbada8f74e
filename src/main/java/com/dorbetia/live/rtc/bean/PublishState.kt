/*
 * The stages of stream publishing, held in the manager's state flow.
 */
package com.dorbetia.live.rtc.bean

enum class PublishState {
    Idle,
    Starting,
    Publishing,
    Retrying,
    Failed
}
