package unnamed;

/**
 * A server answer whose state is not a success, carrying the server message and state. Callers
 * read the message under three names; all three return the same field.
 */
public class ApiException extends RuntimeException {
    private final String msg;
    private final int state;

    public ApiException(String msg, int state) {
        super(msg);
        this.msg = msg;
        this.state = state;
    }

    public String getErrorMessage() {
        return msg;
    }

    public String getErrorMsg() {
        return msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }
}
