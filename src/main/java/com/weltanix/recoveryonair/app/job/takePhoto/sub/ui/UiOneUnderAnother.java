/*
 * A LinearLayout that stacks its children vertically and also keeps a separate map from integer
 * keys to views. The map is storage only: putting a view in it does not add it as a child, so
 * callers add children themselves. Each constructor creates the map before calling init, which
 * sets wrap-content size and vertical orientation.
 */
package com.weltanix.recoveryonair.app.job.takePhoto.sub.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class UiOneUnderAnother extends LinearLayout {
	
	//with ids for elements
	private HashMap<Integer, View> my_views;
	
	
	
	
	
	public UiOneUnderAnother(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		my_views = new HashMap<Integer, View>();

		init();
	}

	public UiOneUnderAnother(Context context, AttributeSet attrs) {
		super(context, attrs);
		my_views = new HashMap<Integer, View>();
		
		init();
	}

	public UiOneUnderAnother(Context context) {
		super(context);
		my_views = new HashMap<Integer, View>();
		
		init();
	}
	
	
	
	
	
	/**
	 * Replaces any view already stored under the same key.
	 */
	public void my_setElement(int key, View value) {
		my_views.put(key, value);
	} //()
	
	/**
	 * Returns null for a key that was never set.
	 */
	public View my_getElement(int key) {
		return my_views.get(key);
	} //()
	
	
	
	/**
	 * Every stored view gets the same value, so the map's unordered iteration does not change the
	 * result.
	 */
	public void my_setIds(int baseId) {
		for (Map.Entry<Integer, View> entry : my_views.entrySet()) {
		    View value=entry.getValue();

		    value.setId(baseId);
		}		
	} //()
	
	
	
	public void init() {
		
        // constants
        int WRAP_CONTENT = RelativeLayout.LayoutParams.WRAP_CONTENT;

        // These params are RelativeLayout params, so they assume the layout is placed in a
        // RelativeLayout.
        this.setLayoutParams(new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
	    
        setOrientation(LinearLayout.VERTICAL);

        
        
	} //()
	
	
	

}
