/*
 * Marks a handler method for RestAspect; auth() requires a valid access token, and a non-empty
 * permission() is checked afterwards.
 */
package net.zenraro.raptor.gass.framework.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.METHOD)
public @interface RestApi {
	boolean auth() default true;

	String permission() default "";
}
