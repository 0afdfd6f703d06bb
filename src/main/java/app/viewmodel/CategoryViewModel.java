/*
 * Holds the category list as live data, which has no value until CategoriesLoadListener posts a
 * SUCCESS or ERROR Resource.
 */
package app.viewmodel;

import android.app.Application;

import app.resource.ResourceLiveData;

import androidx.lifecycle.AndroidViewModel;

import com.bratalio.android.quotestatus.model.QuoteCategory;

import java.util.List;

public class CategoryViewModel extends AndroidViewModel {

    public ResourceLiveData<List<QuoteCategory>> categories = new ResourceLiveData<>();


    public CategoryViewModel(Application application) {
        super(application);

    }

}
