package com.google.firebase.encoders;

import java.io.IOException;

/** Stand-in for Firebase's ObjectEncoderContext: adds named fields. */
public interface ObjectEncoderContext {

    /**
     * Firebase's version also adds double and boolean.
     */
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;
}
