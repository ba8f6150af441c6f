/*
 * Picks a local file path through the parent picker, using a name rule that accepts only files
 * whose names start with "sig_" plus the string form of the person type acronym and end with
 * SignatureFragment's file extension. The constructor stores the acronym before installing the
 * rule, and the rule reads that field each time it checks a name.
 */
package com.weltanix.recoveryonair.helper;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.SignatureFragment;
import com.weltanix.recoveryonair.framework.data.file.path.picker.lastPicker.LocalFs_LastPathPicker_RuleInside;
import com.weltanix.recoveryonair.framework.data.file.path.picker.lastPicker.Rule_IsFileNameSuits;

public class SignaturePathPicker extends LocalFs_LastPathPicker_RuleInside {

    private Rule_IsFileNameSuits suitabilityRule = new Rule_IsFileNameSuits() {
        @Override
        public boolean isFileNameSuits(String fileName) {
            if (fileName.startsWith("sig_" + personTypeAcronym)
                    && fileName.endsWith(SignatureFragment.FILE_EXTENSION)) {
                return true;
            }

            return false;
        }
    };

    private Mf955_PersonTypeAcronym personTypeAcronym;

    public SignaturePathPicker(Mf955_PersonTypeAcronym personTypeAcronym) {
        this.personTypeAcronym = personTypeAcronym;
        setFilenameSuitabilityRule(suitabilityRule);
    }

}
