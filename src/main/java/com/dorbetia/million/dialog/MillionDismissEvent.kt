package com.dorbetia.million.dialog

/**
 * Posted when a million-car dialog shows or goes: every other open million dialog closes, so only
 * the one named [name] stays.
 */
class MillionDismissEvent(val name: String)
