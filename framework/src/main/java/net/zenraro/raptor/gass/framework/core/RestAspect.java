/*
 * Wraps every method annotated with RestApi and runs each call through guarded steps: record
 * request details, attach client IP and an Authorization to parameter objects, check the access
 * token and permission, reject binding errors, then run the handler. A single Authorization
 * instance is created per call. It is put on every BaseParam argument first and filled by the
 * token check afterwards, so the handler reads the authenticated identity from its parameter. Each
 * exit path, including exceptions, writes one JSON line with the elapsed time to the access
 * logger.
 */
package net.zenraro.raptor.gass.framework.core;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

import net.zenraro.raptor.gass.framework.auth.Authenticator;
import net.zenraro.raptor.gass.framework.auth.Authorization;
import net.zenraro.raptor.gass.framework.log.AccessLogFilter;
import net.zenraro.raptor.gass.support.util.JsonUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
public class RestAspect extends Context {

	/**
	 * Optional; while null, both token and permission checks are skipped and every annotated call
	 * goes straight to the binding check.
	 */
	private Authenticator authenticator;

	/**
	 * Access lines go to the logger named by AccessLogFilter, apart from this class's own logger,
	 * which here only records exceptions.
	 */
	protected Logger accessLogger = LoggerFactory.getLogger(AccessLogFilter.ACCESS_LOGGER_NAME);

	@Pointcut("@annotation(net.zenraro.raptor.gass.framework.core.RestApi)")
	public void rest() {
	}

	@Around("rest()")
	public Object doAround(ProceedingJoinPoint pjp) {
		long beginTime = System.currentTimeMillis();
		Authorization auth = new Authorization();
		RestResult restResult = new RestResult();
		ApiInfo apiInfo = new ApiInfo();
		BaseParam baseParam = null;
		try {
			ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
			HttpServletRequest request = attributes.getRequest();
			apiInfo.setApi(request.getServletPath());
			apiInfo.setIp(request.getRemoteAddr());
			apiInfo.setMethod(request.getMethod());
			apiInfo.setUserAgent(request.getHeader("User-Agent"));

			Object[] args = pjp.getArgs();
			MethodSignature signature = (MethodSignature) pjp.getSignature();
			RestApi restApi = null;
			Method targetMethod = signature.getMethod();

			if (targetMethod.isAnnotationPresent(RestApi.class)) {
				restApi = signature.getMethod().getAnnotation(RestApi.class);
			}
			BindingResult bindingResult = null;

			// Every BaseParam argument gets the IP and the shared Authorization, but if several
			// are present only the last is logged as the parameter.
			for (Object arg : args) {
				if (arg instanceof BaseParam) {
					baseParam = (BaseParam) arg;
					baseParam.setIpAddress_(request.getRemoteAddr());
					baseParam.setAuth_(auth);
				} else if (arg instanceof BindingResult) {
					bindingResult = (BindingResult) arg;
				}
			}
			apiInfo.setParameter(baseParam);
			if (restApi != null) {
				if (restApi.auth() && authenticator != null) {
					String token = request.getHeader("X-Authorization");
					int authStatus = authenticator.authenticateAccessToken(token, auth);
					// Status 1 maps to auth_failure and 2 to auth_timeout; any other non-zero
					// value fails without an error code.
					if (authStatus != 0) {
						if (authStatus == 1)
							restResult.setErrorCode("auth_failure");
						else if (authStatus == 2)
							restResult.setErrorCode("auth_timeout");

						restResult.failed();
						long endTime = System.currentTimeMillis();
						// Elapsed milliseconds as text: a start of 5000 and an end of 5120 log
						// "120".
						apiInfo.setDuration(String.valueOf(endTime - beginTime));
						accessLogger.info(JsonUtil.parseJson(apiInfo));
						return restResult;
					}
				}

				// Runs regardless of auth(): with auth set to false, the Authorization passed in
				// is still the fresh, unfilled one.
				if (!isEmpty(restApi.permission()) && authenticator != null) {
					boolean ret = authenticator.checkPermission(restApi.permission(), auth);
					if (!ret) {
						restResult.setErrorCode("permission_forbidden");
						restResult.failed();
						long endTime = System.currentTimeMillis();
						apiInfo.setDuration(String.valueOf(endTime - beginTime));
						accessLogger.info(JsonUtil.parseJson(apiInfo));
						return restResult;
					}
				}
			}

			if (bindingResult != null && bindingResult.hasErrors()) {
				// Global errors carry no field name; the field errors below add the field, and all
				// are collected before failing once.
				for (ObjectError error : bindingResult.getGlobalErrors()) {
					restResult.addError("", null, error.getDefaultMessage());
				}

				for (FieldError error : bindingResult.getFieldErrors()) {
					restResult.addError("", error.getField(), error.getDefaultMessage());
				}

				restResult.failed();

				long endTime = System.currentTimeMillis();
				apiInfo.setDuration(String.valueOf(endTime - beginTime));
				accessLogger.info(JsonUtil.parseJson(apiInfo));
				return restResult;
			}

			Object result = pjp.proceed();
			if (result instanceof RestResult) {
				restResult = (RestResult) result;
				long endTime = System.currentTimeMillis();
				apiInfo.setDuration(String.valueOf(endTime - beginTime));
				accessLogger.info(JsonUtil.parseJson(apiInfo));
			} else {
				restResult.crash();
				long endTime = System.currentTimeMillis();
				apiInfo.setDuration(String.valueOf(endTime - beginTime));
				accessLogger.info(JsonUtil.parseJson(apiInfo));
			}

			return result;
		} catch (Throwable e) {
			logger.error("System error", e);
			restResult.crash();
			long endTime = System.currentTimeMillis();
			apiInfo.setDuration(String.valueOf(endTime - beginTime));
			accessLogger.info(JsonUtil.parseJson(apiInfo));
			return restResult;
		}
	}

	public Authenticator getAuthenticator() {
		return authenticator;
	}

	public void setAuthenticator(Authenticator authenticator) {
		this.authenticator = authenticator;
	}
}
