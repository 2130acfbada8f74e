/*
 * Socket payload that reports a changed role as a bare integer code.
 */
package com.dorbetia.live.bean.socket

class RoleChange : BaseSocketData() {
    var role = 0
}
