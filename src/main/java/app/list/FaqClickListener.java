package app.list;

import android.view.View;

public class FaqClickListener implements View.OnClickListener {
    public final FaqAdapter adapter;
    public final FaqAdapter.FaqViewHolder holder;

    public FaqClickListener(FaqAdapter adapter, FaqAdapter.FaqViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Tapping the open item closes it. -1 is the "none open" value that onBindViewHolder
        // compares against.
        if (adapter.selectedPosition == holder.getAdapterPosition()) {
            adapter.selectedPosition = -1;
            adapter.notifyItemChanged(holder.getAdapterPosition());
        } else {
            // With nothing open, only the tapped position needs notifyItemChanged. When another item
            // was open, both positions are passed.
            if (adapter.selectedPosition == -1) {
                adapter.selectedPosition = holder.getAdapterPosition();
                adapter.notifyItemChanged(adapter.selectedPosition);
            } else {
                // Refresh both the newly expanded item and the one that was expanded before
                int previousPosition = adapter.selectedPosition;
                adapter.selectedPosition = holder.getAdapterPosition();
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.notifyItemChanged(previousPosition);
            }
        }
    }
}
