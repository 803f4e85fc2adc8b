package recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ComponentItem;

/**
 * View holder of one {@link ComponentItem} row. Subclasses implement {@link #bind}; the adapter
 * calls {@link #bindItem}.
 *
 * Written in Java so that subclasses may declare the previous item as nullable or not.
 */
public abstract class BaseViewHolder<T extends ComponentItem> extends RecyclerView.ViewHolder {

    /** The item this holder showed last; null until the first bind. */
    private T boundItem;

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    /**
     * Shows current. previous is the item this holder showed before; on the first bind it is
     * current itself.
     */
    public abstract void bind(T previous, T current);

    /** Binds item, handing over the item this holder showed before. */
    @SuppressWarnings("unchecked")
    public final void bindItem(@NonNull ComponentItem item) {
        T current = (T) item;
        T previous = boundItem != null ? boundItem : current;
        boundItem = current;
        bind(previous, current);
    }
}
