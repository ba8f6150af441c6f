/*
 * Builds the set of local photo paths for one form that are still to be sent. getPhotoProperPaths
 * first maps every entry of the shared PhotosPerForm.photoFiles to its FilePathParts_Var02. It
 * then keeps only the entries whose file exists on disk and whose photo type is not in
 * photosThatWereAlreadyUploaded. Both steps fill new VehCond_PhotoLocalPaths maps, so the
 * PhotosPerForm is only read here.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper2;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.file.Photo_File_Funcs;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.dtype.file.VehCond_PhotoLocalPaths;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.PhotosPerForm;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var02.FilePathParts_Var02;

import java.io.File;
import java.util.Map;

public class Vehcond_DataGatherHelper {
    private PhotosPerForm photosPerForm;

    public Vehcond_DataGatherHelper(PhotosPerForm photosPerForm) {
        this.photosPerForm = photosPerForm;
    }

    /**
     * Returns the paths of the photos that exist locally and were not uploaded yet.
     *
     * @return VehCond_PhotoLocalPaths
     */
    public VehCond_PhotoLocalPaths getPhotoProperPaths() {
        VehCond_PhotoLocalPaths properPaths = excludeImproperPhotoFiles(this.conv_To_Paths(photosPerForm));
        return properPaths;
    }

    /**
     * Convert the photo files into serializable paths.
     * (FileAndFilePath => FilePathParts)
     *
     * @return The convert to VehCond_PhotoLocalPaths.
     */
    public VehCond_PhotoLocalPaths conv_To_Paths(PhotosPerForm photosPerForm) {
        VehCond_PhotoLocalPaths vehCond_photoLocalPaths = new VehCond_PhotoLocalPaths();
        for (Map.Entry<Form955_PhotoTypeEnum, Photo_File_Funcs.FileAndFilePath> entry : photosPerForm.photoFiles.entrySet()) {
            Form955_PhotoTypeEnum key = entry.getKey();
            Photo_File_Funcs.FileAndFilePath value = entry.getValue();
            // A null FileAndFilePath value would throw here; dispatchTakePictureIntent puts only
            // non-null values into photoFiles.
            vehCond_photoLocalPaths.put(key, value.filePathParts);
        }
        return vehCond_photoLocalPaths;
    }

    public VehCond_PhotoLocalPaths excludeImproperPhotoFiles(VehCond_PhotoLocalPaths vehCond_photoLocalPaths) {
        VehCond_PhotoLocalPaths properPaths = new VehCond_PhotoLocalPaths();
        for (Map.Entry<Form955_PhotoTypeEnum, FilePathParts_Var02> e : vehCond_photoLocalPaths.entrySet()) {
            Form955_PhotoTypeEnum fpte_for_potential = e.getKey();
            FilePathParts_Var02 filePathKeeper = e.getValue();
            // The file check runs before the upload check. A slot whose capture was cancelled
            // keeps its photoFiles entry even though its file was deleted, so it is dropped at
            // this step.
            if (!(new File(filePathKeeper.getFileFullPath()).exists())) {
                // Photo file is not present on this device.
                continue;
            }
            // The upload list comes from the field, not from the map passed in, and is searched
            // linearly for each entry.
            if (photosPerForm.photosThatWereAlreadyUploaded.contains(fpte_for_potential)) {
                continue;
            }
            properPaths.put(e.getKey(), e.getValue());
        }
        return properPaths;
    }
}
