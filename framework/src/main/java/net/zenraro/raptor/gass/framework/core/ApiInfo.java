/*
 * A plain bean filled in for one call and written as one JSON access line. It has no logic of its
 * own.
 */
package net.zenraro.raptor.gass.framework.core;

/**
 * One call as the access log writes it.
 */
public class ApiInfo {

	private String api;
	private String ip;
	private String method;
	private String userAgent;
	/**
	 * Typed Object so the body of any API can be logged as it stands.
	 */
	private Object parameter;
	/**
	 * Kept as text, so its format is set by the code that fills it in.
	 */
	private String duration;

	public String getApi() {
		return api;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public Object getParameter() {
		return parameter;
	}

	public void setParameter(Object parameter) {
		this.parameter = parameter;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}
}
