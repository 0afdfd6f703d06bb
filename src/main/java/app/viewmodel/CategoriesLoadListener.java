package app.viewmodel;

import app.resource.Resource;

import c.c.b.a.l.c_2;
import c.c.b.a.l.g;
import c.c.d.p.a0;
import c.c.d.p.h;

import com.bratalio.android.quotestatus.model.QuoteCategory;

import java.util.ArrayList;
import java.util.List;

public class CategoriesLoadListener implements c_2<a0> {

    public final CategoryViewModel viewModel;

    public CategoriesLoadListener(CategoryViewModel model) {
        viewModel = model;
    }
    /**
     * On success, posts the parsed list, which may be empty; on failure, posts an ERROR resource
     * with null data and the task's exception.
     */
    @Override
    public void a(g<a0> gResult) {
        ArrayList<QuoteCategory> categories = new ArrayList<>();
        if ( gResult.d() ) {
            // The double cast only compiles the list into documents; a wrong runtime element type
            // fails later, inside the loop.
            ArrayList<h> documents = (ArrayList<h>) (ArrayList) gResult.b().c();
            for (h doc : documents) {
                // A document that fails to map is skipped, so the list can be shorter than the
                // result.
                try {
                    QuoteCategory category = doc.a(QuoteCategory.class);
                    categories.add(category);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viewModel.categories.postSuccess(categories);
        } else {
            Exception e = gResult.a();
            Resource<List<QuoteCategory>> failure = new Resource<>();
            failure.status = Resource.Status.ERROR;
            failure.data = null;
            failure.error = e;
            viewModel.categories.a(failure);
        }

    }
}
