/*
 * Plugs an anonymous data returner into the step's outbound interface so whoever holds that
 * interface can pull this step's form data and signature on demand. Nothing is gathered at setup
 * time.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s04.sysComm;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound.SignatureStructOutbound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s04.graphicalVals.S04_GraphicalVals;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s04.ui.S04_UiHelper;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.data.FragmDataModelReturner;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base.Dws_ModelPart;

public class S04_SysComm {

    public void setup_OutboundInterface(final FragmOutboundInterface fragmOutboundInterface,
                                        final S04_UiHelper uiHelper,
                                        final S04_GraphicalVals graphicalVals) {
        // Read once here, and the anonymous class uses this captured value even if the interface's
        // field later changes.
        final DWorksheet_Step_Enum step_id_str = fragmOutboundInterface.step_id_str;

        fragmOutboundInterface.fragmDataModelReturner = new FragmDataModelReturner() {
            @Override
            public Dws_ModelPart getModelPart() {
                // Gathers fresh values on each call, but getUiDataGatherer returns null until
                // setupUi_onCreateView has reached its fourth step.
                return (uiHelper.getUiDataGatherer().gatherDataFromUi());
            }

            @Override
            public SignatureStructOutbound getSignatureStruct() {
                SignatureStructOutbound res = graphicalVals.getSignaturePath();
                // getSignaturePath builds a new struct without a step, so stamping it here never
                // touches another caller's result.
                res.step_id_str = step_id_str;
                return res;
            }
        };
    }
}
