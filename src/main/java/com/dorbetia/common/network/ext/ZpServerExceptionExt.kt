package com.dorbetia.common.network.ext

import com.dorbetia.comm.ZpServerException

/**
 * Prefers the toast text; an empty toast falls back to message.
 */
val ZpServerException.toastOrMessage: String
     get() = toast.ifEmpty { message }
