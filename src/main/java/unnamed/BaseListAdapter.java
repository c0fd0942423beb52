/*
 * Base list adapter that keeps the backing list, context and inflater, and leaves row building to
 * subclasses through createView. getView calls createView and then wires the per-child click
 * listeners registered with setChildClickListener, keyed by view id, onto the returned row. Each
 * such listener receives the row, the clicked child, the position and the item. Because child
 * listeners are attached after createView, they replace any click listener createView set on the
 * same child view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public abstract class BaseListAdapter<E> extends BaseAdapter {
    /**
     * Null until the first setChildClickListener call; registering the same id again replaces its
     * earlier listener.
     */
    public Map<Integer, OnChildClickListener> clickListeners;
    public LayoutInflater mInflater;
    public List<E> list;
    public Context mContext;

    public BaseListAdapter(Context ctx, List<E> list) {
        mContext = ctx;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<E> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = createView(position, convertView, parent);
        bindChildClicks(view, position, list.get(position));
        return view;
    }

    public abstract View createView(int position, View convertView, ViewGroup parent);

    /**
     * <b>绑定子项列表点击事件</b><br>
     */
    private void bindChildClicks(final View parent, final Integer index, final Object o) {
        // Runs on every getView, so a recycled row gets listeners bound to its current position
        // and item; ids not found in the row, or mapped to null, are skipped.
        if (clickListeners != null) {
            for (Integer viewId : clickListeners.keySet()) {
                View child = parent.findViewById(viewId);
                final OnChildClickListener listener = clickListeners.get(viewId);
                if (child != null && listener != null) {
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onChildClick(parent, view, index, o);
                        }
                    });
                }
            }
        }
    }

    /**
     * <b>设置列表的子项被点击监听</b><br>
     */
    public void setChildClickListener(Integer viewId, OnChildClickListener listener) {
        if (clickListeners == null)
            clickListeners = new HashMap<>();
        clickListeners.put(viewId, listener);
    }

    public interface OnChildClickListener {
        /**
         * <b>子项中的某个View被点击</b><br>
         */
        void onChildClick(View parent, View child, Integer position, Object o);
    }
}
