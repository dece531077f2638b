/*
 * Callbacks the web view clients use to report the bonus response body or a failure.
 */
package com.pribeto.zombieinfo.connector;

public interface ResultListener {
    void onSuccess(String message);

    void onError();
}
