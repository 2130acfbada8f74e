package com.dorbetia.image

/**
 * An image load that failed with an HTTP error; statusCode is the response code, e.g. 404.
 */
class ImageHttpException(message: String?, val statusCode: Int) : Exception(message)
