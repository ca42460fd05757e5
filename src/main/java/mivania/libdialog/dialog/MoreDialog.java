/*
 * Fills a bottom sheet of text choices from the constructor's string array each time a layout is
 * set. Every setContentView override calls bindItems. It walks the window content depth-first and
 * collects the text views that have an id. It fills the first min(count, items.length) of them and
 * hides the rest, together with a bare divider view just before each hidden one. The dialog is the
 * click listener of every shown row, so it is always dismissed before the caller's listener runs.
 */
package mivania.libdialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet of up to count choices. The caller builds it, then sets the layout of the sheet
 * with {@link #setContentView(int)}, places the window and shows it.
 * <p>
 * The choices are the text views of that layout that carry an id, in layout order: the first
 * gets items[0], the second items[1], and so on. Text views beyond count (or beyond the items
 * given) are hidden. A tap on a choice closes the sheet and hands the tapped view to the
 * {@link MoreDialogListener}, which tells the choices apart by {@link View#getId()}.
 */
public class MoreDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the tapped choice; the view id says which one it was.
     */
    public interface MoreDialogListener {
        void onClick(View view);
    }

    private final int count;
    private final String[] items;
    private final MoreDialogListener listener;
    private final List<TextView> itemViews = new ArrayList<>();

    public MoreDialog(Context context, int theme, int count, MoreDialogListener listener, String... items) {
        super(context, theme);
        this.count = count;
        this.listener = listener;
        // A null varargs array becomes empty, so bindItems hides every row instead of failing on
        // items.length.
        this.items = items == null ? new String[0] : items;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindItems();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindItems();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindItems();
    }

    /**
     * The text views that show the choices, in the order of the items.
     */
    public List<TextView> getItemViews() {
        return itemViews;
    }

    private void bindItems() {
        // Cleared first, so setting a layout again does not add the same rows twice.
        itemViews.clear();
        Window window = getWindow();
        // Without a window no row is collected, and getItemViews stays empty.
        if (window == null) {
            return;
        }
        View content = window.findViewById(android.R.id.content);
        collectItems(content);
        // With count 3 and two items, only two rows are filled; the third and any later rows are
        // hidden.
        int shown = Math.min(count, items.length);
        for (int i = 0; i < itemViews.size(); i++) {
            TextView itemView = itemViews.get(i);
            if (i < shown) {
                itemView.setText(items[i]);
                itemView.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(this);
            } else {
                itemView.setVisibility(View.GONE);
                // A row that an earlier bind had shown no longer points its clicks at this dialog.
                itemView.setOnClickListener(null);
                hideDividerBefore(itemView);
            }
        }
    }

    /**
     * A plain View right before a hidden row is the divider line above it; it goes too.
     */
    private void hideDividerBefore(View itemView) {
        if (!(itemView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) itemView.getParent();
        int index = parent.indexOfChild(itemView);
        if (index > 0) {
            View before = parent.getChildAt(index - 1);
            // The exact class test skips every subclass, text views included, so only a bare View
            // counts as a divider.
            if (before.getClass() == View.class) {
                before.setVisibility(View.GONE);
            }
        }
    }

    private void collectItems(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            // Text views without an id, such as a title, are left out; they are neither filled nor
            // hidden.
            if (view.getId() != View.NO_ID) {
                itemViews.add((TextView) view);
            }
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectItems(group.getChildAt(i));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The sheet closes first, so a listener that opens another dialog shows it on top of the
        // activity and not under this one.
        dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
