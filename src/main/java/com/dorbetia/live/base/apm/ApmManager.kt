/*
 * Declares an empty class that holds no state and defines no behaviour.
 */
package com.dorbetia.live.base.apm

class ApmManager {
}
