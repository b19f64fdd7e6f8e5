package net.zenraro.raptor.gass.framework.core;

/**
 * Base class for service
 */
public class BaseService extends BaseComponent {

}
