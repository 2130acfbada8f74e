/*
 * Declares no members, so it only works as a type tag that code can test with is.
 */
package com.dorbetia.live.base

interface LivePushPage
