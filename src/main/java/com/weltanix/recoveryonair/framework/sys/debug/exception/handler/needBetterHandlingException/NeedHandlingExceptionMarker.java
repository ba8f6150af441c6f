package com.weltanix.recoveryonair.framework.sys.debug.exception.handler.needBetterHandlingException;

public class NeedHandlingExceptionMarker {

	/**
	 * Only prints the stack trace to standard error and does not rethrow, so the caller carries
	 * on.
	 */
	public static void needHanldingExcAndOutput(Exception exc) {
		// for now just output exception stack trace
		exc.printStackTrace();
	}

}
