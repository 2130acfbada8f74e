/*
 * Base Retrofit converter factory whose subclasses call isFullBody to decide whether a response is
 * delivered whole instead of unwrapped.
 */
package retrofit2.converter.gson

import com.dorbetia.comm.ZpServerResult
import com.google.gson.reflect.TypeToken
import retrofit2.Converter
import retrofit2.live.http.FullBody

open class DorbetiaLiveResponseConverterFactoryKt : Converter.Factory() {

    /**
     * 带有 [FullBody] 注解或类型为 [ZpServerResult] 时返回 true
     */
    protected fun isFullBody(typeToken: TypeToken<*>, annotations: Array<Annotation>): Boolean {
        annotations.forEach {
            if (it is FullBody) return true
        }
        // Comparing rawType means any parameterized ZpServerResult also matches.
        if (typeToken.rawType == ZpServerResult::class.java) return true
        return false
    }
}
