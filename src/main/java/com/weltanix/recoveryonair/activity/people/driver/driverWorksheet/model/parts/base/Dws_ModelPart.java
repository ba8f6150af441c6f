/*
 * Declares one operation: copying state into a model part from another.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base;

public interface Dws_ModelPart
{
	public void setCopyFromAbstract(Dws_ModelPart source);
}
