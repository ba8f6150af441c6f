/*
 * A picker that holds a file-name rule and passes it, together with the list, to pickByRule. The
 * rule can be given when it is built or set later.
 */
package com.weltanix.recoveryonair.framework.data.file.path.picker.lastPicker;

import java.util.List;

public class LocalFs_LastPathPicker_RuleInside implements LocalFs_LastPathPicker_Interface{

    protected Rule_IsFileNameSuits filenameSuitabilityRule;

    /**
     * Leaves the rule null, so set it before picking from a non-empty list, because every file
     * name is passed to it.
     */
    public LocalFs_LastPathPicker_RuleInside(){

    }

    public LocalFs_LastPathPicker_RuleInside(Rule_IsFileNameSuits filenameSuitabilityRule){
        this.filenameSuitabilityRule = filenameSuitabilityRule;
    }

    public void setFilenameSuitabilityRule(Rule_IsFileNameSuits rule){
        this.filenameSuitabilityRule = rule;
    }

    @Override
    public String pick(List<String> pathList_unorded) {
        return LocalFs_LastPathPicker_Low.pickByRule(this.filenameSuitabilityRule, pathList_unorded);
    }

}
