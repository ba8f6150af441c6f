/*
 * Holds one filled daily-checks form as a map from a field's string id to its value. Values are
 * looked up by numeric field id, which is turned into the string key through
 * Dailychecks_Field_Enum.getIdStr.
 */
package com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.alreadyFilledForm;

import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.fields.Dailychecks_Field_Enum;

import java.util.HashMap;
import java.util.Map;

public class DailyChecks_FilledForm {
    public HashMap<String, String> filledForm; // <fieldIdStr, valueStr>

    public DailyChecks_FilledForm() {
        this.filledForm = new HashMap<String, String>();
    }

    /**
     * Scans the entries linearly for a matching key. It returns null when the field is absent, and
     * also when the stored value is null. An unknown numeric id throws from getIdStr before the
     * scan starts.
     */
    public String findValueById(byte fieldId) {
        String fieldIdStr = Dailychecks_Field_Enum.getIdStr(fieldId);
        for (Map.Entry<String, String> field : this.filledForm.entrySet()) {
            String currFieldIdStr = field.getKey();
            String value = field.getValue();

            if (currFieldIdStr.equals(fieldIdStr)) {
                return value;
            }
        }
        return null;
    }


}
