package com.weltanix.recoveryonair.framework.sys.debug.exception.handler.needBetterHandlingException.toast;

import com.weltanix.recoveryonair.framework.ui.display.ShowToastOnAnyActivityFromAnyThread;

public class NeedBetterHandlingException_Toast {

	private ShowToastOnAnyActivityFromAnyThread showToastOnAnyActivityFromAnyThread;

	public NeedBetterHandlingException_Toast( ShowToastOnAnyActivityFromAnyThread showToastOnAnyActivityFromAnyThread ) {
		this.showToastOnAnyActivityFromAnyThread = showToastOnAnyActivityFromAnyThread;
	}

	/**
	 * Note: exceptions that requires handling can be handled in many different manners
	 * This current solution is simplest approach:
	 * - TOAST alert about raised exception
	 * @param exc
	 */
	public void toast_ExceptionOccured(Exception exc) {
		// getMessage can be null for exceptions created without a message.
		showToastOnAnyActivityFromAnyThread.toast_MakeText( exc.getMessage() );
	}

}
