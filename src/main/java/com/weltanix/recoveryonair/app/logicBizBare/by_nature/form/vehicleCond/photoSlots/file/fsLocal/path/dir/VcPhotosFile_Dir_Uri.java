/*
 * Builds the path of a job's photo directory for one person type from the template
 * {photosBaseDir}/{jobAndDate_1}/{personType}. The constructor fills a PathStringTplEngine with
 * the base directory and the job part that JobFilePathGenerate makes from date and id.
 * getPhotoDirPath adds the person type token to that same engine before expanding the template.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.path.dir;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.envir.fileSys.pathStringTpl.PathStringTplEngine;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.job.filePath.generate.JobFilePathGenerate;

import java.util.HashMap;
import java.util.Map;

public class VcPhotosFile_Dir_Uri {
    private String photosBaseDir;
    private PathStringTplEngine tplGen;

    public VcPhotosFile_Dir_Uri(String photosBaseDir,  String jobId, String jobDate) {
        // This must be set before getReplacements runs, because it reads this field rather than a
        // parameter; otherwise the base directory token would be null.
        this.photosBaseDir = photosBaseDir;
        Map<String, String> replacements = getReplacements(jobId,jobDate);
        tplGen = new PathStringTplEngine(replacements);
    }


    public String getPhotoDirPath(Mf955_PersonTypeAcronym personType) {
        tplGen.addToken("personType",personType.toString());
        String tpl = "{photosBaseDir}/{jobAndDate_1}/{personType}";
        return tplGen.genFromTemplate(tpl);
    }

    private Map<String, String> getReplacements(String jobId, String jobDate) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("photosBaseDir", photosBaseDir);
        map.put("jobAndDate_1", JobFilePathGenerate.genDirPath_YearMonth_ForJobId(jobDate, jobId));
        return map;

    }

}
