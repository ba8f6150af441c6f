/*
 * Tracks the driver daily-checks form on the device. SentInfo records whether the form is being
 * sent and when it was submitted. It subscribes to network completion events for the
 * "driverDailyChecksFormSubmit" task tag and clears its sending flag when one arrives.
 * AlreadyFilledFormState holds the stored form and decides whether the driver should be reminded
 * to fill it in. That decision also reads the shift-info receive state and SentInfo's sending
 * flag. Both inner classes are non-static, so AlreadyFilledFormState reads sentInfo through the
 * outer instance. sentInfo is initialised first, which makes its subscription happen as soon as
 * the outer object is built.
 */
package com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.alreadyFilledForm;

import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestAction.RequestCompletedCallback_RawNetworkingResponse;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestState.RequestState;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.tags.TaskTagSingle;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;

import java.util.GregorianCalendar;

public class DailyChecks_AlreadyFilledForm_State {
    public SentInfo sentInfo = new SentInfo(); // telling whether form was already sent to the server or not
    public AlreadyFilledFormState alreadyFilledFormState = new AlreadyFilledFormState();

    /**
     * Implements the raw networking callback, so the stale queue's subscription manager can tell
     * it when a form-submit request finishes.
     */
    public class SentInfo implements RequestCompletedCallback_RawNetworkingResponse{

        private final Object mutex = new Object();
        private boolean isSending = false; // false by default
        /**
         * Null means no submission is recorded, and isAlreadySubmittedToday then returns false.
         */
        private GregorianCalendar formSubmittedTime; // contains time when form was sent (or null)
        private boolean isSubscribedForNetworkEvents = false;
        private boolean isNetworkSendingCompleted = false;

        /**
         * Subscribing in the constructor means any SentInfo receives completion callbacks from
         * creation, with no separate setup call needed.
         */
        public SentInfo() {
            subscribeForNetworkEvents();
        }

        public void subscribeForNetworkEvents() {
            if (isSubscribedForNetworkEvents) {
                return;
            } else {
                // The tag name must match the tag used when the form-submit task is queued, or
                // requestCompletedCallback will not be called.
                GlobalInfo.staleQueueManager.subscriptionManager.addSubscriber(new TaskTagSingle("driverDailyChecksFormSubmit", ""), this);
            }
        }

        public boolean isSending() {
            return this.isSending;
        }

        public void setSending(boolean sending) {
            synchronized (mutex) {
                this.isSending = sending;
            }
        }

        public GregorianCalendar getFormSubmittedTime() {
            return this.formSubmittedTime;
        }

        public void setFormSubmittedTime(GregorianCalendar formSubmittedTime) {
            synchronized (mutex) {
                this.formSubmittedTime = formSubmittedTime;
            }
        }

        public void setNetworkSendingCompleted(boolean isNetworkSendingCompleted) {
            synchronized (mutex) {
                this.isNetworkSendingCompleted = isNetworkSendingCompleted;
            }
        }

        /**
         * Returns true when the recorded submission is no earlier than midnight at the start of
         * the previous day. So a form submitted yesterday still counts. For example, if it is now
         * the 10th at 14:00, the cutoff is the 9th at 00:00:00.000, and a submission at 08:00 on
         * the 9th returns true.
         */
        public boolean isAlreadySubmittedToday() {
            if (this.formSubmittedTime == null) {
                return false;
            }
            /*
            Rules:
            - filling it's previous day form is ok
             */
            GregorianCalendar now = new GregorianCalendar();
            // Moving back 24 hours before zeroing the time fields makes the cutoff the start of
            // yesterday rather than today.
            now.add(GregorianCalendar.HOUR, -24);
            now.set(GregorianCalendar.HOUR_OF_DAY, 0);
            now.set(GregorianCalendar.MINUTE, 0);
            now.set(GregorianCalendar.SECOND, 0);
            now.set(GregorianCalendar.MILLISECOND, 0);

            boolean isSubmittedToday = this.formSubmittedTime.compareTo(now) >= 0; // comparing only date part

            return isSubmittedToday;
        }

        /**
         * Runs for every finished request with the subscribed tag. It ignores requestState and
         * commResponse, so a failed send also clears the sending flag and marks the network work
         * as completed.
         */
        @Override
        public void requestCompletedCallback(TaskPackage taskPackage, RequestState requestState, ServiceHandler.CommResponse
                commResponse) {
            this.setSending(false);
            this.setNetworkSendingCompleted(true);
        }
    }

    /**
     * Holds the locally stored filled form, replaced through setAlreadyFilledForm under its own
     * lock.
     */
    public class AlreadyFilledFormState {

        public DailyChecks_FilledForm alreadyFilledForm;
        private final Object mutex = new Object();

        public void setAlreadyFilledForm(DailyChecks_FilledForm alreadyFilledForm) {
            synchronized (mutex) {
                this.alreadyFilledForm = alreadyFilledForm;
            }
        }

        /**
         * No reminder while shift info is still being received, and no reminder when a stored form
         * has a non-null field map. A reminder is due when no form is stored, and also when a form
         * object is stored with a null map. In that last case only, the reminder is suppressed
         * while the form is being sent.
         */
        public boolean isNeedRemindingAboutFillingTheForm() {
            boolean result;

            // While receiving, the stored form may not have arrived yet, so a missing form does
            // not yet mean an unfilled one.
            if (GlobalInfo.byDisplay.shiftInfo_State.receive.getTransport().isReceiving()) {
                // still receiving(thus there could be no form stored)
                return false;
            } else if (this.alreadyFilledForm == null) {
                return true;
            } else if (this.alreadyFilledForm != null && this.alreadyFilledForm.filledForm != null) {
                return false;
            } else { // storage's filledForm is null
                result = true;
            }

            if (sentInfo.isSending()) { // system is sending the form
                result = false;
            }

            return result;
        }
    }
}
