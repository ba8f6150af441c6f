/*
 * Holds URL query arguments as key/value pairs kept in insertion order. Adding an existing key
 * replaces its value but keeps the key's first position. clone copies the entries into a new map,
 * while getArgs returns the live map.
 */
package com.weltanix.recoveryonair.framework.web.url.urlHelper;

import java.util.LinkedHashMap;

public class UrlArgs {

    private LinkedHashMap<String, String> args = new LinkedHashMap<>();

    public void addArg(String key, String value) {
        args.put(key, value);
    }

    public LinkedHashMap<String, String> getArgs() {
        return args;
    }

    public void addAll(UrlArgs connectionParameters) {
        args.putAll(connectionParameters.args);
    }

    @Override
    public UrlArgs clone() {
        UrlArgs newUrlArgz = new UrlArgs();
        newUrlArgz.args.putAll(args);
        return newUrlArgz;
    }
}
