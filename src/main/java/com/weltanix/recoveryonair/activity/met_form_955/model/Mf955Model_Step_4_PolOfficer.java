/*
 * Holds one officer step of the form. It keeps identity fields, a date and an arrival time as
 * plain strings, inspection and property flags, and the path of a saved signature image. Values
 * come in through the setters, or all at once through setFromModel, which copies every field from
 * another instance of this class. The signature path can be read directly or through
 * getPersonSignatureUri, so code that only knows the signed-part interface can reach it.
 */
package com.weltanix.recoveryonair.activity.met_form_955.model;

/**
 * Implements both part interfaces, so an instance can be refreshed from another copy and asked for
 * its signature path. There is no validation, so any field may stay null or false until it is set.
 */
public class Mf955Model_Step_4_PolOfficer implements ModelPartInterface, ModelPartInterface_WithSig {
    private String name;
    private String warrantNo;
    private String bocu;
    private String rank;
    private String date;

    private boolean vehicleInspected;
    /**
     * Kept separate from vehicleInspected, and nothing here ties the two together, so both can
     * hold values at the same time.
     */
    private String inspectionAbsenceReason;

    /**
     * Independent flag: setting it does not clear inspectionAbsenceReason or vehicleInspected.
     */
    private boolean unableToRecordInspectionOrReason;
    private boolean propertyRecorded;

    //path to saved signature image
    private String pathToOfficerSignatureFile;

    /**
     * Held as free text like date, so no time format is checked or converted in this class.
     */
    private String recoveryOnSceneArrivalTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWarrantNo() {
        return warrantNo;
    }

    public void setWarrantNo(String warrantNo) {
        this.warrantNo = warrantNo;
    }

    public String getBocu() {
        return bocu;
    }

    public void setBocu(String bocu) {
        this.bocu = bocu;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public boolean isVehicleInspected() {
        return vehicleInspected;
    }

    public void setVehicleInspected(boolean vehicleInspected) {
        this.vehicleInspected = vehicleInspected;
    }

    public String getInspectionAbsenceReason() {
        return inspectionAbsenceReason;
    }

    public void setInspectionAbsenceReason(String inspectionAbsenceReason) {
        this.inspectionAbsenceReason = inspectionAbsenceReason;
    }

    public boolean isUnableToRecordInspectionOrReason() {
        return unableToRecordInspectionOrReason;
    }

    public void setUnableToRecordInspectionOrReason(boolean unableToRecordInspectionOrReason) {
        this.unableToRecordInspectionOrReason = unableToRecordInspectionOrReason;
    }

    public boolean isPropertyRecorded() {
        return propertyRecorded;
    }

    public void setPropertyRecorded(boolean propertyRecorded) {
        this.propertyRecorded = propertyRecorded;
    }

    public String getPathToOfficerSignatureFile() {
        return pathToOfficerSignatureFile;
    }

    public void setPathToOfficerSignatureFile(String pathToOfficerSignatureFile) {
        this.pathToOfficerSignatureFile = pathToOfficerSignatureFile;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRecoveryOnSceneArrivalTime() {
        return recoveryOnSceneArrivalTime;
    }

    public void setRecoveryOnSceneArrivalTime(String recoveryOnSceneArrivalTime) {
        this.recoveryOnSceneArrivalTime = recoveryOnSceneArrivalTime;
    }

    @Override
    public void setFromModel(ModelPartInterface mpi) {
        // The cast throws ClassCastException if mpi is another part type. A null mpi passes the
        // cast but throws NullPointerException at the first getter, so this object is left
        // unchanged in both cases.
        Mf955Model_Step_4_PolOfficer model = (Mf955Model_Step_4_PolOfficer) mpi;
        setName(model.getName());
        setWarrantNo(model.getWarrantNo());
        setBocu(model.getBocu());
        setRank(model.getRank());
        setVehicleInspected(model.isVehicleInspected());
        setInspectionAbsenceReason(model.getInspectionAbsenceReason());
        setUnableToRecordInspectionOrReason(model.isUnableToRecordInspectionOrReason());
        setPropertyRecorded(model.isPropertyRecorded());
        // Like the other signed parts, this one copies its signature path along with the form
        // fields.
        setPathToOfficerSignatureFile(model.getPathToOfficerSignatureFile());
        setDate(model.getDate());
        setRecoveryOnSceneArrivalTime(model.getRecoveryOnSceneArrivalTime());
    }

    @Override
    public String getPersonSignatureUri() {
        // Returns null until a path has been set or copied in.
        return getPathToOfficerSignatureFile();
    }
}
