/*
 * Wraps any cause as an unchecked exception.
 */
package net.zenraro.raptor.gass.framework.core;

public class ApplicationException extends RuntimeException {

	public ApplicationException(Throwable cause) {
		super(cause);
	}
}
