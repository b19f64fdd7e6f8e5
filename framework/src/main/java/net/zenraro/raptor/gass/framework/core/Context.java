/*
 * Common root for components and the REST aspect: it gives each subclass a logger and TAG named
 * after its runtime class, plus null-tolerant checks and thin wrappers over StringUtil and
 * BeanUtil.
 */
package net.zenraro.raptor.gass.framework.core;

import java.util.List;
import java.util.Map;

import net.zenraro.raptor.gass.support.util.BeanUtil;
import net.zenraro.raptor.gass.support.util.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Context {

	protected final String TAG = this.getClass().getName();
	protected Logger logger;

	public Context() {
		logger = LoggerFactory.getLogger(getClass());
	}

	protected boolean isEmpty(String str) {
		return StringUtil.isEmpty(str);
	}

	/**
	 * Only null counts as empty here; zero does not.
	 */
	protected boolean isEmpty(Long value) {
		return value == null;
	}

	protected boolean isEmpty(Integer value) {
		return value == null;
	}

	protected boolean isEqual(String str1, String str2) {
		return StringUtil.isEqual(str1, str2);
	}

	/**
	 * Either side null yields false, even when both are null; otherwise compareTo compares values,
	 * so two separately boxed 1000L count as equal where == would compare references.
	 */
	protected boolean isEqual(Long val1, Long val2) {
		if (val1 == null)
			return false;
		if (val2 == null)
			return false;
		return val1.compareTo(val2) == 0;
	}

	protected boolean isEqual(Integer val1, Integer val2) {
		if (val1 == null)
			return false;
		if (val2 == null)
			return false;
		return val1.compareTo(val2) == 0;
	}
	
	protected String nvl(String value) {
		return StringUtil.nvl(value);
	}
	
	protected String nvl(String value, String expectValue) {
		return StringUtil.nvl(value, expectValue);
	}

	/**
	 * A null list counts as empty, so callers need no separate null check.
	 */
	protected boolean isEmpty(List<?> list) {
		if (list == null) {
			return true;
		}
		return list.isEmpty();
	}

	protected boolean isEmpty(Map<?, ?> map) {
		if (map == null) {
			return true;
		}
		return map.isEmpty();
	}

	protected void beanCopy(Object dest, Object orig) {
		BeanUtil.copyProperties(dest, orig);
	}

	protected <T> T createCopyBean(Object orig, Class<T> cls) {
		return BeanUtil.createCopyBean(orig, cls);
	}

	protected long getSysTime(){
		return System.currentTimeMillis();
	}
}
