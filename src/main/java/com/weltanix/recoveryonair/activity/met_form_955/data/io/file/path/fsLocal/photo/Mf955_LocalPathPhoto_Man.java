/*
 * Gives callers access to the form 955 photo directory helpers; each call returns a new
 * Mf955_LocalPathPhotoDir_Create or Mf955_LocalPathPhotoDir_Uri.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.fsLocal.photo;

import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.fsLocal.photo.dir.Mf955_LocalPathPhotoDir_Create;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.fsLocal.photo.dir.Mf955_LocalPathPhotoDir_Uri;

public class Mf955_LocalPathPhoto_Man {

    public Mf955_LocalPathPhotoDir_Create create() {
        return new Mf955_LocalPathPhotoDir_Create();
    }
    public Mf955_LocalPathPhotoDir_Uri uri() {
        return new Mf955_LocalPathPhotoDir_Uri();
    }
}
