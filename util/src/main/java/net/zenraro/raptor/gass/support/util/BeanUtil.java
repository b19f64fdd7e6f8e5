/*
 * Copies bean properties between objects through Commons BeanUtils PropertyUtils, turning its
 * checked reflection exceptions into RuntimeException.
 */
package net.zenraro.raptor.gass.support.util;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.PropertyUtils;

public class BeanUtil {
	public static void copyProperties(Object dest, Object orig) {
		// A null destination or source makes the copy a silent no-op.
		if(dest == null)
			return ;

		if(orig == null)
			return;

		try {
			PropertyUtils.copyProperties(dest, orig);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			throw new RuntimeException(e);

		}
	}

	public static <T> T  createCopyBean(Object orig, Class<T> cls) {
		try {
			// Needs an accessible no-argument constructor on cls; a null orig leaves this instance
			// unfilled.
			final T dest = cls.newInstance();
			copyProperties(dest, orig);
			return dest;
		} catch (InstantiationException | IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
