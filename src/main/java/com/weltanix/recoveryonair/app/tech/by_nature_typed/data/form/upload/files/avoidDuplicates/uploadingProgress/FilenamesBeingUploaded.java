package com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.avoidDuplicates.uploadingProgress;

import java.util.ArrayList;

/**
 * A plain ArrayList: unsynchronised, it allows repeats, and remove drops one match.
 */
public class FilenamesBeingUploaded extends ArrayList<String> {
}
