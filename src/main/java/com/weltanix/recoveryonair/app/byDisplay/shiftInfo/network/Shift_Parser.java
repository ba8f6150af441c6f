/*
 * Declares an empty public class with no fields or methods.
 */
package com.weltanix.recoveryonair.app.byDisplay.shiftInfo.network;

public class Shift_Parser {

}
