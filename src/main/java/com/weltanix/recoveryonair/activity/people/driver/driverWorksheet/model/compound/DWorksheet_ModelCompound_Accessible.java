/*
 * Wraps one compound model and maps a step enum value to the matching part, either to read it or
 * to replace it. Both directions cover the same five steps. Any other value goes to the enum's
 * unexpected-type helper. Callers that hold only a generic model part use the setter, which casts
 * it to the concrete type for that step.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.compound;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S01VehicleDetails;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S02VehicleCondition;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S03ServiceAcceptance;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S04RecoveryAcceptance;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S05PaymentConfirmation;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base.Dws_ModelPart;

public class DWorksheet_ModelCompound_Accessible
{
    // initialised
    private DWorksheet_ModelCompound model = new DWorksheet_ModelCompound();


    public DWorksheet_ModelCompound getModel()
    {
        return this.model;
    }




    public Dws_ModelPart getObject_ByStep(DWorksheet_Step_Enum dwse)
    {
        switch (dwse)
        {
            case s1:
                return this.model.s01VehicleDetails;

            case s2_veh_cond:
                return this.model.s02VehicleCondition;

            case s3_rsas:
                return this.model.s03ServiceAcceptance;

            case s4:
                return this.model.s04RecoveryAcceptance;

            case s5_paym:
                return this.model.s05PaymentConfirmation;

            default:
                DWorksheet_Step_Enum.throwEx_UnexpectedType(dwse, "DWorksheet_ModelCompound_Accessible.getObject_ByStep");
                // Reached only if the helper returns instead of throwing, in which case the caller
                // gets null.
                return null;
        }
    }

    public void setObject_ByStep(DWorksheet_Step_Enum dwse, Dws_ModelPart model_forStep)
    {
        switch (dwse)
        {
            case s1:
                // The cast throws ClassCastException when the part does not match the step, for
                // example an S02VehicleCondition passed with s1. A null part passes the cast and
                // clears that step's field.
                this.model.s01VehicleDetails = (S01VehicleDetails) model_forStep;
                break;

            case s2_veh_cond:
                this.model.s02VehicleCondition = (S02VehicleCondition) model_forStep;
                break;

            case s3_rsas:
                this.model.s03ServiceAcceptance = (S03ServiceAcceptance) model_forStep;
                break;

            case s4:
                this.model.s04RecoveryAcceptance = (S04RecoveryAcceptance) model_forStep;
                break;

            case s5_paym:
                this.model.s05PaymentConfirmation = (S05PaymentConfirmation) model_forStep;
                break;

            default:
                DWorksheet_Step_Enum.throwEx_UnexpectedType(dwse, "DWorksheet_ModelCompound_Accessible.getObject_ByStep");
                // If the helper returns, an unknown step leaves the model unchanged.
                break;
        }
    }
}
