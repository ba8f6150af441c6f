package com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.s3Remote;

import com.weltanix.recoveryonair.app.logicBizBare.by_nature.envir.fileSys.pathStringTpl.PathStringTplEngine;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.job.filePath.generate.JobFilePathGenerate;

import java.util.HashMap;
import java.util.Map;

public class Form955_FilePath_Remote {
    /**
     * Generates the remote directory paths of a form 955 job from a path template,
     * so every caller builds the same path for the same job
     */
    private PathStringTplEngine tplGen;

    public Form955_FilePath_Remote(String jobId, String receivedTime) {
        Map<String, String> replacements = getReplacements(jobId, receivedTime);
        this.tplGen = new PathStringTplEngine(replacements);
    }

    // do the work - gen the paths
    public String dir_Signature() {
        // No root prefix: the result is relative, e.g. job/met_form_955/{jobAndDate}/sig.
        return tplGen.genFromTemplate(
                "{base_form955}/{jobAndDate_1}/sig"
        );
    }

    public String dir_Photo() {
        return tplGen.genFromTemplate(
                "{base_form955}/{jobAndDate_1}/photo"
        );
    }

    //region: create replacements
    private Map<String, String> getReplacements(String jobId, String receivedTime) {
        Map<String, String> replacements = new HashMap<String, String>();

        replacements.put("base_form955", baseForm955());
        // Here the received time goes first and the job id second, the order
        // genDirPath_YearMonth_ForJobId is called with in the local path class as well.
        replacements.put("jobAndDate_1", JobFilePathGenerate.genDirPath_YearMonth_ForJobId(receivedTime, jobId));

        return replacements;
    }

    // complete the tokens
    public String baseForm955() {
        return  "job/met_form_955";
    }
    //endregion

}
