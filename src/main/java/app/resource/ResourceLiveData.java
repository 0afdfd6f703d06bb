/*
 * Posts a fresh SUCCESS Resource per call; values posted before main-thread dispatch collapse to
 * the last one.
 */
package app.resource;

import androidx.lifecycle.MutableLiveData;

public class ResourceLiveData <T> extends MutableLiveData<Resource<T>> {

    public void postSuccess(T data) {
        Resource<T> r = new Resource<T>();
        r.status = Resource.Status.SUCCESS;
        r.data = data;
        r.error = null;
        postValue( r );
    }

}
