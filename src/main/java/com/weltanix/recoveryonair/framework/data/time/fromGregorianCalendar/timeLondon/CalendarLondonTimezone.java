/*
 * Builds a GregorianCalendar set to the current instant in the Europe/London zone, so its fields
 * follow London time.
 */
package com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timeLondon;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class CalendarLondonTimezone {

	public static GregorianCalendar getCurrentTimeLondonTimezone() {
		// get LONDON tz only
		return new GregorianCalendar(
				TimeZone.getTimeZone("Europe/London") );
	}

}
