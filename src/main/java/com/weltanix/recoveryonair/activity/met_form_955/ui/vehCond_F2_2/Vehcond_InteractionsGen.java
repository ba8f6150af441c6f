/*
 * Wires the step 2.2 layout's navigation controls to the interaction helper. The back frame sends
 * a previous request, while the next frame and the bottom next button both send next. The exit
 * button changes role with isAdditionalStep: in an additional step it becomes a second back
 * control, and otherwise it opens the form's exit dialog.
 */
package com.weltanix.recoveryonair.activity.met_form_955.ui.vehCond_F2_2;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.control.fragment.FragmentNavDirection;
import com.weltanix.recoveryonair.activity.met_form_955.ui.Form2_2_UiBasic;

public class Vehcond_InteractionsGen {
    private FragmentActivity fragmentActivity;
    private Form2_2_UiBasic formUi;
    private Vehcond_Form_InteractionHelper interactionHelper;
    /**
     * True when this form is shown as an extra step; it decides both the label and the action of
     * the exit button.
     */
    private boolean isAdditionalStep;

    public Vehcond_InteractionsGen(FragmentActivity fragmentActivity,
                                   Form2_2_UiBasic formUi,
                                   Vehcond_Form_InteractionHelper interactionHelper,
                                   boolean isAdditionalStep) {
        this.fragmentActivity = fragmentActivity;
        this.formUi = formUi;
        this.interactionHelper = interactionHelper;
        this.isAdditionalStep = isAdditionalStep;
    }

    /**
     * Must be given the inflated form view; each findViewById result is cast and used without a
     * null check, so all four ids have to exist in the layout.
     */
    public void setup_InteractionsGeneral(View view) {
        // Kept in a variable because the exit button reuses this same listener in additional-step
        // mode.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interactionHelper.submitInteractionEvent(FragmentNavDirection.previous);
            }
        };

        FrameLayout flBack = (FrameLayout) view.findViewById(R.id.flBack);
        flBack.setOnClickListener(backListener);

        FrameLayout flNext = (FrameLayout) view.findViewById(R.id.flNext);
        flNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interactionHelper.submitInteractionEvent(FragmentNavDirection.next);
            }
        });

        Button btnNextBottom = (Button) view.findViewById(R.id.btnNextBottom);
        btnNextBottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                interactionHelper.submitInteractionEvent(FragmentNavDirection.next);
            }
        });

        Button buttonExit = (Button) view.findViewById(R.id.btnExit);
        if (isAdditionalStep) {
            buttonExit.setText(R.string.back);
            buttonExit.setOnClickListener(backListener);
        } else {
            buttonExit.setText(R.string.exit);
            buttonExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    formUi.showExitDialog(fragmentActivity);
                }
            });
        }
    }
}
