/*
 * Declares an empty class with no fields or methods.
 */
package com.solvozo.solvozo.common.Util;

public class MapUtil {

}
