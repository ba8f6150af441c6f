/*
 * Converts Unix timestamps in seconds to and from calendars in the Europe/London zone.
 */
package com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timestamp;

import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timeLondon.CalendarLondonTimezone;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class UnixTimestampToCalendar {

	/**
	 * Starts from a London calendar and overwrites its instant, e.g. 1 becomes 1000 ms.
	 */
	public static GregorianCalendar unixTimestampLondonToCalendar(long unixTimestamp) {
		GregorianCalendar dt = CalendarLondonTimezone.getCurrentTimeLondonTimezone();
		dt.setTimeInMillis( unixTimestamp * 1000 );
		return dt;
	}

	/**
	 * Integer division drops milliseconds, e.g. 1500 ms gives 1. The instant is zone-independent,
	 * so any Calendar gives the same count.
	 */
	public static long calendarToLondonUnixTimestamp(Calendar cal) {
		return cal.getTimeInMillis() / 1000;
	}

	public static long currentUnixTimestamp_LondonTimezone() {
		return calendarToLondonUnixTimestamp(
			CalendarLondonTimezone.getCurrentTimeLondonTimezone() );
	}

}
