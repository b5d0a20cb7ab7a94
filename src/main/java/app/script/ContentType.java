/*
 * Names three content kinds whose string form is their lowercase label, not the constant name.
 */
package app.script;

public enum ContentType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    public final String label;

    private ContentType(final String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
