package net.zenraro.raptor.gass.framework.log;

public class AccessLogFilter {

	/**
	 * The logger that RestAspect writes one JSON access line to per call.
	 */
	public static final String ACCESS_LOGGER_NAME = "ACCESS_LOG";
}
