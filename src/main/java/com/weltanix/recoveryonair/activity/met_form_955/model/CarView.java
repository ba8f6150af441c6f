package com.weltanix.recoveryonair.activity.met_form_955.model;

import java.util.ArrayList;

/**
 * One side of the car in the (deprecated) damage diagram of step 2: the side id ("front", "rear",
 * "top", "right", "left"), the size of its image when the first damage was placed, and the damage
 * letters placed on it.
 */
public class CarView {
    private String view_id;
    private int width;
    private int height;
    private ArrayList<CarDamage> carDamageArrayList = new ArrayList<>();

    public CarView(String viewId, int width, int height) {
        this.view_id = viewId;
        this.width = width;
        this.height = height;
    }

    public String getView_id() {
        return view_id;
    }

    public ArrayList<CarDamage> getCarDamageArrayList() {
        return carDamageArrayList;
    }

    /**
     * A damage letter at its touch point inside the side image.
     */
    public static class CarDamage {
        private String damageCode;
        private float x;
        private float y;

        public CarDamage(String damageCode, float x, float y) {
            this.damageCode = damageCode;
            this.x = x;
            this.y = y;
        }

        public String getDamageCode() {
            return damageCode;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }
}
