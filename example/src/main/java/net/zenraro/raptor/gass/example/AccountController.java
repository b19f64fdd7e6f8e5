/*
 * Serves three calls, each answering with a RestResult. Login needs no token: it finds the account
 * by name, compares the MD5 of the password, and returns an access and a refresh token for the
 * account id. The other two calls run under RestApi's token check. me reads the user id from the
 * body's auth_, and update is limited to callers whose role is admin.
 */
package net.zenraro.raptor.gass.example;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;

import net.zenraro.raptor.gass.framework.auth.Authenticator;
import net.zenraro.raptor.gass.framework.auth.Authorization;
import net.zenraro.raptor.gass.framework.core.BaseController;
import net.zenraro.raptor.gass.framework.core.RestApi;
import net.zenraro.raptor.gass.framework.core.RestResult;
import net.zenraro.raptor.gass.support.util.Md5Util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AccountController extends BaseController {

	@Autowired
	private AccountMapper accountMapper;
	@Autowired
	private Authenticator authenticator;

	/**
	 * A wrong name or password fails with login_failure.
	 */
	@RestApi(auth = false)
	@PostMapping("/login")
	public RestResult login(@RequestBody Account param) {
		RestResult result = new RestResult();
		Account query = new Account();
		query.setName(param.getName());
		// An empty name skips the query. Otherwise selectSingle matches on name alone, because the
		// query object leaves every other field null and null fields drop out of the where clause.
		Account account = isEmpty(param.getName()) ? null : accountMapper.selectSingle(query);
		// A missing password is hashed as the empty string rather than failing on null. The stored
		// column holds Md5Util.pwd of the password, so 123456 must be stored as the value pinned
		// in Md5UtilTest.
		if (account == null || !isEqual(Md5Util.pwd(nvl(param.getPassword())), account.getPassword())) {
			result.setErrorCode("login_failure");
			result.failed();
			return result;
		}
		// The tokens carry only the user id. The role is read again at each permission check.
		Authorization auth = new Authorization();
		auth.setUserId(account.getId());
		Map<String, String> tokens = new HashMap<>();
		tokens.put("accessToken", authenticator.generateAccessToken(auth));
		tokens.put("refreshToken", authenticator.generateRefreshToken(auth));
		result.setData(tokens);
		return result;
	}

	@RestApi
	@PostMapping("/account/me")
	public RestResult me(@RequestBody Account param) {
		RestResult result = new RestResult();
		// data is null when no row has the token's user id.
		result.setData(accountMapper.selectByPrimaryKey(param.getAuth_().getUserId()));
		return result;
	}

	/**
	 * Changes the non-null fields of the account with the body's id; data is the rows changed.
	 */
	@RestApi(permission = "admin")
	@PostMapping("/account/update")
	public RestResult update(@Valid @RequestBody Account param, BindingResult bindingResult) {
		RestResult result = new RestResult();
		// Null fields in the body leave their columns alone, so {"id":2,"name":"bob"} changes only
		// the name. data is the changed-row count, 0 when no row has that id.
		result.setData(accountMapper.updateSelectiveByPrimaryKey(param));
		return result;
	}
}
