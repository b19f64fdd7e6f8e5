/*
 * Tests the Authenticator token round trip with fixed keys and lifetimes and no Spring context.
 * authenticateAccessToken returns 0 for a valid token and fills the given Authorization. It
 * returns 1 for an empty or malformed token, or one signed with another key, and 2 for an expired
 * token.
 */
package net.zenraro.raptor.gass.framework.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AuthenticatorTest {

	/**
	 * What an application supplies: keys and lifetimes.
	 */
	static class TestAuthenticator extends Authenticator {
		/**
		 * A field rather than a constant, so the last case can issue tokens that have already
		 * expired.
		 */
		long accessTTL = 60000;

		@Override
		protected String provideAccessKey() {
			return "access-key-of-at-least-thirty-two-bytes";
		}

		@Override
		protected String provideRefreshKey() {
			return "refresh-key-of-at-least-thirty-two-bytes";
		}

		@Override
		protected long provideAccessTTL() {
			return accessTTL;
		}

		@Override
		protected long provideRefreshTTL() {
			return 60000;
		}

		@Override
		public boolean checkPermission(String permission, Authorization auth) {
			return false;
		}
	}

	@Test
	void accessTokensAreIssuedAndChecked() {
		TestAuthenticator authenticator = new TestAuthenticator();
		Authorization auth = new Authorization();
		auth.setUserId(7L);
		Authorization copy = new Authorization();
		// The user id travels inside the token into a separate Authorization object.
		assertEquals(0, authenticator.authenticateAccessToken(authenticator.generateAccessToken(auth), copy));
		assertEquals(Long.valueOf(7), copy.getUserId());

		assertEquals(1, authenticator.authenticateAccessToken("", copy));
		assertEquals(1, authenticator.authenticateAccessToken("not.a.token", copy));
		// Signed with the refresh key, so the access key's check refuses it.
		assertEquals(1, authenticator.authenticateAccessToken(authenticator.generateRefreshToken(auth), copy));

		// A negative lifetime puts the expiry before the issue time, so the new token is already
		// expired when checked. The call passes null for the Authorization and still returns 2.
		authenticator.accessTTL = -1000;
		assertEquals(2, authenticator.authenticateAccessToken(authenticator.generateAccessToken(auth), null));
	}
}
