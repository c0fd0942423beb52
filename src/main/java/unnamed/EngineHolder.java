/*
 * Keeps one e instance, created at class load, and returns it on each call.
 */
package unnamed;

import com.igexin.push.f.b.e;

public class EngineHolder {
    private static final e engine = new e();

    public static e getEngine() {
        return engine;
    }

}
