/*
 * Carries one account's columns and inherits the caller's auth_ and the paging fields from
 * BaseParam. MapperProvider maps only these four fields to columns of the same names.
 */
package net.zenraro.raptor.gass.example;

import javax.validation.constraints.NotNull;

import net.zenraro.raptor.gass.framework.core.BaseParam;

/**
 * A row of the account table and the body of every call.
 */
public class Account extends BaseParam {

	@NotNull
	private Long id;
	private String name;
	private String password;
	private String role;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
