/*
 * Runs an HTTP GET on a background thread against the configured files base URL plus the given
 * path. It reports the response's Content-Length to a delegate in onPostExecute, which AsyncTask
 * runs on the main thread.
 */
package com.weltanix.recoveryonair.activity.met_form_955.sub.uploadItem.common.recheckUloadedFileLength;

import android.os.AsyncTask;

import com.weltanix.recoveryonair.app.global.GlobalInfo;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class RetrieveFileLength extends AsyncTask<String, Void, Long> {
    public interface AsyncResponse {
        void processFinish(long output);
    }
    AsyncResponse delegate = null;

    public RetrieveFileLength(AsyncResponse delegate) {
        this.delegate = delegate;
    }

    @Override
    protected Long doInBackground(String... params) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // Only params[0] is used, concatenated directly to the base, so any separator must come
        // from the base or the path.
        HttpGet httpGet = new HttpGet(GlobalInfo.appState.config.storage.filesUrlBase + params[0]);
        try {
            HttpResponse resp = httpClient.execute(httpGet);
            // getContentLength yields -1 when the header is absent, while null marks a failed
            // request.
            return resp != null ? resp.getEntity().getContentLength() : null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Long result) {
        // Unknown length (request failed) is reported as -1
        delegate.processFinish(result != null ? result : -1L);
    }
}
