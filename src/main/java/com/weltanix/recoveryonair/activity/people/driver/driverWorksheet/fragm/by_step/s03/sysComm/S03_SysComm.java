/*
 * Supplies the step-three fragment's outbound data. setup_OutboundInterface installs an anonymous
 * FragmDataModelReturner on the given FragmOutboundInterface. One of its methods pulls the current
 * form values from the UI helper, and the other pulls the signature struct from the graphical
 * values. Nothing is gathered at install time; each call reads the live state.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s03.sysComm;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound.SignatureStructOutbound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s03.graphicalVals.S03_GraphicalVals;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s03.ui.S03_UiHelper;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.data.FragmDataModelReturner;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base.Dws_ModelPart;

public class S03_SysComm {
    public void setup_OutboundInterface(
            FragmOutboundInterface foi,
            S03_UiHelper uiHelper,
            S03_GraphicalVals graphicalVals
    )
    {
        // Captured once here, so the returner keeps this step id even if foi.step_id_str is
        // reassigned later.
        DWorksheet_Step_Enum step_id_str = foi.step_id_str;
        foi.fragmDataModelReturner = new FragmDataModelReturner()
        {
            @Override
            public Dws_ModelPart getModelPart()
            {
                // getUiDataGatherer stays null until setupUi_onCreateView has run, so this call
                // needs the fragment view to have been created first.
                return uiHelper.getUiDataGatherer().gatherDataFromUi();
            }

            @Override
            public SignatureStructOutbound getSignatureStruct()
            {
                SignatureStructOutbound signaturePath = graphicalVals.getSignaturePath();
                signaturePath.step_id_str = step_id_str;
                return signaturePath;
            }
        };
    }
}
