package com.bratalio.android.quotestatus.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ads.AdBanner;
import app.ads.AdType;
import app.list.CategoryAdapter;
import app.resource.Resource;
import app.viewmodel.CategoriesLoadListener;
import app.viewmodel.CategoryViewModel;

import common.AdsHelper;

import c.c.b.a.a.d_2;
import c.c.b.a.a.z.b_2;
import c.c.b.a.a.z.c_2;
import c.c.b.a.g.a.bg;
import c.c.b.a.g.a.xe2;
import c.c.b.a.g.a.yf;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import com.bratalio.android.quotestatus.R;
import com.bratalio.android.quotestatus.model.QuoteCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * @description used to render the starting page of the app
 */
public class MainActivity extends AppCompatActivity implements CategoryAdapter.OnCategoryClickListener {

    /**
     * @field the root layout of the Drawer
     */
    public DrawerLayout drawerLayout;

    /**
     * @field the recycle view of the categories
     */
    public RecyclerView quoteCategoryRecycler, trendingRecycler;

    /**
     * @field the progressbar layout of the recycle view
     */
    public FrameLayout loaderLayout;

    /**
     * @field the quotes category list adapter class
     * CategoryAdapter is the adapter to represent categories on screen
     */
    public CategoryAdapter quoteCategoryAdapter, trendingAdapter;

    /**
     * @field the search bar that filters the category lists
     */
    public EditText searchInput;

    public LinearLayout likedQuotesLayout, faqLayout, rateAppLayout, shareAppLayout, privacyLayout;

    /**
     * @field CategoryViewModel holds the categories loaded from the backend(firebase database)
     */
    public CategoryViewModel viewModel;

    public b_2 rewardedVideoAd;
    public boolean adShowable;

    public boolean backPressedOnce;

    /**
     * Both flags start true: the rewarded video ad may be shown on resume, and the next back press
     * only shows the exit hint.
     */
    public MainActivity() {
        FirebaseFirestore.getInstance();
        adShowable = true;
        backPressedOnce = true;
    }

    public void onResume() {
        super.onResume();
        // Returning to the screen rearms the exit hint, so a single back press after coming back
        // never leaves the screen.
        backPressedOnce = true;

        // rewardedVideoAd stays null until the posted ad setup has run and ads are allowed, so this
        // check is required here.
        if (rewardedVideoAd != null) {
            // Once the listener's Y() has set adShowable to false, the ad is never passed to b()
            // again on resume.
            if (adShowable && ((bg) rewardedVideoAd).a()) {
                ((bg) rewardedVideoAd).b();
            }
        }
    }

    /**
     * @method the onCreate method of activity class.
     * @rules the backend connection to this application through firebase sdk is running on this method
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is portrait only.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_main);
        // viewModel instance is created
        viewModel = new ViewModelProvider(this).get(CategoryViewModel.class);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        searchInput = (EditText) findViewById(R.id.tvSearch);
        likedQuotesLayout = (LinearLayout) findViewById(R.id.ll_liked_quotes);
        faqLayout = (LinearLayout) findViewById(R.id.ll_faqs);
        rateAppLayout = (LinearLayout) findViewById(R.id.ll_rate_app);
        shareAppLayout = (LinearLayout) findViewById(R.id.ll_share_app);
        privacyLayout = (LinearLayout) findViewById(R.id.llPrivacy);

        loaderLayout = (FrameLayout) findViewById(R.id.fmLoader);

        // quoteCategoryAdapter instance is declared, takes arraylist categories as parameters - empty for first instance
        quoteCategoryAdapter = new CategoryAdapter(this, new ArrayList<>(), this);

        trendingAdapter = new CategoryAdapter(this, new ArrayList<>(), this);

        // category list Recycle view to hold Category items
        quoteCategoryRecycler = (RecyclerView) findViewById(R.id.rcvQuoteCategoryContainer);
        trendingRecycler = (RecyclerView) findViewById(R.id.rcvTrendingQuoteCategoryContainer);

        setupGrid(quoteCategoryRecycler);
        setupGrid(trendingRecycler);

        quoteCategoryRecycler.setAdapter(quoteCategoryAdapter);
        trendingRecycler.setAdapter(trendingAdapter);

        // mark the categories as loading before the query is sent
        Resource loading = new Resource<>();
        // LOADING is published before the query is sent, so the observer shows the loader before
        // any result can arrive.
        loading.status = Resource.Status.LOADING;
        loading.data = null;
        loading.error = null;
        viewModel.categories.postValue(loading);

        // active categories, ordered by their index
        Task<QuerySnapshot> task = FirebaseFirestore.getInstance().collection("Quote Categories").orderBy(FieldPath.of("index"), Query.Direction.ASCENDING).whereEqualTo("status", Integer.valueOf(1)).get();
        CategoriesLoadListener loadListener = new CategoriesLoadListener(viewModel);
        // The listener reports the query result to the view model, which the observer below
        // receives.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, loadListener);

        viewModel.categories.observe(this, new Observer<Resource<List<QuoteCategory>>>() {
            /**@description was used to check for changes in backend data
             * @param quote - recieves the Resource holding the Quote categories
             */
            @Override
            public void onChanged(Resource<List<QuoteCategory>> quote) {
                if (quote.status == Resource.Status.LOADING) {
                    // if images details are getting from the backend, spinner will display
                    loaderLayout.setVisibility(View.VISIBLE);
                } else if (quote.status == Resource.Status.ERROR) {
                    loaderLayout.setVisibility(View.GONE);
                    // Only this exact message opens the maintenance screen. Any other error just
                    // hides the loader and leaves both lists empty.
                    if (quote.error.getMessage().equals("RESOURCE_EXHAUSTED: Quota exceeded.")) {
                        // present the maintainance layout
                        startActivity(new Intent(MainActivity.this, MaintenanceModeActivity.class));
                    }
                } else {
                    // images details are retrieved from the backend, spinner will hide
                    loaderLayout.setVisibility(View.GONE);

                    // retrieves categories details from the backend list are separated by treding filter
                    // 1 - Trending
                    List<QuoteCategory> categories = quote.data;
                    ArrayList<QuoteCategory> trendingCategories = new ArrayList<>();
                    for (QuoteCategory category : categories) {
                        // A category with getTreding() equal to 1 appears in both lists: here and
                        // again in the full list below.
                        if (category.getTreding() == 1) {
                            trendingCategories.add(category);
                        }
                    }

                    // trending categories added to the adapter
                    trendingAdapter.setCategories(trendingCategories, true);

                    // filtered trending categories set to the view
                    trendingRecycler.setItemViewCacheSize(trendingAdapter.getItemCount());

                    // all categories added to the adapter
                    quoteCategoryAdapter.setCategories(quote.data, false);

                    // all categories set to the view
                    quoteCategoryRecycler.setItemViewCacheSize(quoteCategoryAdapter.getItemCount());
                }
            }
        });

        likedQuotesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ViewQuotesActivity.class);
                intent.putExtra("showLiked", true);
                startActivity(intent);
            }
        });

        faqLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, FAQActivity.class);
                startActivity(intent);
            }
        });

        rateAppLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The market scheme needs a store app; when nothing handles it,
                    // ActivityNotFoundException falls back to the web page.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + MainActivity.this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                }
            }
        });

        shareAppLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String string = MainActivity.this.getString(R.string.app_name);
                String shareLink = "https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName();
                String installLink = "https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.SUBJECT", MainActivity.this.getString(R.string.app_name));
                // shareLink and installLink hold the same URL, so the shared text contains that
                // link twice.
                intent.putExtra("android.intent.extra.TEXT", string + "\n\nDownload and Share\n" + shareLink + "\n\nClick here to install\n" + installLink);
                MainActivity.this.startActivity(Intent.createChooser(intent, "Share With"));
            }
        });

        // method called when alpha numeric input changes(search action) from the EditText Bar
        searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each keystroke filters both lists with the same text, so trending and all
                // categories always match the same query.
                quoteCategoryAdapter.filter.filter(charSequence);
                trendingAdapter.filter.filter(charSequence);
            }
        });

        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                // if searchInput has focus, means touched by user
                if (hasFocus) {
                    searchInput.setCursorVisible(true);
                } else {
                    searchInput.setCursorVisible(false);
                }
            }
        });

        TextView appVersion = (TextView) findViewById(R.id.tvAppVersion);
        // This version text is fixed and must be changed by hand for each release.
        appVersion.setText("Current App Version 1.5.5");

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // redirect to privacy
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://privacy.example/p/blog-page_21.html"));
                startActivity(intent);
            }
        });

        // Ad setup runs after the current layout pass instead of blocking onCreate. When ads are
        // not allowed, the banner area is hidden and no ad object is created.
        drawerLayout.post(new Runnable() {
            public void run() {
                if (!AdsHelper.canShowAds(MainActivity.this)) {
                    findViewById(R.id.rlBannerContainer).setVisibility(View.GONE);
                    return;
                }

                findViewById(R.id.rlBannerContainer).setVisibility(View.VISIBLE);

                rewardedVideoAd = xe2.b().a(MainActivity.this);
                c_2 adListener = new c_2() {

                    @Override
                    public void V() {

                    }

                    @Override
                    public void X() {

                    }

                    @Override
                    public void Y() {
                        // Clearing adShowable here stops onResume from calling b() on the ad.
                        adShowable = false;
                    }

                    @Override
                    public void c0() {

                    }

                    @Override
                    public void c(int code) {

                    }

                    @Override
                    public void C() {

                    }

                    @Override
                    public void a(yf reward) {

                    }

                    @Override
                    public void onRewardedVideoCompleted() {

                    }
                };
                ((bg) rewardedVideoAd).a(adListener);


                new AdBanner(MainActivity.this, (RelativeLayout) findViewById(R.id.rlBannerContainer));

                d_2 adRequest = new d_2.a_2().a();
                ((bg) rewardedVideoAd).a("ca-app-pub-0000000000000000/0000000000", adRequest.a);
            }
        });
    }

    /**
     * Two-column grid. A row whose view type is 0 takes both columns, and every other row takes
     * one, so regular items sit two per row.
     */
    public final void setupGrid(final RecyclerView recyclerView) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = recyclerView.getAdapter().getItemViewType(position);
                // view type 0 is the native ad row, which spans both columns
                return viewType == AdType.NATIVE_AD.ordinal() ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // The keyboard is hidden as soon as the user drags a list. The list then takes
                // focus, which clears focus from the search field.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard(MainActivity.this);
                }
                if (!recyclerView.hasFocus()) {
                    recyclerView.requestFocus();
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
            }
        });
    }

    public void showDrawerLayout(View view) {
        view.requestFocus();
        hideKeyboard(this);
        // Whether it closes or opens depends on isDrawerOpen. Both throw IllegalArgumentException
        // when no drawer has that gravity.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START, true);
            return;
        }
        drawerLayout.openDrawer(Gravity.START, true);
    }

    @Override
    public void onCategoryClick(QuoteCategory category) {
        Intent intent = new Intent(this, ViewQuotesActivity.class);
        // QuoteCategory must be Parcelable or Serializable for putExtra to accept it.
        intent.putExtra("quoteCategory", category);
        startActivity(intent);
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // With nothing focused, a new detached View is used; its window token is null.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the hint and clears the flag. Only a second press before
        // onResume leaves the screen.
        if (backPressedOnce) {
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
            backPressedOnce = false;
        } else {
            super.onBackPressed();
        }
    }
}
