/*
 * Starts the Spring Boot application and adds three beans the library needs. RestAspect gets the
 * Authenticator bean, SpringContextHolder lets SpringUtil reach the context, and a hook rewrites
 * the SQL of the generic mapper statements.
 */
package net.zenraro.raptor.gass.example;

import net.zenraro.raptor.gass.framework.auth.Authenticator;
import net.zenraro.raptor.gass.framework.core.RestAspect;
import net.zenraro.raptor.gass.framework.mybatis.provider.MapperProvider;
import net.zenraro.raptor.gass.framework.spring.SpringContextHolder;

import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * Joins the library's classes as a user's application does.
 */
@SpringBootApplication
public class ExampleApplication {

	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}

	@Bean
	public RestAspect restAspect(Authenticator authenticator) {
		RestAspect restAspect = new RestAspect();
		restAspect.setAuthenticator(authenticator);
		return restAspect;
	}

	@Bean
	public SpringContextHolder springContextHolder() {
		return new SpringContextHolder();
	}

	/**
	 * Runs once every singleton, the mappers among them, is created.
	 */
	@Bean
	public SmartInitializingSingleton mapperSql(SqlSessionFactory sqlSessionFactory) {
		// This runs after singleton creation because buildSqlSources rewrites only statements
		// already in the configuration. Without it, each generic mapper call would run the
		// dynamicSQL marker as its SQL.
		return () -> MapperProvider.buildSqlSources(sqlSessionFactory.getConfiguration());
	}
}
