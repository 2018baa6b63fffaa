package com.minemex.editing;

/** A request to a server that did not give an answer. */
public class CustomException extends Exception {

    public CustomException(String message, Throwable cause) {
        super(message, cause);
    }
}
