/*
 * Builds local form 955 job paths by filling template tokens through PathStringTplEngine. The
 * constructor computes the root, form base and job-and-date token values once from the job id and
 * received time. The two methods then render either the job directory itself or a subdirectory
 * named by a file type.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.fsLocal;

import com.weltanix.recoveryonair.app.logicBizBare.by_nature.envir.fileSys.pathStringTpl.PathStringTplEngine;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.envir.fileSys.typicalPath.AppTypicalPath;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.job.filePath.generate.JobFilePathGenerate;

import java.util.HashMap;
import java.util.Map;

public class Mf955_PathLocal_Uri {
    /**
     * Generates the local directory paths of a form 955 job from a path template
     */
    private PathStringTplEngine tplGen;

    public Mf955_PathLocal_Uri(String jobId, String receivedTime) {
        Map<String, String> replacements = getReplacements(jobId, receivedTime);
        this.tplGen = new PathStringTplEngine(replacements);
    }

    // do the work - gen the paths
    public String dirForJob_WithFileType(String type) {
        // The constructor gives {fileType} no value, so it has to be added here before the
        // template that uses it is rendered.
        tplGen.addToken("fileType", type);
        return tplGen.genFromTemplate("{theRoot}/{base2_form955}/{jobAndDate_1}/{fileType}");
    }

    public String dirForJob() {
        return tplGen.genFromTemplate("{theRoot}/{base2_form955}/{jobAndDate_1}");
    }

    //region: create replacements
    private Map<String, String> getReplacements(String jobId, String receivedTime) {
        Map<String, String> replacements = new HashMap<String, String>();

        replacements.put("theRoot", AppTypicalPath.rootDirExternalApps());
        replacements.put("base2_form955", base2Form955());
        // The helper takes the received time first and the job id second, the reverse of this
        // class's constructor parameters.
        replacements.put("jobAndDate_1", JobFilePathGenerate.genDirPath_YearMonth_ForJobId(receivedTime, jobId));

        return replacements;
    }
    // to complete the tokens

    public String base2Form955() {
        // Fills the {base2_form955} token, so every local job path sits under this fixed relative
        // folder below the external apps root.
        return "job/met_form_955";
    }
    //endregion
}
