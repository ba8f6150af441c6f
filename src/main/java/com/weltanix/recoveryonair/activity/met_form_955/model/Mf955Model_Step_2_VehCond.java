/*
 * Plain holder of step 2: seven int answers, a comment string and the list of car sides with their
 * damage letters, each behind a getter/setter pair, plus setFromModel that overwrites every field
 * from another instance.
 */
package com.weltanix.recoveryonair.activity.met_form_955.model;

import java.util.ArrayList;

/**
 * Holds the vehicle condition entries of step 2 (1 is yes, 0 is no). carViewArrayList stays null
 * until Form2_Ui.setupUi gives it a list.
 */
public class Mf955Model_Step_2_VehCond implements ModelPartInterface {
    /**
     * All ints start at 0, which reads as no, and the setters accept any int.
     */
    private int ignDamage;
    private int sumpChecked;
    private int sumpCovered;
    private int damagedDuringRemoval;
    /**
     * sumpWet, sumpDry and sumpDamaged are separate fields; nothing here stops wet and dry both
     * being 1.
     */
    private int sumpWet;
    private int sumpDry;
    private int sumpDamaged;
    private String commentsCondition;
    private ArrayList<CarView> carViewArrayList;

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

    public int getSumpCovered() {
        return sumpCovered;
    }

    public void setSumpCovered(int sumpCovered) {
        this.sumpCovered = sumpCovered;
    }

    public int getDamagedDuringRemoval() {
        return damagedDuringRemoval;
    }

    public void setDamagedDuringRemoval(int damagedDuringRemoval) {
        this.damagedDuringRemoval = damagedDuringRemoval;
    }

    public int getSumpWet() {
        return sumpWet;
    }

    public void setSumpWet(int sumpWet) {
        this.sumpWet = sumpWet;
    }

    public int getSumpDry() {
        return sumpDry;
    }

    public void setSumpDry(int sumpDry) {
        this.sumpDry = sumpDry;
    }

    public int getSumpDamaged() {
        return sumpDamaged;
    }

    public void setSumpDamaged(int sumpDamaged) {
        this.sumpDamaged = sumpDamaged;
    }

    public String getCommentsCondition() {
        return commentsCondition;
    }

    public void setCommentsCondition(String commentsCondition) {
        this.commentsCondition = commentsCondition;
    }

    /**
     * Returns the stored list itself, or null before any list was set, so callers have to check
     * for null.
     */
    public ArrayList<CarView> getCarViewArrayList() {
        return carViewArrayList;
    }

    public void setCarViewArrayList(ArrayList<CarView> carViewArrayList) {
        this.carViewArrayList = carViewArrayList;
    }

    /**
     * A null mpi fails with NullPointerException at the first getter; another part class fails
     * with ClassCastException at the cast.
     */
    @Override
    public void setFromModel(ModelPartInterface mpi) {
        // Only another Mf955Model_Step_2_VehCond is accepted. The damage list is shared, not
        // copied.
        Mf955Model_Step_2_VehCond model = (Mf955Model_Step_2_VehCond) mpi;
        setIgnDamage(model.getIgnDamage());
        setSumpChecked(model.getSumpChecked());
        setSumpCovered(model.getSumpCovered());
        setDamagedDuringRemoval(model.getDamagedDuringRemoval());
        setSumpWet(model.getSumpWet());
        setSumpDry(model.getSumpDry());
        setSumpDamaged(model.getSumpDamaged());
        setCommentsCondition(model.getCommentsCondition());
        // Both parts then hold the same CarView objects, so a damage letter added to a side
        // through one part appears in the other.
        setCarViewArrayList(model.getCarViewArrayList());
    }
}
