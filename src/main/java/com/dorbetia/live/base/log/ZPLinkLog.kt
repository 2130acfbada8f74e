/*
 * Buffers timestamped log lines for one logTag/tag pair and passes them to SaLog.log in chunks.
 * record collects entries until a batch would exceed about 6 KB, then packs the batch into one
 * string. end packs what is left and, if asked, uploads every packed chunk. All buffer access is
 * guarded by lock, and the upload runs outside the lock on a copy.
 */
package com.dorbetia.live.base.log

import android.text.TextUtils
import com.dorbetia.live.base.sa.SaLog

class ZPLinkLog(private val logTag: String, private val tag: String) {
    companion object {
        private const val maxCacheCnt: Int = 100 //最大的日志数量
        private const val maxLength: Int = 6 * 1024 //最大字数上限
        private const val TS: String = "ts: "
        private const val MSG: String = "msg: "
        private const val ENDTAG: String = "(*#end#*)"
        private const val BLANK: String = " "
    }

    private data class LogEntity(val ts: String, val msg: String)

    private var tempLength: Int = 0 //中间变量
    private val logs = mutableListOf<String>()
    private val lock = Any()
    private val logEntities = mutableListOf<LogEntity>()

    fun record(log: String) {
        if (TextUtils.isEmpty(log)) {
            return
        }
        synchronized(lock) {
            // The packed size counts the prefixes and end marker. For example, a 13-digit
            // timestamp and a 10-character message give 13+4+1+5+10+9 = 42.
            val logEntity = LogEntity(System.currentTimeMillis().toString(), log)
            // 打包后这条日志占用的长度
            val subL = logEntity.ts.length + TS.length + BLANK.length + MSG.length +
                logEntity.msg.length + ENDTAG.length

            // The batch is packed before this entry is added if the entry would push it past
            // maxLength. An entry longer than maxLength on its own still becomes its own oversized
            // chunk.
            if (tempLength + subL > maxLength) {
                packTempLog()
                // Packed chunks are capped: once there are 100 or more, the 50 oldest are
                // discarded.
                if (logs.count() >= maxCacheCnt) {  //如果日志数超过最大上限，丢弃50条最早的，再写
                    repeat(50) {
                        logs.removeAt(0)
                    }
                }
            }
            logEntities.add(logEntity)
            tempLength += subL
        }
    }

    fun recordAndReport(log: String) {
        record(log)
        end(upload = true)
    }

    fun end(upload: Boolean) {
        val localLogs: List<String>
        synchronized(lock) {
            packTempLog()
            // With no chunks there is nothing to upload. Clearing the chunks means each is handed
            // to SaLog at most once, and with upload false they are simply dropped.
            if (logs.count() == 0) {
                return
            }
            localLogs = logs.toList()
            logs.clear()
        }
        if (upload && localLogs.isNotEmpty()) {
            localLogs.forEach {
                if (it.isNotEmpty()) {
                    SaLog.log(logTag, tag, it)
                }
            }
        }
    }

    private fun packTempLog() {
        if (logEntities.isNotEmpty()) {
            var temp: String = ""
            logEntities.forEach {
                temp += TS + it.ts + BLANK + MSG + it.msg + ENDTAG
            }
            logs.add(temp)
            logEntities.clear()
        }
        tempLength = 0
    }
}
