/* Stand-in for the maker's sync-model exception InternalFailureException (not available): thrown when
 * the sync model is asked about something that is not part of it. */
package com.bea.sync.exception;

public class InternalFailureException extends Exception {

    private static final long serialVersionUID = 1L;

    public InternalFailureException(String message) {
        super(message);
    }
}
