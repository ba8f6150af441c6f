package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task;

import java.util.LinkedHashMap;


public class TaskTags  {

    /**
     * LinkedHashMap keeps tags in the order they were first put.
     */
    public LinkedHashMap<String,String> tags;
    public String job_id;


    public TaskTags() {
        tags = new LinkedHashMap<>();
    }

    public String getNameHuman()
    {
        return tags.get("nameHuman");
    }
    public void setNameHuman(String setThisString)
    {
        tags.put("nameHuman",setThisString);
    }


    /**
     * Tags from rhsTags overwrite ones with the same name. job_id is not copied here.
     */
    public void putAll(TaskTags rhsTags) {
        this.tags.putAll(rhsTags.tags);
    }


    public void put(String tagName, String tagValue) {
        this.tags.put(tagName,tagValue);
    }

    /**
     * job_id is set separately, because putAll only copies the tag map.
     */
    public TaskTags clone() {
        TaskTags newObj = new TaskTags();
        newObj.putAll(this);
        newObj.job_id = this.job_id;

        return newObj;
    }

    /**  returns the tag value, or null if the tag is missing */
    public String getOrNull(String key) {
        return this.tags.get(key);
    }


    /** returns empty string if tag missing */
    public String getOrEmptyString(String tagName)
    {
        // containsKey is checked first, so a missing tag gives "" while a tag stored with a null
        // value still returns null.
        if (!this.tags.containsKey(tagName)) return ""; // if the tag is missing

        return this.tags.get(tagName);
    }



}
