package http;

/**
 * ResponseBody with a known length.
 */
public final class FixedLengthBody extends responses.ResponseBody {
    public final long length;
    public final streams.BodySource source;

    /**
     * @param length The length of the body
     * @param source The inner stream
     */
    public FixedLengthBody(long length, streams.Buffer source) {
        this.length = length;
        this.source = source;
    }

    public FixedLengthBody(long length, streams.BufferedSource source) {
        this.length = length;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        // The given length is returned as is and is not compared with what the source yields.
        return length;
    }

    @Override
    public final streams.BodySource source() {
        return source;
    }
}
