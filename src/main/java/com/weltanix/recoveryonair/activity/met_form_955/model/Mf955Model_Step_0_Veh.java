/*
 * Plain holder of the vehicle strings of step 0, read and written through getter/setter pairs,
 * with setFromModel overwriting all nine fields from another instance. MetForm955ModelCompound
 * keeps one instance as s0_veh and getObject_ByStep hands it out live, so setFromModel changes the
 * compound's own part in place.
 */
package com.weltanix.recoveryonair.activity.met_form_955.model;

/**
 * Holds the vehicle entries of step 0. Field names are the JSON keys of the saved step.
 */
public class Mf955Model_Step_0_Veh implements ModelPartInterface {
    /**
     * Every field starts null and stays null until its setter or setFromModel runs; no setter
     * checks or trims its value.
     */
    private String vin;
    private String poundBay;
    private String keyLock;
    private String eid;
    private String vrm;
    private String mileage;
    private String cadRef;
    private String falseVrm;
    private String colour;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPoundBay() {
        return poundBay;
    }

    public void setPoundBay(String poundBay) {
        this.poundBay = poundBay;
    }

    public String getKeyLock() {
        return keyLock;
    }

    public void setKeyLock(String keyLock) {
        this.keyLock = keyLock;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getVrm() {
        return vrm;
    }

    public void setVrm(String vrm) {
        this.vrm = vrm;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCadRef() {
        return cadRef;
    }

    public void setCadRef(String cadRef) {
        this.cadRef = cadRef;
    }

    public String getFalseVrm() {
        return falseVrm;
    }

    public void setFalseVrm(String falseVrm) {
        this.falseVrm = falseVrm;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    /**
     * A null mpi passes the cast and throws NullPointerException at the first getter; a part of
     * another class throws ClassCastException.
     */
    @Override
    public void setFromModel(ModelPartInterface mpi) {
        // Only another Mf955Model_Step_0_Veh is accepted.
        Mf955Model_Step_0_Veh model = (Mf955Model_Step_0_Veh) mpi;
        // Each field is replaced, never merged: a null in the source clears the value here, so
        // afterwards all nine fields equal the source's.
        setVin(model.getVin());
        setPoundBay(model.getPoundBay());
        setKeyLock(model.getKeyLock());
        setEid(model.getEid());
        setVrm(model.getVrm());
        setMileage(model.getMileage());
        setCadRef(model.getCadRef());
        setFalseVrm(model.getFalseVrm());
        setColour(model.getColour());
    }
}
