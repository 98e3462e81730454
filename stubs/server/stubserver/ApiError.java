package stubserver;

/** A failed call: the reply carries this code and message in its head and no data. */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
