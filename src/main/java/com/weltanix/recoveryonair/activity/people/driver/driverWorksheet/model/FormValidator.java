/*
 * Contract for a form object that exposes its fields as a string-to-string parameter map.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model;

import java.util.Map;

public interface FormValidator
{
	Map<String,String> getParams();
}
