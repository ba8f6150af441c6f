/*
 * Plain data holder pairing a message id with a customer reference, both set by the constructor.
 */
package com.weltanix.recoveryonair.app.updateMessage;

public class UpdateMessage {
    public String id;
    public String Customer_Ref;


    public UpdateMessage(String id, String customer_Ref) {
        this.id = id;
        Customer_Ref = customer_Ref;
    }

}
