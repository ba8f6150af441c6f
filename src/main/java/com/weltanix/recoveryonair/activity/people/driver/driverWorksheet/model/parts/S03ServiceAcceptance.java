/*
 * Holds the service-acceptance part: six statement flags in an inner struct, plus a printed name,
 * date and time. Copying fills the existing struct rather than replacing it, and getParams exports
 * only the name, date and time.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.FormValidator;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base.Dws_ModelPart;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("SpellCheckingInspection")
public class S03ServiceAcceptance implements
        Dws_ModelPart,
        FormValidator {

    //<editor-fold desc="members">
    public boolean[] statementsAcceptance1_deprecated;
    /**
     * Created at field initialisation; setCopyFromAbstract depends on it being non-null because it
     * copies into it.
     */
    public StatementsAcceptanceStruct statementsAcceptance = new StatementsAcceptanceStruct();

    public String printName;
    public String date, time;
    //</editor-fold>

    //<editor-fold>
    public class StatementsAcceptanceStruct {

        public boolean s1_full_diagnosis_necessary,
                s2_temporary_repair,
                s3_permanent_repairs_required,
                s4_entry_locked_vehicle,
                s5_wheel_nuts_check_required,
                s6_advised_no_drive;

        /**
         * Copies each of the six flags; a null source struct throws NullPointerException.
         */
        public void setCopyFromAbstract(StatementsAcceptanceStruct obj) {
            this.s1_full_diagnosis_necessary = obj.s1_full_diagnosis_necessary;
            this.s2_temporary_repair = obj.s2_temporary_repair;
            this.s3_permanent_repairs_required = obj.s3_permanent_repairs_required;
            this.s4_entry_locked_vehicle = obj.s4_entry_locked_vehicle;
            this.s5_wheel_nuts_check_required = obj.s5_wheel_nuts_check_required;
            this.s6_advised_no_drive = obj.s6_advised_no_drive;
        }
    }
    //</editor-fold>

    //<editor-fold>
    @Override
    public Map<String, String> getParams() {
        // The text fields have no initial value, so until they are set they go into the map as
        // null values, which HashMap allows.
        Map<String, String> params = new HashMap<>();

        params.put("printName", printName);
        params.put("date", date);
        params.put("time", time);

        return params;
    }
    //</editor-fold>

    //<editor-fold>
    @Override
    public void setCopyFromAbstract(Dws_ModelPart abstract_obj) {
        // Casts without checking; passing another part type throws ClassCastException.
        S03ServiceAcceptance obj = (S03ServiceAcceptance) abstract_obj;

        this.printName = obj.printName;
        this.date = obj.date;
        this.time = obj.time;

        this.statementsAcceptance.setCopyFromAbstract(obj.statementsAcceptance);
    }

    //</editor-fold>
}
