/*
 * Chat seat view model that adds nothing to SeatViewModel's behaviour.
 */
package com.dorbetia.live.seat

class ChatSeatViewModel : SeatViewModel()
