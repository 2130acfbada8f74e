package com.dorbetia.sawa.base.network.ping

import com.dorbetia.comm.ZpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.random.Random

class SpeedTestUseCase {

    private val obsHeaderContent by lazy { "A".repeat(200) }

    suspend fun exec(
        client: OkHttpClient,
        url: String
    ) : ZpResult<Long> = withContext(Dispatchers.IO) {
        // nextInt(200) returns 0..199, so the substring stays in bounds and the header size varies
        // per request.
        val length = Random.nextInt(obsHeaderContent.length)
        val request = Request.Builder().url(url).head()
            .header("x-cli-head", obsHeaderContent.substring(0, length)).build()
        // Any HTTP status counts as Success with the elapsed wall-clock milliseconds. Only a
        // thrown exception gives Error.
        try {
            val start = System.currentTimeMillis()
            client.newCall(request).execute()
            ZpResult.Success(System.currentTimeMillis() - start)
        } catch (e: Exception) {
            ZpResult.Error(e)
        }
    }
}
