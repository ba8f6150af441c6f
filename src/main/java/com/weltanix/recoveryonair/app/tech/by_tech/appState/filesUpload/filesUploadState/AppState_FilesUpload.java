package com.weltanix.recoveryonair.app.tech.by_tech.appState.filesUpload.filesUploadState;

import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.avoidDuplicates.uploadingProgress.canBeNull.FnamesBeingUploaded_Nullable_ThreadSafe;

/**
 * Process-wide state of the files being uploaded.
 */
public class AppState_FilesUpload {
    public FilesOfKind allKindOfFiles = new FilesOfKind();

    public static class FilesOfKind {
        // Destination keys in progress, shared by every FormUploader_File_AppStateAware.
        public FnamesBeingUploaded_Nullable_ThreadSafe antiDupList_ThreadSafe = new FnamesBeingUploaded_Nullable_ThreadSafe();
    }
}
