/*
 * Turns a finished Firestore quotes query into the view model's quotes resource. On success each
 * document becomes a Quote, and its liked flag is set by whether its id has a row in the local
 * quotes table, read through viewModel.dbHelper. The whole list is then posted once as a success.
 * On failure an error resource is posted instead. The document's own liked field is therefore
 * always overridden by the table lookup for quotes that reach it.
 */
package app.viewmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.resource.Resource;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import com.bratalio.android.quotestatus.model.Quote;

import java.util.ArrayList;
import java.util.List;

public class QuotesLoadListener implements OnCompleteListener<QuerySnapshot> {

    /**
     * Supplies both the dbHelper used for liked lookups and the quotes holder that every result is
     * posted to.
     */
    public final QuoteViewModel viewModel;

    public QuotesLoadListener(QuoteViewModel model) {
        viewModel = model;
    }
    /**
     * On failure, posts an ERROR resource with null data and the task's exception, just like
     * categories.
     */
    @Override
    public void onComplete(Task<QuerySnapshot> gResult) {
        // Filled across all documents and posted once. A document whose conversion throws is left
        // out, so the list can be shorter than the query result; an empty query posts an empty
        // list as success.
        ArrayList<Quote> quotes = new ArrayList<>();
        if ( gResult.isSuccessful() ) {
            List<DocumentSnapshot> documents = gResult.getResult().getDocuments();
            for (DocumentSnapshot doc : documents) {
                try {
                    // Added before the lookup, so if the lookup throws, the quote is kept with its
                    // default liked value.
                    Quote quote = doc.toObject(Quote.class);
                    quotes.add(quote);
                    // A quote is liked when its id is stored in the local database
                    Quote lastQuote = quotes.get(quotes.size()-1);
                    SQLiteOpenHelper helper = viewModel.dbHelper;
                    SQLiteDatabase readableDatabase = helper.getReadableDatabase();
                    // The ? binding keeps the id out of the SQL text.
                    Cursor cursor = readableDatabase.rawQuery("SELECT * FROM quotes WHERE _id =?",
                            new String[]{lastQuote.getDocId()});
                    int count;
                    // A null cursor counts as zero rows, which means not liked.
                    if (cursor != null) {
                        // Any count above zero marks the quote liked, so duplicate rows for one id
                        // behave like a single row.
                        count = cursor.getCount();
                        cursor.close();
                    } else {
                        count = 0;
                    }
                    // The database is opened and closed once per document.
                    readableDatabase.close();
                    lastQuote.setLiked(count > 0);

                } catch (Exception e) {
                    // Caught per document so one bad document neither stops the loop nor prevents
                    // the final post.
                    e.printStackTrace();
                }
            }
            viewModel.quotes.postSuccess(quotes);
        } else {
            Exception e = gResult.getException();
            Resource<List<Quote>> failure = new Resource<>();
            failure.status = Resource.Status.ERROR;
            failure.data = null;
            failure.error = e;
            viewModel.quotes.postValue(failure);
        }

    }
}
