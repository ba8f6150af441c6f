/*
 * Returns a text view's current text as a string with leading and trailing whitespace removed.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.ui.dataGatherer;

import android.widget.TextView;

public class TextInputReadAndTrim
{
	public static String getText(TextView tv)
	{
		return tv.getText().toString().trim();
	}
}
