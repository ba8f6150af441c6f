/*
 * Gives the current moment as a GregorianCalendar in the Europe/London zone, and as text from
 * CalendarToHuman.calendarToHuman_Ys.
 */
package com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timeLondon;

import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.toHuman.CalendarToHuman;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class CurrentTimeLondon {

	public static GregorianCalendar getCurrentTimeLondonTimezone() {
		// get LONDON tz only
		return new GregorianCalendar( TimeZone.getTimeZone("Europe/London") );
	}

	/**
	 * The text format comes from calendarToHuman_Ys; the zone comes from the calendar built here.
	 */
	public static String getCurrentTimeLondonTimezone_Str() {
		GregorianCalendar cal = getCurrentTimeLondonTimezone();
		return CalendarToHuman.calendarToHuman_Ys(cal);
	}

}
