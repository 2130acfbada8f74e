/*
 * A CancellationException that carries a cleanRecord flag for whoever handles the cancelled task.
 */
package com.dorbetia.sawa.zpdownload.impl

import java.util.concurrent.CancellationException

class CancelTaskException(val cleanRecord: Boolean) : CancellationException()
