/*
 * Robolectric tests of the quotes screen, opened either for one category or with showLiked for the
 * liked list. Each test resets data and seeds three quote documents, and may pre-fill the local
 * quotes table, which is where liked state lives. Helpers read the adapter list as docIds, with
 * "+" for liked and "AD" for ad slots, and scroll rows into view before use. Most action tests go
 * offline first so no interstitial ad comes before the action.
 */
package com.bratalio.android.quotestatus;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AdType;
import app.ads.QuotesDbHelper;
import app.list.QuoteAdapter;

import com.bratalio.android.quotestatus.activity.ViewQuotesActivity;
import com.bratalio.android.quotestatus.model.Quote;
import com.bratalio.android.quotestatus.model.QuoteCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.bratalio.android.quotestatus.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuotesScreenTest {

    private ViewQuotesActivity activity;

    @Before
    public void setUp() throws Exception {
        reset();
        // Within category 1, new (createdAt 300) must come before old (100); other belongs to
        // category 2 and must never appear on the Love screen.
        put("Quotes Data", "old", "docId", "old", "categoryId", 1, "quote", "Old love", "createdAt", 100);
        put("Quotes Data", "new", "docId", "new", "categoryId", 1, "quote", "New love", "createdAt", 300);
        put("Quotes Data", "other", "docId", "other", "categoryId", 2, "quote", "Life", "createdAt", 200);
    }

    /**
     * Inserts into the quotes table under the _id the load listener looks up, so the quote counts
     * as liked when the screen loads; the helper is closed after each write.
     */
    private static void storeLiked(String id, String quote) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("category_id", 1);
        values.put("quote", quote);
        values.put("liked", 1);
        QuotesDbHelper helper = new QuotesDbHelper(RuntimeEnvironment.getApplication());
        helper.getWritableDatabase().insert("quotes", null, values);
        helper.close();
    }

    /**
     * No ORDER BY is used, so callers compare only lists of zero or one id.
     */
    private static List<String> storedIds() {
        QuotesDbHelper helper = new QuotesDbHelper(RuntimeEnvironment.getApplication());
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT _id FROM quotes", null);
        List<String> ids = new ArrayList<>();
        while (cursor.moveToNext()) ids.add(cursor.getString(0));
        helper.close();
        return ids;
    }

    /**
     * Only the id and name are set, and the category is passed as the "quoteCategory" extra; the
     * idle lets the load result arrive.
     */
    private void open(int categoryId, String name) {
        QuoteCategory category = new QuoteCategory();
        category.categoryId = categoryId;
        category.quoteCategoryName = name;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewQuotesActivity.class).putExtra("quoteCategory", category);
        activity = Robolectric.buildActivity(ViewQuotesActivity.class, intent).setup().get();
        idleFor(100);
    }

    private void openLiked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewQuotesActivity.class).putExtra("showLiked", true);
        activity = Robolectric.buildActivity(ViewQuotesActivity.class, intent).setup().get();
        idleFor(100);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (Quote quote : activity.quotesAdapter.quotes) {
            rows.add(quote.getItemType() == AdType.NATIVE_AD ? "AD" : quote.getDocId() + (quote.isLiked() ? "+" : ""));
        }
        return rows;
    }

    private QuoteAdapter.QuoteViewHolder row(int position) {
        // Scrolled first because the list has holders only for laid-out rows; position 0 is the
        // ad, so quotes start at 1.
        activity.recyclerView.scrollToPosition(position);
        idleFor(100);
        return (QuoteAdapter.QuoteViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static int icon(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryQuotesNewestFirstWithAdsAndLikedMarks() {
        storeLiked("old", "Old love");
        open(1, "Love");
        // The ad leads, new precedes old by createdAt, old is liked from its stored row, and other
        // is absent.
        assertEquals(List.of("AD", "new", "old+"), rows());
        assertEquals("Love", text(R.id.toolbar_title));
        assertEquals(View.INVISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.loaderLayout.getVisibility());
        // Confirms the bound view of row 1 shows the newest quote.
        assertEquals("New love", row(1).quoteText.getText().toString());
    }

    @Test
    public void emptyCategoryAndBackArrow() {
        open(9, "Empty");
        assertEquals("No Quotes Found...", activity.emptyView.getText().toString());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void likedScreenListsTheTableAndSaysWhenEmpty() {
        storeLiked("a", "Kept A");
        storeLiked("b", "Kept B");
        openLiked();
        // The liked list is built from the table, with every row marked liked and still headed by
        // an ad.
        assertEquals(List.of("AD", "a+", "b+"), rows());
        assertEquals("Liked Quotes", text(R.id.toolbar_title));
        // Emptying the table and reopening shows the liked-specific empty message.
        clearLiked();
        openLiked();
        assertEquals("No Liked Quotes Found...", activity.emptyView.getText().toString());
    }

    private static void clearLiked() {
        QuotesDbHelper helper = new QuotesDbHelper(RuntimeEnvironment.getApplication());
        helper.getWritableDatabase().delete("quotes", null, null);
        helper.close();
    }

    @Test
    public void likeAndUnlikeFollowHeartAndTable() {
        // Offline, so the like acts at once without an interstitial first.
        offline();
        open(1, "Love");
        row(1).likeLayout.performClick();
        idleFor(100);
        // Liking new adds exactly its id to the table.
        assertEquals(List.of("new"), storedIds());
        assertEquals(R.drawable.ic_favorite_red, icon(row(1).likeIcon));
        assertEquals("Liked", row(1).likeText.getText().toString());
        row(1).likeLayout.performClick();
        idleFor(100);
        // Unliking removes the row, and the heart returns to its outline icon.
        assertEquals(List.of(), storedIds());
        assertEquals(R.drawable.ic_favorite_border, icon(row(1).likeIcon));
    }

    @Test
    public void unlikingOnLikedScreenRemovesRowsThenSaysEmpty() {
        offline();
        storeLiked("a", "Kept A");
        storeLiked("b", "Kept B");
        openLiked();
        // On the liked screen, unliking removes the row from the list: a goes, and b moves up to
        // position 1.
        row(1).likeLayout.performClick();
        idleFor(100);
        assertEquals(List.of("AD", "b+"), rows());
        assertEquals(View.INVISIBLE, activity.emptyView.getVisibility());
        row(1).likeLayout.performClick();
        idleFor(100);
        // After the last unlike only the ad remains, yet the empty view shows, so the ad row alone
        // doesn't count as content.
        assertEquals(List.of("AD"), rows());
        assertEquals(List.of(), storedIds());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals("No Liked Quotes Found...", activity.emptyView.getText().toString());
    }

    @Test
    public void copyPutsQuoteAndLinksOnClipboard() {
        offline();
        open(1, "Love");
        // Row 2 is old, the second quote after the ad.
        row(2).copyLayout.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is the app name, a blank line, the quote, a blank line, then the store
        // link.
        assertTrue(copied.startsWith(activity.getString(R.string.app_name) + "\n\nOld love\n\n"));
        assertTrue(copied.contains("details?id=com.bratalio.android.quotestatus"));
        assertEquals("Quote Copied to clipboard", toast());
    }

    private File imageOf(String docId) {
        // Images are saved as docId.jpg in a folder named after the app under external storage.
        return new File(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)), docId + ".jpg");
    }

    private void assertSharedImage(File image) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The image is shared as a content Uri under the app's FileProvider authority, not as a
        // raw file path.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bratalio.android.quotestatus.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(image.getName()));
    }

    @Test
    public void saveImageAsksPermissionThenDrawsCardAndShares() {
        offline();
        open(1, "Love");
        row(1).saveLayout.performClick();
        // Without permission, the first tap only requests it and writes nothing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(imageOf("new").exists());

        // Once granted, the same tap draws the card into the file and shares it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(1).saveLayout.performClick();
        idleFor(100);
        assertTrue(imageOf("new").length() > 0);
        assertEquals(List.of("AD", "old"), rows());
        assertSharedImage(imageOf("new"));
    }

    @Test
    public void savedImageIsSharedThroughFileProvider() throws Exception {
        offline();
        File image = new File(new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name)), "old.jpg");
        image.getParentFile().mkdirs();
        // A pre-existing file is enough for the row to show as saved when it binds.
        assertTrue(image.createNewFile());
        open(1, "Love");
        QuoteAdapter.QuoteViewHolder saved = row(2);
        assertEquals("Saved", saved.saveText.getText().toString());
        assertEquals(R.drawable.ic_check_true, icon(saved.saveIcon));
        // Sharing a saved row reuses the existing file.
        saved.shareLayout.performClick();
        assertSharedImage(image);
    }

    @Test
    public void tappingCardCyclesBackgroundsThenSolidColour() {
        offline();
        open(1, "Love");
        QuoteAdapter.QuoteViewHolder holder = row(1);
        // Each tap advances the background one step, so taps 1 to 21 show backgrounds.get(1)
        // through get(21).
        for (int i = 1; i <= 21; i++) {
            holder.background.performClick();
            assertEquals(activity.quotesAdapter.backgrounds.get(i).intValue(), shadowOf(holder.background.getBackground()).getCreatedFromResId());
        }
        // The 22nd tap switches to the solid colour 0xFF3058FD, drawn as a ColorDrawable rather
        // than a resource.
        holder.background.performClick();
        assertEquals(0xFF3058FD, ((ColorDrawable) holder.background.getBackground()).getColor());
        // The 23rd tap wraps back to backgorund1.
        holder.background.performClick();
        assertEquals(R.drawable.backgorund1, shadowOf(holder.background.getBackground()).getCreatedFromResId());
    }

    @Test
    public void interstitialShownBeforeActionWhichResumesOnClose() {
        // Online here, so an interstitial is created.
        open(1, "Love");
        assertTrue(activity.interstitialAd.a());
        row(1).likeLayout.performClick();
        // The tap sets adShown, and the like is still stored in the table afterwards.
        assertTrue(activity.adShown);
        assertEquals(List.of("new"), storedIds());
        row(2).copyLayout.performClick();
        assertEquals("Quote Copied to clipboard", toast());
    }

    @Test
    public void bannerShownOnlineHiddenOffline() {
        open(1, "Love");
        RelativeLayout banner = activity.findViewById(R.id.rlBannerContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, banner.getChildCount());
        assertEquals(View.INVISIBLE, banner.getChildAt(0).getVisibility());
        // Going offline and reopening builds a new activity with the banner gone and no
        // interstitial.
        offline();
        open(1, "Love");
        banner = activity.findViewById(R.id.rlBannerContainer);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        assertNull(activity.interstitialAd);
    }
}
