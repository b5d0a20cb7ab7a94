package com.google.firebase.encoders;

import java.io.IOException;

/** Stand-in for Firebase's Encoder: writes a value into an encoding context. */
public interface Encoder<T> {

    void encode(T value, Object context) throws IOException;
}
