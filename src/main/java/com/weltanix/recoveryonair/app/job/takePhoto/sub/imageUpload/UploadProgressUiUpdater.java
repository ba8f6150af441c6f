/*
 * Shows S3 transfer progress on the per-photo text views. It attaches one shared
 * MyTransferListener to each observer held in UploadProgressPerJob. Each callback maps the
 * transfer id to an element index and posts a text change for that element to the UI thread. On
 * COMPLETED it also tells the owner through TransferCompletedCallback. The elements list and the
 * id-to-index map must agree: every index stored there must be a valid position in elements.
 */
package com.weltanix.recoveryonair.app.job.takePhoto.sub.imageUpload;

import android.app.Activity;
import android.view.View;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.ui.UiImagePlusButton;

import java.util.ArrayList;
import java.util.Map;

public class UploadProgressUiUpdater {

    private MyTransferListener myTransferListener;
    private Activity activity;
    private TransferCompletedCallback transferCompletedCallback;

    private UploadProgressPerJob uploadProgressPerJob;
    private ArrayList<UiImagePlusButton> elements;

    public UploadProgressUiUpdater(Activity activity,
                                   ArrayList<UiImagePlusButton> elements,
                                   UploadProgressPerJob uploadProgressPerJob,
                                   TransferCompletedCallback transferCompletedCallback) {

        this.activity = activity;

        this.elements = elements;
        this.uploadProgressPerJob = uploadProgressPerJob;

        // A single listener instance serves all transfers; it tells them apart only by the
        // transfer id passed to each callback.
        this.myTransferListener = new MyTransferListener(this.activity);

        this.transferCompletedCallback = transferCompletedCallback;
    }


    public void bindToTransferObserver(TransferObserver observer) {
        observer.setTransferListener(myTransferListener);
    }

    /**
     * Re-attaches the listener, for example after unbindFromTransferObservers, and shows the
     * current state at once for any transfer whose state is known, e.g. "IN_PROGRESS". Transfers
     * in UNKNOWN state keep their label unchanged until a callback arrives.
     */
    public void bindToTransferObservers() {
        for (Map.Entry<Integer, TransferObserver> entry : uploadProgressPerJob.uploadObservers.entrySet()) {
            int elementIndex = entry.getKey();

            TransferObserver transferObserver = entry.getValue();
            transferObserver.setTransferListener(myTransferListener);

            TransferState transferState = transferObserver.getState();
            if (transferState != TransferState.UNKNOWN) {
                int transferObserverId = transferObserver.getId();
                int elementIndex_ = uploadProgressPerJob.transferIdVsElementIndex.get(transferObserverId);
                UiImagePlusButton element = elements.get(elementIndex_);

                element.getTextView().setVisibility(View.VISIBLE);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        element.getTextView().setText("" + String.valueOf(transferState));
                    }
                });
            }

        }
    }

    /**
     * Detaches the listener from every stored observer; the UI then stops updating until the
     * listener is bound again.
     */
    public void unbindFromTransferObservers() {
        for (Map.Entry<Integer, TransferObserver> entry : uploadProgressPerJob.uploadObservers.entrySet()) {
            int elementIndex = entry.getKey();
            TransferObserver transferObserver = entry.getValue();
            transferObserver.cleanTransferListener();
        }
    }



    /**
     * Called from the listener callback for each transfer that reaches COMPLETED.
     */
    public interface TransferCompletedCallback {
        void onTransferCompleted(int  elementIndex, int transferId);
    }


    class MyTransferListener implements TransferListener {
        private Activity myActivity;
        public MyTransferListener(Activity activity) {
            this.myActivity = activity;
        }

        // Shows the new transfer state on the element's text view
        @Override
        public void onStateChanged(int     id, TransferState state) {
            // Unboxing throws NullPointerException if the id was not registered through
            // putObserver.
            int elementIndex = uploadProgressPerJob.transferIdVsElementIndex.get(id);

            // The callback runs on the listener's thread, before the label update is posted.
            if (state == TransferState.COMPLETED) {
                transferCompletedCallback.onTransferCompleted(elementIndex, id);
            }

            UiImagePlusButton element = elements.get(elementIndex);
            myActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    element.getTextView().setText("" + String.valueOf(state));
                }
            });
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            long progress = bytesTotal > 0 ? bytesCurrent / bytesTotal : 0;

            int elementIndex = uploadProgressPerJob.transferIdVsElementIndex.get(id);
            UiImagePlusButton element = elements.get(elementIndex);

            myActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    long bytesCurrentDisplay = bytesCurrent/1024;
                    long bytesTotalDisplay = bytesTotal/1024;
                    element.getTextView().setText(bytesCurrentDisplay + "/" + bytesTotalDisplay);
                }
            });
        }

        @Override
        public void onError(int id, Exception ex) {
            int elementIndex = uploadProgressPerJob.transferIdVsElementIndex.get(id);
            UiImagePlusButton element = elements.get(elementIndex);

            myActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    element.getTextView().setText("Error: " + ex.getMessage());
                }
            });
        }
    }
}
