package com.lorrelix.social.im

interface IMTextMessage : IMMessage {
    fun text(): String
}
