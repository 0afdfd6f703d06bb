/*
 * Holds live data for quotes and a QuotesDbHelper made from the Application context, so the helper
 * is not tied to one screen; the database opens only when first requested.
 */
package app.viewmodel;

import android.app.Application;

import app.ads.QuotesDbHelper;
import app.resource.ResourceLiveData;

import androidx.lifecycle.AndroidViewModel;

import com.bratalio.android.quotestatus.model.Quote;

import java.util.List;

public class QuoteViewModel extends AndroidViewModel {

    public ResourceLiveData<List<Quote>> quotes = new ResourceLiveData<>();

    public QuotesDbHelper dbHelper ;

    public QuoteViewModel(Application application) {
        super(application);
        dbHelper = new QuotesDbHelper(application);
    }

}
