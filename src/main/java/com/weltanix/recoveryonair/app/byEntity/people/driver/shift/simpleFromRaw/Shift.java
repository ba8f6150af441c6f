/*
 * Holds a raw shift map together with a Shift_AdapterFromRaw that the constructor builds over the
 * same map. The setters replace each one independently, so calling setShift_AsMap alone leaves the
 * adapter reading the old map.
 */
package com.weltanix.recoveryonair.app.byEntity.people.driver.shift.simpleFromRaw;

public class Shift  {

    private Shift_AsMap shift_AsMap;
    private Shift_AdapterFromRaw adapter;

    public Shift(Shift_AsMap shift_AsMap) {
        this.shift_AsMap = shift_AsMap;
        this.adapter = new Shift_AdapterFromRaw(this.shift_AsMap);
    }

    public Shift_AsMap getShift_AsMap() {
        return shift_AsMap;
    }

    public void setShift_AsMap(Shift_AsMap shift_AsMap) {
        this.shift_AsMap = shift_AsMap;
    }

    public Shift_AdapterFromRaw getAdapter() {
        return adapter;
    }

    public void setAdapter(Shift_AdapterFromRaw adapter) {
        this.adapter = adapter;
    }
}
