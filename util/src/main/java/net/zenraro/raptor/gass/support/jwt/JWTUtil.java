package net.zenraro.raptor.gass.support.jwt;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.MalformedJwtException;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.UnsupportedJwtException;
import io.jsonwebtoken.security.Keys;

/**
 * HS256 tokens signed with the key's UTF-8 bytes, which must be at least 32 bytes long.
 */
public class JWTUtil {

	/**
	 * Returns null for a token that is not a well-formed signed JWT; a bad signature and an expired
	 * token are thrown as jjwt's exceptions.
	 */
	public static Claims parseJWT(String token, String key) {
		try {
			return Jwts.parserBuilder().setSigningKey(key.getBytes(StandardCharsets.UTF_8)).build()
					.parseClaimsJws(token).getBody();
		} catch (MalformedJwtException | UnsupportedJwtException | IllegalArgumentException e) {
			return null;
		}
	}

	public static String generateJWT(String subject, String key, long ttl) {
		long now = System.currentTimeMillis();
		return Jwts.builder().setSubject(subject).setIssuedAt(new Date(now)).setExpiration(new Date(now + ttl))
				.signWith(Keys.hmacShaKeyFor(key.getBytes(StandardCharsets.UTF_8)), SignatureAlgorithm.HS256)
				.compact();
	}
}
