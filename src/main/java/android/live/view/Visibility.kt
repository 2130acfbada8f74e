/*
 * Source-only lint annotation that limits an Int to View.VISIBLE, GONE or INVISIBLE.
 */
package android.live.view

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(android.view.View.VISIBLE, android.view.View.GONE, android.view.View.INVISIBLE)
@Retention(AnnotationRetention.SOURCE)
annotation class Visibility
