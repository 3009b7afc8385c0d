/*
 * Base for the app's list adapters: it holds the list, inflates one row layout and hands each row
 * to the subclass's bind with the item at that position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list's adapter: each item in a row of the given layout, whose views bind fills.
 */
public abstract class RowAdapter<T> extends BaseAdapter {

    /**
     * The list is kept by reference, so changes to it show only after notifyDataSetChanged.
     */
    private final List<? extends T> items;
    private final Context context;
    private final int rowLayout;

    protected RowAdapter(List<? extends T> items, Context context, int rowLayout) {
        this.items = items;
        this.context = context;
        this.rowLayout = rowLayout;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, which is why bind must set every view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(rowLayout, parent, false);
        }
        bind(convertView, items.get(position));
        return convertView;
    }

    /** Shows the item's fields in the row's views. */
    protected abstract void bind(View row, T item);

    /**
     * The id must name a TextView inside the row; the cast fails otherwise.
     */
    protected static void show(View row, int id, CharSequence text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
