/*
 * Captures printStackTrace output in memory instead of on stderr, so the text can be passed to a
 * log.
 */
package com.selsatec.installer.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns a Throwable into loggable text.
 */
public class ExceptionUtil {

    private ExceptionUtil() {
    }

    /** The full stack trace of the throwable, causes included; "" for null. */
    public static String getErrorMessage(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        throwable.printStackTrace(printer);
        // Flushing moves any buffered text into the StringWriter before it is read.
        printer.flush();
        return writer.toString();
    }
}
