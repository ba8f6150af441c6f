/*
 * Binds the first step of a vehicle-detail form to the Mf955Model_Step_1_VehDetail held in model.
 * setupUi must run first: it looks up every view, fills the seals-broken and removal-method
 * spinners, and attaches listeners so that each radio or seals-broken change writes straight into
 * the model, while text edits only raise the modified flag. populateUi_FromModel pushes model
 * values out to the views. gatherTheFieldValues pulls the text fields, seal-location rows and
 * removal method back into the model. Every change sets dataWasModified and hides tvStatus, and
 * setStatusSavedOnServer or setRestoredMessageVisible shows it again.
 */
package com.weltanix.recoveryonair.activity.met_form_955.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.MetFormActivity;
import com.weltanix.recoveryonair.activity.met_form_955.SpinnerArrayAdapter;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_1_VehDetail;
import com.weltanix.recoveryonair.helper.SpinnerItemSelector;

import java.util.ArrayList;
import java.util.List;

public class Form1_Ui {

    public EditText etMake;
    public EditText etModel;
    public EditText etRemCat;
    public EditText etLocation;
    public EditText etCommWeight;
    public RadioGroup rgKeys;
    public RadioGroup rgVehicleOnRoad, rgSubsDamaged;
    public RadioGroup rgVehicleLaden;
    public RadioGroup rgAppearsDriveable;
    public RadioGroup rgLocked;
    public RadioGroup rgVehicleUpright;
    public RadioGroup rgRadio;
    public RadioGroup rgRadioFace;
    public RadioGroup rgDollies;
    /**
     * The front and rear plate groups share numberPlateListener, which tells them apart by the
     * checked button id rather than by the group.
     */
    public RadioGroup frontNumberPlateAvailabilityChecker;

    public RadioGroup rearNumberPlateAvailabilityChecker;


    private Spinner spRemovalMethod;
    private Mf955Model_Step_1_VehDetail model = new Mf955Model_Step_1_VehDetail();
    /**
     * Holds the text of the removal-method spinner's current item, written by its listener;
     * 'Select' or an empty string stands for no choice, and gatherTheFieldValues reads it.
     */
    public String selectedRemovalMethod;
    /**
     * Holds one inflated seal_location row per seal location; its children are the only source
     * getSelectedSealsLocations reads.
     */
    private ViewGroup sealsLocationsHolder;
    private Spinner sealsBrokenSelector;
    public RadioGroup rglift;

    /**
     * Position 0, 'Select', is a placeholder that gatherTheFieldValues stores as an empty string,
     * so only the other three entries reach the model as a method.
     */
    private String removalMethods[] = {
            "Select",
            "HIAB",
            "Slidebed",
            "Half Lift"
    };



    /**
     * setupUi fills this in the order No, Yes, Not available, giving spinner positions 0, 1 and 2;
     * both seals-broken mappings look the text up with indexOf instead of hard-coding positions.
     */
    private List<String> sealsBrokenChoices = new ArrayList<>();
    public TextView tvStatus;
    /**
     * Starts true, so a form counts as modified until setStatusSavedOnServer or
     * setDataWasModified(false) clears it; every listener and the text watcher set it back to
     * true.
     */
    public boolean dataWasModified = true;
    /**
     * Kept in a field so that the anonymous click listeners built in showExitDialog can reach the
     * dialog and dismiss it.
     */
    private AlertDialog exitDialog;

    public void addSealLocation(final String label) {
        // Inflates with attachToRoot false so the row gets the holder's layout params without
        // being attached yet; addView at the end attaches it after any existing rows. The same
        // label can be added more than once.
        final View sealLocationLabel = LayoutInflater.from(sealsLocationsHolder.getContext()).inflate(R.layout.seal_location, sealsLocationsHolder, false);
        final TextView labelText = (TextView) sealLocationLabel.findViewById(R.id.label);
        labelText.setText(label);
        sealLocationLabel.findViewById(R.id.removeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only this row, captured by the final local, so the other seal locations
                // keep their order.
                sealsLocationsHolder.removeView(sealLocationLabel);
            }
        });
        sealsLocationsHolder.addView(sealLocationLabel);
    }

    public void removeSelectedSealLocations() {
        // populateUi_FromModel only appends rows, so any rows already shown stay until this clears
        // them all.
        sealsLocationsHolder.removeAllViews();
    }

    /**
     * Requires setupUi to have run, since every view field and sealsBrokenChoices are filled
     * there. Each setText, and each RadioGroup.check that changes the selection, fires the
     * listeners from setupUi; these set dataWasModified and hide tvStatus, so the flag is true
     * after this call.
     */
    public void populateUi_FromModel() {
        etMake.setText(getModel().getMake());
        etModel.setText(getModel().getModel());
        etRemCat.setText(getModel().getRemCat());
        etLocation.setText(getModel().getLocation());

        // Int flags use 1 for yes. Any other value, including 0 or an unset default, checks the No
        // button, and the same rule holds for every yes/no group below.
        if (getModel().getVehicleOnRoad() == 1) {
            rgVehicleOnRoad.check(R.id.rbVeh_on_RoadYes);
        } else {
            rgVehicleOnRoad.check(R.id.rbVeh_on_RoadNo);
        }

        if (getModel().getVehicleUpright() == 1) {
            rgVehicleUpright.check(R.id.rbVeh_uprightYes);
        } else {
            rgVehicleUpright.check(R.id.rbVeh_uprightNo);
        }

        if (getModel().getSubsDamaged() == 1) {
            rgSubsDamaged.check(R.id.rb_subs_DamagedYes);
        } else {
            rgSubsDamaged.check(R.id.rb_subs_DamagedNo);
        }

        if (getModel().getVehicleLaden() == 1) {
            rgVehicleLaden.check(R.id.rbVeh_LadenYes);
        } else {
            rgVehicleLaden.check(R.id.rbVeh_LadenNo);
        }

        if (getModel().getAppearsDriveable() == 1) {
            rgAppearsDriveable.check(R.id.rbappearDriveableYes);
        } else {
            rgAppearsDriveable.check(R.id.rb_appearDriveableNo);
        }

        if (getModel().getKeys() == 1) {
            rgKeys.check(R.id.rb_keysYes);
        } else {
            rgKeys.check(R.id.rb_keysNo);
        }

        if (getModel().getLocked() == 1) {
            rgLocked.check(R.id.rb_lockedYes);
        } else {
            rgLocked.check(R.id.rb_lockedNo);
        }

        // sealsBroken has three states: 1 is Yes, 0 is No, and any other value, such as -1, is Not
        // available. choiceResId holds a string resource id, not a list position.
        int choiceResId;
        if (getModel().getSealsBroken() == 1)
            choiceResId = R.string.yes;
        else if (getModel().getSealsBroken() == 0)
            choiceResId = R.string.no;
        else {
            choiceResId = R.string.not_available;
        }
        Context context = sealsBrokenSelector.getContext();
        // indexOf turns the resource text into a spinner position. For sealsBroken 1 it finds
        // 'Yes' at position 1 in the No, Yes, Not available list.
        sealsBrokenSelector.setSelection(sealsBrokenChoices.indexOf(context.getString(choiceResId)));

        // Null means no stored locations and adds nothing; each entry becomes its own removable
        // row, appended after any rows already shown.
        List<String> sealsLocations = getModel().getSealsLocations();
        if (sealsLocations != null) {
            for (String string : sealsLocations) {
                addSealLocation(string);
            }
        }

        if (getModel().getFrontNumberPlatePresent() == 1) {
            frontNumberPlateAvailabilityChecker.check(R.id.frontNumberPlateAvailableChoice);
        } else {
            frontNumberPlateAvailabilityChecker.check(R.id.frontNumberPlateNotAvailableChoice);
        }

        if (getModel().getRearNumberPlatePresent() == 1) {
            rearNumberPlateAvailabilityChecker.check(R.id.rearNumberPlateAvailableChoice);
        } else {
            rearNumberPlateAvailabilityChecker.check(R.id.rearNumberPlateNotAvailableChoice);
        }

        if (getModel().getRadio() == 1) {
            rgRadio.check(R.id.rbRadioYes);
        } else {
            rgRadio.check(R.id.rbRadioNo);
        }

        if (getModel().getRadioFace() == 1) {
            rgRadioFace.check(R.id.rbRadioFaceYes);
        } else {
            rgRadioFace.check(R.id.rbRadioFaceNo);
        }

        if (getModel().getDollies() == 1) {
            rgDollies.check(R.id.rbDolliesYes);
        } else {
            rgDollies.check(R.id.rbDolliesNo);
        }

        // The null check comes first so equals is never called on null; only the exact text front
        // selects the front button, and null, rear or any other text selects rear.
        if (getModel().getLift() != null && getModel().getLift().equals("front")) {
            rglift.check(R.id.rbLiftFront);
        } else {
            rglift.check(R.id.rbLiftRear);
        }



        // A null or empty weight leaves etCommWeight as it is. A whole-number string is rewritten
        // in canonical form, so 0042 parses to 42 and is stored back as 42; text such as 12.5
        // fails to parse, is logged and is shown unchanged.
        if (getModel().getCommWeight() != null) {
            if (!getModel().getCommWeight().equals("")) {
                try {
                    int weight = Integer.parseInt(getModel().getCommWeight());
                    getModel().setCommWeight(String.valueOf(weight));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Shows the value after that rewrite, so the field and the model hold the same
                // text.
                etCommWeight.setText(getModel().getCommWeight());
            }
        }
        // Passes the same removalMethods array the adapter was built from in setupUi, together
        // with the stored method text, to SpinnerItemSelector.
        new SpinnerItemSelector().select(spRemovalMethod, removalMethods, getModel().getRemovalMethod());
    }

    /**
     * Reads the label text of each row in display order, so the list holds the rows added by
     * addSealLocation minus any removed with their button. An empty holder gives an empty list,
     * not null.
     */
    public List<String> getSelectedSealsLocations() {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < sealsLocationsHolder.getChildCount(); i++) {
            View sealLocationLabel = sealsLocationsHolder.getChildAt(i);
            String label = ((TextView) sealLocationLabel.findViewById(R.id.label)).getText().toString();
            values.add(label);
        }
        return values;
    }


    /**
     * Must be called once with the inflated form view before any other method, since it assigns
     * every view field. The listeners read the model field each time they fire, so a model passed
     * to setModel later receives their changes.
     */
    public void setupUi(View view) {
        final Context context = view.getContext();
        // The order of these adds fixes the positions: No is 0, Yes is 1 and Not available is 2.
        sealsBrokenChoices.add(context.getString(R.string.no));
        sealsBrokenChoices.add(context.getString(R.string.yes));
        sealsBrokenChoices.add(context.getString(R.string.not_available));
        sealsBrokenSelector = (Spinner) view.findViewById(R.id.sealsBrokenSelector);
        ArrayAdapter<String> sealsBrokenAdapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_item,
                sealsBrokenChoices.toArray(new String[0])
        );
        sealsBrokenAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sealsBrokenSelector.setAdapter(sealsBrokenAdapter);
        sealsBrokenSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Starts at -1, so any position that is neither Yes nor No, such as 2 for Not
                // available, is stored as -1; this matches the else branch in
                // populateUi_FromModel. Position 1 finds Yes and stores 1, and position 0 stores
                // 0.
                int value = -1;
                if (position == sealsBrokenChoices.indexOf(context.getString(R.string.yes)))
                    value = 1;
                else if (position == sealsBrokenChoices.indexOf(context.getString(R.string.no)))
                    value = 0;
                model.setSealsBroken(value);
                dataWasModified = true;
                // Hiding the status text marks the saved or restored notice as no longer matching
                // the form.
                tvStatus.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sealsLocationsHolder = (ViewGroup) view.findViewById(R.id.sealsLocationsHolder);

        tvStatus = (TextView) view.findViewById(R.id.tvRestored);
        etMake = (EditText) view.findViewById(R.id.editTextMake);
        etModel = (EditText) view.findViewById(R.id.editTextModel);
        etRemCat = (EditText) view.findViewById(R.id.editTextRemCat);

        etLocation = (EditText) view.findViewById(R.id.editTextPreciseLocation);

        etCommWeight = (EditText) view.findViewById(R.id.editTextcommercialWeight);

        // spinner of removal method
        this.spRemovalMethod = (Spinner) view.findViewById(R.id.spinnerRemovalMethod);
        // The adapter is built from removalMethods, so spinner positions match that array, and the
        // listener below reads the item text back with getItemAtPosition.
        SpinnerArrayAdapter dataAdapter = new SpinnerArrayAdapter(context, android.R.layout.simple_spinner_item, removalMethods);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRemovalMethod.setAdapter(dataAdapter);
        spRemovalMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Stores the entry text rather than its position, so 'Select' arrives here when
                // the placeholder is chosen.
                selectedRemovalMethod = parent.getItemAtPosition(pos).toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {
                selectedRemovalMethod = "";
            }
        });

        //setting up a watcher on the text-boxes which sets the dataWasModified flag to true on any change
        etMake.addTextChangedListener(textWatcher);
        etModel.addTextChangedListener(textWatcher);
        etRemCat.addTextChangedListener(textWatcher);
        etLocation.addTextChangedListener(textWatcher);
        etCommWeight.addTextChangedListener(textWatcher);

        // Each yes/no group below follows one pattern: the Yes id stores 1 and the No id stores 0.
        // Any other id, such as -1 when the group is cleared, falls through the switch without
        // touching the model or the flag.
        rgVehicleOnRoad = (RadioGroup) view.findViewById(R.id.rgVeh_on_Road);
        rgVehicleOnRoad.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.rbVeh_on_RoadYes:

                        model.setVehicleOnRoad(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);

                        break;

                    case R.id.rbVeh_on_RoadNo:
                        model.setVehicleOnRoad(0);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);

                        break;


                }
            }
        });

        rgVehicleUpright = (RadioGroup) view.findViewById(R.id.rgVeh_Upright);
        rgVehicleUpright.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.rbVeh_uprightYes:

                        model.setVehicleUpright(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);

                        break;

                    case R.id.rbVeh_uprightNo:
                        model.setVehicleUpright(0);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);

                        break;


                }
            }
        });


        rgSubsDamaged = (RadioGroup) view.findViewById(R.id.rg_subs_Damaged);
        rgSubsDamaged.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.rb_subs_DamagedYes:

                        model.setSubsDamaged(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;

                    case R.id.rb_subs_DamagedNo:
                        model.setSubsDamaged(0);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;

                }
            }
        });
        rgVehicleLaden = (RadioGroup) view.findViewById(R.id.rgVeh_Laden);
        rgVehicleLaden.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.rbVeh_LadenYes:

                        model.setVehicleLaden(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;

                    case R.id.rbVeh_LadenNo:
                        model.setVehicleLaden(0);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;


                }
            }
        });
        rgAppearsDriveable = (RadioGroup) view.findViewById(R.id.rg_appearDriveable);
        rgAppearsDriveable.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.rbappearDriveableYes:

                        model.setAppearsDriveable(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);

                        break;

                    case R.id.rb_appearDriveableNo:
                        model.setAppearsDriveable(0);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);

                        break;

                }
            }
        });
        rgKeys = (RadioGroup) view.findViewById(R.id.rg_keys);
        rgKeys.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.rb_keysYes:

                        model.setKeys(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;

                    case R.id.rb_keysNo:
                        model.setKeys(0);

                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;

                }
            }
        });
        rgLocked = (RadioGroup) view.findViewById(R.id.rg_locked);
        rgLocked.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.rb_lockedYes:

                        model.setLocked(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;

                    case R.id.rb_lockedNo:
                        model.setLocked(0);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;

                }
            }
        });

        // Unlike the other listeners, this one sets the flag and hides tvStatus after the switch,
        // so a callback whose id matches no case still marks the form modified.
        RadioGroup.OnCheckedChangeListener numberPlateListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.frontNumberPlateAvailableChoice:
                        model.setFrontNumberPlatePresent(1);
                        break;
                    case R.id.frontNumberPlateNotAvailableChoice:
                        model.setFrontNumberPlatePresent(0);
                        break;
                    case R.id.rearNumberPlateAvailableChoice:
                        model.setRearNumberPlatePresent(1);
                        break;
                    case R.id.rearNumberPlateNotAvailableChoice:
                        model.setRearNumberPlatePresent(0);
                        break;
                }
                dataWasModified = true;
                tvStatus.setVisibility(View.INVISIBLE);
            }
        };
        // Both plate groups get the same listener instance; the four button ids are distinct, so
        // the switch alone decides which plate field changes.
        frontNumberPlateAvailabilityChecker = (RadioGroup) view.findViewById(R.id.frontNumberPlateAvailabilityChecker);
        frontNumberPlateAvailabilityChecker.setOnCheckedChangeListener(numberPlateListener);

        rearNumberPlateAvailabilityChecker = (RadioGroup) view.findViewById(R.id.rearNumberPlateAvailabilityChecker);
        rearNumberPlateAvailabilityChecker.setOnCheckedChangeListener(numberPlateListener);




        rgRadio = (RadioGroup) view.findViewById(R.id.rgRadio);
        rgRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.rbRadioYes:

                        model.setRadio(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;

                    case R.id.rbRadioNo:
                        model.setRadio(0);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;

                }
            }
        });

        rgRadioFace = (RadioGroup) view.findViewById(R.id.rgRadioFace);
        rgRadioFace.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.rbRadioFaceYes:

                        model.setRadioFace(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);

                        break;

                    case R.id.rbRadioFaceNo:
                        model.setRadioFace(0);

                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);


                        break;

                }
            }
        });

        rglift = (RadioGroup) view.findViewById(R.id.rgLift);
        // Lift is stored as the text front or rear, not as a 1/0 flag; populateUi_FromModel maps
        // anything other than front back to the rear button.
        rglift.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.rbLiftFront:
                        model.setLift("front");
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;

                    case R.id.rbLiftRear:
                        model.setLift("rear");
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);

                        break;

                }
            }
        });

        rgDollies = (RadioGroup) view.findViewById(R.id.rgDollies);
        rgDollies.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.rbDolliesYes:
                        model.setDollies(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);

                        break;

                    case R.id.rbDolliesNo:
                        model.setDollies(0);

                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);


                        break;

                }
            }
        });

    }

    /**
     * Copies the current values of the form fields into the model.
     */
    public void gatherTheFieldValues() {
        // Text fields reach the model only here, since the text watcher only raises the flag; the
        // radio choices and the seals-broken spinner were already written by their listeners.
        getModel().setMake(etMake.getText().toString());
        getModel().setModel(etModel.getText().toString());
        getModel().setRemCat(etRemCat.getText().toString());
        getModel().setLocation(etLocation.getText().toString());
        // Stores the raw text, so a weight such as 0042 stays as typed until the next
        // populateUi_FromModel rewrites it.
        getModel().setCommWeight(etCommWeight.getText().toString());
        // Replaces the whole stored list with the rows currently shown, so rows removed with their
        // button drop out.
        getModel().setSealsLocations(getSelectedSealsLocations());

        // The placeholder entry maps to an empty string; any other entry text, for example
        // Slidebed, is stored unchanged.
        if (selectedRemovalMethod.equals("Select")) {
            getModel().setRemovalMethod("");
        } else {
            getModel().setRemovalMethod(selectedRemovalMethod);
        }
    }

    public Mf955Model_Step_1_VehDetail getModel() {
        return model;
    }

    /**
     * Replacing the model also redirects the listeners, since they read the field each time they
     * fire; the views are not refreshed until populateUi_FromModel runs.
     */
    public void setModel(Mf955Model_Step_1_VehDetail model) {
        this.model = model;
    }

    public boolean isDataWasModified() {
        return dataWasModified;
    }

    public void setDataWasModified(boolean dataWasModified) {
        this.dataWasModified = dataWasModified;
    }

    /**
     * Shared by the five EditText fields. Only afterTextChanged acts, and it marks the form
     * modified whatever the edit was.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            dataWasModified = true;
            tvStatus.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Builds a fresh dialog from exit_dialog on each call and stores it in exitDialog, replacing
     * the previous reference.
     */
    public void showExitDialog(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.exit_dialog, null, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // Cancelable, so the back key closes the dialog without finishing the activity.
        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(view);

        this.exitDialog = dialogBuilder.create();

        //on NO pressed
        view.findViewById(R.id.cancel_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });

        //on YES pressed
        view.findViewById(R.id.confirm_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a MetFormActivity context is finished; with any other context the Yes
                // button leaves the dialog open.
                if (context instanceof MetFormActivity) {
                    exitDialog.dismiss();
                    ((MetFormActivity) context).finish();
                }
            }
        });
        // getWindow is called after create so that the window exists, and the white background is
        // set before show.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        exitDialog.show();
    }


    /**
     * Shows tvStatus with whatever text it already has. Call this after populateUi_FromModel,
     * because that method's listener callbacks hide the status text.
     */
    public void setRestoredMessageVisible() {
        tvStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Clears dataWasModified so the form counts as saved; the next edit or radio change sets it
     * again and hides this message.
     */
    public void setStatusSavedOnServer() {
        tvStatus.setText(R.string.info_saved);
        tvStatus.setVisibility(View.VISIBLE);
        dataWasModified = false;
    }
}
