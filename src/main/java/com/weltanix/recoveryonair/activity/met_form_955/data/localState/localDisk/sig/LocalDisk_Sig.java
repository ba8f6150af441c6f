package com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.sig;

/**
 * Local-disk state of one person's signature: the file path and whether the local copy counts as
 * deleted (set once the file was uploaded).
 */
public class LocalDisk_Sig {
    private String pathToSignatureFile;
    private boolean deleted;

    public String getPathToSignatureFile() {
        return pathToSignatureFile;
    }

    public void setPathToSignatureFile(String pathToSignatureFile) {
        this.pathToSignatureFile = pathToSignatureFile;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
