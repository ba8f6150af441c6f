package com.weltanix.recoveryonair.app.job.takePhoto;

import java.util.HashMap;

/*
 * This is an singleton that can persists next to Activity life cycle
 *
 */
public class PhotosSingleton {

    // 1st String is job id
    public HashMap<String, PhotosPerJob> photosPerJob = new HashMap<>();

}
