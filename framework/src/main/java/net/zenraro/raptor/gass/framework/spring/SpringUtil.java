/*
 * Registers a class as a bean at runtime by adding a generic bean definition to the bean factory
 * of the context held by SpringContextHolder.
 */
package net.zenraro.raptor.gass.framework.spring;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.ConfigurableApplicationContext;

public class SpringUtil {

	public static void registerComponent(Class cls) {
		ConfigurableApplicationContext ctx = (ConfigurableApplicationContext) SpringContextHolder.getApplicationContext();
		DefaultListableBeanFactory beanFactory = (DefaultListableBeanFactory) ctx.getBeanFactory();
		BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(cls);
		// The bean is named by the class's fully qualified name, so a second registration under
		// that name is subject to the factory's definition-overriding rule.
		beanFactory.registerBeanDefinition(cls.getName(), builder.getRawBeanDefinition());
	}
}
