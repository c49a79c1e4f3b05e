// Stand-in for PRDownloader: why a download failed (an HTTP status or a connection fault).
package com.downloader;

public final class Error {

    private final String serverErrorMessage;
    private final int responseCode;
    private final Exception connectionException;

    Error(String serverErrorMessage, int responseCode, Exception connectionException) {
        this.serverErrorMessage = serverErrorMessage;
        this.responseCode = responseCode;
        this.connectionException = connectionException;
    }

    /** The HTTP status line's message; for a connection fault, the fault's message. */
    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    @Override
    public String toString() {
        return "Error{responseCode=" + responseCode + ", message=" + serverErrorMessage
                + (connectionException != null ? ", connectionException=" + connectionException : "") + "}";
    }
}
