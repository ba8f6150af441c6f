/*
 * Drives the input side of the driver daily checks form. It binds each check row to its pair of
 * problem and ok radio buttons, checks that required rows are answered, collects the answers into
 * a map of strings, and can restore a saved form into the widgets. onCreate must run first: it
 * stores the form view and states, and builds the row list that validation, gathering, warning
 * reset and the all-ok checkbox iterate. Rows flagged as optional when applicable are skipped by
 * validation and by the all-ok toggle, but are still gathered.
 */
package com.weltanix.recoveryonair.activity.people.driver.dailyChecks;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.alreadyFilledForm.DailyChecks_AlreadyFilledForm_State;
import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.alreadyFilledForm.DailyChecks_FilledForm;
import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.fields.Dailychecks_Field_Enum;
import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.fields.Dailychecks_Value_Converter;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.ShiftInfo_State;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timestamp.UnixTimestampToCalendar;
import com.weltanix.recoveryonair.framework.ui.view.getViewById.GetView_By_DynamicId;
import com.weltanix.recoveryonair.framework.ui.view.setBackground.SetBackgroundFromDrawable;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class DriverDailyChecks_UiInput {

    private DailyChecks_AlreadyFilledForm_State alreadyFilledForm_State;
    private DriverDailyChecks_UiNetworking uiNetworking;
    /**
     * One entry per check row, built by setupNames during onCreate in the order
     * Dailychecks_Field_Enum.getAsList returns.
     */
    private List<Ui_Field_Status> field_statuses_ui;
    private EditText edit_veh_id;
    private ContextWrapper contextWrapper;
    private Context activityContext;
    private ShiftInfo_State shiftInfo_State;

    public DriverDailyChecks_UiInput(ContextWrapper contextWrapper) {
        field_statuses_ui = new ArrayList<>();

        this.contextWrapper = contextWrapper;
        // Both fields refer to the same object; activityContext is the one used for the warning
        // toast.
        this.activityContext = contextWrapper;

    }
    private View ddc_form;

    /**
     * ddc_form must be stored before setupNames runs, because that method looks up every row
     * inside it.
     */
    public void onCreate(ShiftInfo_State shiftInfo_State, DailyChecks_AlreadyFilledForm_State alreadyFilledForm_State, View ddc_form, DriverDailyChecks_UiNetworking uiNetworking) {
        this.shiftInfo_State = shiftInfo_State;
        this.alreadyFilledForm_State = alreadyFilledForm_State;
        this.uiNetworking = uiNetworking;
        this.ddc_form = ddc_form;

        edit_veh_id = (EditText) ddc_form.findViewById(R.id.edit_veh_id);
        set_vehiId();

        setupNames();

        CheckBox checkBoxAllOk = (CheckBox) ddc_form.findViewById(R.id.checkbox_special_all_ok);
        checkBoxAllOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkbox_allOk = (CheckBox) v;
                boolean isChecked = checkbox_allOk.isChecked();
                setCheckboxValuesForAllFields(isChecked);
            }
        });
    }

    /**
     * Prefills the vehicle id from the closest shift's "veh" entry; if any level of the shift
     * chain is null, the field keeps whatever the layout gave it.
     */
    private void set_vehiId() {
        if (shiftInfo_State.state == null) {
            return;
        }
        if (shiftInfo_State.state.closestShiftInfo == null) {
            return;
        }
        if (shiftInfo_State.state.closestShiftInfo.shift == null) {
            return;
        }

        String veh_id = shiftInfo_State.state.closestShiftInfo.shift.getShift_AsMap().get("veh");
        this.edit_veh_id.setText(veh_id);
    }

    private void setupNames() {

        List<Byte> list = Dailychecks_Field_Enum.getAsList();
        for (byte fieldId : list) {
            setupsNames_One(ddc_form, fieldId);
        }
    }

    /**
     * Row views are found by a string id built from the field byte; for example, field id 3 looks
     * up the view named "field_3".
     */
    private void setupsNames_One(View ddc_form, byte fieldId) {
        String fieldTagId = "field_" + fieldId;

        View tableRowRaw = GetView_By_DynamicId.getViewByStringId(contextWrapper, ddc_form, fieldTagId);

        TextView textview_field_name = (TextView) tableRowRaw.findViewById(R.id.textview_field_name);
        textview_field_name.setText(Dailychecks_Field_Enum.getNameHuman_WithOptionalMark(fieldId));

        RadioButton  radiobutton_problem = (RadioButton) tableRowRaw.findViewById(R.id.radiobutton_problem);
        RadioButton  radiobutton_ok = (RadioButton) tableRowRaw.findViewById(R.id.radiobutton_ok);

        // The row is taken three parents up from the problem radio, so the layout must nest that
        // radio exactly that deep under its TableRow for this cast to hold.
        TableRow tableRow = (TableRow) radiobutton_problem.getParent().getParent().getParent();

        field_statuses_ui.add(new Ui_Field_Status(
                fieldId,
                tableRow,
                radiobutton_problem,
                radiobutton_ok
        ));

    }

    /**
     * Returns true when at least one required row has neither radio checked. It returns false at
     * once when no-defects is checked, so in that case no row is examined or highlighted.
     */
    public boolean validateFieldValues() {
        boolean noneChecked_isPresent = false;

        CheckBox checkBox_noDefects = (CheckBox) ddc_form.findViewById(R.id.checkbox_no_defects);
        boolean noDefects = checkBox_noDefects.isChecked();
        if (noDefects) {
            return false;
        }

        // Every unanswered required row is marked, not just the first, and its red border stays
        // until resetWarnings runs.
        for (Ui_Field_Status ui_field_status : field_statuses_ui) {
            if (ui_field_status.isNoneChecked()) {
                if (!Dailychecks_Field_Enum.isOptional_OnlyWhenApplicable(ui_field_status.fieldId)) {
                    SetBackgroundFromDrawable.setBackgroundFromDrawable(ui_field_status.tableRow, R.drawable.my_border_red);
                    ui_field_status.markedAsWarning = true;
                    noneChecked_isPresent = true;
                }
            }
        }
        if (noneChecked_isPresent) {
            Toast.makeText(activityContext,"Some Required Fields Are Not Filled", Toast.LENGTH_SHORT).show();
        }
        return noneChecked_isPresent;
    }


    /**
     * Stores a value for every row, answered or not. Each radio pair becomes one byte via the
     * converter, stored as text under the field's id string. After that, no_defects is added as
     * "1" or "0", along with the comment text and the vehicle id under fixed keys.
     */
    public DailyChecks_FilledForm gatherFieldStatusesFromUi() {
        DailyChecks_FilledForm dailyChecks_filledForm = new DailyChecks_FilledForm();
        for (Ui_Field_Status ui_field_status : field_statuses_ui) {
            byte fieldValue;

            fieldValue = Dailychecks_Value_Converter.fromCheckboxesToInt(
                    ui_field_status.radiobutton_problem.isChecked(),
                    ui_field_status.radiobutton_ok.isChecked());

            String fieldIdStr = Dailychecks_Field_Enum.getIdStr(ui_field_status.fieldId);
            dailyChecks_filledForm.filledForm.put(fieldIdStr, fieldValue + "");
        }

        CheckBox checkBox_noDefects = (CheckBox) ddc_form.findViewById(R.id.checkbox_no_defects);
        int noDefects_yesNo = checkBox_noDefects.isChecked() ? 1 : 0;
        dailyChecks_filledForm.filledForm.put("no_defects", noDefects_yesNo +"");

        EditText txt_comments = (EditText) ddc_form.findViewById(R.id.txt_comments);
        String comments = txt_comments.getText().toString();
        dailyChecks_filledForm.filledForm.put("comments", comments);

        String vehId = edit_veh_id.getText().toString();
        dailyChecks_filledForm.filledForm.put("veh_id", vehId);
        return dailyChecks_filledForm;
    }

    /**
     * Does nothing unless a saved form and its map both exist. It only ever checks radios and the
     * no-defects box and never unchecks them. Each field id, no_defects and date_time must hold a
     * numeric string, or the parse calls throw.
     */
    public void restoreAlreadyFilledForm() {

        if (alreadyFilledForm_State.alreadyFilledFormState.alreadyFilledForm == null) {
            return;
        }

        if (alreadyFilledForm_State.alreadyFilledFormState.alreadyFilledForm.filledForm == null) {
            return;
        }

        DailyChecks_FilledForm alreadyFilledForm = alreadyFilledForm_State.alreadyFilledFormState.alreadyFilledForm;

        List<Byte> list = Dailychecks_Field_Enum.getAsList();
        for (byte fieldId : list) {
            String fieldTagId = "field_" + fieldId;

            View tableRowRaw = GetView_By_DynamicId.getViewByStringId(contextWrapper, ddc_form, fieldTagId);
            RadioButton radiobutton_problem = (RadioButton) tableRowRaw.findViewById(R.id.radiobutton_problem);
            RadioButton radiobutton_ok = (RadioButton) tableRowRaw.findViewById(R.id.radiobutton_ok);

            byte fieldValue_noStr = Byte.parseByte(alreadyFilledForm.findValueById(fieldId));
            Dailychecks_Value_Converter.TwoRadiosVal twoRadiosVal = Dailychecks_Value_Converter.fromIntToCheckbox(fieldValue_noStr);
            // A value the converter maps to neither ok nor problem leaves both radios as they are.
            if ((twoRadiosVal.isOk) || (twoRadiosVal.isProblem)) {
                if (twoRadiosVal.isOk) {
                    radiobutton_ok.setChecked(true);
                } else if (twoRadiosVal.isProblem) {
                    radiobutton_problem.setChecked(true);
                }
            }
        }

        String noDefects_yesNo_alreadyFilled = alreadyFilledForm.filledForm.get("no_defects");
        int noDefects_yesNo_alreadyFilled_int = Integer.parseInt(noDefects_yesNo_alreadyFilled);
        CheckBox checkBox_noDefects = (CheckBox) ddc_form.findViewById(R.id.checkbox_no_defects);
        if (noDefects_yesNo_alreadyFilled_int == 1) {
            checkBox_noDefects.setChecked(true);
        }

        String comments = alreadyFilledForm.filledForm.get("comments");
        // The saved map must hold a comments entry; an empty one leaves the text box as it is.
        if (!comments.equals("")) {
            EditText txt_comments = (EditText) ddc_form.findViewById(R.id.txt_comments);
            txt_comments.setText(alreadyFilledForm.filledForm.get("comments"));
        }

        // date_time holds a Unix timestamp that is turned into a London-time calendar and shown as
        // the submitted time. isDefault is passed as false, so a null calendar here would leave
        // the label's visibility unchanged.
        String dateTimeStr = alreadyFilledForm.filledForm.get("date_time");
        long timestamp = Long.parseLong(dateTimeStr);
        GregorianCalendar gregorianCalendarFromTimestamp = UnixTimestampToCalendar.unixTimestampLondonToCalendar(timestamp);
        uiNetworking.displaySubmittedTime(gregorianCalendarFromTimestamp,false);
    }



    /**
     * Clears only rows that validateFieldValues marked, so rows never flagged keep their
     * background.
     */
    public void resetWarnings() {
        for (Ui_Field_Status ui_field_status : field_statuses_ui) {
            if (ui_field_status.markedAsWarning) {
                ui_field_status.markedAsWarning = false;
                SetBackgroundFromDrawable.removeBackground(ui_field_status.tableRow);
            }
        }
    }

    /**
     * Links one field id to its table row and radios; markedAsWarning records whether the red
     * border was applied.
     */
    private class Ui_Field_Status{
        public byte fieldId;
        public TableRow tableRow;
        public RadioButton radiobutton_problem, radiobutton_ok;
        public boolean markedAsWarning;

        public Ui_Field_Status(byte fieldId, TableRow tableRow, RadioButton radiobutton_problem, RadioButton radiobutton_ok) {
            this.fieldId = fieldId;
            this.tableRow = tableRow;
            this.radiobutton_problem = radiobutton_problem;
            this.radiobutton_ok = radiobutton_ok;

        }

        public boolean isNoneChecked() {
            return !radiobutton_problem.isChecked() && !radiobutton_ok.isChecked();
        }

    }

    /**
     * Runs from the all-ok checkbox. Checking it sets ok on every required row, replacing a
     * problem answer. Unchecking it clears only rows whose ok radio is checked, so problem answers
     * survive.
     */
    private void setCheckboxValuesForAllFields(boolean isChecked) {
        for (Ui_Field_Status ui_field_status : field_statuses_ui) {
            if (Dailychecks_Field_Enum.isOptional_OnlyWhenApplicable(ui_field_status.fieldId)) {
                continue;
            }
            // A radio unchecked by itself stays the group's checked one, so the group clears it.
            if (isChecked) {
                ui_field_status.radiobutton_ok.setChecked(true);
            } else if (ui_field_status.radiobutton_ok.isChecked()) {
                ((RadioGroup) ui_field_status.radiobutton_ok.getParent()).clearCheck();
            }
        }
    }

}
