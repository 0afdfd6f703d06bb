/*
 * Holds the rlNativeAdContainer layout of an ad row, which CategoryAdapter and QuoteAdapter pass
 * to NativeAdLoader when binding.
 */
package app.list;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bratalio.android.quotestatus.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        container = (RelativeLayout) itemView.findViewById(R.id.rlNativeAdContainer);
    }
}
