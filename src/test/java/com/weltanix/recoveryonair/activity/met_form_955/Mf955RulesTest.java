/*
 * Checks, under Robolectric, three file rules of the Met Form 955 flow. Steps 4 to 6 are each
 * written to JSON and read back by that step's file class. Photo names built from job id, photo
 * type and person are found again by the per-person last-photo picker. A signature pad made for
 * step 5 writes into the job's sig folder, under a name the signature picker ranks as the newest.
 * The two private helpers carry the round trip: written serializes one step, and assertReadsBack
 * compares that with a fresh serialization of the object read back.
 */
package com.weltanix.recoveryonair.activity.met_form_955;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.google.gson.GsonBuilder;
import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.met_form_955.control.fragment.Form955FragmentIdEnum;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.FileGeneral;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.Form4_File;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.Form5_File;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.Form6_File;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.fsLocal.photo.dir.Mf955_LocalPathPhotoDir_Uri;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.SignatureFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.control.Fragment_NewInstance_Manager;
import com.weltanix.recoveryonair.activity.met_form_955.model.MetForm955ModelCompound;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.path.file.VcPhotosFile_File_Uri;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.path.file.lastPicker.LastPathPicker_WithPhotoType;
import com.weltanix.recoveryonair.helper.SignaturePathPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym.pol_officer;
import static com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym.pound_staff;
import static com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym.recv_driver;

/**
 * The rules the Met Form 955 jobs rest on: steps 4-6 files read back, photo and signature file names.
 */
@RunWith(RobolectricTestRunner.class)
public class Mf955RulesTest {

    @Test
    public void signatureStepFilesReadBackWhatTheFormWrote() {
        // Steps 4 to 6 get non-default values, so a field lost or renamed on the way through a
        // file class changes the JSON and fails the comparison.
        MetForm955ModelCompound form = new MetForm955ModelCompound();
        form.s4_pol_officer.setName("PC Jones");
        form.s4_pol_officer.setWarrantNo("W123");
        form.s4_pol_officer.setBocu("SN");
        form.s4_pol_officer.setRank("PC");
        form.s4_pol_officer.setVehicleInspected(true);
        form.s4_pol_officer.setInspectionAbsenceReason("");
        form.s4_pol_officer.setPropertyRecorded(true);
        form.s4_pol_officer.setDate("17-12-2026");
        form.s4_pol_officer.setRecoveryOnSceneArrivalTime("07:40");
        form.s4_pol_officer.setPathToOfficerSignatureFile("/sig/sig_pol_officer_1.png");
        form.s5_recv_driver.setPrintName("Alan Driver");
        form.s5_recv_driver.setCompanyName("Northfield Towing Ltd");
        form.s5_recv_driver.setPropertyRecOr955Seen(true);
        form.s5_recv_driver.setPathToSignatureFile("/sig/sig_recv_driver_1.png");
        form.s5_recv_driver.setDateRecoveryDriver("17-12-2026");
        form.s5_recv_driver.setTimeUnloadingCompleted("09:10");
        form.s6_pound_staff.setPoundOrGarage("Croydon");
        form.s6_pound_staff.setStaffNo("P7");
        form.s6_pound_staff.setCompleted955PoundStaff(true);
        form.s6_pound_staff.setA3Driveable(1);
        form.s6_pound_staff.setAdditionalDamageFound(true);
        form.s6_pound_staff.setPathToStaffSignature("/sig/sig_pound_staff_1.png");
        form.s6_pound_staff.setDatePoundStaff("17-12-2026");
        form.s6_pound_staff.setTimeSignedIn("10:05");

        // Each line writes one step, parses it with that step's own file class and re-serializes
        // the result. The step name is the assertion message, so a failure says which step broke.
        assertReadsBack(form, Form955_Step_Enum.s4_pol_officer, Form4_File.jsonToModel(written(form, Form955_Step_Enum.s4_pol_officer)));
        assertReadsBack(form, Form955_Step_Enum.s5_recv_driver, Form5_File.jsonToModel(written(form, Form955_Step_Enum.s5_recv_driver)));
        assertReadsBack(form, Form955_Step_Enum.s6_pound_staff, Form6_File.jsonToModel(written(form, Form955_Step_Enum.s6_pound_staff)));
    }

    @Test
    public void photoTypesAndPersonsNameTheFilesThatEachSlotFindsAgain() {
        // The bare name joins job id, photo type and person acronym with underscores: 240112,
        // front and recv_driver give 240112_front_recv_driver. Stored files add an underscore, a
        // timestamp and an extension.
        String driverFront = new VcPhotosFile_File_Uri().getPhotoFilenameWithoutExt("240112", recv_driver, Form955_PhotoTypeEnum.front);
        assertEquals("240112_front_recv_driver", driverFront);
        // The candidates are two driver front JPEGs that differ only in time, a driver
        // frontOffside shot whose type begins with front, a pound staff front shot, and a driver
        // front PNG with the latest time.
        List<String> names = Arrays.asList(driverFront + "_20261217-101700.jpg", driverFront + "_20261217-101500.jpg",
                "240112_frontOffside_recv_driver_20261217-102000.jpg", "240112_front_pound_staff_20261217-103000.jpg",
                driverFront + "_20261217-105000.png");
        // The driver's front pick is the later of the two JPEGs (101700 over 101500). The newer
        // PNG is passed over, so the extension counts, and frontOffside is not taken as front.
        assertEquals(driverFront + "_20261217-101700.jpg", new LastPathPicker_WithPhotoType(recv_driver).pick(names, Form955_PhotoTypeEnum.front));
        // With the same photo type, the person filter returns only the pound staff file.
        assertEquals("240112_front_pound_staff_20261217-103000.jpg", new LastPathPicker_WithPhotoType(pound_staff).pick(names, Form955_PhotoTypeEnum.front));
        // The driver has no rear file, so the picker returns null rather than throwing.
        assertNull(new LastPathPicker_WithPhotoType(recv_driver).pick(names, Form955_PhotoTypeEnum.rear));
        // Photo folders are per job and then per person, ending in /<job id>/<person acronym>.
        assertTrue(Mf955_LocalPathPhotoDir_Uri.getPhotosDirPath_ByPerson("240112", "1797400000", pound_staff).endsWith("/240112/pound_staff"));
    }

    @Test
    public void signatureIsWrittenUnderTheJobAndThePickerFindsThePersonsNewest() {
        // Only the job id and the received time are set. Both the pad's file path and the job
        // directory checked below come from these two values.
        JobFull job = new JobFull();
        job.job_id = "240112";
        job.Receieved_Time = "1797400000";
        SignatureFragment pad = new Fragment_NewInstance_Manager(new UserAuthVars(), job)
                .newInstance_Fragment_Signature_ByCurrScreen(Form955FragmentIdEnum.s5_recv_driver);
        // f_p holds the file the pad will write. It must lie in the job's sig folder, begin with
        // sig_recv_driver_ and end in .png.
        String path = pad.getArguments().getString("f_p");
        assertTrue(path, path.startsWith(FileGeneral.generateJobDir("240112", "1797400000") + "/sig/sig_recv_driver_"));
        assertTrue(path, path.endsWith(".png"));
        // The fragment also records the step it signs, as the step enum's name.
        assertEquals("s5_recv_driver", pad.getArguments().getString(SignatureFragment.ARG_SIGNATURE_FROM));

        // The candidates mix full keys with the bare name of the new pad file. The picker returns
        // the matching entry exactly as listed.
        String keys = "job/met_form_955/2026/12/240112/sig/";
        List<String> found = Arrays.asList(keys + "sig_recv_driver_1797400100000.png", new File(path).getName(),
                keys + "sig_pound_staff_9797400300000.png", keys + "sig_recv_driver_9797400400000.jpg");
        // The fresh pad file must outrank the driver's listed PNG. The driver's .jpg is skipped
        // even though its number is larger.
        assertEquals(new File(path).getName(), new SignaturePathPicker(recv_driver).pick(found));
        assertEquals(keys + "sig_pound_staff_9797400300000.png", new SignaturePathPicker(pound_staff).pick(found));
        // No officer signature is in the list, so the picker gives null.
        assertNull(new SignaturePathPicker(pol_officer).pick(found));
        // Step 3 has no signer, so the conversion must throw. AssertionError is an Error, not a
        // RuntimeException, so it escapes the catch and fails the test if nothing was thrown.
        try {
            Form955FragmentIdEnum.convToAcronym_ForSignature(Form955FragmentIdEnum.s3_vis_property);
            throw new AssertionError("step 3 has no signature");
        } catch (RuntimeException expected) {
        }
    }

    /**
     * Returns one step's JSON, produced the way the form screen serializes that step.
     */
    private static String written(MetForm955ModelCompound form, Form955_Step_Enum step) {
        return MetFormModelUIInput.serializeModelToJson_ByStep(form, step);
    }

    private static void assertReadsBack(MetForm955ModelCompound form, Form955_Step_Enum step, Object read) {
        // This Gson keeps nulls and does not escape HTML. The string comparison passes only if the
        // step JSON has the same field order, null handling and escaping.
        assertEquals(step.toString(), written(form, step), new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(read));
    }
}
