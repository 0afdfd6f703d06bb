package app.viewmodel;

import android.app.Application;

import app.resource.ResourceLiveData;

import b.o.a_2;

import com.bratalio.android.quotestatus.model.QuoteCategory;

import java.util.List;

public class CategoryViewModel extends a_2 {

    /**
     * The only observable here, written by CategoriesLoadListener for both outcomes.
     */
    public ResourceLiveData<List<QuoteCategory>> categories = new ResourceLiveData<>();


    public CategoryViewModel(Application application) {
        super(application);

    }

}
