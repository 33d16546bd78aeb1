/*
 * Holds one static Logger, starting as a LoggerDefault, that any caller can replace; getLogger
 * returns whichever was set last.
 */
package com.brasato.transportationclient.util.photoview.log;

public final class LogManager {

	private static Logger logger = new LoggerDefault();

	public static void setLogger(Logger logger) {
		LogManager.logger = logger;
	}

	public static Logger getLogger() {
		return logger;
	}
}
