package androidx.recyclerview.widget;

/**
 * Stand-in for GridLayoutManager: a grid of 3 columns; spanSizeLookup tells how many columns an
 * item spans (1 when unset, 3 or more takes a whole row).
 */
public class GridLayoutManager {
    final int spanCount = 3;

    public SpanSizeLookup spanSizeLookup;

    public GridLayoutManager() {
    }

    /** Span-size lookup: getSpanSize(position) is the number of columns the item at position takes. */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    final int spanOf(int position) {
        int span = spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
        return Math.max(1, Math.min(span, spanCount));
    }
}
