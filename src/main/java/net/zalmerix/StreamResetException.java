/*
 * IOException that keeps the okhttp ErrorCode in a field and includes it in the message after
 * "stream was reset: ".
 */
package net.zalmerix;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(final ErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
