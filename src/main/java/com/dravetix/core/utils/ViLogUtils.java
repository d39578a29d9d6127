package com.dravetix.core.utils;

import android.util.Log;

/**
 * Description 动态管理log类
 */
public class ViLogUtils {
    private ViLogUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }
    /**
     * When false, no stack trace is taken and the prefix reuses whatever the last debug call
     * stored, or null and 0 if no debug call has run.
     */
    public static boolean isDebug = true;// 是否需要打印bug，可以在application的onCreate函数里面初始化
    /**
     * Reaches the one-argument methods as their tag, through className.
     */
    private static final String TAG = "dzh1";
    static String className;//类名
    static String methodName;//方法名
    static String content;
    static int lineNumber;//行数

    private static String createLog(String log) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(methodName);
        buffer.append("(").append(content).append(":").append(lineNumber).append(")");
        buffer.append(log);
        return unicodeToUTF_8(buffer.toString());
    }

    /**
     * Index 0 is the logging method that created the Throwable, so index 1 is the code that called
     * it.
     */
    private static void getMethodNames(StackTraceElement[] sElements) {
        content = sElements[1].getFileName();
        className = TAG;
        methodName = sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
    }

    public static synchronized void i(String message) {
        if (isDebug) {
            getMethodNames(new Throwable().getStackTrace());
        }
        // className is set only in getMethodNames, so this tag depends on a debug call having run.
        Log.i(className, createLog(message));
    }

    public static synchronized void d(String message) {
        if (isDebug) {
            getMethodNames(new Throwable().getStackTrace());
        }
        Log.d(className, createLog(message));
    }

    public static synchronized void e(String message) {
        if (isDebug) {
            getMethodNames(new Throwable().getStackTrace());
        }
        Log.e(className, createLog(message));
    }

    public static synchronized void v(String message) {
        if (isDebug) {
            getMethodNames(new Throwable().getStackTrace());
        }
        Log.v(className, createLog(message));
    }

    public static synchronized void i(String tag, String message) {
        if (isDebug) {
            getMethodNames(new Throwable().getStackTrace());
        }
        Log.i(tag, createLog(message));
    }

    public static synchronized void d(String tag, String message) {
        if (isDebug) {
            getMethodNames(new Throwable().getStackTrace());
        }
        Log.d(tag, createLog(message));
    }

    public static synchronized void e(String tag, String message) {
        if (isDebug) {
            getMethodNames(new Throwable().getStackTrace());
        }
        Log.e(tag, createLog(message));
    }

    public static synchronized void v(String tag, String message) {
        if (isDebug) {
            getMethodNames(new Throwable().getStackTrace());
        }
        Log.v(tag, createLog(message));
    }

    public static String unicodeToUTF_8(String theString) {
        if (theString == null)
            return null;
        char aChar;
        int len = theString.length();
        StringBuilder outBuffer = new StringBuilder();
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x);
            if (x + 6 <= theString.length() &&
                    aChar == '\\' && theString.charAt(x + 1) == 'u') {
                x = x + 2;
                String myChar = theString.substring(x, x + 4);
                try {
                    char c = (char) Integer.parseInt(myChar, 16);
                    outBuffer.append(c);
                } catch (NumberFormatException e) {
                    e.fillInStackTrace();
                    // Not an escape after all: the six characters are kept as they are.
                    outBuffer.append("\\u").append(myChar);
                }
                x = x + 4;
            } else {
                outBuffer.append(theString.charAt(x));
                x++;
            }
        }

        return outBuffer.toString();
    }
}
