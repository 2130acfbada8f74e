/*
 * Lets this package use the bag module's BagApi without an import.
 */
package com.dorbetia.live.api

typealias BagApi = com.dorbetia.bag.api.BagApi
