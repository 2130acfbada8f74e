package com.lorrelix.social.im

/**
 * A message of a kind this client does not show; its content() is a fixed placeholder.
 */
interface IMUnknownMessage : IMMessage
