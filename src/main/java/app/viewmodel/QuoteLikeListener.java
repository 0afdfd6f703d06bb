package app.viewmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.resource.Resource;

import c.c.b.a.l.c_2;
import c.c.b.a.l.g;
import c.c.d.p.a0;
import c.c.d.p.h;

import com.bratalio.android.quotestatus.model.Quote;

import java.util.ArrayList;
import java.util.List;

public class QuoteLikeListener implements c_2<a0> {

    public final QuoteViewModel viewModel;

    public QuoteLikeListener(QuoteViewModel model) {
        viewModel = model;
    }
    /**
     * On failure, posts an ERROR resource with null data and the task's exception, just like
     * categories.
     */
    @Override
    public void a(g<a0> gResult) {
        ArrayList<Quote> quotes = new ArrayList<>();
        if ( gResult.d() ) {
            ArrayList<h> documents = (ArrayList<h>) (ArrayList) gResult.b().c();
            for (h doc : documents) {
                try {
                    // Added before the lookup, so if the lookup throws, the quote is kept with its
                    // default liked value.
                    Quote quote = doc.a(Quote.class);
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
                        count = cursor.getCount();
                        cursor.close();
                    } else {
                        count = 0;
                    }
                    // The database is opened and closed once per document.
                    readableDatabase.close();
                    lastQuote.setLiked(count > 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viewModel.quotes.postSuccess(quotes);
        } else {
            Exception e = gResult.a();
            Resource<List<Quote>> failure = new Resource<>();
            failure.status = Resource.Status.ERROR;
            failure.data = null;
            failure.error = e;
            viewModel.quotes.a(failure);
        }

    }
}
