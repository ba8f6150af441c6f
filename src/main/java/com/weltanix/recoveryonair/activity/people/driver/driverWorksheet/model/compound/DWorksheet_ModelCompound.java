/*
 * Plain container holding one model part for each of the five worksheet steps. Every field is
 * created up front, so a fresh compound already has an empty part for each step. The step-based
 * accessor reads these fields and may replace them with parts passed in from outside.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.compound;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S01VehicleDetails;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S02VehicleCondition;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S03ServiceAcceptance;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S04RecoveryAcceptance;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S05PaymentConfirmation;

public class DWorksheet_ModelCompound
{
    public S01VehicleDetails s01VehicleDetails = new S01VehicleDetails();
    public S02VehicleCondition s02VehicleCondition = new S02VehicleCondition();
    public S03ServiceAcceptance s03ServiceAcceptance = new S03ServiceAcceptance();
    public S04RecoveryAcceptance s04RecoveryAcceptance = new S04RecoveryAcceptance();
    public S05PaymentConfirmation s05PaymentConfirmation = new S05PaymentConfirmation();
}
