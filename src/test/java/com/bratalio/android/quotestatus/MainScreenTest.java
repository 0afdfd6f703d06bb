/*
 * Robolectric tests of the main screen against seeded category documents. Each test resets the
 * data, seeds four categories, launches MainActivity and idles so loaded data reaches the grids.
 * The tests cover grid contents and order, error routing, search filtering, navigation from taps
 * and the drawer, back-to-exit, and ad setup online and offline. Category names are read from the
 * adapters' filteredCategories, with ad slots written as "AD".
 */
package com.bratalio.android.quotestatus;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdType;
import app.list.CategoryAdapter;
import app.viewmodel.CategoriesLoadListener;

import com.bratalio.android.quotestatus.activity.FAQActivity;
import com.bratalio.android.quotestatus.activity.MainActivity;
import com.bratalio.android.quotestatus.activity.MaintenanceModeActivity;
import com.bratalio.android.quotestatus.activity.ViewQuotesActivity;
import com.bratalio.android.quotestatus.model.QuoteCategory;
import com.google.android.gms.tasks.Tasks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.bratalio.android.quotestatus.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Cleared first so documents from an earlier test cannot leak into this test's grids.
        reset();
        // The four rows cover each rule: c and a are trending and b is not. d has the lowest index
        // but status 0, so it must appear nowhere. They are inserted out of index order to show
        // that sorting follows index, not insertion.
        put("Quote Categories", "c", "categoryId", 3, "quoteCategoryName", "Success", "treding", 1, "index", 3, "status", 1);
        put("Quote Categories", "a", "categoryId", 1, "quoteCategoryName", "Love", "treding", 1, "index", 1, "status", 1);
        put("Quote Categories", "b", "categoryId", 2, "quoteCategoryName", "Life", "treding", 0, "index", 2, "status", 1);
        put("Quote Categories", "d", "categoryId", 4, "quoteCategoryName", "Lost", "treding", 1, "index", 0, "status", 0);
    }

    private void launch() {
        // setup runs create, start and resume; the idle afterwards delivers posted load results.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static List<String> names(CategoryAdapter adapter) {
        List<String> names = new ArrayList<>();
        // filteredCategories is what the grid currently shows after any search, ad rows included.
        for (QuoteCategory category : adapter.filteredCategories) {
            names.add(category.getItemType() == AdType.NATIVE_AD ? "AD" : category.getQuoteCategoryName());
        }
        return names;
    }

    @Test
    public void showsActiveCategoriesByIndexWithTrendingGrid() {
        launch();
        assertEquals(View.GONE, activity.loaderLayout.getVisibility());
        // The ad slot leads the trending grid, then Love (index 1) before Success (index 3); Life
        // isn't trending and Lost is inactive.
        assertEquals(List.of("AD", "Love", "Success"), names(activity.trendingAdapter));
        // The full grid has no ad slot and lists the three active categories in index order.
        assertEquals(List.of("Love", "Life", "Success"), names(activity.quoteCategoryAdapter));
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) activity.trendingRecycler.getLayoutManager()).getSpanSizeLookup();
        // The ad at position 0 takes two spans while a category takes one.
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        // Checks the bound row view, not only the adapter data.
        RecyclerView.ViewHolder first = activity.quoteCategoryRecycler.findViewHolderForAdapterPosition(0);
        assertEquals("Love", ((TextView) first.itemView.findViewById(R.id.tvCategory)).getText().toString());
    }

    @Test
    public void quotaErrorOpensMaintenanceOtherErrorsOnlyHideLoader() {
        launch();
        // onComplete is called directly with an already-failed task, so no query runs; routing
        // depends only on the exception message.
        new CategoriesLoadListener(activity.viewModel).onComplete(Tasks.forException(new Exception("UNAVAILABLE")));
        // Forced visible after the error is posted but before idling. Because the post is
        // delivered only when the looper runs, seeing GONE afterwards proves the error handling
        // hid it.
        activity.loaderLayout.setVisibility(View.VISIBLE);
        idle();
        assertEquals(View.GONE, activity.loaderLayout.getVisibility());
        // A non-quota error starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A quota-exhausted message routes to the maintenance screen instead.
        new CategoriesLoadListener(activity.viewModel).onComplete(Tasks.forException(new Exception("RESOURCE_EXHAUSTED: Quota exceeded.")));
        idle();
        assertEquals(MaintenanceModeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFiltersBothGridsByTrimmedNameIgnoringCase() throws Exception {
        launch();
        EditText search = activity.findViewById(R.id.tvSearch);
        // Spaces and upper case still match only Love, because the query is trimmed and compared
        // ignoring case. Lost would match but is inactive, and Life doesn't contain "lo".
        search.setText(" LO ");
        // Waits on the item count rather than a fixed number of looper turns. The trending grid
        // also drops its ad while filtering, leaving a count of 1.
        idleUntil(() -> activity.trendingAdapter.getItemCount() == 1);
        assertEquals(List.of("Love"), names(activity.trendingAdapter));
        assertEquals(List.of("Love"), names(activity.quoteCategoryAdapter));
        search.setText("");
        // Clearing the query restores both full lists, including the trending ad slot.
        idleUntil(() -> activity.quoteCategoryAdapter.getItemCount() == 3);
        assertEquals(List.of("AD", "Love", "Success"), names(activity.trendingAdapter));
        assertEquals(List.of("Love", "Life", "Success"), names(activity.quoteCategoryAdapter));
    }

    @Test
    public void categoryTapOpensItsQuotes() {
        launch();
        // Position 1 of the full grid is Life, since that grid has no ad slot.
        activity.quoteCategoryRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewQuotesActivity.class.getName(), next.getComponent().getClassName());
        // The whole category travels as a Serializable extra, not just its id.
        assertEquals("Life", ((QuoteCategory) next.getSerializableExtra("quoteCategory")).getQuoteCategoryName());
    }

    /** The drawer slides on animation frames, which nothing draws here. */
    private void settle() {
        // Idling runs posted callbacks, and the manual computeScroll pushes the drawer's slide
        // forward; idling again lets the final state settle.
        idleFor(1000);
        activity.drawerLayout.computeScroll();
        idleFor(100);
    }

    @Test
    public void drawerOpensClosesAndLinks() {
        launch();
        // The first child of llHeader is the menu toggle: one click opens the drawer and the next
        // closes it.
        View menu = ((ViewGroup) activity.findViewById(R.id.llHeader)).getChildAt(0);
        menu.performClick();
        settle();
        // 8388611 is Gravity.START, the edge the drawer sits on.
        assertTrue(activity.drawerLayout.isDrawerOpen(8388611));
        menu.performClick();
        settle();
        assertFalse(activity.drawerLayout.isDrawerOpen(8388611));
        assertEquals("Current App Version 1.5.5", ((TextView) activity.findViewById(R.id.tvAppVersion)).getText().toString());

        activity.likedQuotesLayout.performClick();
        Intent liked = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewQuotesActivity.class.getName(), liked.getComponent().getClassName());
        // Liked Quotes reuses the quotes screen, flagged with showLiked rather than given a
        // category.
        assertTrue(liked.getBooleanExtra("showLiked", false));
        activity.faqLayout.performClick();
        assertEquals(FAQActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.privacyLayout.performClick();
        // Only the action of the privacy intent is checked.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        activity.shareAppLayout.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser whose EXTRA_INTENT holds the ACTION_SEND carrying the
        // store link in its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.bratalio.android.quotestatus"));

        activity.rateAppLayout.performClick();
        // With activity checking off, any intent counts as started, so the market link is the one
        // taken.
        assertEquals("market://details?id=com.bratalio.android.quotestatus", shadowOf(activity).getNextStartedActivity().getDataString());
        // No store app: the market link finds no activity, so the web page opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.bratalio.android.quotestatus"));
        // Only the web store link gets a resolving activity, so the second tap can succeed only
        // through the web fallback.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        activity.rateAppLayout.performClick();
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backTwiceLeaves() {
        launch();
        // The first press only shows a toast and keeps the activity open.
        activity.onBackPressed();
        assertEquals("Press back again to exit", toast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerAndRewardedAdOnline() {
        launch();
        RelativeLayout banner = activity.findViewById(R.id.rlBannerContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Online, the banner container holds two children, and the first is invisible.
        assertEquals(2, banner.getChildCount());
        assertEquals(View.INVISIBLE, banner.getChildAt(0).getVisibility());
        assertTrue(activity.adShowable);
        // A pause and resume cycle leaves adShowable false.
        controller.pause().resume();
        assertFalse(activity.adShowable);
    }

    @Test
    public void offlineHidesBannerAndMakesNoAd() {
        // Taken offline before launch so the activity starts without a connection.
        offline();
        launch();
        RelativeLayout banner = activity.findViewById(R.id.rlBannerContainer);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        // No rewarded ad object is created offline.
        assertNull(activity.rewardedVideoAd);
    }
}
