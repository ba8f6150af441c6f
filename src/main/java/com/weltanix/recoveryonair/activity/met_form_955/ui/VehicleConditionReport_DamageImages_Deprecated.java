/*
 * Lets the user mark damage on five car images (front, rear, top, right, left) by tapping them,
 * and keeps each mark in the shared form model. Each image has a spinner whose chosen entry is cut
 * down to a one-letter code. A short tap on an image draws that letter in red at the tap point and
 * adds a CarView.CarDamage under the matching CarView. Tapping a drawn letter removes both the
 * letter and its model entry. setupUi must run before anything else, because every other method
 * relies on the views and listeners it binds; populateUi_FromModel redraws saved damage from the
 * model without adding new entries.
 */
package com.weltanix.recoveryonair.activity.met_form_955.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.model.CarView;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class VehicleConditionReport_DamageImages_Deprecated {
    /**
     * One spinner per car side; all five share one adapter and list, but each has its own
     * listener.
     */
    private Spinner spDamageFront;
    private Spinner spDamageRear;
    private Spinner spDamageTop;
    private Spinner spDamageRight;
    private Spinner spDamageLeft;

    /**
     * Current damage code for each side, e.g. "D" for "D - Dent"; null until that side's listener
     * first fires, and "" after onNothingSelected.
     */
    String mSelectedTop;
    String mSelectedRight;
    String mSelectedFront;
    String mSelectedLeft;
    String mSelectedRear;

    /**
     * Each layout holds its car image plus the red letters added as children, and its id is what
     * the touch and click handlers switch on.
     */
    FrameLayout mFrontFrameLayout;
    FrameLayout mRearFrameLayout;
    FrameLayout mTopFrameLayout;
    FrameLayout mRightFrameLayout;
    FrameLayout mLeftFrameLayout;

    /**
     * Every entry starts with a one-letter code followed by a space, which the listeners'
     * substring(0,2).trim() relies on to extract the letter.
     */
    private String[] damages = {
            "B - Broken",
            "C - Chip",
            "D - Dent",
            "K - Crack",
            "M - Missing",
            "S - Scratch",
            "Z - Stain"};

    /**
     * Owner whose model, dataWasModified flag and tvStatus view are read and written on every add
     * or remove.
     */
    private Form2_Ui form2_ui;

    /**
     * Only stores the owner; no views exist here until setupUi is called with the inflated layout.
     */
    public VehicleConditionReport_DamageImages_Deprecated(Form2_Ui form2_ui) {
        this.form2_ui = form2_ui;
    }

    /**
     * We assign all the graphical components of our layout
     * to the member variables
     */
    void setupUi(View view) {
        //Make the views to the layouts
        mFrontFrameLayout = view.findViewById(R.id.flImgFront);
        // The passed view must contain all five layout ids and five spinner ids bound here.
        mRearFrameLayout = view.findViewById(R.id.flImgRear);
        mTopFrameLayout = view.findViewById(R.id.flImgTop);
        mRightFrameLayout = view.findViewById(R.id.flImgRight);
        mLeftFrameLayout = view.findViewById(R.id.flImgLeft);

        //Make the views to the Spinners
        spDamageFront = view.findViewById(R.id.spinnerDamageFront);
        spDamageRear = view.findViewById(R.id.spinnerDamageRear);
        spDamageTop = view.findViewById(R.id.spinnerDamageTop);
        spDamageRight = view.findViewById(R.id.spinnerDamageRight);
        spDamageLeft = view.findViewById(R.id.spinnerDamageLeft);

        //Create an ArrayAdapter for the Spinner
        ArrayAdapter<String> spinnerDamagesAdapter = new ArrayAdapter<>(view.getContext() ,
                android.R.layout.simple_spinner_item, damages);
        // A single adapter instance backs all five spinners because they all offer the same damage
        // list.
        spinnerDamagesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //Set the ArrayAdapter to the Spinners through the setAdapter() method.
        spDamageFront.setAdapter(spinnerDamagesAdapter);
        spDamageRear.setAdapter(spinnerDamagesAdapter);
        spDamageTop.setAdapter(spinnerDamagesAdapter);
        spDamageRight.setAdapter(spinnerDamagesAdapter);
        spDamageLeft.setAdapter(spinnerDamagesAdapter);

        //In order to save the value of the selected damage
        //in the damage Spinner we'll obviously need to make a method
        //that will allow us to get that value
        AdapterView.OnItemSelectedListener spinnerOnItemSelectedListenerFront
                = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Here, we get the selected item, convert this value to String and substring only
                //the first two characters and finally we'll trim all the "white spaces" from the leftover
                //String.
                mSelectedFront = parent.getItemAtPosition(position)
                        .toString().substring(0,2).trim();
            }

            // Resets to an empty string rather than null, so a letter placed afterwards shows no
            // text.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mSelectedFront = "";
            }
        };

        AdapterView.OnItemSelectedListener spinnerOnItemSelectedListenerRear
                = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same extraction as the front listener, e.g. "K - Crack" gives "K " and then "K"
                // after trim.
                mSelectedRear = parent.getItemAtPosition(position)
                        .toString().substring(0,2).trim();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mSelectedRear = "";
            }
        };

        AdapterView.OnItemSelectedListener spinnerOnItemSelectedListenerTop
                = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedTop = parent.getItemAtPosition(position)
                        .toString().substring(0,2).trim();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mSelectedTop = "";
            }
        };

        AdapterView.OnItemSelectedListener spinnerOnItemSelectedListenerRight
                = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedRight = parent.getItemAtPosition(position)
                        .toString().substring(0,2).trim();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mSelectedRight = "";
            }
        };

        AdapterView.OnItemSelectedListener spinnerOnItemSelectedListenerLeft
                = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedLeft = parent.getItemAtPosition(position)
                        .toString().substring(0,2).trim();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mSelectedLeft = "";
            }
        };

        //Set the item selected listeners to the Spinners
        spDamageFront.setOnItemSelectedListener(spinnerOnItemSelectedListenerFront);
        // Each spinner gets its own listener so each side's code is tracked in its own field.
        spDamageRear.setOnItemSelectedListener(spinnerOnItemSelectedListenerRear);
        spDamageTop.setOnItemSelectedListener(spinnerOnItemSelectedListenerTop);
        spDamageRight.setOnItemSelectedListener(spinnerOnItemSelectedListenerRight);
        spDamageLeft.setOnItemSelectedListener(spinnerOnItemSelectedListenerLeft);

        //We make the views in the car images clickable by binding a listener to each view
        mFrontFrameLayout.setOnTouchListener(mOnViewOnTouchImageListener);
        mRearFrameLayout.setOnTouchListener(mOnViewOnTouchImageListener);
        mTopFrameLayout.setOnTouchListener(mOnViewOnTouchImageListener);
        mRightFrameLayout.setOnTouchListener(mOnViewOnTouchImageListener);
        mLeftFrameLayout.setOnTouchListener(mOnViewOnTouchImageListener);
    }


    /**
     * A single instance means startX and startY are shared across the five layouts; ACTION_DOWN
     * stores the start point and the next ACTION_UP compares against it.
     */
    private View.OnTouchListener mOnViewOnTouchImageListener = new View.OnTouchListener() {
        private float startX;
        private float startY;
        // Tolerance in pixels, applied to each axis separately, for how far the finger may move
        // and still count as a tap.
        private int CLICK_ACTION_THRESHOLD = 200;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    startX = event.getX();
                    startY = event.getY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    float endX = event.getX();
                    float endY = event.getY();
                    // Example: down at (100,100) and up at (250,120) gives differences 150 and 20,
                    // both within 200, so it is a click; up at (350,100) gives 250 on x and is
                    // treated as a drag.
                    if (isAClick(startX, endX, startY, endY)) {

                        //This TextView is configured here but never attached to a layout;
                        //the visible damage TextView is created in addDamageToTheView

                        final TextView textV = new TextView(v.getContext());
                        textV.setTextColor(Color.RED);
                        textV.setTextSize(22);

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                WRAP_CONTENT, WRAP_CONTENT
                        );

                        // Margins put the letter's top-left corner, not its centre, at the touch
                        // point inside the frame.
                        layoutParams.setMargins((int) event.getX(),(int) event.getY(), 0, 0);
                        textV.setLayoutParams(layoutParams);

                        // The id is copied into a final local because the inner onClick's own
                        // parameter v hides the touched layout.
                        final int id = v.getId();
                        textV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (id){
                                    case R.id.flImgFront:
                                        removeDamageFromView("front",  endX,  endY,
                                                mFrontFrameLayout, textV);
                                        break;
                                    case R.id.flImgRear:
                                        removeDamageFromView("rear",  endX,  endY,
                                                mRearFrameLayout, textV);
                                        break;
                                    case R.id.flImgTop:
                                        removeDamageFromView("top",  endX,  endY,
                                                mTopFrameLayout, textV);
                                        break;
                                    case R.id.flImgRight:
                                        removeDamageFromView("right",  endX,  endY,
                                                mRightFrameLayout, textV);
                                        break;
                                    case R.id.flImgLeft:
                                        removeDamageFromView("left",  endX,  endY,
                                                mLeftFrameLayout, textV);
                                        break;
                                }
                            }
                        });

                        // Picks the spinner code and layout that match the touched image; an id
                        // outside the five cases adds nothing. The image's current width and
                        // height are passed so a newly created CarView records them.
                        switch (v.getId()){
                            case R.id.flImgFront:
                                addDamageToTheView(mSelectedFront, endX, endY, "front",
                                        v.getWidth(), v.getHeight(),mFrontFrameLayout);
                                break;
                            case R.id.flImgRear:
                                addDamageToTheView(mSelectedRear, endX, endY, "rear",
                                        v.getWidth(), v.getHeight(),mRearFrameLayout);
                                break;
                            case R.id.flImgTop:
                                addDamageToTheView(mSelectedTop, endX, endY, "top",
                                        v.getWidth(), v.getHeight(),mTopFrameLayout);
                                break;
                            case R.id.flImgRight:
                                addDamageToTheView(mSelectedRight, endX, endY, "right",
                                        v.getWidth(), v.getHeight(),mRightFrameLayout);
                                break;
                            case R.id.flImgLeft:
                                addDamageToTheView(mSelectedLeft, endX, endY, "left",
                                        v.getWidth(), v.getHeight(),mLeftFrameLayout);
                                break;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // Returning true consumes the event; this includes ACTION_DOWN, which keeps the
            // matching ACTION_UP coming to this listener.
            return true;
        }

        // The comparison is strict, so a move of exactly 200 pixels on an axis still counts as a
        // click.
        private boolean isAClick(float startX, float endX, float startY, float endY) {
            float differenceX = Math.abs(startX - endX);
            float differenceY = Math.abs(startY - endY);
            if (differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD) {
                return false;
            }
            return true;
        }
    };


    /**
     * Walks the saved CarViews and draws a letter for each recorded damage; the frame layouts must
     * already be bound by setupUi.
     */
    void populateUi_FromModel() {
        if (form2_ui.model.getCarViewArrayList().size() > 0) {
            for (CarView carView : form2_ui.model.getCarViewArrayList()) {

                // String switch matches the exact, case-sensitive ids written by
                // addDamageToTheView; any other id is skipped.
                switch (carView.getView_id()) {
                    case "front":
                        for (CarView.CarDamage carDamage : carView.getCarDamageArrayList()) {
                            // Uses the draw-only helper because these damages are already in the
                            // model, so adding them again would duplicate entries.
                            addTextViewToTheView("front", mFrontFrameLayout, carDamage);
                        }
                        break;
                    case "rear":
                        for (CarView.CarDamage carDamage : carView.getCarDamageArrayList()) {
                            addTextViewToTheView("rear", mRearFrameLayout, carDamage);
                        }
                        break;
                    case "top":
                        for (CarView.CarDamage carDamage : carView.getCarDamageArrayList()) {
                            addTextViewToTheView("top", mTopFrameLayout, carDamage);
                        }
                        break;
                    case "right":
                        for (CarView.CarDamage carDamage : carView.getCarDamageArrayList()) {
                            addTextViewToTheView("right", mRightFrameLayout, carDamage);
                        }
                        break;
                    case "left":
                        for (CarView.CarDamage carDamage : carView.getCarDamageArrayList()) {
                            addTextViewToTheView("left", mLeftFrameLayout, carDamage);
                        }
                        break;
                }
            }
        }
    }


    /**
     * Draws the letter first, then records it; endX and endY are final because the removal
     * listener captures them and later matches the model entry by these same values.
     */
    public void addDamageToTheView(String damageLetter, final float endX, final float endY,
                                   final String viewId, int viewWidth, int viewHeight,
                                   final FrameLayout parentFrameLayout){

        //In order to add the damage we'll have to create a TextView that we'll add to the view
        final TextView textV = new TextView(parentFrameLayout.getContext());
        textV.setTextColor(Color.RED);
        textV.setTextSize(22);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT
        );
        layoutParams.setMargins((int) endX,(int) endY, 0, 0);
        textV.setLayoutParams(layoutParams);
        textV.setText(damageLetter);

        // Attaching to the frame makes the letter a child drawn over the image at the margin
        // offset.
        parentFrameLayout.addView(textV);

        textV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same float values stored in the CarDamage below, which is what lets
                // the exact equality check in removeDamageFromView find it.
                removeDamageFromView(viewId,  endX,  endY, parentFrameLayout, textV);
            }
        });


        //We also want to keep track of the placements of the selected damage
        //We will add the a new entry in the model of our app in order to keep track of the damage
        final CarView.CarDamage carDamage = new CarView.CarDamage(
                damageLetter,
                endX,
                endY );


        // The first damage on a side creates its CarView with the size of the image at that tap;
        // later damages reuse the existing CarView and leave its size unchanged.
        if (containsCarView(viewId) == null){
            CarView carView = new CarView(viewId, viewWidth, viewHeight);
            form2_ui.model.getCarViewArrayList().add(carView);
            carView.getCarDamageArrayList().add(carDamage);
        } else {
            containsCarView(viewId).getCarDamageArrayList().add(carDamage);
        }

        // Flags the form as changed and hides the status text, the same as after a removal.
        form2_ui.dataWasModified = true;
        form2_ui.tvStatus.setVisibility(View.INVISIBLE);

    }

    /**
     * Linear search returning the first CarView whose id equals viewId, or null when there is none
     * or the list itself is null.
     */
    private CarView containsCarView(String viewId){
        if (form2_ui.model.getCarViewArrayList() != null) {
            for (CarView CV : form2_ui.model.getCarViewArrayList()) {
                if (CV.getView_id().equals(viewId)) {
                    return CV;
                }
            }
        }
        return null;
    }


    /**
     * Draws one saved damage at its stored coordinates with the same styling as a tapped one, but
     * writes nothing to the model.
     */
    private void addTextViewToTheView(final String view_id, final FrameLayout parentFrameLayout,
                                      final CarView.CarDamage carDamage){

        //In order to add the damage we'll have to create a TextView that we'll add to the view
        final TextView textV = new TextView(parentFrameLayout.getContext());
        textV.setTextColor(Color.RED);
        textV.setTextSize(22);


        textV.setText(carDamage.getDamageCode());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT
        );
        layoutParams.setMargins((int) carDamage.getX(),(int) carDamage.getY(), 0, 0);
        textV.setLayoutParams(layoutParams);


        parentFrameLayout.addView(textV);

        textV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coordinates are read from the saved CarDamage at click time, so they equal the
                // stored values exactly.
                removeDamageFromView(
                        view_id,  carDamage.getX(),  carDamage.getY(), parentFrameLayout, textV);
            }
        });
    }

    /**
     * Removes the letter from the screen and then its model entry. It expects a CarView for viewId
     * to exist, which holds for letters placed by addDamageToTheView or populateUi_FromModel.
     */
    private void removeDamageFromView(String viewId, float x, float y,
                                      FrameLayout frameLayout, TextView textView){

        //Here we first remove the TextView from the view
        frameLayout.removeView(textView);

        //Then we remove the entry from our model
        CarView carView = containsCarView(viewId);
        // Entries are matched by exact x and y equality, not by object identity. Only one letter
        // left the screen, so only the first match is removed.
        for (int i = 0; i < carView.getCarDamageArrayList().size(); i++) {
            if (carView.getCarDamageArrayList().get(i).getX() == x &&
                    carView.getCarDamageArrayList().get(i).getY() == y) {

                // The break after one removal means the shifted indices left by remove are never
                // iterated over.
                carView.getCarDamageArrayList().remove(carView.getCarDamageArrayList().get(i));
                break;
            }
        }

        // Marks the form as changed and hides the status text, mirroring addDamageToTheView.
        form2_ui.dataWasModified = true;
        form2_ui.tvStatus.setVisibility(View.INVISIBLE);
    }
}
