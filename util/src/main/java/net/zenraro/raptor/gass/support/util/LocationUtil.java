/*
 * Declares an empty class with no members or behavior.
 */
package net.zenraro.raptor.gass.support.util;

public class LocationUtil {
}
