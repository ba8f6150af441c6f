/*
 * Builds a "yyyy/MM" directory path from a decimal Unix timestamp string. The year and the month
 * are each derived by separate parsing of the same string. Input that cannot be used yields the
 * placeholders "0000" and "00", so any bad string gives "0000/00".
 */
package com.weltanix.recoveryonair.framework.data.file.path.generate.date.unixTs;

import com.weltanix.recoveryonair.framework.data.time.UnixTimestampToDate;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FilepathGenUnixTs {

	public static String genDirPath_YearMonth(String unixtimestampStr)
	{
		// Both helpers apply the same checks, so they fall back together and a mixed result such
		// as "2020/00" cannot occur.
		String dirPath_YearMonth = "" + getYearFromUnixTimestampStr(unixtimestampStr);
		dirPath_YearMonth += '/';
		dirPath_YearMonth += getMonthFromUnixTimestampStr(unixtimestampStr);
		
		return dirPath_YearMonth;
	}
	
	private static String getYearFromUnixTimestampStr(String unixtimestampStr)
	{
		// Null, empty, non-numeric, or outside the int range (for example "9999999999") gives
		// "0000".
		if(unixtimestampStr==null)
			return "0000";
		if(unixtimestampStr.isEmpty())
			return "0000";
		
		int unixtimestamp = Integer.MIN_VALUE;
		try{
			unixtimestamp = Integer.parseInt(unixtimestampStr);
		} catch(NumberFormatException e){
			return "0000";
		}
		// преобразуем
		Date date = UnixTimestampToDate.unixTimestampToDate(unixtimestamp);
		// из даты выдираем год
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        // SimpleDateFormat uses the default time zone, so a timestamp near a year boundary can map
        // to different years on different devices.
        String year = sdf.format(date);
        
        return year;
	}
		
    private static String getMonthFromUnixTimestampStr(String unixtimestampStr)
    {
    	if(unixtimestampStr==null)
			return "00";
		if(unixtimestampStr.isEmpty())
			return "00";
		
		int unixtimestamp = Integer.MIN_VALUE;
		try{
			unixtimestamp = Integer.parseInt(unixtimestampStr);
		} catch(NumberFormatException e){
			return "00";
		}
		// преобразуем
		Date date = UnixTimestampToDate.unixTimestampToDate(unixtimestamp);
		// из даты выдираем месяц
		SimpleDateFormat sdf = new SimpleDateFormat("MM");
        // Same zone dependence as the year; "MM" zero-pads the month, so March gives "03".
        String month = sdf.format(date);
        
        return month;
    }
	
}
