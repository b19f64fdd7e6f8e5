package net.zenraro.raptor.gass.framework.core;

/**
 * Base class for controller
 */
public class BaseController extends BaseComponent {
}
