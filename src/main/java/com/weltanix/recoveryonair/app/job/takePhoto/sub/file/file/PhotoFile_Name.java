/*
 * Builds photo base names by appending an underscore and a local yyyyMMdd-HHmmss timestamp,
 * accurate to the second.
 */
package com.weltanix.recoveryonair.app.job.takePhoto.sub.file.file;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoFile_Name {

    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");

    public static String appendTimestampToFilename(String photoDefaultFilename_NoExt) {
        return photoDefaultFilename_NoExt + "_" + simpleDateFormat.format(new Date());
    }
}
