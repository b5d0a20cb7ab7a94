/*
 * Immutable event carrying a payload at a fixed VERY_LOW priority and no code; it exposes those
 * through the EventBase getters and compares, hashes and prints by the three values.
 */
package app.core;

import payload.Payload;

public final class Event<T> extends EventBase<T> {

    /**
     * Always null, since the final field is never assigned elsewhere, and getCode, equals and
     * hashCode all allow for that.
     */
    public final Integer code = null;
    public final T payload;
    public final Priority priority;

    public Event(Payload payload1) {
        priority = Priority.VERY_LOW;
        // Unchecked cast: the Payload is stored as T without a type check here.
        payload = (T) payload1;
    }

    @Override
    public final Integer getCode() {
        return code;
    }

    @Override
    public final T getPayload() {
        return payload;
    }

    @Override
    public final Priority getPriority() {
        return priority;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        // Any EventBase, not just an Event, can compare equal when its code, payload and priority
        // match.
        if (!(o instanceof EventBase)) {
            return false;
        }
        EventBase other = (EventBase) o;
        Integer currentCode = code;
        if (currentCode == null ? other.getCode() == null : currentCode.equals(other.getCode())) {
            if (!payload.equals(other.getPayload()) || !priority.equals(other.getPriority())) {
                return false;
            }
            return equal;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer currentCode = code;
        // Folds the code hash (0 when null), the payload hash and the priority hash together with
        // the multiplier 1000003, so equal events give equal hashes.
        return ((((currentCode == null ? 0 : currentCode.hashCode()) ^ 1000003) * 1000003) ^ payload.hashCode()) * 1000003 ^ priority.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Event{code=");
        builder.append(code);
        builder.append(", payload=");
        builder.append(payload);
        builder.append(", priority=");
        builder.append(priority);
        builder.append("}");
        return builder.toString();
    }
}
