package com.google.firebase.encoders;

import java.io.IOException;

/** Stand-in for Firebase's ValueEncoderContext: writes one plain value. */
public interface ValueEncoderContext {

    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
