package com.google.firebase.encoders;

/** Stand-in for Firebase's ObjectEncoder: writes a value's fields into an ObjectEncoderContext. */
public interface ObjectEncoder<T> extends Encoder<T> {
}
