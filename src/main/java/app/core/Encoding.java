/*
 * Value type naming an encoding, where equality and hashing depend only on the name string, so two
 * instances with the same name are interchangeable as map keys.
 */
package app.core;

public final class Encoding {

    public final String name;

    public Encoding(String name) {
        // A null name is rejected with NullPointerException, so equals and hashCode never see
        // null.
        if (name != null) {
            this.name = name;
            return;
        }
        throw new NullPointerException("name is null");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        return name.equals(((Encoding) o).name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Encoding{name=\"");
        return builder.append(name).append("\"}").toString();
    }
}
