/*
 * Callback base for a request: subclasses get the parsed data on success, or a text message and a
 * numeric code on failure.
 */
package app.base.core.net.api;

/**
 * Receives the data of a successful call, or the message and code of a failed one.
 */
public abstract class BaseObserver<T> {

    public abstract void onNext(T data);

    public abstract void onError(String message, int errorCode);
}
