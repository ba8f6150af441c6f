/*
 * Holds the pound staff step of the form. It keeps a location, an integer a3Driveable value, a
 * staff number, three boolean flags, a date and a sign-in time as strings, and the staff signature
 * path. setFromModel overwrites all nine fields from another instance, and getPersonSignatureUri
 * exposes the signature path through the signed-part interface.
 */
package com.weltanix.recoveryonair.activity.met_form_955.model;

public class Mf955Model_Step_6_PoundStaff implements ModelPartInterface, ModelPartInterface_WithSig {
    private String poundOrGarage;
    /**
     * Stored as an int rather than a boolean, and no range is enforced, so any value set is
     * returned unchanged. It is 0 until set.
     */
    private int a3Driveable;
    private String staffNo;
    private boolean completed955PoundStaff;
    private boolean propertyRecPoundStaff;
    private boolean additionalDamageFound;

    private String pathToStaffSignature;
    private String datePoundStaff;
    private String timeSignedIn;

    public boolean isAdditionalDamageFound() {
        return additionalDamageFound;
    }

    public void setAdditionalDamageFound(boolean additionalDamageFound) {
        this.additionalDamageFound = additionalDamageFound;
    }

    public String getPoundOrGarage() {
        return poundOrGarage;
    }

    public void setPoundOrGarage(String poundOrGarage) {
        this.poundOrGarage = poundOrGarage;
    }

    /**
     * Despite the is prefix, this returns the int field. It reads the same value as
     * getA3Driveable, which is the getter setFromModel uses.
     */
    public int isA3Driveable() {
        return a3Driveable;
    }

    public void setA3Driveable(int a3Driveable) {
        this.a3Driveable = a3Driveable;
    }

    public String getPathToStaffSignature() {
        return pathToStaffSignature;
    }

    public void setPathToStaffSignature(String pathToStaffSignature) {
        this.pathToStaffSignature = pathToStaffSignature;
    }

    public String getDatePoundStaff() {
        return datePoundStaff;
    }

    public void setDatePoundStaff(String datePoundStaff) {
        this.datePoundStaff = datePoundStaff;
    }

    public String getTimeSignedIn() {
        return timeSignedIn;
    }

    public void setTimeSignedIn(String timeSignedIn) {
        this.timeSignedIn = timeSignedIn;
    }

    public int getA3Driveable() {
        return a3Driveable;
    }

    public String getStaffNo() {
        return staffNo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public boolean isCompleted955PoundStaff() {
        return completed955PoundStaff;
    }

    public void setCompleted955PoundStaff(boolean completed955PoundStaff) {
        this.completed955PoundStaff = completed955PoundStaff;
    }

    public boolean isPropertyRecPoundStaff() {
        return propertyRecPoundStaff;
    }

    public void setPropertyRecPoundStaff(boolean propertyRecPoundStaff) {
        this.propertyRecPoundStaff = propertyRecPoundStaff;
    }

    @Override
    public void setFromModel(ModelPartInterface mpi) {
        // Fails before any field changes: ClassCastException for another part type, or
        // NullPointerException at the first getter when mpi is null. For example, copying from a
        // source with a3Driveable 2 and additionalDamageFound true leaves this object with 2 and
        // true.
        Mf955Model_Step_6_PoundStaff model = (Mf955Model_Step_6_PoundStaff) mpi;
        setPoundOrGarage(model.getPoundOrGarage());
        setA3Driveable(model.getA3Driveable());
        setStaffNo(model.getStaffNo());
        setCompleted955PoundStaff(model.isCompleted955PoundStaff());
        setPropertyRecPoundStaff(model.isPropertyRecPoundStaff());
        setAdditionalDamageFound(model.isAdditionalDamageFound());
        setDatePoundStaff(model.getDatePoundStaff());
        setTimeSignedIn(model.getTimeSignedIn());
        setPathToStaffSignature(model.getPathToStaffSignature());
    }

    @Override
    public String getPersonSignatureUri() {
        // Returns null until pathToStaffSignature is set or copied in.
        return getPathToStaffSignature();
    }

}
