/*
 * Holds one Unix timestamp in seconds, converted once at construction into a London-zone calendar.
 * Its getters hand that calendar to CalendarToHuman for time-only or date-only text. The String
 * constructor accepts null and then leaves the timestamp and calendar unset.
 */
package com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timestamp.high.h1;

import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timestamp.UnixTimestampToCalendar;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.toHuman.CalendarToHuman;

import java.util.Calendar;

public class UnixTimestampToHumanStr_LondonTz {

	/**
	 * Becomes true only after the_constructor stores a timestamp, and stays false when the String
	 * constructor gets null.
	 */
	private boolean isTimeValueSet;
	private long datetime_In_UnixTimestamp_Format;
	private Calendar datetime_In_Calendar_Format;

	/**
	 * Immediately! converts given time to London Timezone
	 * @param unixTimestampGivenTime
	 */
	public UnixTimestampToHumanStr_LondonTz(long unixTimestampGivenTime) {
		isTimeValueSet = false;
		the_constructor(unixTimestampGivenTime);
	}

	// variant for the nulls stuffs - no exception thrown for a null argument
	public UnixTimestampToHumanStr_LondonTz(String longNumberToParse) {
		isTimeValueSet = false;
		// On null, datetime_In_Calendar_Format stays null, so getCalendar returns null and both
		// formatting getters pass null on to CalendarToHuman.
		if( longNumberToParse == null ) {
			// do nothing on null
		}else {
			// Text that is not a whole number, e.g. "12a", makes Long.parseLong throw
			// NumberFormatException out of the constructor.
			the_constructor( Long.parseLong(longNumberToParse) );
		}
	}

	// explicit constructor to reuse
	private void the_constructor(long unixTimestampGivenTime) {
		// Both fields are set together so getCalendar and the text getters always describe the
		// same instant.
		this.datetime_In_UnixTimestamp_Format = unixTimestampGivenTime;
		datetime_In_Calendar_Format =
			UnixTimestampToCalendar.unixTimestampLondonToCalendar(unixTimestampGivenTime);
		isTimeValueSet = true;
	}


	public Calendar getCalendar() {
		return datetime_In_Calendar_Format;
	}


	public String getHuman_Hm() {
		return CalendarToHuman.calendarToHuman_Hm(datetime_In_Calendar_Format);
	}

	public String getHuman_OnlyDate_LocaleLondon() {
		return CalendarToHuman.calendarToHuman_OnlyDate_LocaleLondon(datetime_In_Calendar_Format);
	}

}
