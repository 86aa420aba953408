package app.network.exception;

/**
 * A request the server answered with an error code, or a failure the code reports with a message.
 * errorCode is the server's code; 0 when there is none.
 */
public class ApiException extends RuntimeException {

    private final int errorCode;

    public ApiException(String message) {
        this(0, message);
    }

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
