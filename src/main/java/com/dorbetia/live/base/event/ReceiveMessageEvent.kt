/*
 * Empty marker class carrying no message content, only its type.
 */
package com.dorbetia.live.base.event

class ReceiveMessageEvent
