package net.zenraro.raptor.gass.framework.auth;

/**
 * The caller's identity that a token carries.
 */
public class Authorization {

	private Long userId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
