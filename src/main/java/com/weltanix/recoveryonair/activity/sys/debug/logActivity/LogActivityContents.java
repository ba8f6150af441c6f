/*
 * Holds a process-wide, timestamped text log built up in one StringBuilder. Writers call append
 * and readers call getImplodedString. Both lock the same mutex, so a reader never sees a
 * half-appended entry. Each entry becomes "[timestamp] text" followed by the platform line
 * separator.
 */
package com.weltanix.recoveryonair.activity.sys.debug.logActivity;

import android.text.format.Time;

public class LogActivityContents {

    /**
     * The single shared instance, created on the first inst() call.
     */
    private static LogActivityContents self = null;
    private StringBuilder contents = new StringBuilder();
    private final Object mutex = new Object();

    /**
     * Every new instance starts with an "app start" entry, so the log's first line records when it
     * was created.
     */
    public LogActivityContents() {
        contents.append("");
        append("app start");

    }

    public static LogActivityContents inst() {
        if (self == null) {
            self = new LogActivityContents();
        }
        return self;
    }


    public void append(String text) {
        synchronized (mutex) {
            // The separator is added before formatting, so the timestamp goes in front and the
            // line break stays at the end.
            appendLow(text+System.getProperty("line.separator"));
        }
    }

    public String getImplodedString() {
        synchronized (mutex) {
            return contents.toString();
        }
    }

    private void appendLow(String text) {
        text = formatMessage(text);
        contents.append(text);
    }

    private String formatMessage(String text) {
        Time time = new Time();
        time.setToNow();
        // The prefix is the year-month-day and 24-hour time in square brackets, followed by one
        // space.
        text = time.format("[%Y-%m-%d %H:%M:%S]") + " " + text;

        return text;
    }

}
