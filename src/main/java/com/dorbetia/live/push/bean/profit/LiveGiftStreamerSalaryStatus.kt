/*
 * Adds nothing to SalaryStatus and reuses every field and agreement method unchanged.
 */
package com.dorbetia.live.push.bean.profit

class LiveGiftStreamerSalaryStatus : SalaryStatus()
