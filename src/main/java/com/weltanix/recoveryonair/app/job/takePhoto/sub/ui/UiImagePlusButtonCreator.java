/*
 * Builds a ready UiImagePlusButton: a bordered 160 by 120 image box, a "Clear" button and a 10sp
 * text view. The button and text view both start GONE, so at first only the image shows.
 * createImagePlusButton fills the three slots through the setters and only then calls
 * addThemToView, because adding reads those slots back.
 */
package com.weltanix.recoveryonair.app.job.takePhoto.sub.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UiImagePlusButtonCreator {
	
	public UiImagePlusButton createImagePlusButton(Context context) {
		
		ImageView image1=createImage(context);
		
		Button clearButton=new Button(context);
			clearButton.setText("Clear");
			// GONE takes no layout space, so the column is only the image until a caller makes the
			// button visible.
			clearButton.setVisibility(Button.GONE);
		
		TextView textView=new TextView(context);
			textView.setVisibility(TextView.GONE);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
		
		
		
		UiImagePlusButton imagePlusButton;
		imagePlusButton=new UiImagePlusButton(context);
		imagePlusButton.setImageView(image1);
		imagePlusButton.setClearButton(clearButton);
		imagePlusButton.setTextView(textView);
		// Must follow the three setters; before them the slots are empty.
		imagePlusButton.addThemToView();
			
		return imagePlusButton;
	} //()
	

	
	
	
	private ImageView createImage(Context context) {		
		//Image
		ImageView image=new ImageView(context);
		
	  	// create the layout params that will be used to define how your
	  	// button will be displayed
	  	ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
	  			160, 120);
	  	// These sizes are raw pixels, not dp, so the box looks smaller on denser screens.
	  	image.setLayoutParams(params);   
	  	
	  	//make looks like button
	  	GradientDrawable drawable = new GradientDrawable();
	  	// A black fill with a 5px dark grey border gives the empty image a button-like frame.
	  	drawable.setShape(GradientDrawable.RECTANGLE);
	  	drawable.setStroke(5, Color.DKGRAY); // set stroke width and stroke color
	  	drawable.setColor(Color.BLACK);
	  	image.setBackgroundDrawable(drawable);
	  	
	  	image.requestLayout();
	  	
		return image;		
	} //()
	
	
	
	
}
