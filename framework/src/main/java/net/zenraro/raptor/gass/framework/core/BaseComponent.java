package net.zenraro.raptor.gass.framework.core;

/**
 * Base class for components including service
 */
public class BaseComponent extends Context {
}
