/*
 * Shows each category's name in a row_category cell and reports taps through an
 * OnItemClickListener. It holds the caller's list, so the caller can map the reported position
 * back to the same CategoryItem.
 */
package c.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.mdproduction.R;

import java.util.ArrayList;

import app.common.core.interfaces.OnItemClickListener;
import c.app.core.model.CategoryItem;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<CategoryItem> categories;
    private final OnItemClickListener listener;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> categories, OnItemClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract; the empty anonymous subclass just holds the inflated row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_category, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(categories.get(position).getName());
        // There is no null check here, so the listener passed in must not be null; the position is
        // read at tap time through getAdapterPosition.
        holder.itemView.setOnClickListener(v -> listener.onClick(holder.getAdapterPosition()));
    }
}
