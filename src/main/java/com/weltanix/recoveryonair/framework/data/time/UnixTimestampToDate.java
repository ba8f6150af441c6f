/*
 * Converts Unix seconds to a Date; the long cast stops seconds*1000 overflowing int.
 */
package com.weltanix.recoveryonair.framework.data.time;

import java.util.Date;

public class UnixTimestampToDate {

	public static Date unixTimestampToDate(int unixTimestamp) {
		return new Date( (long)unixTimestamp * 1000 );
	}

}
