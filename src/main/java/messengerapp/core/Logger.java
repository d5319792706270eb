/*
 * Writes Android log lines tagged with the calling class's simple name, and prefixes each with the
 * calling method and source line, found by reading a fixed stack-trace frame. warn is a shortcut
 * into log, which maps the priority to the matching Log call.
 */
package messengerapp.core;

import android.util.Log;

public class Logger {
    private static CallerInfo getCallerInfo() {
        // Index 5 skips the stack frames of the logging calls themselves
        StackTraceElement caller = Thread.currentThread().getStackTrace()[5];
        CallerInfo result = new CallerInfo();
        String className = caller.getClassName();
        // Keeps the text after the last dot, so a.b.Foo becomes the tag Foo; a nested class keeps
        // its $ suffix.
        result.className = className.substring(className.lastIndexOf(".") + 1);
        result.methodName = caller.getMethodName();
        result.lineNumber = caller.getLineNumber();
        return result;
    }

    public static void log(int priority, String text, Throwable throwable) {
        CallerInfo callerInfo = getCallerInfo();
        String tag = callerInfo.className;
        String message = String.format("[%s:%s] %s", callerInfo.methodName, callerInfo.lineNumber, text);
        // A priority outside these five, such as Log.ASSERT, logs nothing.
        switch (priority) {
            case Log.DEBUG:
                Log.d(tag, message, throwable);
                break;
            case Log.ERROR:
                Log.e(tag, message, throwable);
                break;
            case Log.INFO:
                Log.i(tag, message, throwable);
                break;
            case Log.VERBOSE:
                Log.v(tag, message, throwable);
                break;
            case Log.WARN:
                Log.w(tag, message, throwable);
                break;
        }
    }

    public static void warn(String text) {
        log(Log.WARN, text, null);
    }
}
