/*
 * Routes clicks on the bottom buttons of an ordinary (not last) worksheet page to the top
 * controller. On the next button it reads the current step from the shared outbound holder. It
 * also reads the model part, signature and photo paths from that holder's data source, then hands
 * them to the controller as a request to move on. On the exit button it asks the controller to
 * exit. The holder is read only when the click happens, so its step and data source must be
 * current by then.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.ui.topControllerUserInteraction;

import android.view.View;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound.SignatureStructOutbound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base.Dws_ModelPart;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.dtype.file.VehCond_PhotoLocalPaths;

public class UiButtonsInteraction_PageTypical
{
	/* custom block start */
	private Dws_TopController_FormFragment_UserInteraction topController_FormFlow_UserInteractionWithFragment;
	/**
	 * Shared with the fragment; both of its fields must be set before a next click, or reading the
	 * data source fails.
	 */
	private FragmOutboundInterface fragmExternalOutboundInterface;


	public UiButtonsInteraction_PageTypical(Dws_TopController_FormFragment_UserInteraction topController_FormFlow_UserInteractionWithFragment, FragmOutboundInterface fragmExternalOutboundInterface)
	{
		super();
		
		this.topController_FormFlow_UserInteractionWithFragment = topController_FormFlow_UserInteractionWithFragment;
		this.fragmExternalOutboundInterface = fragmExternalOutboundInterface;
	}

	/* custom block end */


	/* --------- buttons - bottom --------- */


	public void event_NavButtons_Bottom_onClick(View v)
	{
		int v_id = v.getId();

		// Any other view id matches no case, so the click does nothing.
		switch (v_id)
		{
			case R.id.btnExit:
				/* custom block start */
				this.topController_FormFlow_UserInteractionWithFragment.event_UserWants_ToExit();
				/* custom block end */
			break;

			case R.id.btnNextBottom:
				/* custom block start */
				DWorksheet_Step_Enum step_id_str = fragmExternalOutboundInterface.step_id_str;
				Dws_ModelPart modelPart = fragmExternalOutboundInterface.fragmDataModelReturner.getModelPart();
				SignatureStructOutbound signatureStruct = fragmExternalOutboundInterface.fragmDataModelReturner.getSignatureStruct();
				// Null unless the data source overrides the default photo-path getter, which is
				// the case for steps without photos.
				VehCond_PhotoLocalPaths photoPaths = fragmExternalOutboundInterface.fragmDataModelReturner.getPhotoPaths();

				this.topController_FormFlow_UserInteractionWithFragment.event_UserWants_GoingNext(step_id_str, modelPart, signatureStruct, photoPaths);
				/* custom block end */
			break;
		}
	}

}
