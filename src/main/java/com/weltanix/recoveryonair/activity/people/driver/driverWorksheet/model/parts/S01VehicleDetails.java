/*
 * Holds the vehicle-details part of the driver worksheet as public text fields plus four risk
 * ratings. getParams turns them into a key-value map, and setCopyFromAbstract overwrites every
 * field from another instance of the same type. Neither method checks field contents.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.FormValidator;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base.Dws_ModelPart;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("SpellCheckingInspection")
public class S01VehicleDetails implements
        Dws_ModelPart,
        FormValidator {

    //<editor-fold desc="members">
    public String organisation = "";
    public String membersName = "";
    public String jobNumber = "";
    public String make = "";
    public String model = "";
    public String vrm = "";
    public String colour = "";
    public String mileage = "";
    public String vehicleLocation = "";
    public String recoveryDestination = "";
    public String faultGiven = "";
    public String suspectedFault = "";
    public String notes = "";
    public String onSceneTime = "";
    public String clearTime = "";
    public String onSceneDate = "";
    public String clearDate = "";

    /**
     * Each rating starts at nil, which getParams writes as the text "nil" via name().
     */
    public RiskAssessment traffic = RiskAssessment.nil;
    public RiskAssessment location = RiskAssessment.nil;
    public RiskAssessment vehicle = RiskAssessment.nil;
    public RiskAssessment passenger = RiskAssessment.nil;
    //</editor-fold>

    //<editor-fold>
    @Override
    public Map<String, String> getParams() {
        // A new map is built on every call, so callers may change it without affecting this
        // object.
        Map<String, String> params = new HashMap<>();

        // Most keys repeat the field name, but organisation, recoveryDestination, onSceneTime and
        // clearTime go out as Customer_Name, Towed_To, ATA_Time and Time_Clear.
        params.put("Customer_Name", organisation);
        params.put("membersName", membersName);
        params.put("jobNumber", jobNumber);
        params.put("make", make);
        params.put("model", model);
        params.put("vrm", vrm);
        params.put("colour", colour);
        params.put("mileage", mileage);
        params.put("vehicleLocation", vehicleLocation);
        params.put("Towed_To", recoveryDestination);
        params.put("faultGiven", faultGiven);
        params.put("suspectedFault", suspectedFault);
        params.put("notes", notes);
        params.put("ATA_Time", onSceneTime);
        params.put("Time_Clear", clearTime);
        // Enum names are written, e.g. high_risk becomes "high_risk"; a null rating would throw
        // NullPointerException here.
        params.put("traffic", traffic.name());
        params.put("location", location.name());
        params.put("vehicle", vehicle.name());
        params.put("passenger", passenger.name());
        params.put("onSceneDate", onSceneDate);
        params.put("clearDate", clearDate);

        return params;
    }
    //</editor-fold>

    //<editor-fold desc="Copy()">
    @Override
    public void setCopyFromAbstract(Dws_ModelPart abstract_obj) {
        // The cast throws ClassCastException for any other part type; strings and enums are shared
        // by reference, and since both are immutable no deep copy is needed.
        S01VehicleDetails obj = (S01VehicleDetails) abstract_obj;

        this.organisation = obj.organisation;
        this.membersName = obj.membersName;
        this.jobNumber = obj.jobNumber;
        this.make = obj.make;
        this.model = obj.model;
        this.vrm = obj.vrm;
        this.colour = obj.colour;
        this.mileage = obj.mileage;
        this.vehicleLocation = obj.vehicleLocation;
        this.recoveryDestination = obj.recoveryDestination;
        this.faultGiven = obj.faultGiven;
        this.suspectedFault = obj.suspectedFault;
        this.notes = obj.notes;
        this.onSceneTime = obj.onSceneTime;

        this.onSceneDate = obj.onSceneDate;
        this.clearTime = obj.clearTime;
        this.clearDate = obj.clearDate;


        this.traffic = obj.traffic;
        this.location = obj.location;
        this.vehicle = obj.vehicle;
        this.passenger = obj.passenger;

    }
    //</editor-fold>

}
