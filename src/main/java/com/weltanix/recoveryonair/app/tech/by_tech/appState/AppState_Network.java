package com.weltanix.recoveryonair.app.tech.by_tech.appState;

import com.weltanix.recoveryonair.app.tech.by_tech.appState.filesUpload.filesUploadState.AppState_FilesUpload;

/**
 * filesUpload is created eagerly, so it is never null at first.
 */
public class AppState_Network {
    public AppState_FilesUpload filesUpload = new AppState_FilesUpload();
}
