/*
 * Four risk levels; S01VehicleDetails uses nil as its starting value.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts;

@SuppressWarnings("SpellCheckingInspection")
public enum RiskAssessment {
    nil,
    normal,
    increased,
    high_risk,
}
