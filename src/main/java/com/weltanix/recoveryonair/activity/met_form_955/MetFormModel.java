/*
 * Holds one form's answers as a plain mutable bean: text fields, condition flags, integer codes, a
 * list of damage entries, and path strings for signatures and photos. Every field is private and
 * reached only through its own getter and setter, which store and return values unchanged, with no
 * validation, parsing or cross-field checks. A new instance starts with null strings and list,
 * false flags and zero ints, so every reader has to cope with unset values. Fields can be filled
 * in any order, and setting one never changes another.
 */
package com.weltanix.recoveryonair.activity.met_form_955;

import java.util.ArrayList;

public class MetFormModel {

    /**
     * Identity values are kept as raw strings: nothing trims, changes case or checks length, so a
     * value such as " ab12 " is stored and returned with its spaces and lower case.
     */
    private String vin;
    private String poundBay;
    private String keyLock;
    private String eid;
    private String vrm;
    /**
     * Mileage is text, so "12,345" and "12345" are both kept as given; any numeric use must parse
     * it and handle null or non-digit input.
     */
    private String mileage;
    private String cadRef;
    private String falseVrm;
    private String colour;
    private String make;
    private String model;
    private String remCat;
    private String location;
    /**
     * Weight is also text, with no unit or range enforced here.
     */
    private String commWeight;


    //Condition

    private boolean vehicleOnRoad, vehicleUpright, subsDamaged, vehicleLaden, appearsDriveable, keys, locked, sealsBroken;

    /**
     * These int codes have no range check and default to 0 on a new instance, so a stored 0 looks
     * the same as a value that was never set.
     */
    private int radio;
    private int radioFace;
    /**
     * Free strings with no list of allowed values in this class; null until a caller sets them.
     */
    private String removalMethod;
    private String lift;
    /**
     * Plain int with no lower bound, so a negative value is stored like any other.
     */
    private int dollies;
    private boolean noNumberPlates;

    /**
     * Int code with the same default-zero behaviour as the other int fields.
     */
    private int ignDamage;

    /**
     * sumpChecked is an int while the three sump flags below are separate booleans, and no setter
     * ties them together: sumpWet and sumpDry can both be true, and any flag can be set while
     * sumpChecked stays 0.
     */
    private int sumpChecked;
    private boolean sumpWet;
    private boolean sumpDry;
    private boolean sumpDamaged;

    /**
     * Int code, default 0, no range enforced.
     */
    private int damagedDuringRemoval;
    /**
     * Free text that may stay null or be empty.
     */
    private String commentsCondition;

    //Car damages
    private ArrayList<CarDamages> carDamagesArrayList;

    //Property
    private String visibleProperty;


    //Officer Details
    private String name;
    /**
     * Held as a String, so leading zeros survive: "007" is returned as "007", where an int would
     * give 7.
     */
    private String warrantNo;
    private String bocu;
    private String rank;


    //Declaration
    private boolean inspectedS165A;


    /**
     * Independent of visibleProperty: this flag can be true while the text is null, and the
     * reverse.
     */
    private boolean propertyRecorded;


    /**
     * Only the path string is kept; nothing here checks that the file exists or can be read.
     */
    private String pathToOfficerSignatureFile;
    /**
     * Date and times are strings in whatever format the caller supplies, and nothing checks that
     * the arrival time comes before timeUnloadingCompleted.
     */
    private String date;
    private String recoveryOnSceneArrivalTime;

    /**
     * Set and read only through its own accessor pair, which sits further down among the recovery
     * driver accessors.
     */
    private String timeUnloadingCompleted;

    //Recovery Driver Details
    private String printName;

    /**
     * Text with no length or format rule.
     */
    private String companyName;
    /**
     * Boolean, false on a new instance until set.
     */
    private boolean propertyRecOr955Seen;

    /**
     * Separate from pathToOfficerSignatureFile and pathToStaffSignature; each of the three paths
     * is written only by its own setter.
     */
    private String pathToSignatureFile;
    /**
     * A separate date string from date and datePoundStaff; none is copied from another.
     */
    private String dateRecoveryDriver;

    //Vehicle Photos
    private String frontPhotopath;
    /**
     * Each photo path is independent, so any slot can be filled while others stay null, and the
     * order of setting does not matter.
     */
    private String offsideSidePhotopath;
    private String frontOffsidePhotopath;
    private String rearOffsidePhotopath;
    private String rearPhotopath;
    private String rearNearsidePhotopath;
    private String nearsideSidePhotopath;
    private String frontNearsidePhotopath;

    //Photo slots 8 - 14
    private String slot8Photopath;
    /**
     * Numbered slots behave like the named ones: plain strings, null until set, not checked
     * against the file system.
     */
    private String slot9Photopath;
    private String slot10Photopath;
    private String slot11Photopath;
    private String slot12Photopath;
    private String slot13Photopath;
    private String slot14Photopath;

    //Pound or Garage info
    private String poundOrGarage;
    /**
     * Read by both isA3Driveable and getA3Driveable; setA3Driveable is the only writer.
     */
    private int a3Driveable;

    /**
     * Path string only; the file itself is not touched here.
     */
    private String pathToStaffSignature;
    private String datePoundStaff;
    private String timeSignedIn;
    /**
     * Kept as text, so leading zeros and letters survive unchanged.
     */
    private String staffNo;

    /**
     * Both pound staff flags are false until set and are not linked to the recovery driver or
     * officer flags.
     */
    private boolean completed955PoundStaff;
    private boolean propertyRecPoundStaff;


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

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRemCat() {
        return remCat;
    }

    public void setRemCat(String remCat) {
        this.remCat = remCat;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCommWeight() {
        return commWeight;
    }

    public void setCommWeight(String commWeight) {
        this.commWeight = commWeight;
    }

    public boolean isVehicleOnRoad() {
        return vehicleOnRoad;
    }

    public void setVehicleOnRoad(boolean vehicleOnRoad) {
        this.vehicleOnRoad = vehicleOnRoad;
    }

    public boolean isVehicleUpright() {
        return vehicleUpright;
    }

    public void setVehicleUpright(boolean vehicleUpright) {
        this.vehicleUpright = vehicleUpright;
    }

    public boolean isSubsDamaged() {
        return subsDamaged;
    }

    public void setSubsDamaged(boolean subsDamaged) {
        this.subsDamaged = subsDamaged;
    }

    public boolean isVehicleLaden() {
        return vehicleLaden;
    }

    public void setVehicleLaden(boolean vehicleLaden) {
        this.vehicleLaden = vehicleLaden;
    }

    public boolean isAppearsDriveable() {
        return appearsDriveable;
    }

    public void setAppearsDriveable(boolean appearsDriveable) {
        this.appearsDriveable = appearsDriveable;
    }

    public boolean isKeys() {
        return keys;
    }

    public void setKeys(boolean keys) {
        this.keys = keys;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isSealsBroken() {
        return sealsBroken;
    }

    public void setSealsBroken(boolean sealsBroken) {
        this.sealsBroken = sealsBroken;
    }

    public int getRadio() {
        return radio;
    }

    public void setRadio(int radio) {
        this.radio = radio;
    }

    public int getRadioFace() {
        return radioFace;
    }

    public void setRadioFace(int radioFace) {
        this.radioFace = radioFace;
    }

    public String getRemovalMethod() {
        return removalMethod;
    }

    public void setRemovalMethod(String removalMethod) {
        this.removalMethod = removalMethod;
    }

    public String getLift() {
        return lift;
    }

    public void setLift(String lift) {
        this.lift = lift;
    }

    public int getDollies() {
        return dollies;
    }

    public void setDollies(int dollies) {
        this.dollies = dollies;
    }

    public boolean isNoNumberPlates() {
        return noNumberPlates;
    }

    public void setNoNumberPlates(boolean noNumberPlates) {
        this.noNumberPlates = noNumberPlates;
    }

    public int getIgnDamage() {
        return ignDamage;
    }

    public void setIgnDamage(int ignDamage) {
        this.ignDamage = ignDamage;
    }

    public int getSumpChecked() {
        return sumpChecked;
    }

    public void setSumpChecked(int sumpChecked) {
        this.sumpChecked = sumpChecked;
    }

    public boolean isSumpWet() {
        return sumpWet;
    }

    public void setSumpWet(boolean sumpWet) {
        this.sumpWet = sumpWet;
    }

    public boolean isSumpDry() {
        return sumpDry;
    }

    public void setSumpDry(boolean sumpDry) {
        this.sumpDry = sumpDry;
    }

    public boolean isSumpDamaged() {
        return sumpDamaged;
    }

    public void setSumpDamaged(boolean sumpDamaged) {
        this.sumpDamaged = sumpDamaged;
    }

    public int getDamagedDuringRemoval() {
        return damagedDuringRemoval;
    }

    public void setDamagedDuringRemoval(int damagedDuringRemoval) {
        this.damagedDuringRemoval = damagedDuringRemoval;
    }

    public String getCommentsCondition() {
        return commentsCondition;
    }

    public void setCommentsCondition(String commentsCondition) {
        this.commentsCondition = commentsCondition;
    }

    /**
     * Returns the same list object held in the field, not a copy, so adding or removing entries
     * through the result changes this model; null until the setter has run.
     */
    public ArrayList<CarDamages> getCarDamagesArrayList() {
        return carDamagesArrayList;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here;
     * passing null clears it.
     */
    public void setCarDamagesArrayList(ArrayList<CarDamages> carDamagesArrayList) {
        this.carDamagesArrayList = carDamagesArrayList;
    }

    public String getVisibleProperty() {
        return visibleProperty;
    }

    public void setVisibleProperty(String visibleProperty) {
        this.visibleProperty = visibleProperty;
    }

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

    public boolean isInspectedS165A() {
        return inspectedS165A;
    }

    public void setInspectedS165A(boolean inspectedS165A) {
        this.inspectedS165A = inspectedS165A;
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

    /**
     * Officer-section date, stored apart from dateRecoveryDriver and datePoundStaff.
     */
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

    public String getPrintName() {
        return printName;
    }

    public void setPrintName(String printName) {
        this.printName = printName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isPropertyRecOr955Seen() {
        return propertyRecOr955Seen;
    }

    public void setPropertyRecOr955Seen(boolean propertyRecOr955Seen) {
        this.propertyRecOr955Seen = propertyRecOr955Seen;
    }

    public String getPathToSignatureFile() {
        return pathToSignatureFile;
    }

    public void setPathToSignatureFile(String pathToSignatureFile) {
        this.pathToSignatureFile = pathToSignatureFile;
    }

    public String getDateRecoveryDriver() {
        return dateRecoveryDriver;
    }

    public void setDateRecoveryDriver(String dateRecoveryDriver) {
        this.dateRecoveryDriver = dateRecoveryDriver;
    }

    public String getTimeUnloadingCompleted() {
        return timeUnloadingCompleted;
    }

    public void setTimeUnloadingCompleted(String timeUnloadingCompleted) {
        this.timeUnloadingCompleted = timeUnloadingCompleted;
    }

    public String getFrontPhotopath() {
        return frontPhotopath;
    }

    public void setFrontPhotopath(String frontPhotopath) {
        this.frontPhotopath = frontPhotopath;
    }

    public String getOffsideSidePhotopath() {
        return offsideSidePhotopath;
    }

    public void setOffsideSidePhotopath(String offsideSidePhotopath) {
        this.offsideSidePhotopath = offsideSidePhotopath;
    }

    public String getFrontOffsidePhotopath() {
        return frontOffsidePhotopath;
    }

    public void setFrontOffsidePhotopath(String frontOffsidePhotopath) {
        this.frontOffsidePhotopath = frontOffsidePhotopath;
    }

    public String getRearOffsidePhotopath() {
        return rearOffsidePhotopath;
    }

    public void setRearOffsidePhotopath(String rearOffsidePhotopath) {
        this.rearOffsidePhotopath = rearOffsidePhotopath;
    }

    public String getRearPhotopath() {
        return rearPhotopath;
    }

    public void setRearPhotopath(String rearPhotopath) {
        this.rearPhotopath = rearPhotopath;
    }

    public String getRearNearsidePhotopath() {
        return rearNearsidePhotopath;
    }

    public void setRearNearsidePhotopath(String rearNearsidePhotopath) {
        this.rearNearsidePhotopath = rearNearsidePhotopath;
    }

    public String getNearsideSidePhotopath() {
        return nearsideSidePhotopath;
    }

    public void setNearsideSidePhotopath(String nearsideSidePhotopath) {
        this.nearsideSidePhotopath = nearsideSidePhotopath;
    }

    public String getFrontNearsidePhotopath() {
        return frontNearsidePhotopath;
    }

    public void setFrontNearsidePhotopath(String frontNearsidePhotopath) {
        this.frontNearsidePhotopath = frontNearsidePhotopath;
    }

    public String getSlot8Photopath() {
        return slot8Photopath;
    }

    public void setSlot8Photopath(String slot8Photopath) {
        this.slot8Photopath = slot8Photopath;
    }

    public String getSlot9Photopath() {
        return slot9Photopath;
    }

    public void setSlot9Photopath(String slot9Photopath) {
        this.slot9Photopath = slot9Photopath;
    }

    public String getSlot10Photopath() {
        return slot10Photopath;
    }

    public void setSlot10Photopath(String slot10Photopath) {
        this.slot10Photopath = slot10Photopath;
    }

    public String getSlot11Photopath() {
        return slot11Photopath;
    }

    public void setSlot11Photopath(String slot11Photopath) {
        this.slot11Photopath = slot11Photopath;
    }

    public String getSlot12Photopath() {
        return slot12Photopath;
    }

    public void setSlot12Photopath(String slot12Photopath) {
        this.slot12Photopath = slot12Photopath;
    }

    public String getSlot13Photopath() {
        return slot13Photopath;
    }

    public void setSlot13Photopath(String slot13Photopath) {
        this.slot13Photopath = slot13Photopath;
    }

    public String getSlot14Photopath() {
        return slot14Photopath;
    }

    public void setSlot14Photopath(String slot14Photopath) {
        this.slot14Photopath = slot14Photopath;
    }

    public String getPoundOrGarage() {
        return poundOrGarage;
    }

    public void setPoundOrGarage(String poundOrGarage) {
        this.poundOrGarage = poundOrGarage;
    }

    /**
     * Returns the int field, the same value as getA3Driveable.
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

    /**
     * Second reader of a3Driveable; both accessors always return the same value.
     */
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
}
