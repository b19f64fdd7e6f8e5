/*
 * Runs the example end to end through MockMvc against its configured database. That database must
 * hold an admin account with role admin, a user account without it, and a row with id 2, all with
 * password 123456. One test walks login, token checks, permission refusal, validation and an
 * update. The other checks SpringUtil's bean registration.
 */
package net.zenraro.raptor.gass.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.jayway.jsonpath.JsonPath;

import net.zenraro.raptor.gass.framework.spring.SpringUtil;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest {

	/**
	 * Has no Spring annotation, so only registerComponent can make it a bean.
	 */
	public static class Probe {
	}

	@Autowired
	private MockMvc mvc;
	@Autowired
	private AccountMapper accountMapper;
	@Autowired
	private ApplicationContext context;

	private String call(String path, String token, String body) throws Exception {
		// A null token is sent as an empty X-Authorization header, which the second /account/me
		// call shows fails with auth_failure.
		return mvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(body)
				.header("X-Authorization", token == null ? "" : token)).andReturn().getResponse().getContentAsString();
	}

	private String login(String name) throws Exception {
		return JsonPath.read(call("/login", null, "{\"name\":\"" + name + "\",\"password\":\"123456\"}"), "$.data.accessToken");
	}

	@Test
	void restApisCheckTokensPermissionsAndBodies() throws Exception {
		String admin = login("admin");
		assertEquals("admin", JsonPath.read(call("/account/me", admin, "{}"), "$.data.name"));
		assertTrue(call("/account/me", null, "{}").contains("\"errorCode\":\"auth_failure\""));
		assertTrue(call("/login", null, "{\"name\":\"admin\",\"password\":\"12345\"}").contains("\"errorCode\":\"login_failure\""));
		// The user's login succeeds, so the refusal comes from the permission check and not from
		// the token.
		assertTrue(call("/account/update", login("user"), "{\"id\":2,\"role\":\"admin\"}").contains("\"errorCode\":\"permission_forbidden\""));
		// With no id, the @NotNull check on Account.id fails, and the first error names field id.
		assertEquals("id", JsonPath.read(call("/account/update", admin, "{\"name\":\"x\"}"), "$.errors[0].field"));
		// Sets only the name. Row 2's other columns keep their values because the selective update
		// skips nulls.
		call("/account/update", admin, "{\"id\":2,\"name\":\"bob\"}");
		assertEquals("bob", accountMapper.selectByPrimaryKey(2L).getName());
	}

	@Test
	void registerComponentAddsABeanNamedByTheClass() {
		// The bean is looked up by the class's full name, not by a shortened one.
		SpringUtil.registerComponent(Probe.class);
		assertTrue(context.getBean(Probe.class.getName()) instanceof Probe);
	}
}
