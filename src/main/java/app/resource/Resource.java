/*
 * Mutable holder pairing a status with optional data or error; starts CREATED with both null.
 */
package app.resource;

public class Resource <T> {

    public Status status = Status.CREATED;
    public T data = null;
    public Throwable error = null;

    public static enum Status {
        CREATED,
        SUCCESS,
        ERROR,
        LOADING,
        COMPLETE,

    }
}
