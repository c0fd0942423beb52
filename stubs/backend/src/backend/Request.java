package backend;

import java.util.Map;

/** One call to the API: its path and form fields, and the session it belongs to. */
public class Request {
    public final String path;
    public final Map<String, String> fields;
    private final Backend backend;

    Request(Backend backend, String path, Map<String, String> fields) {
        this.backend = backend;
        this.path = path;
        this.fields = fields;
    }

    /** The field's value; a missing field, "" and "null" all count as absent (null). */
    public String param(String name) {
        String value = fields.get(name);
        return value == null || value.isEmpty() || value.equals("null") ? null : value;
    }

    public String require(String name) {
        String value = param(name);
        if (value == null) {
            throw new Failure(500, "缺少参数 " + name);
        }
        return value;
    }

    public int intParam(String name, int absent) {
        String value = param(name);
        return value == null ? absent : (int) Double.parseDouble(value);
    }

    public double doubleParam(String name) {
        return Double.parseDouble(require(name));
    }

    /** The device the call comes from (the app sends its install id as dvc). */
    public String device() {
        return param("dvc");
    }

    /**
     * The logged-in user of this call: its uid must have a session bound to this device.
     * Otherwise 406 (no session), 407 (the account is logged in on another device) or 408 (the
     * account is disabled), each with the message as content.
     */
    public Accounts.User user() {
        return backend.accounts.sessionUser(param("uid"), device());
    }
}
