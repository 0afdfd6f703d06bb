/*
 * Shows quote categories in a RecyclerView, mixing category cards with native-ad rows, and filters
 * them by a text query. Two lists are kept: allCategories is the full set the filter searches, and
 * filteredCategories is the list on screen, whose size and positions drive getItemCount,
 * getItemViewType and onBindViewHolder. The filter builds a new list in performFiltering and
 * copies it into filteredCategories in publishResults, followed by a full refresh. setCategories
 * replaces both lists and can put a single ad entry first. Taps on a category card go to the
 * OnCategoryClickListener.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdType;
import app.ads.NativeAdLoader;

import com.bratalio.android.quotestatus.R;
import com.bratalio.android.quotestatus.model.QuoteCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The search source, filled by copying, so clearing filteredCategories during filtering leaves
     * it intact.
     */
    public List<QuoteCategory> allCategories = new ArrayList<>();
    /**
     * The displayed list. The constructor stores the caller's list itself here, so publishResults
     * clearing and refilling it in place also changes that caller's list.
     */
    public List<QuoteCategory> filteredCategories;
    public OnCategoryClickListener listener;
    public Context context;

    /**
     * Card colours chosen per position in onBindViewHolder; twelve entries, reused in turn through
     * the modulo.
     */
    public final List<Integer> colors = Arrays.asList(
            0xFF00AEE7, 0xFFF70039, 0xFFF7C500, 0xFFAB1A1A, 0xFFBD72BA,
            0xFFF08BAD, 0xFFF75C5C, 0xFFFF608C,
            0xFF4AD462, 0xFF4D1AAB, 0xFF921AAB, 0xFFFFB74D
    );

    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            List<QuoteCategory> filtered = new ArrayList<>();

            // A null or empty query restores every entry, ad rows included; a non-empty query
            // keeps only NORMAL items, so ads drop out of search results.
            if (charSequence == null || charSequence.length() == 0) {
                filtered.addAll(allCategories);
            } else {
                // Lower-cased and trimmed, so a query of "  Love" matches a category named "Self
                // love" by substring.
                String query = charSequence.toString().toLowerCase().trim();

                for (QuoteCategory cat : allCategories) {
                    if (cat.getItemType() == AdType.NORMAL &&
                            cat.getQuoteCategoryName().toLowerCase().contains(query))
                        filtered.add(cat);
                }
            }

            FilterResults results = new FilterResults();
            results.values = filtered;
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The list is cleared in place. If the cast fails, the list stays empty, the trace is
            // printed, and notifyDataSetChanged() still runs.
            filteredCategories.clear();
            try {
                filteredCategories.addAll((List<QuoteCategory>)filterResults.values);
            } catch (Exception ex){
                ex.printStackTrace();
            }
            notifyDataSetChanged();
        }
    };

    public CategoryAdapter(Context context, List<QuoteCategory> quotes, OnCategoryClickListener listener) {
        this.context = context;
        this.filteredCategories = quotes;
        allCategories.addAll(quotes);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filteredCategories.size();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only NORMAL gets the category row layout; any other ordinal gets the ad layout.
        if(viewType == AdType.NORMAL.ordinal()){
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_categories, parent, false);
            CategoryViewHolder viewHolder = new CategoryViewHolder(v1);
            return viewHolder;
        }else {

            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcv_native_ad, parent, false);
            NativeAdViewHolder viewHolder = new NativeAdViewHolder(v1);
            return viewHolder;

        }
    }


    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type, and onCreateViewHolder and onBindViewHolder compare
        // it back against AdType ordinals.
        return filteredCategories.get(position).getItemType().ordinal();
    }



    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        int viewType = getItemViewType(position);

        // An ad row constructs a new NativeAdLoader on its container every time it is bound,
        // including when a recycled row is bound again.
        if(viewType == AdType.NATIVE_AD.ordinal()) {
            NativeAdViewHolder holder = (NativeAdViewHolder) _holder;
            new NativeAdLoader(context, holder.container);
        }else {

            CategoryViewHolder holder = (CategoryViewHolder) _holder;
            final QuoteCategory category = filteredCategories.get(position);

            // The colour follows the row position, not the category, so with an ad at position 0
            // the first category uses colors[1]; position 13 wraps to 13 % 12 = 1.
            holder.cardView.setCardBackgroundColor(colors.get(position % colors.size()));
            holder.title.setText(category.getQuoteCategoryName());
            // category is captured at bind time, so a tap reports the item shown when the row was
            // last bound.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCategoryClick(category);
                }
            });


        }
    }


    /**
     * The given list becomes the displayed list and, when addAds is set, gets an ad entry inserted
     * at index 0 in place. allCategories is then rebuilt from that same list, so it holds the ad
     * too, and an empty query brings the ad back.
     */
    public void setCategories(List<QuoteCategory> quoteCategories, boolean addAds){
        filteredCategories = quoteCategories;
        if (addAds){
            QuoteCategory quoteCategory = new QuoteCategory();
            quoteCategory.setItemType(AdType.NATIVE_AD);
            filteredCategories.add(0,quoteCategory);
        }
        allCategories.clear();
        allCategories.addAll(quoteCategories);
        notifyDataSetChanged();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public ImageView icon;
        public TextView title;

        public CategoryViewHolder(final View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.rootView);
            icon = (ImageView) itemView.findViewById(R.id.ivCategory);
            title = (TextView) itemView.findViewById(R.id.tvCategory);
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(QuoteCategory category);
    }
}
