/*
 * Holds step 4 of the driver worksheet: four statement-acceptance flags plus name, email, date and
 * time text. getParams exposes only the four text fields as request parameters.
 * setCopyFromAbstract copies another instance's text fields by reference and its flags by value
 * into this instance's own struct.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.FormValidator;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base.Dws_ModelPart;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("SpellCheckingInspection")
public class S04RecoveryAcceptance implements
        Dws_ModelPart,
        FormValidator {

    //<editor-fold desc="members">
    public boolean[] statementsAcceptance1__deprecated;
    /**
     * Created with the part and never replaced by setCopyFromAbstract, so a held reference to it
     * stays valid after a copy.
     */
    public StatementsAcceptanceStruct statementsAcceptance = new StatementsAcceptanceStruct();

    public String printName, emailAddress;
    public String date, time;
    //</editor-fold>

    //<editor-fold>
    public class StatementsAcceptanceStruct {

        public boolean s7_accidental_damage_moving,
                s8_insp_unpractical_arrival,
                s9_unatt_delivery,
                s10_overview_of_condition;

        /**
         * Copies all four flags by value; the two structs stay independent.
         */
        public void setCopyFromAbstract(StatementsAcceptanceStruct obj) {
            this.s7_accidental_damage_moving = obj.s7_accidental_damage_moving;
            this.s8_insp_unpractical_arrival = obj.s8_insp_unpractical_arrival;
            this.s9_unatt_delivery = obj.s9_unatt_delivery;
            this.s10_overview_of_condition = obj.s10_overview_of_condition;
        }
    }
    //</editor-fold>

    //<editor-fold>
    @Override
    public Map<String, String> getParams() {
        // Only name, email, date and time are sent; each may be null until set.
        Map<String, String> params = new HashMap<>();

        params.put("printName", printName);
        params.put("emailAddress", emailAddress);
        params.put("date", date);
        params.put("time", time);

        return params;
    }
    //</editor-fold>

    //<editor-fold>
    @Override
    public void setCopyFromAbstract(Dws_ModelPart abstract_obj) {
        // Any other Dws_ModelPart throws ClassCastException here; a null argument throws
        // NullPointerException at the first field read.
        S04RecoveryAcceptance obj = (S04RecoveryAcceptance) abstract_obj;

        this.printName = obj.printName;
        this.emailAddress = obj.emailAddress;
        this.date = obj.date;
        this.time = obj.time;

        // Copies into this part's existing struct rather than sharing obj's, so later flag changes
        // on obj do not reach this part.
        this.statementsAcceptance.setCopyFromAbstract(obj.statementsAcceptance);
    }

    //</editor-fold>
}
