/*
 * Builds a URL with a query string from a base URL and UrlArgs. Arguments are added one at a time,
 * chaining through addArg, or merged in from another UrlArgs. generateFullUrl then appends them in
 * insertion order.
 */
package com.weltanix.recoveryonair.framework.web.url.urlHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlHelper {

    private String url;
    private UrlArgs args;

    public UrlHelper() {
        args = new UrlArgs();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UrlArgs getArgs() {
        return args;
    }

    public UrlHelper addArg(String key, String value) {
        args.addArg(key, value);
        return this;
    }

    public void addArgs(UrlArgs connectionParameters) {
        this.args.addAll(connectionParameters);
    }

    public String generateFullUrl() {
        String fullUrl = url;

        boolean isFirst = true;
        // Only values are encoded; keys go in as given. For example, base "api/list" with a="x y"
        // and b=null gives "api/list?a=x+y&b=".
        for (Map.Entry<String, String> entry : args.getArgs().entrySet()) {
            fullUrl += isFirst ? "?" : "&";
            isFirst = false;
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null) {
                value = "";
            }
            String encoded = null;
            try {
                encoded = URLEncoder.encode(value, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String arg = key + "=" + encoded;
            fullUrl += arg;
        }
        return fullUrl;
    }

    @Override
    public UrlHelper clone() {
        // The copy gets its own UrlArgs, so later addArg calls on either object do not affect the
        // other.
        UrlHelper newUrlHelper = new UrlHelper();
        newUrlHelper.setUrl(this.getUrl());
        newUrlHelper.addArgs(this.args);
        return newUrlHelper;
    }
}
