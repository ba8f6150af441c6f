/*
 * Gives one shared instance that forwards debug messages to an SLF4J logger, and drops every
 * message while appContext is null.
 */
package com.weltanix.recoveryonair.framework.sys.debug.log.LogMain;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogMain {

	private static LogMain self = null;
	/**
	 * Creates the instance on first call and returns that same one afterwards.
	 */
	public static LogMain inst() {
		if( self == null ) {
			self = new LogMain();
		}
		return self;
	}

	private final Logger LOG = LoggerFactory.getLogger(LogMain.class.getSimpleName());



	public void setup(Context context) {
	}

	// logging stays off while no context is set
	private static Context appContext = null;






	public void debug(String msg) {
		if( appContext == null ) { return; }
		LOG.debug(msg);
	}

	/**
	 * The message text can hold an SLF4J {} placeholder that num fills.
	 */
	public void debug(String msg, Object num) {
		if( appContext == null ) { return; }
		LOG.debug(msg, num);
	}





}
