/*
 * Chat screen for the logged-in mechanic: it lists messages from the backend through
 * ChatListAdapter, sends typed messages and reloads after each send or swipe-to-refresh. mMessages
 * is the adapter's backing list; only the loader's callback rewrites it, then notifies the
 * adapter. Both requests take the auth token and mechanic reference from global AppState, while
 * the copies read from the intent are only handed back to the main menu. Opening the screen clears
 * the unread-messages flag.
 */
package com.weltanix.recoveryonair.app.messaging.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.weltanix.recoveryonair.MainmenuActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.common.CommonActivity;
import com.weltanix.recoveryonair.app.comm.onairApi.asyncUi.ApiRequestAsyncClientWorker;
import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip.ApiTipResult;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.messaging.listview.ChatListAdapter;
import com.weltanix.recoveryonair.app.messaging.updates.ChatUpdatesManager;
import com.weltanix.recoveryonair.app.tech.by_tech.appState.AppState;
import com.weltanix.recoveryonair.framework.data.format.json.jsonToMap.JsonToMapHigh;
import com.weltanix.recoveryonair.framework.data.format.json.jsonToMap.MapEntry;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

import java.util.ArrayList;

public class MessagingActivity extends CommonActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	private static final String TAG = "com.weltanix.recoveryonair.app.messaging.ui.activity.MessagingActivity";

	private AppState appState = GlobalInfo.appState;

	///
	/// UI Widgets
	///

	private SwipeRefreshLayout swipeLayout;
	private ListView lvChat;
	private Button btSend;
	private EditText etMessage;

	private ChatListAdapter mAdapter;
	private ArrayList<MapEntry> mMessages;

	private String authToken;
	private String mechanic_ref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messaging_main);

		// Clears the flag that the new-message receiver sets, since the user is now viewing the
		// chat.
		ChatUpdatesManager.inst().setIsThereAreUnreadMessages(false);


		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras; a missing key leaves the field null.
		authToken = extras.getString("authToken");
		mechanic_ref =  extras.getString("driveId");

	
		///
		/// Setup event handlers
		///


        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns to the main menu with the same extras and finishes, so this screen does
                // not stay under it on the back stack.
                Intent mainMenuActivity = new Intent(MessagingActivity.this,
						MainmenuActivity.class);

				mainMenuActivity.putExtra("authToken", authToken);
				mainMenuActivity.putExtra("driveId", mechanic_ref);

                startActivity(mainMenuActivity);
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
                finish();
            }
        };

		ImageButton returnButton = (ImageButton) findViewById(R.id.activity_backButton);
        returnButton.setOnClickListener(backClickListener);


		///
		/// Setup swipe gesture refresh support
		///

		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.chat_listview_swipe_container);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		// The adapter and list are created before the first load, because the loader's callback
		// fills mMessages and notifies mAdapter.
		setupMessagePosting();
		receiveMessage();
		
	}

	@Override
	public void onRefresh() {
		// The spinner started by the swipe is stopped in the loader's callback, on success or
		// failure.
		Toast.makeText(this, "Refresh", Toast.LENGTH_SHORT).show();
		receiveMessage();
	}

	private void setupMessagePosting() {

		String veh_ref = "5";

		String mech_photo = appState.authAndProfile.mechanic_photo;

		// Find the text field and button
		etMessage = (EditText) findViewById(R.id.etMessage);
		btSend = (Button) findViewById(R.id.btSend);
		lvChat = (ListView) findViewById(R.id.lvChat);
		// Starts empty; rows appear only after a load succeeds.
		mMessages = new ArrayList<MapEntry>();

		// Don't forget to initialize the adapter
		mAdapter = new ChatListAdapter(this, mechanic_ref, mech_photo, veh_ref, mMessages);
		lvChat.setAdapter(mAdapter);

		btSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String data = etMessage.getText().toString();
				// The field is cleared before the request is sent, and the text goes out as it is,
				// empty or not.
				etMessage.setText("");

                String url = appState.config.backend.apiUrlBase
                        + "/driver/messaging/sendMessage.php";

                UrlHelper urlHelper = new UrlHelper();
                urlHelper.setUrl(url);
                urlHelper.addArg("authToken", appState.authAndProfile.authToken);
                urlHelper.addArg("mechanic_ref", appState.authAndProfile.mechanic_ref);
                urlHelper.addArg("message", data);
                url = urlHelper.generateFullUrl();

                // The true argument asks the worker to show a progress dialog while the request
                // runs.
                MessageSender sender = new MessageSender(MessagingActivity.this, true);
                sender.execute(url);

			}
		});
	}

	private void receiveMessage() {

        String url = appState.config.backend.apiUrlBase
                + "/driver/messaging/getLastMessages.php";

        UrlHelper urlHelper = new UrlHelper();
        urlHelper.setUrl(url);
        urlHelper.addArg("authToken", appState.authAndProfile.authToken);
        urlHelper.addArg("mechanic_ref", appState.authAndProfile.mechanic_ref);
        url = urlHelper.generateFullUrl();

        MessagesLoader loader = new MessagesLoader(MessagingActivity.this, true);
        loader.execute(url);
	}

	/// API calls

	private class MessagesLoader extends ApiRequestAsyncClientWorker {
		public MessagesLoader(Context context, boolean showProgressDiaglog) {
			super(context, showProgressDiaglog);
		}

		@Override
		protected void onPostExecute(ApiTipResult result) {
			// The base class runs first; the outcome is then read from its apiBigResult rather
			// than from the result argument.
			super.onPostExecute(result);

			///
			/// Are we ok?
			///

			boolean isResultSuccess = this.apiBigResult.getMeta().isSuccess();
			// On failure the current messages stay on screen and only the refresh spinner stops.
			if (!isResultSuccess) {
				swipeLayout.setRefreshing(false);
				return;
			}


			// The response data is turned into a map and its messages entry is read as an array of
			// message maps.
			MapEntry messages = JsonToMapHigh.toMap(this.apiBigResult
					.getResponseDataAsJsonObject()).asMap().get("messages");


			// The list is replaced wholesale in response order rather than merged, so a message
			// gone from the server response disappears from the screen.
			mMessages.clear();
			for (MapEntry message : messages.asArray()) {
				mMessages.add(message);
			}

            // notifyDataSetChanged makes the adapter rebuild the visible rows from mMessages.
            mAdapter.notifyDataSetChanged();
            lvChat.invalidate();

            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        }
    }

	private class MessageSender extends ApiRequestAsyncClientWorker {
		public MessageSender(Context context, boolean showProgressDiaglog) {
			super(context, showProgressDiaglog);
		}

		@Override
		protected void onPostExecute(ApiTipResult result) {
			super.onPostExecute(result);

			///
			/// Are we ok?
			///

			boolean isResultSuccess = this.apiBigResult.getMeta().isSuccess();

			String infoMsg = "";
			if (isResultSuccess)
			{
				infoMsg = "Sent ok";
			} else {
				infoMsg = "Sending failed";
			}

			Toast.makeText(MessagingActivity.this.getApplicationContext(), infoMsg, Toast.LENGTH_LONG)
					.show();

			// Reloads whatever the outcome, so the list matches the server after each attempt.
			receiveMessage();
		}
	}

}
