/*
 * Photo state for one job, stored in the photos singleton under the job id so it outlives any
 * single activity. It holds the photo files and their compressed sizes, both keyed by slot index
 * from 0, plus that job's upload progress tracking.
 */
package com.weltanix.recoveryonair.app.job.takePhoto;

import com.weltanix.recoveryonair.app.job.takePhoto.sub.file.Photo_File_Funcs;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.imageUpload.UploadProgressPerJob;

import java.util.HashMap;

public class PhotosPerJob {

    // --------------------------------------------
    // [1] photos

    public HashMap<Integer, Photo_File_Funcs.FileAndFilePath>  photoFiles = new HashMap<>(); // 0 -> the first, photo 1



    // --------------------------------------------
    // [2] photos size

    public HashMap<Integer, Long>  photoSizes = new HashMap<>();


    // --------------------------------------------
    // [3] Upload progress per job persist on upload

    public UploadProgressPerJob uploadProgressPerJob = new UploadProgressPerJob();

}
