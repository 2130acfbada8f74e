/*
 * Names the integer codes accepted by the type field of the Data annotation.
 */
package retrofit2.live.http

object DataType {
  const val OBJECT = 2
  /**
   * With this type, Data's value can name the annotated field.
   */
  const val LIST = 1
}
