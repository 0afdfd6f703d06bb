/*
 * Displays quotes as square cards mixed with native-ad rows and wires up each card's like, copy,
 * save, share and background-cycling actions. Liking writes the quote into the quotes table
 * through QuotesDbHelper and unliking deletes it; when removeOnUnlike is set, an unliked quote is
 * also taken out of the list. Saved state comes from whether an image named after the quote's
 * document id exists in an app-named folder on external storage. Clicks become calls on
 * QuoteActionListener, and the positions it receives are read from the holder at click time.
 */
package app.list;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdType;
import app.ads.NativeAdLoader;
import app.ads.QuotesDbHelper;

import com.bratalio.android.quotestatus.R;
import com.bratalio.android.quotestatus.model.Quote;
import com.bratalio.android.quotestatus.util.SquareLayout;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class QuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Quote> quotes;
    public Context context;
    public QuotesDbHelper dbHelper;
    public QuoteActionListener listener;

    /**
     * When true, toggleLike removes a quote from the list as soon as it is unliked and reports the
     * removal through onItemRemoved.
     */
    public boolean removeOnUnlike = false;

    /**
     * Twenty-two drawables, stepped through by tapping a card; a background index of -1 on a quote
     * means the plain colour instead of a drawable.
     */
    public final List<Integer> backgrounds = Arrays.asList(
            R.drawable.backgorund1, R.drawable.backgorund7, R.drawable.backgorund6,
            R.drawable.backgorund2, R.drawable.backgorund3,
            R.drawable.backgorund4, R.drawable.backgorund5,
            R.drawable.img24, R.drawable.img25, R.drawable.img26,
            R.drawable.img27, R.drawable.img28, R.drawable.img29,
            R.drawable.img3, R.drawable.img30, R.drawable.img31,
            R.drawable.img4,
            R.drawable.img5, R.drawable.img6,
            R.drawable.img7,
            R.drawable.img8, R.drawable.img9);

    /**
     * Flips the liked flag and mirrors it in the database: unliking deletes the row whose _id is
     * the doc id, and liking inserts a row with that id, the category, the text and liked = 1. A
     * writable database is opened and closed on each call.
     */
    public void toggleLike(int index) {
        Quote q = quotes.get(index);
        if (q.isLiked()) {

            q.setLiked(false);
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.delete("quotes", "_id = ?", new String[]{q.getDocId()});
            database.close();

        } else {

            q.setLiked(true);
            SQLiteDatabase database = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("_id", q.getDocId());
            values.put("category_id", q.getCategoryId());
            values.put("quote", q.getQuote());
            values.put("liked", q.isLiked() ? 1 : 0);

            database.insert("quotes", null, values);
            database.close();
        }

        // Removal happens only for an unlike on an adapter built with removeOnUnlike; otherwise
        // the row is just bound again so its icon and label change.
        if (!q.isLiked() && removeOnUnlike) {
            quotes.remove(index);
            notifyItemRangeRemoved(index, 1);
            listener.onItemRemoved(index);
        } else
            notifyItemRangeChanged(index, 1);
    }

    /**
     * Removes the row at index, as toggleLike does on the liked screen.
     */
    public void removeItem(int index) {
        quotes.remove(index);
        notifyItemRangeRemoved(index, 1);
        listener.onItemRemoved(index);
    }

    /**
     * The given list is modified in place and becomes the displayed list.
     */
    public void setQuotesWithAds(List<Quote> quotes) {
        this.quotes = quotes;
        int adSpace = 4;
        // Only the original items are walked; each inserted ad shifts later positions by one
        int size = quotes.size();
        int counter = 0;
        // One ad goes before each block of four quotes, starting at 0. With 8 quotes, i=0 inserts
        // at 0 and i=4, counter=1 inserts at 5, just before the fifth quote, giving ad, q0..q3,
        // ad, q4..q7. An empty list gets no ads, and 1 to 4 quotes get one ad at the top.
        for (int i = 0; i < size; i += adSpace, counter++) {
            Quote quote = new Quote();
            quote.setItemType(AdType.NATIVE_AD);
            quotes.add(i + counter, quote);
        }
        notifyDataSetChanged();

    }

    public QuoteAdapter(Context context, List<Quote> quotes, QuoteActionListener listener, boolean removeOnUnlike) {
        this.context = context;
        this.quotes = quotes;
        dbHelper = new QuotesDbHelper(context);
        this.listener = listener;
        this.removeOnUnlike = removeOnUnlike;
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // NORMAL gets the quote card; every other type gets the rcv_native_ad2 layout.
        if (viewType == AdType.NORMAL.ordinal()) {
            QuoteViewHolder viewHolder = new QuoteViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_quotes, parent, false));
            return viewHolder;
        } else {
            NativeAdViewHolder viewHolder = new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rcv_native_ad2, parent, false));
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        final Quote quote = quotes.get(position);

        int viewType = getItemViewType(position);
        if (viewType == AdType.NORMAL.ordinal()) {
            final QuoteViewHolder holder = (QuoteViewHolder) _holder;
            holder.quoteText.setText(quote.getQuote());

            holder.copyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onQuoteClick(quote);
                }
            });

            // The saved image is found by the quote's document id, so doc id abc maps to abc.jpg,
            // inside a folder named after the app_name string at the root of external storage.
            String fileName = quote.getDocId() + ".jpg";

            String externalRootDir = String.valueOf(Environment.getExternalStorageDirectory());
            String path = externalRootDir + File.separator + context.getResources().getString(R.string.app_name) + File.separator;
            File f = new File(path);
            // The folder is created during bind if absent, so the path exists before any save.
            if (!f.exists()) {
                f.mkdirs();  // create folder
            }

            path = f.getPath();
            final File imageFile = new File(path, fileName);
            // When the image exists, share sends that file and save does nothing; otherwise both
            // share and save call onSaveImage with the target file and the card's background view.
            if (imageFile.exists()) {
                holder.saveText.setText("Saved");
                holder.saveIcon.setImageResource(R.drawable.ic_check_true);

                holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onShareImage(imageFile, holder.getAdapterPosition());
                    }
                });

                // Cleared because a recycled holder may still carry the save listener set for an
                // unsaved quote.
                holder.saveLayout.setOnClickListener(null);
            } else {
                holder.saveText.setText("Save");
                holder.saveIcon.setImageResource(R.drawable.ic_file_download);

                holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSaveImage(imageFile, holder.background, holder.getAdapterPosition());
                    }
                });

                holder.saveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSaveImage(imageFile, holder.background, holder.getAdapterPosition());
                    }
                });
            }

            if (quote.isLiked()) {
                holder.likeIcon.setImageResource(R.drawable.ic_favorite_red);
                holder.likeText.setText("Liked");
            } else {
                holder.likeIcon.setImageResource(R.drawable.ic_favorite_border);
                holder.likeText.setText("Like");
            }

            holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // holder.getAdapterPosition() is read at click time, not captured at bind.
                    listener.onLikeClick(holder.getAdapterPosition());
                }
            });

            holder.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap advances the index: -1 becomes 0, then up through 21, and 21 + 1 =
                    // 22 reaches backgrounds.size() and wraps to -1, the plain colour. The index
                    // is kept on the Quote, so it survives rebinding.
                    quote.setBackgroundIndex(quote.getBackgroundIndex() + 1);
                    if (quote.getBackgroundIndex() >= backgrounds.size()) {
                        quote.setBackgroundIndex(-1);
                    }
                    if (quote.getBackgroundIndex() == -1) {
                        holder.background.setBackgroundColor(Color.parseColor("#3058fd"));
                    } else {
                        holder.background.setBackgroundResource(backgrounds.get(quote.getBackgroundIndex()));
                    }
                }
            });
            // Applied on every bind so a recycled card shows this quote's chosen background and
            // not the previous one's.
            if (quote.getBackgroundIndex() == -1) {
                holder.background.setBackgroundColor(Color.parseColor("#3058fd"));
            } else {
                holder.background.setBackgroundResource(backgrounds.get(quote.getBackgroundIndex()));
            }
        } else {
            NativeAdViewHolder adHolder = (NativeAdViewHolder)_holder;
            // A minimum height of 200 dp converted to pixels; at density 2.0 that is 400 px.
            adHolder.container.setMinimumHeight((int)(200* context.getResources().getDisplayMetrics().density));
            new NativeAdLoader(context,adHolder.container);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Same scheme as CategoryAdapter: the AdType ordinal is the view type.
        return quotes.get(position).getItemType().ordinal();
    }

    /**
     * Callbacks for card actions; int arguments are adapter positions, and onItemRemoved gets the
     * index that toggleLike or removeItem has just removed.
     */
    public interface QuoteActionListener {
        void onLikeClick(int index);

        void onQuoteClick(Quote quote);

        void onShareImage(File file, int index);

        void onSaveImage(File file, View view, int index);

        void onItemRemoved(int index);
    }

    public class QuoteViewHolder extends RecyclerView.ViewHolder {

        public SquareLayout layoutParent;
        public CardView cardView;
        public RelativeLayout background;
        public TextView quoteText;
        public TextView watermark;
        public LinearLayout likeLayout, saveLayout, copyLayout, shareLayout;
        public ImageView likeIcon, saveIcon;
        public TextView likeText, saveText;

        public QuoteViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cardViewQuote);
            layoutParent = (SquareLayout) itemView.findViewById(R.id.layoutQuotesParentView);
            background = (RelativeLayout) itemView.findViewById(R.id.llBackground);
            quoteText = (TextView) itemView.findViewById(R.id.tvQuotesText);
            watermark = (TextView) itemView.findViewById(R.id.tvQuotesWatermark);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.llQuoteLike);
            likeIcon = (ImageView) itemView.findViewById(R.id.ivQuoteLike);
            likeText = (TextView) itemView.findViewById(R.id.tvQuoteLike);
            saveLayout = (LinearLayout) itemView.findViewById(R.id.llQuoteSave);
            saveIcon = (ImageView) itemView.findViewById(R.id.ivQuoteSave);
            saveText = (TextView) itemView.findViewById(R.id.tvQuoteSave);
            copyLayout = (LinearLayout) itemView.findViewById(R.id.llCopyQuote);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.llShareQuote);

        }
    }
}
