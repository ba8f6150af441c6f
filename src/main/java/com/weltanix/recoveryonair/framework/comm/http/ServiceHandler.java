/*
 * Sends one GET or POST request with Apache HttpClient and returns the reply body as a string.
 * Failures are not thrown to the caller. Encoding, protocol and I/O exceptions are caught and
 * recorded in the CommResponseMetaInfo attached to the returned CommResponse. Each call creates
 * its own DefaultHttpClient. Both result classes are inner, non-static classes, so they are
 * created through a ServiceHandler instance.
 */
package com.weltanix.recoveryonair.framework.comm.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ServiceHandler {

    /**
     * Method codes that makeServiceCall compares against its method argument.
     */
    public static final int GET = 1;
    public static final int POST = 2;

    /**
     * Records whether a call failed and the failure message, and isSuccess reports the opposite of
     * that flag.
     */
    public class CommResponseMetaInfo{

        private String exceptionMessage;
        private boolean isErrorHappened = false;

        /**
         * Sets the error flag and keeps the exception's message, which may itself be null.
         */
        public void eatException(Exception e) {
            setErrorHappened(true);
            setExceptionMessage(e.getMessage());
            return;
        }

        public boolean isSuccess(){
            return !isErrorHappened;
        }

        public String getExceptionMessage() {
            return exceptionMessage;
        }

        public void setExceptionMessage(String ex) {
            this.exceptionMessage = ex;
        }

        public boolean isErrorHappened() {
            return isErrorHappened;
        }

        public void setErrorHappened(boolean b) {
            this.isErrorHappened = b;
        }
    }

    /**
     * Pairs the reply body with its own meta object, which each response creates fresh.
     */
    public class CommResponse {

        private String response;
        private CommResponseMetaInfo meta = new CommResponseMetaInfo();

        public String getResponse() {
            return response;
        }

        public void setResponse(String res) {
            this.response = res;
        }

        public CommResponseMetaInfo getMeta(){
            return meta;
        }
    }

    public ServiceHandler() {

    }

    /**
     * Same call without parameters, so no form body is sent and no query string is added.
     */
    public CommResponse makeServiceCall(String url, int method) {
        return this.makeServiceCall(url, method, null);
    }

    /*
     * Making service call
     * @url - url to make request
     * @method - http request method
     * @params - http request params
     * */
    public CommResponse makeServiceCall(String url, int method, List<NameValuePair> params) {

        CommResponse result = new CommResponse();

        // Stays null if any caught exception occurs, so callers should check getMeta().isSuccess()
        // before using getResponse().
        String response = null;

        try {
            // http client
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = null;

            // Checking http request method type
            if (method == POST) {

                HttpPost httpPost = new HttpPost(url);
                // adding post params
                if (params != null) {
                    // POST sends params as a UTF-8 form-encoded body.
                    httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                }

                httpResponse = httpClient.execute(httpPost);

            } else if (method == GET) {
                // appending params to url
                if (params != null) {
                    String paramString = URLEncodedUtils
                            .format(params, "utf-8");
                    // Parameters a=1 and b="x y" become "?a=1&b=x+y". The "?" is always added, so
                    // the url is expected to carry no query string of its own.
                    url += "?" + paramString;
                }
                HttpGet httpGet = new HttpGet(url);

                httpResponse = httpClient.execute(httpGet);
            }

            HttpEntity httpEntity = httpResponse.getEntity();
            // A reply without a body (e.g. 204) is reported as an error, like a failed read.
            if (httpEntity == null) throw new ClientProtocolException("No response body");
            // The HTTP status is not examined, so a 404 or 500 reply that has a body is returned
            // as a success. EntityUtils decodes the body with the charset from Content-Type, or
            // ISO-8859-1 when none is given.
            response = EntityUtils.toString(httpEntity);

        }catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException and ClientProtocolException are subclasses of
            // IOException, so they must be caught before it. All three branches handle the error
            // in the same way.
            result.getMeta().eatException(e);
        } catch (ClientProtocolException e) {
            result.getMeta().eatException(e);
        } catch (IOException e) {
            result.getMeta().eatException(e);
        }

        // Set on the error path as well, which leaves the body null alongside the recorded error.
        result.setResponse(response);

        return result;

    }
}
