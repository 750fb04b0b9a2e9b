/*
 * Unchecked exception whose message-taking constructors prefix the text, so "x" becomes "Decocraft
 * Exception: x"; the other two constructors add no prefix.
 */
package com.lanvorio.decocraft;

public class DecoException extends RuntimeException {

    public DecoException() {

    }

    public DecoException(String message) {
        super("Decocraft Exception: " + message);
    }

    public DecoException(Throwable cause) {
    	super(cause);
    }
    
    public DecoException(String message, Throwable cause) {
        super("Decocraft Exception: " + message, cause);
    }

}
