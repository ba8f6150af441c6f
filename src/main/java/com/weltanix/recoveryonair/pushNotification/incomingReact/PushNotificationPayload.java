/*
 * Holds one parsed push message: its event name in action and its optional JSON params.
 */
package com.weltanix.recoveryonair.pushNotification.incomingReact;

import org.json.JSONObject;

public class PushNotificationPayload {
	public String action;
	public JSONObject params;
}
