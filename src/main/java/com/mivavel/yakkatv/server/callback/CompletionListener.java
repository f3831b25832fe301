/*
 * Defines a single callback invoked when an operation finishes.
 */
package com.mivavel.yakkatv.server.callback;

public interface CompletionListener {
    void onCompleted();
}
