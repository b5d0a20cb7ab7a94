/*
 * Creates and binds every item at once whenever the adapter or layout manager is set, whereas the
 * library builds only the visible items during layout.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for RecyclerView: a vertically scrolling grid. It creates and binds one holder per item
 * of its adapter and lays the item views out in rows of the grid its GridLayoutManager gives
 * (one column without one). No recycling.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private Adapter adapter;
    private GridLayoutManager layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    private void rebuild() {
        rows.removeAllViews();
        if (adapter == null) {
            return;
        }
        // Without a layout manager this stub still shows one column, unlike the library, which
        // skips layout and shows nothing.
        int columns = layoutManager != null ? layoutManager.spanCount : 1;
        LinearLayout row = null;
        int used = 0;
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int span = layoutManager != null ? layoutManager.spanOf(position) : 1;
            if (row == null || used + span > columns) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(columns);
                rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            // viewType is always 0 here, while the library passes getItemViewType(position).
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            ViewGroup.LayoutParams itemParams = holder.itemView.getLayoutParams();
            int height = itemParams != null ? itemParams.height : LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams(0, height, span);
            if (itemParams instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) itemParams;
                cell.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            row.addView(holder.itemView, cell);
            used += span;
        }
    }

    /** Stand-in for RecyclerView.Adapter: the item count, and creating and binding holders. */
    public abstract static class Adapter {
        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    }

    /** Stand-in for RecyclerView.ViewHolder: an item view and the position it was bound to. */
    public static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAbsoluteAdapterPosition() {
            return position;
        }
    }
}
