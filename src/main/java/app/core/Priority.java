/*
 * Priorities an event can carry; VERY_LOW is the only one.
 */
package app.core;

public enum Priority {
    VERY_LOW
}
