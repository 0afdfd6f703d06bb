/*
 * Converts a finished Firestore query into a Resource posted to CategoryViewModel.categories:
 * SUCCESS with the categories on success, ERROR with the task's exception otherwise.
 */
package app.viewmodel;

import app.resource.Resource;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import com.bratalio.android.quotestatus.model.QuoteCategory;

import java.util.ArrayList;
import java.util.List;

public class CategoriesLoadListener implements OnCompleteListener<QuerySnapshot> {

    public final CategoryViewModel viewModel;

    public CategoriesLoadListener(CategoryViewModel model) {
        viewModel = model;
    }
    @Override
    public void onComplete(Task<QuerySnapshot> gResult) {
        ArrayList<QuoteCategory> categories = new ArrayList<>();
        if ( gResult.isSuccessful() ) {
            List<DocumentSnapshot> documents = gResult.getResult().getDocuments();
            // A document that fails to convert is printed and skipped, so the list may be shorter
            // than the result or empty; such a failure never turns the whole load into ERROR.
            for (DocumentSnapshot doc : documents) {
                try {
                    QuoteCategory category = doc.toObject(QuoteCategory.class);
                    categories.add(category);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viewModel.categories.postSuccess(categories);
        } else {
            Exception e = gResult.getException();
            // The error Resource is built by hand because ResourceLiveData only has a success
            // helper.
            Resource<List<QuoteCategory>> failure = new Resource<>();
            failure.status = Resource.Status.ERROR;
            failure.data = null;
            failure.error = e;
            viewModel.categories.postValue(failure);
        }

    }
}
