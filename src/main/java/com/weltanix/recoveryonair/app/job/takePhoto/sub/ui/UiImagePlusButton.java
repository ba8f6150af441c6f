/*
 * Wraps a vertical UiOneUnderAnother column that holds an image, a clear button and a text view
 * under keys 0, 1 and 2. The three setters must fill every key before addThemToView reads them
 * back and adds them as children. The getters cast whatever sits under each key, so a view of the
 * wrong type there fails with ClassCastException.
 */
package com.weltanix.recoveryonair.app.job.takePhoto.sub.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class UiImagePlusButton {
	
	
	
	
	
	private UiOneUnderAnother oneUnderAnother;
	
	
	
	public UiImagePlusButton(Context context) {
		oneUnderAnother=new UiOneUnderAnother(context);
	} //()
	
	
	
	public View							getView()	{return oneUnderAnother;}
	public ImageView					getImageView() 	{return (ImageView)oneUnderAnother.my_getElement(0);}
	public Button						getClearButton() 	{return (Button)oneUnderAnother.my_getElement(1);}
	public TextView						getTextView() 	{return (TextView)oneUnderAnother.my_getElement(2);}
	

	public void setImageView(ImageView imageView) { 	this.oneUnderAnother.my_setElement(0, imageView);	} //()
	public void setClearButton(Button clearButton) {	this.oneUnderAnother.my_setElement(1, clearButton);	} //()
	public void setTextView(TextView textView) { 	this.oneUnderAnother.my_setElement(2, textView);	} //()
	

	
	/**
	 * Adds in key order 0, 1, 2, which in the vertical layout puts the image on top, then the
	 * button, then the text.
	 */
	public void addThemToView() {
		oneUnderAnother.addView(getImageView());
		oneUnderAnother.addView(getClearButton());
		oneUnderAnother.addView(getTextView());
	} //()
	
	
	
	/**
	 * Gives the same id to every stored view, so all three share one id.
	 */
	public void my_setIds(int id) {
		oneUnderAnother.my_setIds(id);
	} //()
	
	

	
} //class
