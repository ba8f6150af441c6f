/*
 * Maps each worksheet step to the fixed filename under which its model part is stored on local
 * disk. Every step has its own name, so parts of different steps never share a file.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.localDiskStorage.sub;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;

public class Dws_Step_To_Filename {
    public static String stepToFilename(DWorksheet_Step_Enum dWorksheet_stepEnum) {

        String toReturn = null;
        switch (dWorksheet_stepEnum) {
            case s1:
                toReturn = "vehicleDetails";
                break;
            case s2_veh_cond:
                toReturn = "vehicleCondition";
                break;
            case s3_rsas:
                toReturn ="serviceAcceptance";
                break;
            case s4:
                toReturn ="recoveryAcceptance";
                break;
            case s5_paym:
                toReturn = "paymentConfirmation";
                break;
            // For any other step the unexpected-type handler runs, and if it returns, null is
            // returned.
            default:
                DWorksheet_Step_Enum.throwEx_UnexpectedType(dWorksheet_stepEnum,
                        "Dws_Step_To_Filename.stepToFilename");
                break;
        }


        return toReturn;
    }
}
