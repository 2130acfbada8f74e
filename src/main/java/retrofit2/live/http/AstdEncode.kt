package retrofit2.live.http

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 忽略解密
 *
 * @property host 指定map中键为cdn_domain的值
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class AstdEncode(val host: String = "")
