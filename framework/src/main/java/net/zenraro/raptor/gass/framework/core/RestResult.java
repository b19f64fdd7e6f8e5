/*
 * Gathers a call's outcome for JSON: status, an error code, field errors and data. Status starts
 * at success and changes only through failed() or crash(), with no way back to success.
 * setErrorCode leaves status alone, so login sets the code and calls failed() together.
 */
package net.zenraro.raptor.gass.framework.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The JSON body of every RestApi call: success until failed() or crash() is called.
 */
public class RestResult {

	public static final String SUCCESS = "success";
	public static final String FAILED = "failed";
	public static final String CRASH = "crash";

	private String status = SUCCESS;
	private String errorCode;
	/**
	 * Starts empty rather than null, so addError never needs a check. Validation errors such as
	 * field id in the example's update end up here.
	 */
	private List<Error> errors = new ArrayList<>();
	private Object data;

	public void failed() {
		status = FAILED;
	}

	public void crash() {
		status = CRASH;
	}

	/**
	 * Errors are appended in call order, so errors[0] is the first one added.
	 */
	public void addError(String code, String field, String message) {
		errors.add(new Error(code, field, message));
	}

	public String getStatus() {
		return status;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public List<Error> getErrors() {
		return errors;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public static class Error {
		private final String code;
		private final String field;
		private final String message;

		public Error(String code, String field, String message) {
			this.code = code;
			this.field = field;
			this.message = message;
		}

		public String getCode() {
			return code;
		}

		public String getField() {
			return field;
		}

		public String getMessage() {
			return message;
		}
	}
}
