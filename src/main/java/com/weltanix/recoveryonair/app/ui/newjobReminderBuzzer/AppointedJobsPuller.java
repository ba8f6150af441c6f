package com.weltanix.recoveryonair.app.ui.newjobReminderBuzzer;

import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip.ApiTipResult;
import com.weltanix.recoveryonair.app.comm.onairApi.networking.puller.ApiRequestPuller;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.global.GlobalJobList;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFullConverter;
import com.weltanix.recoveryonair.app.job.updatesMessagesIn.JobUpdatesMessagesInManager;
import com.weltanix.recoveryonair.app.tech.by_tech.appState.AppState;
import com.weltanix.recoveryonair.app.updateMessage.UpdateMessage;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the appointed jobs of getAppointedJobs.php into GlobalJobList. Holds no state, so any
 * thread may use it.
 */
public class AppointedJobsPuller {

    private static AppointedJobsPuller self;

    public static AppointedJobsPuller inst() {
        if (self == null) self = new AppointedJobsPuller();

        return self;
    }

    /**
     * data is the "data" object of the response: {"jobs":[job objects...]}. The jobs are stored
     * in GlobalJobList and returned; null when data has no such array.
     */
    public ArrayList<JobFull> parseAndEatJobs(JSONObject data) {
        ArrayList<JobFull> jobs = new ArrayList<>();

        try {
            JSONArray jsonJobs = data.getJSONArray("jobs");
            for (int i = 0; i < jsonJobs.length(); i++) {
                jobs.add(JobFullConverter.fromJsonToObject(jsonJobs.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        GlobalJobList.inst().setAndCloneJobList(jobs);
        // The fresh list replaces the "Updating ..." marks set on status taps; data carries no
        // updates of its own, and requests still queued keep their rows marked.
        JobUpdatesMessagesInManager.inst().eatManyUpdates(jobs, new ArrayList<UpdateMessage>());
        return jobs;
    }

    /**
     * Same request as LivejobsActivity makes, run on the calling thread (not the UI thread).
     * Returns null when the request or the parsing fails.
     */
    public ArrayList<JobFull> pullAppointedJobs() {
        AppState appState = GlobalInfo.appState;

        UrlHelper urlHelper = new UrlHelper();
        urlHelper.setUrl(appState.config.backend.apiUrlBase + "/job/appointed/getAppointedJobs.php");
        urlHelper.addArg("authToken", appState.authAndProfile.authToken);
        urlHelper.addArg("mechanic_ref", appState.authAndProfile.mechanic_ref);

        ApiTipResult tipResponse = new ApiTipResult();
        ApiRequestPuller.pullApiRequest(tipResponse, urlHelper.generateFullUrl());

        if (!tipResponse.getMeta().isSuccess()) {
            return null;
        }

        return parseAndEatJobs(tipResponse.getResponseDataAsJsonObject());
    }
}
