/*
 * Carries one integer permission field that starts at zero.
 */
package com.dorbetia.live.base.bean.sys

class ReportPermissionRes {
    var permission = 0
}
