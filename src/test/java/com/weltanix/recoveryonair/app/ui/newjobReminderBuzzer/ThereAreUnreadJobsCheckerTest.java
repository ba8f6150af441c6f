package com.weltanix.recoveryonair.app.ui.newjobReminderBuzzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

public class ThereAreUnreadJobsCheckerTest {

    @Test
    public void unreadJobsAreFoundInThePulledList() throws Exception {
        ThereAreUnreadJobsChecker checker = ThereAreUnreadJobsChecker.inst();
        // the stand-in's live jobs of D1001: 240117 has is_read "0", the others "1"
        JSONArray jobs = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8"))
                .getJSONArray("drivers").getJSONObject(0).getJSONArray("jobs");
        JSONObject data = new JSONObject().put("jobs", jobs);
        assertFalse("no list pulled yet", checker.isThereUnreadJobs());

        assertEquals(3, AppointedJobsPuller.inst().parseAndEatJobs(data).size());
        assertTrue(checker.isThereUnreadJobs());

        jobs.getJSONObject(0).put("is_read", "1");
        AppointedJobsPuller.inst().parseAndEatJobs(data);
        assertFalse(checker.isThereUnreadJobs());

        // data without a jobs array leaves the kept list
        jobs.getJSONObject(0).put("is_read", "0");
        assertNull(AppointedJobsPuller.inst().parseAndEatJobs(new JSONObject().put("jobz", jobs)));
        assertFalse(checker.isThereUnreadJobs());
    }
}
