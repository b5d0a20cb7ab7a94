/*
 * Names three script modes, NONE among them, each printing as its lowercase label.
 */
package app.script;

public enum ScriptMode {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    public final String label;

    private ScriptMode(final String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
