/*
 * Holds the upload state for one job. Observers are keyed by UI element index, and a reverse map
 * from transfer id back to index lets listener callbacks find their element. The state also
 * records whether sending was clicked and how many photos finished. resetUploadTracking clears
 * everything for a new round.
 */
package com.weltanix.recoveryonair.app.job.takePhoto.sub.imageUpload;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;

import java.util.HashMap;

public class UploadProgressPerJob {

    public HashMap<Integer, TransferObserver> uploadObservers = new HashMap<>();         // <number, TransferObserver>

    public HashMap<Integer, Integer> transferIdVsElementIndex = new HashMap<>();          // <TransferObserverId, number>

    public boolean sendPhotosClicked = false;

    public int numberPhotosUploaded = 0;

    public void resetUploadTracking() {
        uploadObservers.clear();
        transferIdVsElementIndex.clear();
        sendPhotosClicked = false;
        numberPhotosUploaded = 0;
    }


    /**
     * Keeps both maps in step. Registering through this method is what lets listeners resolve an
     * id to an index.
     */
    public void putObserver(int i, TransferObserver observer) {
        uploadObservers.put(i, observer);
        transferIdVsElementIndex.put(observer.getId(), i);
    }
}
