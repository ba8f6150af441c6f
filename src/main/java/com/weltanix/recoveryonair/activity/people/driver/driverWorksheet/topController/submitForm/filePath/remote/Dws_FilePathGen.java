package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.submitForm.filePath.remote;

import com.weltanix.recoveryonair.app.logicBizBare.by_nature.envir.fileSys.pathStringTpl.PathStringTplEngine;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.job.filePath.generate.JobFilePathGenerate;
import com.weltanix.recoveryonair.framework.data.file.path.generate.date.unixTs.FilepathGenCurrDate;

import java.util.HashMap;
import java.util.Map;

// Generates the directory paths for driver worksheet files from path templates.
public class Dws_FilePathGen {

    // Vars
    private PathStringTplEngine tplGen;

    // Constructor - build the replacements only 1 time.
    public Dws_FilePathGen(String $jobId, String $yearMonth) {
        // Replacements are fixed at construction, so one instance serves one job id and
        // year/month. A different job needs a new instance.
        Map<String, String> replacements = Dws_PathUtil_3_Replacements.getReplacements(
                $jobId, $yearMonth);
        tplGen = new PathStringTplEngine(replacements);
    }

    // Path Template Generators

    public String dir_Full_Photo1() {
        // With base "people/driver/form/driverWorksheet" this gives
        // "people/driver/form/driverWorksheet/" + the jobAndDate_1 value + "/photo".
        String tpl = "{base_driverWorksheet}/{jobAndDate_1}/photo";
        return tplGen.genFromTemplate(tpl);
    }

    public String dir_Full_Signature() {
        String tpl = "{base_driverWorksheet}/{jobAndDate_1}/sig";
        return tplGen.genFromTemplate(tpl);
    }

    static class Dws_PathUtil_2_TokenValues {

        public static String dir_Rel_JobAndDate1(String $yearMonth, String p_jobId) {
            // $yearMonth, $jobId
            return JobFilePathGenerate.genDirPath_YearMonth_ForJobId($yearMonth, p_jobId);
        }

        public static String dir_Rel_JobAndDate2(String $yearMonth) {
            // Current year/month directory, followed by the given segment.
            return FilepathGenCurrDate.filePathDateCurrYm() + "/" + $yearMonth;
        }

        public static String base_DriverWorksheet() {
            return "people/driver/form/driverWorksheet";
        }
    }

    private static class Dws_PathUtil_3_Replacements {
        /**
         * This takes the job id first, while dir_Rel_JobAndDate1 takes year/month first. Both are
         * Strings, so a swap still compiles.
         */
        private static Map<String, String> getReplacements(String p_jobId, String $yearMonth) {
            Map<String, String> output = new HashMap<>();
            output.put(
                    "base_driverWorksheet",
                    Dws_PathUtil_2_TokenValues.base_DriverWorksheet()
            );

            // Only base_driverWorksheet and jobAndDate_1 are registered, so templates here can use
            // only those two tokens.
            output.put("jobAndDate_1",
                    Dws_PathUtil_2_TokenValues.dir_Rel_JobAndDate1(
                            $yearMonth,
                            p_jobId
                    )
            );
            return output;
        }
    }
}
