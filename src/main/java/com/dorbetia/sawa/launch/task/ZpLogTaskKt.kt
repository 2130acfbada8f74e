/*
 * Holds the process-wide flag that lets ZpLogTask initialize only once.
 */
package com.dorbetia.sawa.launch.task

import java.util.concurrent.atomic.AtomicBoolean

internal val isInit = AtomicBoolean(false)
