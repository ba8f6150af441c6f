/*
 * Holds the vehicle-condition part: whether the keys are with the vehicle, four weather flags in
 * an inner object, and free-text comments. setCopyFromAbstract copies into the existing weather
 * object instead of replacing it, and getParams exports only the keys flag and comments.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.FormValidator;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base.Dws_ModelPart;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("SpellCheckingInspection")
public class S02VehicleCondition implements
        Dws_ModelPart,
        FormValidator {

    //<editor-fold desc="members">
    public boolean keysWithVehicle;

    /**
     * Created in the constructor and never reassigned by copying, so each instance keeps its own
     * weather object.
     */
    public Private_WeatherConditions weatherConditions;
    public String comments;
    //</editor-fold>

    //<editor-fold desc="contructors">
    public S02VehicleCondition() {
        this.weatherConditions = new Private_WeatherConditions();
    }
    //</editor-fold>

    //<editor-fold desc="Copy()">

    public class Private_WeatherConditions {
        public boolean isWeather_Light,
                isWeather_Dark,
                isWeather_Wet,
                isWeather_Dry;

        public void setCopyFromAbstract(Private_WeatherConditions obj) {
            isWeather_Dark = obj.isWeather_Dark;
            isWeather_Light = obj.isWeather_Light;
            isWeather_Wet = obj.isWeather_Wet;
            isWeather_Dry = obj.isWeather_Dry;
        }
    }

    @Override
    public void setCopyFromAbstract(Dws_ModelPart abstract_obj) {
        S02VehicleCondition obj = (S02VehicleCondition) abstract_obj;

        keysWithVehicle = obj.keysWithVehicle;
        // The field-by-field copy keeps this.weatherConditions separate from the source's; a null
        // source weather object would throw here.
        this.weatherConditions.setCopyFromAbstract(obj.weatherConditions);
        this.comments = obj.comments;
    }
    //</editor-fold>

    //<editor-fold>

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("keysWithVehicle", String.valueOf(keysWithVehicle));
        // String.valueOf turns a null comments field into the text "null", and keysWithVehicle
        // into "true" or "false".
        params.put("comments", String.valueOf(comments));

        return params;
    }
    //</editor-fold>
}
