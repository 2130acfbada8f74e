package com.dorbetia.live.base.utils.http

import com.abc.def.ghi.AstdListener
import com.dorbetia.library.log.L
import com.lorrelix.pay.sdk.library.LantarexSdk
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Signs the form of requests whose Retrofit method carries AstdEncode, for the account (open3)
 * server that DomainInterceptor has already pointed them at.
 *
 * The form fields are handed to the pay SDK, which signs them with the app's key and server time,
 * and the form is replaced by the four signed fields the account server reads: a (app id),
 * s (signature), t (timestamp) and d (the fields as JSON). Requests without the annotation, or
 * without a form body, pass unchanged.
 */
class AstdInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val invocation: Invocation? = request.tag(Invocation::class.java)
        Open3DomainHelper.getAstdMethodAnnotation(invocation) ?: return chain.proceed(request)
        val body = request.body as? FormBody ?: return chain.proceed(request)
        return chain.proceed(sign(request, body))
    }

    private fun sign(request: Request, body: FormBody): Request {
        val params = LinkedHashMap<String, Any>()
        for (i in 0 until body.size) {
            params[body.name(i)] = body.value(i)
        }
        val latch = CountDownLatch(1)
        var signed: Signed? = null
        // The SDK answers on its own thread once it knows the server time.
        LantarexSdk.getInstance().getAstd(params, AstdListener { appId, sign, ts, json ->
            signed = Signed(appId, sign, ts, json)
            latch.countDown()
        })
        if (!latch.await(SIGN_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            L.e(TAG) { "sign timeout: ${request.url.encodedPath}" }
            throw IOException("AstdInterceptor: no signature for ${request.url.encodedPath} within ${SIGN_TIMEOUT_SECONDS}s")
        }
        val result = signed ?: throw IOException("AstdInterceptor: empty signature for ${request.url.encodedPath}")
        val signedBody = FormBody.Builder()
            .add("a", result.appId.orEmpty())
            .add("s", result.sign.orEmpty())
            .add("t", result.ts.toString())
            .add("d", result.json.orEmpty())
            .build()
        return request.newBuilder()
            .method(request.method, signedBody)
            .build()
    }

    private class Signed(val appId: String?, val sign: String?, val ts: Int, val json: String?)

    private companion object {
        const val TAG = "AstdInterceptor"

        /**
         * The SDK may first have to fetch the server time, so this leaves room for one request.
         */
        const val SIGN_TIMEOUT_SECONDS = 15L
    }
}
