/*
 * Holds a single compile-time constant for the last page index.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1;

@SuppressWarnings("SpellCheckingInspection")
public class DWorksheet_Step_Enum_Numeric_Temp {

    public static final int LAST_PAGE_INDEX = 4;

}
