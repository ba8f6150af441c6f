/*
 * Defines the daily-check fields as byte id constants and maps each id to a display label and a
 * stable string id. It also marks the fields that are optional ("only when applicable"). The ids
 * fall in three blocks: 1–9, 21–29 and 41–47. getAsList gives the canonical order for building a
 * form. getIdStr gives the map keys that DailyChecks_FilledForm stores. getNameHuman and
 * getNameHuman_WithOptionalMark give the labels shown to the user. Adding a field means adding a
 * constant and a case in both switches, plus an entry in getAsList. Otherwise getNameHuman and
 * getIdStr throw RuntimeException for the new id, and the field never appears in the list.
 */
package com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.fields;

import java.util.ArrayList;
import java.util.List;

public class Dailychecks_Field_Enum {
    // fields declaration

    public static final byte fuel_leaks = 1;
    /**
     * Each id must stay unique and within the byte range (-128..127). The constants are used as
     * case labels, and duplicate labels do not compile.
     */
    public static final byte oil_and_water = 2;
    public static final byte odometer = 3;
    public static final byte steering = 4;
    public static final byte wipers_washers = 5;
    public static final byte horn = 6;
    public static final byte mirrors = 7;
    public static final byte glass_inc_windscreen = 8;
    public static final byte brakes = 9;
    /**
     * The second block of ids starts at 21.
     */
    public static final byte tyres_and_wheel_fixings = 21;
    public static final byte spray_suppression = 22;
    public static final byte security_of_load = 23;
    public static final byte lights_indicators = 24;
    public static final byte reflectors = 25;
    public static final byte markers = 26;
    public static final byte security_of_body_panels = 27;
    public static final byte battery_condition_n_security = 28;
    public static final byte excessive_exhaust_smoke = 29;
    /**
     * The third block of ids starts at 41. Of this block, air leaks and the tachograph unit are
     * required, and 42–46 are optional.
     */
    public static final byte air_leaks = 41;
    public static final byte brakes_n_electrical_couplings = 42;
    public static final byte wheel_5th_coupling_security = 43;
    public static final byte tail_lift = 44;
    public static final byte lifting_equipment_hiab = 45;
    public static final byte adr_kit_and_ppe = 46;
    public static final byte tachograph_unit = 47;

    // main methods

    public static List<Byte> getAsList() {
        // Builds a new list on every call. The entries are in ascending id order, all 25
        // constants, and callers can change the list freely.
        List<Byte> fieldsList = new ArrayList<Byte>();

        fieldsList.add(fuel_leaks);
        fieldsList.add(oil_and_water);
        fieldsList.add(odometer);
        fieldsList.add(steering);
        fieldsList.add(wipers_washers);
        fieldsList.add(horn);
        fieldsList.add(mirrors);
        fieldsList.add(glass_inc_windscreen);
        fieldsList.add(brakes);

        fieldsList.add(tyres_and_wheel_fixings);
        fieldsList.add(spray_suppression);
        fieldsList.add(security_of_load);
        fieldsList.add(lights_indicators);
        fieldsList.add(reflectors);
        fieldsList.add(markers);
        fieldsList.add(security_of_body_panels);
        fieldsList.add(battery_condition_n_security);
        fieldsList.add(excessive_exhaust_smoke);
        fieldsList.add(air_leaks);
        fieldsList.add(brakes_n_electrical_couplings);
        fieldsList.add(wheel_5th_coupling_security);
        fieldsList.add(tail_lift);
        fieldsList.add(lifting_equipment_hiab);
        fieldsList.add(adr_kit_and_ppe);
        fieldsList.add(tachograph_unit);

        return fieldsList;
    }

    /**
     * Appends a single "*" to the label when the field is in the optional set. For example,
     * tail_lift (44) gives "Tail-Lift*" and brakes (9) gives "Brakes".
     */
    public static String getNameHuman_WithOptionalMark(byte fieldId) {
        String result = Dailychecks_Field_Enum.getNameHuman(fieldId);

        if (Dailychecks_Field_Enum.isOptional_OnlyWhenApplicable(fieldId)) {
            result += "*";
        }

        return result;
    }

    /**
     * Maps an id to the label shown in the form. Any id without a case, such as 10 or 0, throws
     * RuntimeException rather than returning null.
     */
    public static String getNameHuman(byte fieldId) {
        String result;

        switch (fieldId) {
            case fuel_leaks:
                result = "Fuel Leaks";
                break;
            case oil_and_water:
                result = "Oil And Water";
                break;
            case odometer:
                result = "Odometer";
                break;
            case steering:
                result = "Steering";
                break;
            case wipers_washers:
                result = "Wipers/Washers";
                break;
            case horn:
                result = "Horn";
                break;
            case mirrors:
                result = "Mirrors";
                break;
            case glass_inc_windscreen:
                result = "Glass (Inc Windscreen)";
                break;
            case brakes:
                result = "Brakes";
                break;
            case tyres_and_wheel_fixings:
                result = "Tyres & Wheel Fixings";
                break;
            case spray_suppression:
                result = "Spray Suppression";
                break;
            case security_of_load:
                result = "Security Of Load";
                break;
            case lights_indicators:
                result = "Lights/Indicators";
                break;
            case reflectors:
                result = "Reflectors";
                break;
            case markers:
                result = "Markers";
                break;
            case security_of_body_panels:
                result = "Security Of Body Panels";
                break;
            case battery_condition_n_security:
                result = "Battery Condition & Security";
                break;
            case excessive_exhaust_smoke:
                result = "Excessive Exhaust Smoke";
                break;
            case air_leaks:
                result = "Air Leaks";
                break;
            case brakes_n_electrical_couplings:
                result = "Brakes & Electrical Couplings";
                break;
            case wheel_5th_coupling_security:
                result = "5th Wheel Coupling Security";
                break;
            case tail_lift:
                result = "Tail-Lift";
                break;
            case lifting_equipment_hiab:
                result = "Lifting Equipment (HiAB Etc)";
                break;
            case adr_kit_and_ppe:
                result = "ADR Kit And/Or PPE";
                break;
            case tachograph_unit:
                result = "Tachograph Unit (In Calibration)";
                break;
            default:
                throw new RuntimeException("Unexpected fieldId:" + fieldId);
        }

        return result;
    }


    /*
    String id of the field
     */
    public static String getIdStr(byte fieldId) {
        // Each returned string equals the constant's own name. These strings are the keys of
        // DailyChecks_FilledForm.filledForm, so renaming one breaks lookups of values stored under
        // the old key. An unknown id throws, so null is never returned.
        String result = null;
        switch (fieldId) {
            case Dailychecks_Field_Enum.fuel_leaks:
                result = "fuel_leaks";
                break;
            case Dailychecks_Field_Enum.oil_and_water:
                result = "oil_and_water";
                break;
            case Dailychecks_Field_Enum.odometer:
                result = "odometer";
                break;
            case Dailychecks_Field_Enum.steering:
                result = "steering";
                break;
            case Dailychecks_Field_Enum.wipers_washers:
                result = "wipers_washers";
                break;
            case Dailychecks_Field_Enum.horn:
                result = "horn";
                break;
            case Dailychecks_Field_Enum.mirrors:
                result = "mirrors";
                break;
            case Dailychecks_Field_Enum.glass_inc_windscreen:
                result = "glass_inc_windscreen";
                break;
            case Dailychecks_Field_Enum.brakes:
                result = "brakes";
                break;
            case Dailychecks_Field_Enum.tyres_and_wheel_fixings:
                result = "tyres_and_wheel_fixings";
                break;
            case Dailychecks_Field_Enum.spray_suppression:
                result = "spray_suppression";
                break;
            case Dailychecks_Field_Enum.security_of_load:
                result = "security_of_load";
                break;
            case Dailychecks_Field_Enum.lights_indicators:
                result = "lights_indicators";
                break;
            case Dailychecks_Field_Enum.reflectors:
                result = "reflectors";
                break;
            case Dailychecks_Field_Enum.markers:
                result = "markers";
                break;
            case Dailychecks_Field_Enum.security_of_body_panels:
                result = "security_of_body_panels";
                break;
            case Dailychecks_Field_Enum.battery_condition_n_security:
                result = "battery_condition_n_security";
                break;
            case Dailychecks_Field_Enum.excessive_exhaust_smoke:
                result = "excessive_exhaust_smoke";
                break;
            case Dailychecks_Field_Enum.air_leaks:
                result = "air_leaks";
                break;
            case Dailychecks_Field_Enum.brakes_n_electrical_couplings:
                result = "brakes_n_electrical_couplings";
                break;
            case Dailychecks_Field_Enum.wheel_5th_coupling_security:
                result = "wheel_5th_coupling_security";
                break;
            case Dailychecks_Field_Enum.tail_lift:
                result = "tail_lift";
                break;
            case Dailychecks_Field_Enum.lifting_equipment_hiab:
                result = "lifting_equipment_hiab";
                break;
            case Dailychecks_Field_Enum.adr_kit_and_ppe:
                result = "adr_kit_and_ppe";
                break;
            case Dailychecks_Field_Enum.tachograph_unit:
                result = "tachograph_unit";
                break;


            default:
                throw new RuntimeException("Unexpected fieldId:" + fieldId);
        }

        return result;
    }

    /**
     * The optional set is the five ids 42, 43, 44, 45 and 46. Any other id, including unknown
     * ones, returns false and does not throw.
     */
    public static boolean isOptional_OnlyWhenApplicable(byte fieldId) {
        if (contains(new byte[] {
                Dailychecks_Field_Enum.brakes_n_electrical_couplings,
                Dailychecks_Field_Enum.wheel_5th_coupling_security,
                Dailychecks_Field_Enum.tail_lift,
                Dailychecks_Field_Enum.lifting_equipment_hiab,
                Dailychecks_Field_Enum.adr_kit_and_ppe,
        }, fieldId)) {
            return true;
        }
        return false;
    }



    // private methods

    private static boolean contains(byte[] haystack, byte needle) {
        // A linear scan that stops at the first equal byte. It returns false for an empty array.
        boolean result = false;

        for (byte val : haystack) {
            if (val == needle) {
                result = true;
                break;
            }
        }

        return result;
    }
}
