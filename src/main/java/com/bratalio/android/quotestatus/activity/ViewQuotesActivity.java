/*
 * Shows a scrolling list of quotes. The list comes from a Firestore category query when the intent
 * carries a quoteCategory, or from the local SQLite quotes table when showLiked is true. Either
 * way the data arrives as Resource values on viewModel.quotes, and an observer turns each value
 * into loader visibility, adapter rows and empty-view text. The adapter reports likes, copies,
 * image saves, shares and removals back through the QuoteActionListener methods here. Like, copy
 * and share each first record the action in shared fields (selectedQuote, selectedPosition,
 * imageFile and two pending flags). They may then defer it to the interstitialAd listener, which
 * later replays it from those fields.
 */
package com.bratalio.android.quotestatus.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.list.QuoteAdapter;
import app.ads.AdBanner;
import app.ads.AdType;
import app.resource.Resource;
import app.viewmodel.QuoteViewModel;
import app.viewmodel.QuotesLoadListener;

import c.c.b.a.a.j;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import com.bratalio.android.quotestatus.R;
import com.bratalio.android.quotestatus.model.Quote;
import com.bratalio.android.quotestatus.model.QuoteCategory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import common.AdsHelper;

/**
 * Each public field here is state shared between the adapter callbacks and the ad listener that
 * onCreate builds. The callbacks can run in any order, so every replay reads whatever values were
 * stored last.
 */
public class ViewQuotesActivity extends AppCompatActivity implements QuoteAdapter.QuoteActionListener {
    
    public RecyclerView recyclerView;

    
    public TextView toolbarTitle;
    public TextView emptyView;
    public FrameLayout loaderLayout;

    public QuoteAdapter quotesAdapter = null;
    public QuoteViewModel viewModel = null;

    public QuoteCategory quoteCategory = null;
    /**
     * Written by onLikeClick and onShareImage. Read only when the ad listener replays a like.
     */
    public int selectedPosition;
    public boolean showLiked = false;
    /**
     * shareImage takes its file only from this field, so it has to be set before shareImage runs.
     * onShareImage does this before any gating.
     */
    public File imageFile;

    /**
     * Stays null until the posted runnable in onCreate runs and ads are allowed. Every gate checks
     * for null before calling into it.
     */
    public j interstitialAd;
    /**
     * Set to true only by the listener's e() callback and never reset here. From then on, like,
     * copy and share act at once without the interstitialAd check.
     */
    public boolean adShown = false;
    public Quote selectedQuote = null;
    /**
     * Picks what the listener's a() callback replays: pendingQuoteAction re-copies selectedQuote,
     * pendingPositionAction re-toggles selectedPosition, and both false shares imageFile.
     */
    public boolean pendingQuoteAction=false;
    public boolean pendingPositionAction=false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_view_quotes);

        // May be null. In that case no Firestore query is made and the toolbar title is not set
        // from a category.
        quoteCategory = (QuoteCategory) getIntent().getSerializableExtra("quoteCategory");
        showLiked = getIntent().getBooleanExtra("showLiked", false);

        viewModel = new ViewModelProvider(this).get(QuoteViewModel.class);

        toolbarTitle = findViewById(R.id.toolbar_title);
        emptyView = findViewById(R.id.emptyView);
        loaderLayout = findViewById(R.id.fmLoader);
        recyclerView = findViewById(R.id.rcvQuoteContainer);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with an empty list, and rows appear only when an observer receives
        // data. This activity is passed as the adapter's action listener.
        quotesAdapter = new QuoteAdapter(this, new ArrayList<Quote>(), this, showLiked);
        recyclerView.setAdapter(quotesAdapter);
        // This block and the showLiked block are independent. If both extras are present, both
        // run, and two observers get the same viewModel.quotes values.
        if(quoteCategory != null) {
            //load the quotes of the category, newest first
            int categoryId = quoteCategory.getCategoryId();
            Log.e("TAG", "categoryId " + categoryId);
            Query quotesCollection = FirebaseFirestore.getInstance().collection("Quotes Data");
            // Filters on categoryId, passed as a boxed Integer, and sorts by createdAt newest
            // first. The query runs once, here in onCreate.
            Task<QuerySnapshot> quotesTask = quotesCollection.orderBy(FieldPath.of("createdAt"), Query.Direction.DESCENDING).whereEqualTo("categoryId", Integer.valueOf(categoryId)).get();
            QuotesLoadListener loadListener = new QuotesLoadListener(viewModel);
            // The listener gets the view model and is called on the main thread once the get task
            // completes, whether it succeeded or failed.
            quotesTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, loadListener);
            viewModel.quotes.observe(this, new Observer<Resource<List<Quote>>>() {
                @Override
                public void onChanged(Resource<List<Quote>> listResource) {
                    // LOADING shows the loader and ERROR only hides it. Any other status is
                    // treated as success.
                    if(listResource.status == Resource.Status.LOADING) {
                        /*show progress*/
                        loaderLayout.setVisibility(View.VISIBLE);
                    } else if(listResource.status == Resource.Status.ERROR) {
                        /*hide progress*/
                        loaderLayout.setVisibility(View.GONE);
                    } else {
                        loaderLayout.setVisibility(View.GONE);
                        // A success with null data hides the loader but leaves the list and the
                        // empty view untouched.
                        if(listResource.data != null) {
                            quotesAdapter.setQuotesWithAds(listResource.data);
                            // The cache size equals the adapter's current count, so with 25 rows
                            // up to 25 off-screen views are kept instead of being rebound.
                            recyclerView.setItemViewCacheSize(quotesAdapter.getItemCount());
                            // With zero items only the text changes, not visibility. With any
                            // items the view turns INVISIBLE, so it still keeps its layout space,
                            // unlike GONE.
                            if (quotesAdapter.getItemCount() == 0) {
                                if (showLiked)
                                    emptyView.setText("No Liked Quotes Found...");
                                else
                                    emptyView.setText("No Quotes Found...");
                            } else {
                                emptyView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            });
            toolbarTitle.setText(quoteCategory.getQuoteCategoryName());
        }

        /*
        * IF showliked quotes
        * then get all data from sqlitedb
        * */
        if(showLiked) {
            SQLiteOpenHelper dbHelper = viewModel.dbHelper;
            ArrayList<Quote> likedQuotes = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Every row of the quotes table is read with no filter, so every stored row becomes
            // part of the liked list.
            Cursor cursor = db.rawQuery("SELECT * FROM quotes", null);
            if (cursor != null) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of
                // these four columns, and onCreate stops there.
                int idColumn = cursor.getColumnIndexOrThrow("_id");
                int categoryIdColumn = cursor.getColumnIndexOrThrow("category_id");
                int quoteColumn = cursor.getColumnIndexOrThrow("quote");
                int likedColumn = cursor.getColumnIndexOrThrow("liked");
                while (cursor.moveToNext()) {
                    Quote quote = new Quote();
                    quote.setDocId(cursor.getString(idColumn));
                    quote.setQuote(cursor.getString(quoteColumn));
                    quote.setCategoryId(cursor.getInt(categoryIdColumn));
                    // Only a stored value of exactly 1 counts as liked. For example, 0 or 2 both
                    // give false.
                    quote.setLiked(cursor.getInt(likedColumn) == 1);
                    likedQuotes.add(quote);
                }
                // The cursor and the database are closed right after the rows are copied into
                // likedQuotes, so the later code never touches them.
                cursor.close();
                db.close();
            }
            // The list is handed to viewModel.quotes before the observer below is attached.
            viewModel.quotes.postSuccess(likedQuotes);
            viewModel.quotes.observe(this, new Observer<Resource<List<Quote>>>() {
                @Override
                public void onChanged(Resource<List<Quote>> listResource) {
                    if(listResource.status == Resource.Status.LOADING) {
                        loaderLayout.setVisibility(View.VISIBLE);
                    } else if(listResource.status == Resource.Status.ERROR) {
                        loaderLayout.setVisibility(View.GONE);
                        // Unlike the category observer, this one compares the error message with
                        // one exact quota string. On a match it opens MaintenanceModeActivity. Any
                        // other error only hides the loader.
                        if (listResource.error.getMessage().equals("RESOURCE_EXHAUSTED: Quota exceeded.")) {
                            ViewQuotesActivity.this.startActivity(new Intent(ViewQuotesActivity.this, MaintenanceModeActivity.class));
                        }
                    } else {
                        loaderLayout.setVisibility(View.GONE);
                        // Here data is passed to the adapter without a null check.
                        quotesAdapter.setQuotesWithAds(listResource.data);
                        recyclerView.setItemViewCacheSize(quotesAdapter.getItemCount());
                        if (quotesAdapter.getItemCount() == 0) {
                            if (showLiked)
                                emptyView.setText("No Liked Quotes Found...");
                            else
                                emptyView.setText("No Quotes Found...");
                        } else {
                            emptyView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });

            // This is set after the category title, so when both extras are present the fixed
            // liked title wins.
            toolbarTitle.setText("Liked Quotes");
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Posted to rootView so the ad setup runs after onCreate returns, on a later main-thread
        // pass. When AdsHelper refuses, interstitialAd stays null and every gated action runs
        // directly.
        findViewById(R.id.rootView).post(new Runnable() {
            @Override
            public void run() {
                if(!AdsHelper.canShowAds(ViewQuotesActivity.this)) {
                    findViewById(R.id.rlBannerContainer).setVisibility(View.GONE);
                    return;
                } else {
                    findViewById(R.id.rlBannerContainer).setVisibility(View.VISIBLE);
                    interstitialAd = new j(ViewQuotesActivity.this);
                    interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
                    interstitialAd.a(new c.c.b.a.a.d_2.a_2().a());
                    // In this listener, a() replays the recorded action and e() marks adShown.
                    interstitialAd.a(new c.c.b.a.a.b_2(){
                        @Override
                        public void a() {
                            //resume the action that was pending when the ad was shown
                            if (pendingQuoteAction) {
                                // A replay goes back through the public methods. Those set the
                                // pending flags again and repeat the adShown and
                                // interstitialAd.a() checks before acting.
                                onQuoteClick(selectedQuote);
                            } else if(pendingPositionAction){
                                onLikeClick(selectedPosition);
                            } else {
                                shareImage();
                            }
                            // Both flags are cleared after any replay. A later a() callback with
                            // no new like or copy recorded therefore falls through to sharing the
                            // last imageFile.
                            pendingPositionAction = false;
                            pendingQuoteAction = false;
                        }

                        @Override
                        public void e() {
                            adShown = true;
                        }

                    });

                    RelativeLayout rlBannerContainer = findViewById(R.id.rlBannerContainer);
                    // The banner is built straight into the container, and no reference to it is
                    // kept.
                    new AdBanner(ViewQuotesActivity.this, rlBannerContainer);
                }
            }
        });
    }

    /**
     * Builds an ACTION_SEND chooser for the image in imageFile. The text carries the app name and
     * two identical store links.
     */
    public final void shareImage(){

        String app_name = getString(R.string.app_name);
        File file = imageFile;

        String website = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
        String website2 = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
        Intent iv =new Intent(Intent.ACTION_SEND);
        iv.setType("image/*");
        // The read-grant flag lets the receiving app open the content URI that FileProvider
        // creates below.
        iv.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        iv.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        iv.putExtra(Intent.EXTRA_TEXT,app_name +"\n\nDownload and Share\n"+website+"\n\nClick here to install\n"+website2);
        // The authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException if no matching provider path covers the file.
        Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".provider", file);
        iv.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivity(Intent.createChooser(iv, "Share With"));

    }

    @Override
    public void onLikeClick(int position) {
        selectedPosition = position;
        pendingPositionAction=true;
        pendingQuoteAction=false;

        // Once adShown is true, every later like toggles at once, with no further interstitialAd
        // call.
        if(adShown){
            quotesAdapter.toggleLike(position);
        }else {
            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.b();
                return;
            } else {
                quotesAdapter.toggleLike(position);
            }
        }
    }

    @Override
    public void onQuoteClick(Quote quote) {
        selectedQuote = quote;
        pendingPositionAction = false;
        pendingQuoteAction = true;

        if(adShown){
            ClipboardManager clipboard = (ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);
            String app_name = getString(R.string.app_name);
            String q = quote.getQuote();
            String website = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
            String website2 = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
            ClipData clip = ClipData.newPlainText("quote", app_name +"\n\n"+q +"\n\nDownload and Share\n"+website+"\n\nClick here to install\n"+website2);
            // getSystemService can return null for the clipboard. In that case nothing is copied,
            // but the toast below is still shown.
            if(clipboard != null)   clipboard.setPrimaryClip(clip);
        } else {

            // When this gate fires, the method returns before the toast and before
            // pendingQuoteAction is cleared. The replay then copies selectedQuote.
            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.b();
                return;
            } else {

                ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                String app_name = getString(R.string.app_name);
                String q = quote.getQuote();
                String website = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
                String website2 = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
                ClipData clip = ClipData.newPlainText("quote", app_name +"\n\n"+q +"\n\nDownload and Share\n"+website+"\n\nClick here to install\n"+website2);
                if(clipboard != null)   clipboard.setPrimaryClip(clip);
            }
        }
        Toast.makeText(ViewQuotesActivity.this, "Quote Copied to clipboard", Toast.LENGTH_LONG).show();
        // Only the quote flag is cleared here. pendingPositionAction keeps whatever value it
        // already had.
        pendingQuoteAction=false;
    }

    /**
     * Request code passed with the storage permission request. When permission is missing,
     * onSaveImage returns without saving.
     */
    final int WRITE_STORAGE_CODE = 1010;
    @Override
    public void onSaveImage(File file, View sharableView, int position) {
        //Check Permission in MarshMallow and Up
        if (ContextCompat.checkSelfPermission(ViewQuotesActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //Requesting Permission
            ActivityCompat.requestPermissions(ViewQuotesActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_CODE);
            return;
        }

        // Posted so the view has been laid out. A width or height of 0 makes createBitmap throw,
        // which the catch below logs and toasts.
        sharableView.post(new Runnable() {
            @Override
            public void run() {
                try {

                    // The result of mkdirs is ignored. If the file already exists, createNewFile
                    // returns false, and the FileOutputStream then overwrites it.
                    file.getParentFile().mkdirs();
                    file.createNewFile();

                    // Draw the view into a bitmap of its own size
                    Bitmap b = Bitmap.createBitmap(sharableView.getWidth(), sharableView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(b);
                    sharableView.draw(canvas);

                    FileOutputStream outputStream = new FileOutputStream(file);
                    // PNG is lossless, so Bitmap.compress ignores this quality value for that
                    // format.
                    int quality = 99;
                    b.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
                    outputStream.close();

                    // Update the UI
                    quotesAdapter.removeItem(position);
                    onShareImage(file, position);

                    // Asks the media scanner to index the new file so that gallery apps can list
                    // it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                } catch (Exception ex) {
                    // Any failure, including a missing directory or a zero-sized view, is logged and
                    // told to the user. In that case the row is not removed and nothing is shared.
                    ex.printStackTrace();
                    Toast.makeText(ViewQuotesActivity.this, "Could not save the image", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onItemRemoved(int position) {
        // Shows the empty text only when the last quote is gone; the ad rows left in the list do
        // not count. Nothing changes while quotes remain.
        int quotesLeft = 0;
        // For example, rows [ad, quote, ad] count 1 and change nothing, while [ad, ad] count 0 and
        // show the empty text.
        for (Quote quote : quotesAdapter.quotes) {
            if (quote.getItemType() == AdType.NORMAL) quotesLeft++;
        }
        if(quotesLeft==0) {
            emptyView.setVisibility(View.VISIBLE);
            if (showLiked)
                emptyView.setText("No Liked Quotes Found...");
            else
                emptyView.setText("No Quotes Found...");
        }
    }

    @Override
    public void onShareImage(File file, int position) {
        // Both values are stored before the ad check, so a deferred share still finds the right
        // file. shareImage itself never reads position.
        imageFile = file;
        selectedPosition = position;

        if(adShown){
            shareImage();
        } else {
            // When this gate fires, sharing waits for the listener's a() callback. That callback
            // shares imageFile only if both pending flags are false at that moment.
            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.b();
                return;
            } else {
                shareImage();
            }
        }
    }
}
