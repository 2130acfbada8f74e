/*
 * Turns arbitrary objects into text. Strings pass through, throwables become their full printed
 * stack trace, other objects use toString, and null stays null.
 */
package com.tencent.turingfd.sdk.tianyu;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class StringUtil {

    public static String toText(Object obj) {
        if (obj == null) {
            return null;
        }

        if (obj instanceof String) {
            return (String) obj;
        }

        if (obj instanceof Throwable) {
            return stackTraceToString((Throwable) obj);
        }

        return obj.toString();
    }

    public static String stackTraceToString(Throwable e) {
        if (e == null) {
            // A null throwable yields fixed placeholder text rather than null.
            return "(Null stack trace)";
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        String stack = sw.toString();
        pw.close();
        return stack;
    }

}
