/*
 * Runs every generic mapper method against an in-memory H2 table, with plain MyBatis and no
 * Spring. The class name Account becomes table account, and userName becomes column user_name.
 * buildSqlSources is called after addMapper and before any session opens; an application must keep
 * this order.
 */
package net.zenraro.raptor.gass.framework.mybatis.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import net.zenraro.raptor.gass.framework.core.BaseParam;
import net.zenraro.raptor.gass.framework.mybatis.mapper.SelectMapper;
import net.zenraro.raptor.gass.framework.mybatis.mapper.UpdateMapper;

import org.apache.ibatis.datasource.unpooled.UnpooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.junit.jupiter.api.Test;

class MapperProviderTest {

	public static class Account extends BaseParam {
		private Long id;
		/**
		 * toColumn turns userName into user_name, the column created below. The two must agree, or
		 * the queries name a column the table lacks.
		 */
		private String userName;
		private String role;

		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getRole() {
			return role;
		}

		public void setRole(String role) {
			this.role = role;
		}
	}

	public interface AccountMapper extends SelectMapper<Account>, UpdateMapper<Account> {
	}

	@Test
	void genericMapperMethodsReadAndChangeRows() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the setup connection closes,
		// so the session below still sees the table.
		UnpooledDataSource dataSource = new UnpooledDataSource("org.h2.Driver", "jdbc:h2:mem:gass;DB_CLOSE_DELAY=-1", "sa", "");
		try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
			statement.execute("CREATE TABLE account (id BIGINT PRIMARY KEY, user_name VARCHAR(20), role VARCHAR(20))");
			// Three rows, two with role user, give the counts asserted below.
			statement.execute("INSERT INTO account VALUES (1, 'ann', 'admin'), (2, 'bob', 'user'), (3, 'cy', 'user')");
		}
		Configuration configuration = new Configuration(new Environment("test", new JdbcTransactionFactory(), dataSource));
		configuration.addMapper(AccountMapper.class);
		// Must come after addMapper because it rewrites only statements already registered.
		MapperProvider.buildSqlSources(configuration);
		// openSession(true) autocommits each statement.
		try (SqlSession session = new SqlSessionFactoryBuilder().build(configuration).openSession(true)) {
			AccountMapper mapper = session.getMapper(AccountMapper.class);
			assertEquals("bob", mapper.selectByPrimaryKey(2L).getUserName());
			assertEquals("bob", mapper.selectForUpdateByPrimaryKey(2L).getUserName());
			assertEquals(3, mapper.selectAll().size());
			assertEquals(3, mapper.selectAllCount());

			Account users = new Account();
			users.setRole("user");
			assertEquals(2, mapper.selectCount(users));
			assertEquals(2, mapper.selectList(users).size());
			assertEquals(Long.valueOf(2), mapper.selectSingle(users).getId());
			Account pageOfTwo = new Account();
			// offset_ is pageNo_ * pageSize_ = 1 * 2 = 2. LIMIT 2 OFFSET 2 over three rows leaves
			// one, id 3.
			pageOfTwo.setPageNo_(1);
			pageOfTwo.setPageSize_(2);
			List<Account> page = mapper.selectPage(pageOfTwo);
			assertEquals(1, page.size());
			assertEquals(Long.valueOf(3), page.get(0).getId());

			Account change = new Account();
			change.setId(3L);
			change.setRole("admin");
			// Only role is set besides id, so the selective update leaves user_name as cy.
			assertEquals(1, mapper.updateSelectiveByPrimaryKey(change));
			assertEquals("cy", mapper.selectByPrimaryKey(3L).getUserName());
			assertEquals("admin", mapper.selectByPrimaryKey(3L).getRole());
			change.setUserName("dee");
			change.setRole(null);
			// The full update writes nulls too: user_name becomes dee and role becomes NULL.
			assertEquals(1, mapper.updateByPrimaryKey(change));
			assertNull(mapper.selectByPrimaryKey(3L).getRole());
		}
	}
}
