/*
 * A string-to-string HashMap that holds one raw shift record keyed by field name.
 */
package com.weltanix.recoveryonair.app.byEntity.people.driver.shift.simpleFromRaw;

import java.util.HashMap;

public class Shift_AsMap extends HashMap<String,String> {

}
