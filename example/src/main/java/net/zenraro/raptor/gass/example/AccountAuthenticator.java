/*
 * Gives the Authenticator base its signing keys and token lifetimes from properties, and decides
 * permissions by loading the caller's account again. ExampleApplication passes this bean to
 * RestAspect. A permission passes only when it equals the account's current role, so a role
 * changed through /account/update counts from the next call on.
 */
package net.zenraro.raptor.gass.example;

import net.zenraro.raptor.gass.framework.auth.Authenticator;
import net.zenraro.raptor.gass.framework.auth.Authorization;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Keys and lifetimes from application.properties; a permission is the caller's role.
 */
@Component
public class AccountAuthenticator extends Authenticator {

	@Value("${gass.access-key}")
	private String accessKey;
	@Value("${gass.refresh-key}")
	private String refreshKey;
	@Value("${gass.access-ttl}")
	private long accessTTL;
	@Value("${gass.refresh-ttl}")
	private long refreshTTL;
	/**
	 * Used only by checkPermission, which runs one primary-key read for each check.
	 */
	@Autowired
	private AccountMapper accountMapper;

	@Override
	public boolean checkPermission(String permission, Authorization auth) {
		// The user id comes from the token. A missing row makes account null, and every permission
		// then fails instead of throwing.
		Account account = accountMapper.selectByPrimaryKey(auth.getUserId());
		return account != null && isEqual(permission, account.getRole());
	}

	@Override
	protected String provideAccessKey() {
		return accessKey;
	}

	@Override
	protected String provideRefreshKey() {
		return refreshKey;
	}

	@Override
	protected long provideAccessTTL() {
		return accessTTL;
	}

	@Override
	protected long provideRefreshTTL() {
		return refreshTTL;
	}
}
