package com.google.firebase.encoders;

/** Stand-in for Firebase's ValueEncoder: writes a value as one plain value into a ValueEncoderContext. */
public interface ValueEncoder<T> extends Encoder<T> {
}
