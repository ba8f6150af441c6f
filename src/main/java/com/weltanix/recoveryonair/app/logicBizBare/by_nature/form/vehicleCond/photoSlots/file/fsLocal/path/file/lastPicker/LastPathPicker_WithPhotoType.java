/*
 * Picks one photo file from a list of local file names, for a given photo type and for the person
 * type fixed at construction. The match rule is passed to LocalFs_LastPathPicker_Low.pickByRule,
 * which chooses among the names that suit it.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.path.file.lastPicker;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.file.Photo_File_Funcs;
import com.weltanix.recoveryonair.framework.data.file.path.picker.lastPicker.LocalFs_LastPathPicker_Low;
import com.weltanix.recoveryonair.framework.data.file.path.picker.lastPicker.Rule_IsFileNameSuits;

import java.util.List;

public class LastPathPicker_WithPhotoType {
    private Mf955_PersonTypeAcronym personType;

    public LastPathPicker_WithPhotoType(Mf955_PersonTypeAcronym personType) {
        this.personType = personType;
    }

    /**
     * Returns whatever pickByRule picks from fileNames; Vehcond_DisplayPreviewsFromDir treats a
     * null result as no photo for that slot.
     */
    public String pick(List<String> fileNames, Form955_PhotoTypeEnum photoType) {
        return LocalFs_LastPathPicker_Low.pickByRule(new Rule_IsFileNameSuits() {
            @Override
            public boolean isFileNameSuits(String s) {
                // Uses contains rather than startsWith because names begin with the job id, for
                // example "<jobId>_<photoType>_<personType>_<time>.<ext>". Only names with the photo
                // extension count.
                return s.contains(photoType.toString() + "_" + personType) && s.endsWith("." + Photo_File_Funcs.EXTENSION);
            }
        }, fileNames);
    }
}
