/*
 * Supplies empty bodies for all three S3 TransferListener callbacks, so a subclass can override
 * only the callbacks it needs and inherit no-ops for the rest.
 */
package com.weltanix.recoveryonair;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

public class BaseTransferListener implements TransferListener {
    @Override
    public void onError(int id, Exception ex) {}

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {}

    @Override
    public void onStateChanged(int id, TransferState state) {}
}
