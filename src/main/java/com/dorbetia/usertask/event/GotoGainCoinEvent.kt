/*
 * An empty marker class with no fields; only its type carries meaning.
 */
package com.dorbetia.usertask.event

class GotoGainCoinEvent //跳赚钻石页
