/*
 * Adapts a list of chat messages, each a MapEntry map with the keys TxRx, msg, date and
 * sent_by_name, to rows of the messaging_item layout. Child views of each inflated row are cached
 * in a ViewHolder stored as the row's tag and fetched again when the row is recycled. A message
 * whose TxRx is "Rx" is laid out on the right with the right profile image; any other value puts
 * it on the left with the sender's name above the time.
 */
package com.weltanix.recoveryonair.app.messaging.listview;

import android.content.Context;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.framework.data.format.json.jsonToMap.MapEntry;

import java.util.List;
import java.util.Map;

public class ChatListAdapter extends ArrayAdapter<MapEntry> {

	final class ViewHolder {
		public ImageView imageLeft;
		public ImageView imageRight;
		public TextView body;
		public TextView infoLeft;
		public TextView infoRight;
	}

	private String mechanic_ref;
	private String mechanic_photo;
	private String veh_ref; 
	
	public ChatListAdapter(Context context
			, String mechanic_ref
			, String mechanic_photo
			, String veh_ref
			, List<MapEntry> objects
	
	) {
		
		// Resource id 0 is passed because getView inflates its own layout; the list is kept by
		// reference, so the activity's later changes to it appear after notifyDataSetChanged.
		super(context, 0, objects);
		
		this.mechanic_ref = mechanic_ref;
		this.mechanic_photo = mechanic_photo;
		this.veh_ref = veh_ref;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;

		if (convertView == null) {
			vi = LayoutInflater.from(getContext()).inflate(R.layout.messaging_item, parent,
					false);
			ViewHolder viewHolder = new ViewHolder();

			viewHolder.imageLeft = (ImageView) vi.findViewById(R.id.ivProfileLeft);
			viewHolder.imageRight = (ImageView) vi.findViewById(R.id.ivProfileRight);
			viewHolder.body = (TextView) vi.findViewById(R.id.tvBody);
			viewHolder.infoLeft = (TextView) vi.findViewById(R.id.tvInfoLeft);
			viewHolder.infoRight = (TextView) vi.findViewById(R.id.tvInfoRight);
			vi.setTag(viewHolder);
		} 
		
		MapEntry message = getItem(position);
		
		// Recycled rows reuse the holder set when they were inflated. Each branch below must
		// therefore set both images' visibility, the body gravity and both info texts, or a row
		// keeps the previous message's side.
		ViewHolder holder = (ViewHolder) vi.getTag();
		
		
		TextView infoView;
		final Map<String, MapEntry> messageMap = message.asMap();
		boolean isMe = messageMap.get("TxRx").equals("Rx");
		if (isMe) {
			holder.imageRight.setVisibility(View.VISIBLE);
			holder.imageLeft.setVisibility(View.GONE);
			holder.body.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			infoView = holder.infoRight;
			holder.infoLeft.setText("");
		} else {
			holder.imageLeft.setVisibility(View.VISIBLE);
			holder.imageRight.setVisibility(View.GONE);
			holder.body.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			infoView = holder.infoLeft;
			holder.infoRight.setText("");
		}
		ImageView profileView = isMe ? holder.imageRight : holder.imageLeft;

		
		String profileUrl = getProfileUrl(mechanic_photo);
				
		// Stays 0 when the date value cannot be parsed as a long, so such a row shows the epoch
		// start in local time.
		long timeStamp = 0;
		try {
			timeStamp = Long.parseLong(messageMap.get("date").asStr());
		} catch(Exception e) {}
		Time time = new Time();
		// The date field is in seconds and Time.set takes milliseconds: 90 becomes 90,000.
		time.set(timeStamp*1000);
		String dateString = time.format("%b-%d %H:%M");
		
		String msgText =  messageMap.get("msg").asStr();
		String sent_by = messageMap.get("sent_by_name").asStr();
		
		
		 holder.body.setText(msgText);
		 // Only the other party's rows get the sender name, on its own line above the time.
		 if(!isMe) dateString = sent_by+System.getProperty("line.separator") + dateString;
	     infoView.setText(dateString);
	     
		return vi;
	}
	
	/**
	 * The photo name is appended to the backend base URL after a fixed uploads path.
	 */
	private static String getProfileUrl(String photoName) {
		return GlobalInfo.appState.config.backend.backendUrlBase +
				"/UI/mechanic_uploads/"+photoName
				;
	}

}
