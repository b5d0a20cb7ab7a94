/*
 * Stand-in for Retrofit's built-in converters. retrofit2.Retrofit always puts its own built-in
 * converters first, so this factory only marks their place and offers no converter itself.
 */
package ca;

import retrofit2.Converter;

public class BuiltInConverters extends Converter.Factory {
}
