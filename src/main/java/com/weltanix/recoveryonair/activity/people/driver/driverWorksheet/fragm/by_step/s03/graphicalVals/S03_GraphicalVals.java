/*
 * Manages the signature image for one worksheet step. The constructor fixes a single file path
 * from the step, and init_onCreateView shows an existing signature and makes the image clickable.
 * A click opens a SignatureFragment aimed at that path through the top controller, and
 * getSignaturePath reports the path only once the file exists.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s03.graphicalVals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.SignatureFragment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound.SignatureStructOutbound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.localDiskStorage.sub.Dws_Step_To_Filename;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.util.WorksheetDirCreator;

import java.io.File;

public class S03_GraphicalVals implements View.OnClickListener
{
	private Dws_TopController_FormFragment_UserInteraction topControllerUserInteraction;
	private File signatureFile;

	//ctor
	public S03_GraphicalVals(Dws_TopController_FormFragment_UserInteraction topControllerUserInteraction, DWorksheet_Step_Enum dwse)
	{
		this.topControllerUserInteraction = topControllerUserInteraction;
		String step_filename_base = Dws_Step_To_Filename.stepToFilename(dwse);

		WorksheetDirCreator dirCreator = new WorksheetDirCreator();
		// The file sits in the directory from WorksheetDirCreator.create() and is named from the
		// step's base name plus "_sig" and the fragment's extension. A base of s03, for example,
		// gives s03_sig followed by that extension, so each step gets its own file.
		signatureFile = new File(dirCreator.create(), step_filename_base + "_sig" + SignatureFragment.FILE_EXTENSION);
	}

	public void init_onCreateView(View rootView)
	{
		final ImageView signatureHolder = (ImageView) rootView.findViewById(R.id.signatureHolder);
		signatureHolder.setOnClickListener(this);

		// The bitmap is loaded only when the file exists, so a step with no saved signature keeps
		// the layout's own image.
		if(signatureFile.exists())
		{
			Bitmap signatureBM = BitmapFactory.decodeFile(signatureFile.getAbsolutePath());
			signatureHolder.setImageBitmap(signatureBM);
		}
	}

	public SignatureStructOutbound getSignaturePath()
	{
		// Existence is checked at call time, so a signature saved after construction is still
		// reported, and a missing file yields a null path.
		String signatureFilePath = (signatureFile.exists() ? signatureFile.getAbsolutePath() : null);

		return new SignatureStructOutbound(signatureFilePath, "step_3_signature_rsas");
	}


	@Override
	public void onClick(View v)
	{
		int id = v.getId();

		switch(id)
		{
			case R.id.signatureHolder:
			{
				//display the fragment!
				SignatureFragment signatureFragment = new SignatureFragment();

				Bundle signatureFragmentArgs = new Bundle();
				// The fragment gets the target path under the key f_p. It is the same file that
				// init_onCreateView and getSignaturePath read.
				signatureFragmentArgs.putString("f_p", signatureFile.getAbsolutePath());
				signatureFragment.setArguments(signatureFragmentArgs);

				topControllerUserInteraction.event_UserWants_ShowSignatureFragment(signatureFragment);
				break;
			}
		}
	}
}
