package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.util;

import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.FileGeneral;
import com.weltanix.recoveryonair.app.global.GlobalInfo;

import java.io.File;

/**
 * Gives each mechanic_ref its own folder under driverWorksheets in the external directory, and
 * each job its own folder in that.
 */
public class WorksheetDirCreator {

    /**
     * The job whose worksheet is open. DriverWorksheetActivity sets it before any step is built
     * and again each time it resumes.
     */
    public static String job_id;

    public File create() {
        File worksheets = new File(FileGeneral.EXTERNAL_DIR_PATH, "driverWorksheets");
        File worksheetsMechanic = new File(worksheets,
                GlobalInfo.appState.authAndProfile.mechanic_ref + "/" + job_id);

        // mkdirs also creates driverWorksheets itself when it is missing.
        if (!worksheetsMechanic.exists()) {
            worksheetsMechanic.mkdirs();
        }

        return worksheetsMechanic;
    }
}
