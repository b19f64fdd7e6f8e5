/*
 * Keeps the context Spring gives this bean in a static field, so static code such as SpringUtil
 * can read it.
 */
package net.zenraro.raptor.gass.framework.spring;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Register as a bean so that SpringUtil reaches the running context.
 */
public class SpringContextHolder implements ApplicationContextAware {

	/**
	 * Stays null until Spring creates the bean, so getApplicationContext returns null before then.
	 */
	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		SpringContextHolder.applicationContext = applicationContext;
	}

	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}
}
