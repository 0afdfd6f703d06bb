/*
 * Robolectric tests that call the app's list adapters, load listeners and ad helpers directly and
 * check what they leave behind: the filtered and ad-padded rows, the local likes table, the
 * Resource each view model posts, and the children of an ad row. The ad classes in the stubs
 * folder fill a request only on a later main-looper turn, so idle() is what completes a load.
 * Failures are forced in two ways: by calling a listener by hand with Tasks.forException or an
 * error code, or through the shadow that makes wc2.r1 throw.
 */
package com.bratalio.android.quotestatus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AdBanner;
import app.ads.AdType;
import app.ads.BannerAdListener;
import app.ads.NativeAdFailureListener;
import app.ads.NativeAdLoader;
import app.list.CategoryAdapter;
import app.list.QuoteAdapter;
import app.resource.Resource;
import app.viewmodel.CategoriesLoadListener;
import app.viewmodel.CategoryViewModel;
import app.viewmodel.QuotesLoadListener;
import app.viewmodel.QuoteViewModel;

import com.bratalio.android.quotestatus.model.Quote;
import com.bratalio.android.quotestatus.model.QuoteCategory;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

import c.c.b.a.g.a.wc2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.bratalio.android.quotestatus.TestSupport.*;
import static org.junit.Assert.*;

/** The rules and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Must run first, or the Firebase and view-model singletons would still hold an earlier
        // test's Application and data.
        reset();
    }

    private static QuoteCategory category(String name) {
        QuoteCategory category = new QuoteCategory();
        category.quoteCategoryName = name;
        return category;
    }

    @Test
    public void categoryFilterKeepsAllForEmptyQueryElseMatchingNormalRows() throws Exception {
        // The query "lo" must keep Love and Glove but not Life, so the match ignores case and
        // finds the text anywhere in the name.
        List<QuoteCategory> rows = new ArrayList<>(List.of(category("Love"), category("Life"), category("Glove")));
        CategoryAdapter adapter = new CategoryAdapter(context, new ArrayList<>(), null);
        // With true, one native ad row goes in front of the three categories, which is why the
        // empty query gives 4 items with the ad at index 0.
        adapter.setCategories(rows, true);
        // The filter runs on its own thread and publishes through the main looper. idleUntil pumps
        // both but never fails on timeout, so a stuck count shows up in the asserts instead.
        adapter.filter.filter("lo");
        idleUntil(() -> adapter.getItemCount() == 2);
        assertEquals("Love", adapter.filteredCategories.get(0).getQuoteCategoryName());
        assertEquals("Glove", adapter.filteredCategories.get(1).getQuoteCategoryName());
        adapter.filter.filter("");
        idleUntil(() -> adapter.getItemCount() == 4);
        assertEquals(AdType.NATIVE_AD, adapter.filteredCategories.get(0).getItemType());
        assertEquals(4, adapter.getItemCount());
    }

    private QuoteAdapter quoteAdapter(QuoteAdapter.QuoteActionListener listener, boolean removeOnUnlike) {
        return new QuoteAdapter(context, new ArrayList<>(), listener, removeOnUnlike);
    }

    private static List<Quote> quotes(int count) {
        List<Quote> quotes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Quote quote = new Quote();
            quote.setDocId("q" + i);
            quote.setQuote("Quote " + i);
            quotes.add(quote);
        }
        return quotes;
    }

    @Test
    public void setQuotesWithAdsPutsAnAdBeforeEveryFour() {
        QuoteAdapter adapter = quoteAdapter(null, false);
        // Ten quotes form the groups q0-q3, q4-q7 and q8-q9, each with an ad in front. That gives
        // 10 + 3 = 13 rows, with ads at 0, 5 and 10, so row 11 is q8.
        adapter.setQuotesWithAds(quotes(10));
        assertEquals(13, adapter.getItemCount());
        for (int i = 0; i < 13; i++) {
            assertEquals(i == 0 || i == 5 || i == 10 ? AdType.NATIVE_AD : AdType.NORMAL, adapter.quotes.get(i).getItemType());
        }
        assertEquals("q8", adapter.quotes.get(11).getDocId());
        adapter.setQuotesWithAds(quotes(0));
        assertEquals(0, adapter.getItemCount());
    }

    private static long stored(QuoteAdapter adapter) {
        // Counts the liked quotes in the adapter's local table. Each test's Application has its
        // own database, so the count starts at 0.
        return android.database.DatabaseUtils.queryNumEntries(adapter.dbHelper.getReadableDatabase(), "quotes");
    }

    @Test
    public void toggleLikeInsertsThenDeletesAndRemovesOnlyWhenAsked() {
        final int[] removed = {-1};
        QuoteAdapter.QuoteActionListener listener = new QuoteAdapter.QuoteActionListener() {
            public void onLikeClick(int index) { }
            public void onQuoteClick(Quote quote) { }
            public void onShareImage(File file, int index) { }
            public void onSaveImage(File file, View view, int index) { }
            public void onItemRemoved(int index) { removed[0] = index; }
        };
        // With removeOnUnlike false, the first toggle sets isLiked and inserts a row, and the
        // second deletes it. The quote stays in the list and onItemRemoved is never called.
        QuoteAdapter kept = quoteAdapter(listener, false);
        kept.quotes = quotes(2);
        kept.toggleLike(1);
        assertTrue(kept.quotes.get(1).isLiked());
        assertEquals(1, stored(kept));
        kept.toggleLike(1);
        assertEquals(0, stored(kept));
        assertEquals(2, kept.quotes.size());
        assertEquals(-1, removed[0]);

        QuoteAdapter liked = quoteAdapter(listener, true);
        liked.quotes = quotes(2);
        // This quote is liked only in memory, yet the toggle takes the unlike path: it goes by the
        // flag, drops index 0 and reports 0 through onItemRemoved.
        liked.quotes.get(0).setLiked(true);
        liked.toggleLike(0);
        assertEquals(1, liked.quotes.size());
        assertEquals(0, removed[0]);
    }

    @Test
    public void loadListenersMarkLikedAndPostErrors() {
        put("Quotes Data", "a", "docId", "a", "quote", "A");
        put("Quotes Data", "b", "docId", "b", "quote", "B");
        QuoteViewModel quotesModel = new QuoteViewModel(RuntimeEnvironment.getApplication());
        Quote liked = quotes(1).get(0);
        liked.setDocId("b");
        QuoteAdapter adapter = quoteAdapter(null, false);
        adapter.quotes = new ArrayList<>(List.of(liked));
        // Stores b as liked, so the load listener must set isLiked only on the loaded quote whose
        // docId is b.
        adapter.toggleLike(0);
        new QuotesLoadListener(quotesModel).onComplete(FirebaseFirestore.getInstance().collection("Quotes Data").get());
        idle();
        List<Quote> loaded = quotesModel.quotes.getValue().data;
        assertFalse(loaded.get(0).isLiked());
        assertTrue(loaded.get(1).isLiked());

        // One shared instance, so assertSame shows that both listeners post the exception
        // unwrapped.
        Exception failure = new Exception("offline");
        new QuotesLoadListener(quotesModel).onComplete(Tasks.forException(failure));
        CategoryViewModel categoriesModel = new CategoryViewModel(RuntimeEnvironment.getApplication());
        new CategoriesLoadListener(categoriesModel).onComplete(Tasks.forException(failure));
        idle();
        for (Resource<?> resource : List.of(quotesModel.quotes.getValue(), categoriesModel.categories.getValue())) {
            assertEquals(Resource.Status.ERROR, resource.status);
            assertNull(resource.data);
            assertSame(failure, resource.error);
        }
    }

    private RelativeLayout nativeAdRow() {
        return (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.rcv_native_ad, null);
    }

    @Test
    public void nativeAdLoadedIsBoundAndAppendedFailedRemovesChildOne() {
        RelativeLayout row = nativeAdRow();
        // The constructor only starts the load, so the inflated row keeps its two children until
        // idle() delivers the ad.
        new NativeAdLoader(context, row);
        assertEquals(2, row.getChildCount());
        // The loader binds the ad into a UnifiedNativeAdView and appends it as the third child.
        idle();
        assertEquals(3, row.getChildCount());
        UnifiedNativeAdView ad = (UnifiedNativeAdView) row.getChildAt(2);
        assertFalse(((TextView) ad.getHeadlineView()).getText().toString().isEmpty());
        // The delivered ad has one image but no media content or icon, so only the image view is
        // shown.
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ads_image).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ads_media).getVisibility());
        assertEquals(View.GONE, ad.getIconView().getVisibility());

        RelativeLayout failed = nativeAdRow();
        View first = failed.getChildAt(0);
        // a(3) is the load-failure callback with code 3. It removes the child at index 1 and keeps
        // the first.
        new NativeAdFailureListener(new NativeAdLoader(context, failed)).a(3);
        assertEquals(1, failed.getChildCount());
        assertSame(first, failed.getChildAt(0));
    }

    /** The ads service is gone: building the native ad loader throws. */
    @Implements(wc2.class)
    public static class ShadowBuilderServiceGone {
        @Implementation
        protected wc2 r1() throws android.os.RemoteException {
            throw new android.os.RemoteException("ads service gone");
        }
    }

    /**
     * Robolectric shadows only instrumented classes, so the package of wc2 must be listed for
     * ShadowBuilderServiceGone to apply.
     */
    @Test
    @Config(shadows = ShadowBuilderServiceGone.class, instrumentedPackages = "c.c.b.a.g.a")
    public void nativeAdLoaderThatFailsToBuildLeavesRowAsItWas() {
        RelativeLayout row = nativeAdRow();
        new NativeAdLoader(context, row);
        idle();
        // The build failure is caught inside the loader, and nothing is appended or removed.
        assertEquals(2, row.getChildCount());
    }

    @Test
    public void bannerLoadedHidesPlaceholderFailedRemovesAdAndHidesArea() {
        RelativeLayout area = new RelativeLayout(context);
        area.addView(new View(context));
        AdBanner banner = new AdBanner(context, area);
        assertEquals(2, area.getChildCount());
        idle();
        // After the banner reports loaded, the placeholder is INVISIBLE rather than GONE, so it
        // keeps its space.
        assertEquals(View.INVISIBLE, area.getChildAt(0).getVisibility());
        // a(2) is the load-failure callback. The banner view is removed, the placeholder shows
        // again and the whole area becomes GONE.
        new BannerAdListener(banner).a(2);
        assertEquals(1, area.getChildCount());
        assertEquals(View.VISIBLE, area.getChildAt(0).getVisibility());
        assertEquals(View.GONE, area.getVisibility());
    }
}
