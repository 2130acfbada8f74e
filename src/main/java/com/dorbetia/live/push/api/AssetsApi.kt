/*
 * Declares an interface with no members, so a Retrofit proxy built from it exposes no requests.
 */
package com.dorbetia.live.push.api

interface AssetsApi
