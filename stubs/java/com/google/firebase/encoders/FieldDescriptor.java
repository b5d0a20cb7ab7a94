package com.google.firebase.encoders;

/** Stand-in for Firebase's FieldDescriptor: the field's name. */
public final class FieldDescriptor {

    /**
     * Name only; Firebase's also holds properties.
     */
    private final String name;

    private FieldDescriptor(String name) {
        this.name = name;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name);
    }

    public String getName() {
        return name;
    }
}
