/*
 * Enum with no constants, so values() is always empty.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.section;

@SuppressWarnings("SpellCheckingInspection")
public enum DWorksheet_Step_05_Section_Enum {
    ;

}
