/*
 * Unit-tests, without Robolectric, two plain rules of the driver worksheet upload: how the whole
 * five-step model becomes one JSON object, and how local file paths become S3 keys. The serializer
 * output is parsed back with Gson to check keys and values. The path helpers are called with
 * StandardJobParams built from a job id and a received time.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.compound.DWorksheet_ModelCompound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.RiskAssessment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.general.FormSerializeToJson;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.submitForm.filePath.remote.Dws_FilePathGen;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.submitForm.uploadSignature.Dws_Signature_Util_Filename;

import org.junit.Test;

import java.util.TreeSet;

/**
 * The JSON the worksheet sends and the S3 keys its files go to.
 */
public class DriverWorksheetRulesTest {

    @Test
    public void wholeFormIsKeyedByStepKeepsNullsAndSendsTextUnescaped() {
        DWorksheet_ModelCompound form = new DWorksheet_ModelCompound();
        // The note mixes <, >, & and =, which Gson escapes by default. Finding it verbatim in the
        // output shows that escaping is off.
        form.s01VehicleDetails.notes = "Keys <in> glovebox & boot = ok";
        form.s01VehicleDetails.passenger = RiskAssessment.high_risk;

        String text = FormSerializeToJson.serializeModelToJson_ByStep(form);

        assertTrue(text, text.contains("\"Keys <in> glovebox & boot = ok\""));
        JsonObject json = JsonParser.parseString(text).getAsJsonObject();
        // There is one top-level key per step. The TreeSet sorts them, so the check ignores field
        // order.
        assertEquals("[s1, s2_veh_cond, s3_rsas, s4, s5_paym]", new TreeSet<>(json.keySet()).toString());
        JsonObject s1 = json.getAsJsonObject("s1");
        assertEquals("high_risk", s1.get("passenger").getAsString());
        // Traffic was never set, yet it comes out as nil, so an unset risk field is written as nil
        // and not as null.
        assertEquals("nil", s1.get("traffic").getAsString());
        // Unset text and amount fields are written as JSON null, not left out.
        assertTrue(json.getAsJsonObject("s3_rsas").get("printName").isJsonNull());
        assertTrue(json.getAsJsonObject("s5_paym").get("paymentAmount").isJsonNull());
        // Step 4's statements object lists its statements even when none is checked.
        assertTrue(json.getAsJsonObject("s4").getAsJsonObject("statementsAcceptance").has("s10_overview_of_condition"));
    }

    @Test
    public void s3KeysGoByTheJobsReceivedMonthAndJob() {
        // 1797400000 is 16 December 2026.
        StandardJobParams job = new StandardJobParams("240095", "1797400000");

        // Only the file name survives from the local path. The driver and job folders of the local
        // disk are dropped and replaced by the form root, the year, the month and the job id.
        assertEquals("people/driver/form/driverWorksheet/2026/12/240095/sig/paymentConfirmation_sig.png",
                Dws_Signature_Util_Filename.convert_LocalDisk_SignaturePath_SourceToDest(
                        "/sdcard/recovery_on_air/driverWorksheets/D1001/240095/paymentConfirmation_sig.png", job)
                        .filePathDest.getFileFullPath());
        // Photos go to the same job folder, under photo, with no trailing slash.
        assertEquals("people/driver/form/driverWorksheet/2026/12/240095/photo",
                new Dws_FilePathGen(job.job_id, job.receieved_Time).dir_Full_Photo1());
        // A received time that is not a number gives the 0000/00 folder.
        assertEquals("people/driver/form/driverWorksheet/0000/00/240095/sig",
                Dws_Signature_Util_Filename.prepareDestFileUriDir(new StandardJobParams("240095", "")));
    }
}
