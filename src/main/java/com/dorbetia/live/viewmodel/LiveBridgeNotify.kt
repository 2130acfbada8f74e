/*
 * Declares an empty singleton object with no members.
 */
package com.dorbetia.live.viewmodel

object LiveBridgeNotify
