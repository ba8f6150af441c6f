/*
 * Attaches a FragmDataModelReturner to the step's outbound interface so other code can pull the
 * form data and the signature reference for this step on demand. Both methods read the UI helper
 * and graphical values at call time, not at setup. getModelPart needs the data gatherer, which
 * S05_UiHelper only creates in its setupUi_onCreateView. Each signature request builds a new
 * struct and stamps it with the step id.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s05.sysComm;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound.SignatureStructOutbound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s05.graphicalVals.S05_GraphicalVals;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s05.ui.S05_UiHelper;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.data.FragmDataModelReturner;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base.Dws_ModelPart;

public class S05_SysComm {

    // # --------------------- setups ---------------------
    public void setup_OutboundInterface(FragmOutboundInterface foi,
                                        final S05_UiHelper uiHelper,
                                        final S05_GraphicalVals graphicalVals) {

        // Copied into a final local so the anonymous class captures the value that foi holds at
        // setup time.
        final DWorksheet_Step_Enum step_id_str = foi.step_id_str;
        FragmDataModelReturner fragmDataModelReturner = new FragmDataModelReturner() {
            @Override
            public Dws_ModelPart getModelPart() {
                // Gives null access if called before the UI helper's view setup, because the
                // gatherer does not exist yet.
                return uiHelper.getUiDataGatherer().gatherDataFromUi();
            }

            @Override
            public SignatureStructOutbound getSignatureStruct() {
                SignatureStructOutbound ret = graphicalVals.getSignaturePath();
                // Each call gets a fresh struct from getSignaturePath, so setting the step id here
                // does not touch earlier results.
                ret.step_id_str = step_id_str;
                return ret;
            }
        };
        // Replaces any returner previously set on this outbound interface.
        foi.fragmDataModelReturner = fragmDataModelReturner;
    }

}
