package backend;

/** An answer other than 200: the state, the message and, for the forced-logout states, the content. */
public class Failure extends RuntimeException {
    public final int state;
    public final Object content;

    public Failure(int state, String msg) {
        this(state, msg, null);
    }

    public Failure(int state, String msg, Object content) {
        super(msg);
        this.state = state;
        this.content = content;
    }
}
