package retrofit2.live.http

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Retrofit响应数据解析注解
 *
 *  used in pair with [Message]
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class Data(
  /** when type == DataType.LIST, can set value to annotate the field  */
  val value: String = "",

  /** Defaults to 0, @see [DataType] */
  val type: Int = 0
)
