package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.path.file;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;

public class VcPhotosFile_File_Uri {
        /**
         * Builds "<jobId>_<photoType>_<personType>". LastPathPicker_WithPhotoType looks for
         * the "<photoType>_<personType>" part, so the two must keep the same order and separator.
         */
        public String getPhotoFilenameWithoutExt(String jobId, Mf955_PersonTypeAcronym personType, Form955_PhotoTypeEnum fpte){
        return jobId + "_" + fpte + "_"+  personType;
    }
}
