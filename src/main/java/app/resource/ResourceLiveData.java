package app.resource;

import b.o.q;

public class ResourceLiveData <T> extends q<Resource<T>> {

    /**
     * Always builds a fresh SUCCESS resource whose error is null.
     */
    public void postSuccess(T data) {
        Resource<T> r = new Resource<T>();
        r.status = Resource.Status.SUCCESS;
        r.data = data;
        r.error = null;
        a( r );
    }

}
