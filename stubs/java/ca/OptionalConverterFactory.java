/*
 * Stand-in for Retrofit's Optional converter factory. retrofit2.Retrofit adds its own on a Java 8
 * platform, so this factory only marks its place and offers no converter itself.
 */
package ca;

import retrofit2.Converter;

public class OptionalConverterFactory extends Converter.Factory {

    public static final OptionalConverterFactory INSTANCE = new OptionalConverterFactory();
}
