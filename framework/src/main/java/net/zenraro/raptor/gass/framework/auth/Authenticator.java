/*
 * Checks and issues signed JWTs whose subject is the JSON form of an Authorization. Subclasses
 * supply separate keys and lifetimes for access and refresh tokens. Both public pairs route
 * through one parse path and one generate path, which differ only in the key and TTL they pass.
 * Permission rules are left entirely to subclasses.
 */
package net.zenraro.raptor.gass.framework.auth;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.SignatureException;

import net.zenraro.raptor.gass.framework.core.ApplicationException;
import net.zenraro.raptor.gass.framework.core.BaseComponent;
import net.zenraro.raptor.gass.support.jwt.JWTUtil;
import net.zenraro.raptor.gass.support.util.JsonUtil;

public abstract class Authenticator extends BaseComponent {

	public Authenticator() {
		super();
	}

	public int authenticateAccessToken(String token, Authorization auth) {
		return authenticateToken(token, provideAccessKey(), auth);
	}

	public int authenticateRefreshToken(String token, Authorization auth) {
		return authenticateToken(token, provideRefreshKey(), auth);
	}

	/**
	 * Returns 0 when the token is valid, 1 when it is missing or invalid, 2 when it has expired.
	 */
	protected int authenticateToken(String token, String key, Authorization auth) {
		if (isEmpty(token)) {
			return 1;
		}
		try {
			Claims claims = JWTUtil.parseJWT(token, key);
			if (claims == null) {
				return 1;
			}
			// The result reaches the caller through auth, not the return value: the token subject
			// is parsed back into an Authorization and handed to beanCopy with auth as the
			// destination. Passing null skips this and only validates the token.
			if (auth != null) {
				String json = claims.getSubject();
				Authorization tmpAuth = JsonUtil.parseObject(json, Authorization.class);
				this.beanCopy(auth, tmpAuth);
			}
			return 0;
		} catch (SignatureException e) {
			return 1;
		} catch (ExpiredJwtException e) {
			return 2;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	public abstract boolean checkPermission(String permission, Authorization auth);

	public String generateAccessToken(Authorization auth) {
		return JWTUtil.generateJWT(generateSubject(auth), provideAccessKey(), provideAccessTTL());
	}

	public String generateRefreshToken(Authorization auth) {
		return JWTUtil.generateJWT(generateSubject(auth), provideRefreshKey(), provideRefreshTTL());
	}

	protected abstract String provideAccessKey();

	protected abstract String provideRefreshKey();

	protected abstract long provideAccessTTL();

	protected abstract long provideRefreshTTL();

	private String generateSubject(Object subject) {
		return JsonUtil.parseJson(subject);
	}

}
