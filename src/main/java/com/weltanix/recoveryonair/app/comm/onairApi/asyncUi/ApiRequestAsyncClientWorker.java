/*
 * Runs one API request off the UI thread through ApiRequestPuller and reports errors back on the
 * UI thread. onPreExecute can show a progress dialog that cannot be cancelled. doInBackground has
 * the puller fill apiBigResult in place from the first request string and returns that same
 * object. onPostExecute then dismisses the dialog and, when the result's meta flags an error with
 * a message, logs the message and shows it in a long toast.
 */
package com.weltanix.recoveryonair.app.comm.onairApi.asyncUi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.sys.debug.logActivity.LogActivityContents;
import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip.ApiTipResult;
import com.weltanix.recoveryonair.app.comm.onairApi.networking.puller.ApiRequestPuller;

/**
 * This class uses the class ApiRequestPuller with added asynchronous functionality.
 */

public class ApiRequestAsyncClientWorker extends AsyncTask<String, Void, ApiTipResult> {

    // BEGIN: members ----------------------------------------------------------------

    protected ApiTipResult apiBigResult = new ApiTipResult();
    protected ProgressDialog pDialog;
    protected Context activityContext;
    protected boolean isShowProgressDialog = false;

    // END: members ----------------------------------------------------------------


    // BEGIN: constructors ----------------------------------------------------------------

    public ApiRequestAsyncClientWorker(Context activityContext,
                                       boolean isShowProgressDialog) {
        this.activityContext = activityContext;
        this.isShowProgressDialog = isShowProgressDialog;
    }

    // END: constructors ----------------------------------------------------------------


    // BEGIN: methods required for AsyncTask ----------------------------------------------------------------

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (isShowProgressDialog) {
            pDialog = new ProgressDialog(activityContext);
            pDialog.setMessage("Please wait...");
            // Because the dialog cannot be cancelled, the user cannot close it before
            // onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    @Override
    protected ApiTipResult doInBackground(String... request) {
        // Only request[0] is used, and executing with no arguments throws
        // ArrayIndexOutOfBoundsException.
        ApiRequestPuller.pullApiRequest(apiBigResult, request[0]);
        return apiBigResult;
    }

    @Override
    protected void onPostExecute(ApiTipResult result) {

        super.onPostExecute(result);
        // dismiss the dialog after getting the ApiTipResult
        if (isShowProgressDialog && pDialog != null) {
            // Checking isShowing avoids dismissing a dialog that is already gone.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }

        // if i need to alert the user of an error....
        if (apiBigResult.getMeta().isError()) {
            String errorText = apiBigResult.getMeta().getBigErrorMessage();
            // An error that has a null message is neither logged nor shown to the user.
            if (errorText != null) {
                LogActivityContents.inst().append("[Api-error] " + errorText);
                Toast toast = Toast.makeText(activityContext, "[Api-error] " + errorText, Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    // END: methods required for AsyncTask ----------------------------------------------------------------
}
