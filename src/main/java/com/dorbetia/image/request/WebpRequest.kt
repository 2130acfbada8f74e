/*
 * Declares a stateless singleton Request that carries no size fields.
 */
package com.dorbetia.image.request

object WebpRequest : Request
