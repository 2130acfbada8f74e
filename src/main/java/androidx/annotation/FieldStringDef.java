/*
 * Marks fields with their allowed string values. It has source retention only, so it is absent
 * from compiled classes.
 */
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface FieldStringDef {
    String[] value() default {};
}
