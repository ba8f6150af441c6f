/*
 * Connects the photo step to the outbound interface by installing a returner whose methods read
 * live data on each call: the model part comes from the UI gatherer and the photo paths from the
 * graphical values.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s02.sysComm;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound.SignatureStructOutbound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s02.graphicalVals.S02_GraphicalVals;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s02.ui.S02_UiHelper;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.data.FragmDataModelReturner;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base.Dws_ModelPart;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.dtype.file.VehCond_PhotoLocalPaths;

public class S02_SysComm {

    public void setup_OutboundInterface(FragmOutboundInterface foi,
                                        S02_UiHelper uiHelper,
                                        S02_GraphicalVals graphicalVals) {
        // Replaces any returner set earlier; the anonymous class keeps both helpers, so they must
        // stay valid for as long as it is in use.
        foi.fragmDataModelReturner = new FragmDataModelReturner() {
            @Override
            public Dws_ModelPart getModelPart() {
                // Data is gathered when a caller asks for it, not at setup time, so later edits
                // are included.
                return uiHelper.getUiDataGatherer().gatherDataFromUi();
            }

            @Override
            public VehCond_PhotoLocalPaths getPhotoPaths() {
                return graphicalVals.onInteraction_getPhotoPaths();
            }

            @Override
            public SignatureStructOutbound getSignatureStruct() {
                // This step supplies no signature, so callers get null here.
                return null;
            }
        };
    }
}
