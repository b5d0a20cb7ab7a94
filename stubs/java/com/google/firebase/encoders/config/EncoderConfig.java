package com.google.firebase.encoders.config;

import com.google.firebase.encoders.ObjectEncoder;

/** Stand-in for Firebase's EncoderConfig: registers an object encoder for a type. */
public interface EncoderConfig<T> {

    EncoderConfig<T> registerEncoder(Class<?> type, ObjectEncoder<?> encoder);
}
