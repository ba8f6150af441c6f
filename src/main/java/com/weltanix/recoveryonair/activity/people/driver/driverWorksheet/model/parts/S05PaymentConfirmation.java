/*
 * Holds the payment-confirmation part as three text fields. It exports them under their own names
 * to a new map and copies them from another instance of the same type.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.FormValidator;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base.Dws_ModelPart;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("SpellCheckingInspection")
public class S05PaymentConfirmation implements
        Dws_ModelPart,
        FormValidator {

    /**
     * These fields have no initial values, so unset fields appear in getParams as null map values.
     */
    public String paymentAmount, emailAddress, driverName;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("paymentAmount", paymentAmount);
        params.put("emailAddress", emailAddress);
        params.put("driverName", driverName);

        return params;
    }

    public void setCopyFromAbstract(Dws_ModelPart abstract_obj) {

        // The cast throws ClassCastException for any other part type.
        S05PaymentConfirmation obj = (S05PaymentConfirmation) abstract_obj;
        this.paymentAmount = obj.paymentAmount;
        this.emailAddress = obj.emailAddress;
        this.driverName = obj.driverName;
    }
}
