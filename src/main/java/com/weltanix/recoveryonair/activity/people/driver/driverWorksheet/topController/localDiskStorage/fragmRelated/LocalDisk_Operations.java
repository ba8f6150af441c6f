/*
 * Reads back a worksheet step's model part that was saved to local disk as JSON, and writes a
 * step's serialized part to the same place. readFromLocallyStored maps the step to a filename and
 * builds the file under the worksheet directory. It then reads the file's text, deletes the file,
 * picks the model class for the step and lets Gson turn the text into that class. The chosen file
 * is kept in a field, so save_ModelPart_ToFile writes to the path of the last step read and needs
 * a read on the same instance first.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.localDiskStorage.fragmRelated;

import com.google.gson.Gson;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.FileGeneral;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S01VehicleDetails;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S02VehicleCondition;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S03ServiceAcceptance;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S04RecoveryAcceptance;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S05PaymentConfirmation;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.localDiskStorage.sub.Dws_Step_To_Filename;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.util.WorksheetDirCreator;
import com.weltanix.recoveryonair.framework.ui.networkError.NetworkErrorDisplay;

import java.io.File;

public class LocalDisk_Operations<T> {
    private File file;

    public T readFromLocallyStored(DWorksheet_Step_Enum dWorksheet_stepEnum) {
        WorksheetDirCreator dirCreator = new WorksheetDirCreator();
        String filename = Dws_Step_To_Filename.stepToFilename(dWorksheet_stepEnum);
        // The file is kept in the field so a later save targets the same path. For example, step
        // s2_veh_cond gives a file named vehicleCondition in the worksheet directory.
        this.file = new File(dirCreator.create(), filename);

        // nothing stored for this step
        if (!file.exists()) {
            return null;
        }

        T toReturn = null;
        // The file is deleted right after this read, so a stored part is restored at most once
        // until it is saved again.
        String fileContent = FileGeneral.readFromFile("", file.getAbsolutePath());
        // and delete it
        file.delete();

        // deserialize JSON
        Gson gson = new Gson();

        Class class_of_modelPart = getClassOfModelPart(dWorksheet_stepEnum);
        try {
            // A parse failure is reported and leaves null as the result; for example, step s5_paym
            // parses into S05PaymentConfirmation.
            toReturn = (T)gson.fromJson(fileContent, class_of_modelPart);
        } catch (RuntimeException runtimeException) {
            NetworkErrorDisplay.runtimeExceptionCaught(runtimeException, "LocalDisk_Operations.readFromLocallyStored");
        }


        return toReturn;
    }

    public void save_ModelPart_ToFile(String modelPart_serialized) {
        FileGeneral.writeToFile("", this.file.getAbsolutePath(), modelPart_serialized);
    }


    // ================= internal methods
    @SuppressWarnings("rawtypes")
    private Class getClassOfModelPart(DWorksheet_Step_Enum dWorksheet_stepEnum) {
        Class class_of_modelPart;
        switch (dWorksheet_stepEnum) {
            case s1:
                class_of_modelPart = S01VehicleDetails.class;
                break;
            case s2_veh_cond:
                class_of_modelPart = S02VehicleCondition.class;
                break;
            case s3_rsas:
                class_of_modelPart = S03ServiceAcceptance.class;
                break;
            case s4:
                class_of_modelPart = S04RecoveryAcceptance.class;
                break;
            case s5_paym:
                class_of_modelPart = S05PaymentConfirmation.class;
                break;
            default:
                // For a step with no model class the unexpected-type handler runs, and if it
                // returns, the class is null.
                DWorksheet_Step_Enum.throwEx_UnexpectedType(dWorksheet_stepEnum, "LocalDisk_Operations.getClassOfModelPart");
                class_of_modelPart = null;
        }

        return class_of_modelPart;
    }
}
