package com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.toHuman;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Formats a calendar in its own time zone (the callers' calendars are London-zoned).
 * A null calendar gives "".
 */
public class CalendarToHuman {

	// full date and time; also sent to the server as the "date" argument
	public static String calendarToHuman_Ys(Calendar cal) {
		return format("yyyy-MM-dd HH:mm:ss", cal);
	}

	public static String calendarToHuman_Hm(Calendar cal) {
		return format("HH:mm", cal);
	}

	// same form as helper/DateStringCreator
	public static String calendarToHuman_OnlyDate_LocaleLondon(Calendar cal) {
		return format("dd-MM-yyyy", cal);
	}

	public static String calendarToHuman_MMMdhm(Calendar cal) {
		return format("MMM d HH:mm", cal);
	}

	private static String format(String pattern, Calendar cal) {
		if (cal == null) {
			return "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.UK);
		sdf.setTimeZone(cal.getTimeZone());
		return sdf.format(cal.getTime());
	}
}
