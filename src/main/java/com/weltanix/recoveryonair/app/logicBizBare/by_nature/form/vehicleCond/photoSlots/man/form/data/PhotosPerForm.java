package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.file.Photo_File_Funcs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Intent is to maintain the photo information for simple CRUD operations,
 * on a per form basis.
 */
public class PhotosPerForm {
    /**
     * These are the Photos file instances.
     */
    public HashMap<Form955_PhotoTypeEnum, Photo_File_Funcs.FileAndFilePath> photoFiles = new HashMap<Form955_PhotoTypeEnum, Photo_File_Funcs.FileAndFilePath>();

    /**
     * These are photo sizes
     */
    public HashMap<Form955_PhotoTypeEnum, Long> photoSizes = new HashMap<Form955_PhotoTypeEnum, Long>();

    /**
     * Photo filepaths that are considered for deletion.
     */
    public HashMap<String, String> toBeRemovedPhotos = new HashMap<String, String>();

    /**
     * The photos that were already uploaded.
     */
    public List<Form955_PhotoTypeEnum> photosThatWereAlreadyUploaded = new ArrayList<>();

}
