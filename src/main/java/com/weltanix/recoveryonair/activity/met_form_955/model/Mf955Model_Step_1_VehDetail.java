/*
 * Plain holder of step 1: seven strings, thirteen int answers and one list of seal locations, each
 * behind a getter/setter pair. setFromModel overwrites every field from another instance, so a
 * caller can replace the contents of the part held by MetForm955ModelCompound without swapping the
 * object. The setters only assign, so the 1/0/-1 and front/rear rules are kept by callers, not
 * here.
 */
package com.weltanix.recoveryonair.activity.met_form_955.model;

import java.util.List;

/**
 * Holds the vehicle detail entries of step 1. The yes/no answers are ints: 1 is yes, 0 is no;
 * sealsBroken also has -1 for not available. lift is "front" or "rear".
 */
public class Mf955Model_Step_1_VehDetail implements ModelPartInterface {
    /**
     * Strings start null; nothing here checks them, so lift may hold any text, not only "front" or
     * "rear".
     */
    private String make;
    private String model;
    private String remCat;
    private String location;
    private String commWeight;
    private String removalMethod;
    private String lift;

    /**
     * The ints start at 0, the same value as a "no" answer, so a question never answered reads as
     * no; sealsBroken only becomes -1 when setSealsBroken(-1) is called.
     */
    private int vehicleOnRoad;
    private int vehicleUpright;
    private int subsDamaged;
    private int vehicleLaden;
    private int appearsDriveable;
    private int keys;
    private int locked;
    private int sealsBroken;
    private int frontNumberPlatePresent;
    private int rearNumberPlatePresent;
    private int radio;
    private int radioFace;
    private int dollies;

    /**
     * Null until setSealsLocations runs; the getter returns the stored list itself, so a caller
     * that adds to it changes this part.
     */
    private List<String> sealsLocations;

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

    public int getVehicleOnRoad() {
        return vehicleOnRoad;
    }

    public void setVehicleOnRoad(int vehicleOnRoad) {
        this.vehicleOnRoad = vehicleOnRoad;
    }

    public int getVehicleUpright() {
        return vehicleUpright;
    }

    public void setVehicleUpright(int vehicleUpright) {
        this.vehicleUpright = vehicleUpright;
    }

    public int getSubsDamaged() {
        return subsDamaged;
    }

    public void setSubsDamaged(int subsDamaged) {
        this.subsDamaged = subsDamaged;
    }

    public int getVehicleLaden() {
        return vehicleLaden;
    }

    public void setVehicleLaden(int vehicleLaden) {
        this.vehicleLaden = vehicleLaden;
    }

    public int getAppearsDriveable() {
        return appearsDriveable;
    }

    public void setAppearsDriveable(int appearsDriveable) {
        this.appearsDriveable = appearsDriveable;
    }

    public int getKeys() {
        return keys;
    }

    public void setKeys(int keys) {
        this.keys = keys;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public int getSealsBroken() {
        return sealsBroken;
    }

    /**
     * Takes any int; a value such as 2 is stored as-is, since no range check against 1, 0 and -1
     * happens here.
     */
    public void setSealsBroken(int sealsBroken) {
        this.sealsBroken = sealsBroken;
    }

    public int getFrontNumberPlatePresent() {
        return frontNumberPlatePresent;
    }

    public void setFrontNumberPlatePresent(int frontNumberPlatePresent) {
        this.frontNumberPlatePresent = frontNumberPlatePresent;
    }

    public int getRearNumberPlatePresent() {
        return rearNumberPlatePresent;
    }

    public void setRearNumberPlatePresent(int rearNumberPlatePresent) {
        this.rearNumberPlatePresent = rearNumberPlatePresent;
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

    public int getDollies() {
        return dollies;
    }

    public void setDollies(int dollies) {
        this.dollies = dollies;
    }

    public List<String> getSealsLocations() {
        return sealsLocations;
    }

    /**
     * Keeps the caller's list reference rather than a copy; passing null clears the locations.
     */
    public void setSealsLocations(List<String> sealsLocations) {
        this.sealsLocations = sealsLocations;
    }

    /**
     * A null mpi passes the cast and fails with NullPointerException at the first getter; a
     * different part class fails with ClassCastException.
     */
    @Override
    public void setFromModel(ModelPartInterface mpi) {
        // Only another Mf955Model_Step_1_VehDetail is accepted. The seals list is shared, not
        // copied.
        Mf955Model_Step_1_VehDetail model = (Mf955Model_Step_1_VehDetail) mpi;
        // Strings and ints are assigned as they are, nulls included, so the result matches the
        // source field for field; the order of these calls does not matter because each setter
        // touches only its own field.
        setMake(model.getMake());
        setModel(model.getModel());
        setRemCat(model.getRemCat());
        setLocation(model.getLocation());
        setCommWeight(model.getCommWeight());
        setRemovalMethod(model.getRemovalMethod());
        setLift(model.getLift());
        setVehicleOnRoad(model.getVehicleOnRoad());
        setVehicleUpright(model.getVehicleUpright());
        setSubsDamaged(model.getSubsDamaged());
        setVehicleLaden(model.getVehicleLaden());
        setAppearsDriveable(model.getAppearsDriveable());
        setKeys(model.getKeys());
        setLocked(model.getLocked());
        // Copied unchanged, so a -1 (not available) in the source stays -1 here.
        setSealsBroken(model.getSealsBroken());
        setFrontNumberPlatePresent(model.getFrontNumberPlatePresent());
        setRearNumberPlatePresent(model.getRearNumberPlatePresent());
        setRadio(model.getRadio());
        setRadioFace(model.getRadioFace());
        setDollies(model.getDollies());
        // With the list shared, a later setSealsLocations on either part swaps only that part's
        // reference, while adding to the list shows in both.
        setSealsLocations(model.getSealsLocations());
    }
}
