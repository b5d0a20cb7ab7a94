package androidx.recyclerview.widget;

/**
 * Stand-in for GridLayoutManager: a grid of 3 columns; K tells how many columns an item spans
 * (1 when unset, 3 or more takes a whole row).
 */
public class GridLayoutManager {
    final int spanCount = 3;

    public c_2 K;

    public GridLayoutManager() {
    }

    /** Span-size lookup: c(position) is the number of columns the item at position takes. */
    public abstract static class c_2 {
        public abstract int c(int position);
    }

    final int spanOf(int position) {
        int span = K != null ? K.c(position) : 1;
        return Math.max(1, Math.min(span, spanCount));
    }
}
