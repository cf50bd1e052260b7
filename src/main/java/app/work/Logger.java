package app.work;

import android.util.Log;

import logging.AppLogger;

/**
 * Logging facade for this package. By default {@link #getInstance()} returns a
 * {@link Logger.LogcatLogger} that logs at {@link Log#DEBUG} and above.
 */
public abstract class Logger {

    /**
     * Guards the first creation in getInstance.
     */
    public static final Object LOCK = new Object();
    /**
     * volatile so a logger set by one thread is seen by threads that read it without taking LOCK.
     */
    public static volatile Logger sLogger;

    /**
     * The prefix for all logging tags.
     */
    private static final String PREFIX = "WM-";

    /**
     * Gets the default instance of {@link Logger}, creating it on first use.
     *
     * @return The default instance of {@link Logger}.
     */
    public static Logger getInstance() {
        // Taking LOCK on every call means racing first calls still create only one default
        // LogcatLogger.
        synchronized (LOCK) {
            if (sLogger == null) {
                sLogger = new LogcatLogger(Log.DEBUG);
            }
            return sLogger;
        }
    }

    /**
     * Make a logging tag for use with {@link Logger}. All tags are prefixed with
     * {@code WM-}, and the given tag is cut to 20 characters so that the result is at most 23.
     *
     * @param tag The tag to prefix
     * @return The tag with a prefix
     */
    public static String makeLogTag(String tag) {
        final int maxLength = 23;
        final int prefixLength = PREFIX.length();
        final int length = tag.length();
        StringBuilder builder = new StringBuilder(maxLength);
        builder.append(PREFIX);
        // PREFIX is 3 characters, so the tag keeps at most 20: a 25-character tag is cut to 20,
        // giving 23 in all. A null tag throws NullPointerException.
        if (length >= maxLength - prefixLength) {
            builder.append(tag.substring(0, maxLength - prefixLength));
        } else {
            builder.append(tag);
        }
        return builder.toString();
    }

    /**
     * Logs to debug.
     *
     * @param tag     The tag to use for the log
     * @param message The message to log
     */
    public abstract void debug(String tag, String message);

    /**
     * Logs to info.
     *
     * @param tag     The tag to use for the log
     * @param message The message to log
     */
    public abstract void info(String tag, String message);

    /**
     * Logs to warn.
     *
     * @param tag     The tag to use for the log
     * @param message The message to log
     */
    public abstract void warning(String tag, String message);

    /**
     * Logs to error.
     *
     * @param tag     The tag to use for the log
     * @param message The message to log
     */
    public abstract void error(String tag, String message);

    /**
     * Logs to error with a cause.
     *
     * @param tag       The tag to use for the log
     * @param message   The message to log
     * @param throwable The cause to log
     */
    public abstract void error(String tag, String message, Throwable throwable);


    /**
     * Drops messages below mLoggingLevel, compared against the Log priority constants; debug and
     * info go to Log, warning and error to AppLogger.
     */
    public static final class LogcatLogger extends Logger  {

        public final int mLoggingLevel;

        /**
         * @param loggingLevel The lowest level to log.
         */
        public LogcatLogger(int loggingLevel) {
            mLoggingLevel = loggingLevel;
        }

        @Override
        public void debug(String tag, String message) {
            // With the default Log.DEBUG every level passes; a level of Log.WARN would drop debug
            // and info.
            if (mLoggingLevel <= Log.DEBUG) {
                Log.d(tag, message);
            }
        }

        @Override
        public void info(String tag, String message) {
            if (mLoggingLevel <= Log.INFO) {
                Log.i(tag, message);
            }
        }

        @Override
        public void warning(String tag, String message) {
            if (mLoggingLevel <= Log.WARN) {
                AppLogger.warn(tag, message);
            }
        }

        @Override
        public void error(String tag, String message) {
            if (mLoggingLevel <= Log.ERROR) {
                AppLogger.logError(tag, message);
            }
        }

        @Override
        public void error(String tag, String message, Throwable throwable) {
            if (mLoggingLevel <= Log.ERROR) {
                AppLogger.logError(tag, message, throwable);
            }
        }
    }
}
