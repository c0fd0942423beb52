/*
 * Creates a self-signed RSA key and a trust store holding its certificate by running the JDK's
 * keytool three times: it generates the key pair, exports the certificate to backend.cer, and
 * imports that file into the truststore. If both stores already exist, it returns without running
 * keytool. Otherwise it deletes any leftover store so that both are rebuilt from one key.
 */
import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Makes the TLS certificate of the backend stand-in (stubs/backend) with keytool, once per build directory:
 * DIR/keystore.p12 (key and certificate, served by the stand-in) and DIR/truststore.p12 (the certificate
 * alone, which the app's JVM trusts through -Djavax.net.ssl.trustStore). Both use the password "changeit".
 */
public class BackendCert {
    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]);
        File keystore = new File(dir, "keystore.p12"), truststore = new File(dir, "truststore.p12"), cert = new File(dir, "backend.cer");
        // One store without the other triggers a full rebuild, so the two always hold the same
        // certificate.
        if (keystore.exists() && truststore.exists()) {
            return;
        }
        dir.mkdirs();
        keystore.delete();
        truststore.delete();
        // Uses keytool from the running JVM's java.home, so it does not depend on PATH.
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        // These are the host names the certificate is valid for; a client that checks host names
        // accepts only these.
        String names = "dns:www.agency-api.example,dns:www.cloudstore.example,dns:downloads.example,dns:web.example,"
                + "dns:web.app.example,dns:web.cloudshop.example,dns:course.example,dns:upload.qiniup.com,"
                + "dns:upload-jjh.qiniup.com,dns:upload-xs.qiniup.com,dns:up.qiniup.com,dns:up-jjh.qiniup.com,"
                + "dns:up-xs.qiniup.com,dns:upload.qbox.me,dns:up.qbox.me,dns:localhost";
        // 3650 days gives about ten years of validity.
        run(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=backend stand-in", "-ext", "SAN=" + names, "-storetype", "PKCS12",
                "-keystore", keystore.getPath(), "-storepass", "changeit", "-keypass", "changeit");
        run(keytool, "-exportcert", "-alias", "backend", "-keystore", keystore.getPath(), "-storepass", "changeit",
                "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "backend", "-file", cert.getPath(), "-storetype", "PKCS12",
                "-keystore", truststore.getPath(), "-storepass", "changeit");
        System.out.println("[cert] backend certificate -> " + dir);
    }

    static void run(String... command) throws Exception {
        List<String> list = Arrays.asList(command);
        Process process = new ProcessBuilder(list).inheritIO().start();
        // A non-zero keytool exit stops the build and reports the full command.
        if (process.waitFor() != 0) {
            throw new IllegalStateException("failed: " + String.join(" ", list));
        }
    }
}
