/*
 * Labels a shift as current, previous or next, and each label carries a fixed number from 1 to 3
 * through getNumVal.
 */
package com.weltanix.recoveryonair.app.byEntity.people.driver.shift.sequential.shiftAsSeq;

public enum Shift_SequentialType {

    current(1)
    ,previous(2)
    ,next(3);

    private int numVal;

    private Shift_SequentialType(int numVal) {
        this.numVal = numVal;
    }

    public int getNumVal() {
        return numVal;
    }
}
