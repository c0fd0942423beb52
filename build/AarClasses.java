/*
 * Turns Android library archives into inputs for a plain JVM build. main gathers every .aar under
 * the given directory in sorted path order, then picks a mode: classes copies the entries of each
 * embedded jar into one shared class directory, where the first copy of a path wins; resources
 * extracts each archive's res tree, collects library package names from the manifests and runs a
 * single aapt command over all of them. Each mode prints a one-line summary, and an aapt failure
 * stops the build with the full command in the message.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step for the Android parts that Maven has no plugin for here.
 *   classes AAR_DIR CLASS_DIR      explodes classes.jar (and libs/*.jar) of every .aar into CLASS_DIR; never overwrites.
 *   resources AAR_DIR OUT_DIR BASE runs Debian's aapt over BASE/src/main/res and the AARs' res folders: R.java for the
 *                                  app and each library package under OUT_DIR/r, and OUT_DIR/resources.ap_ for Robolectric.
 */
public class AarClasses {
    public static void main(String[] args) throws Exception {
        // Both modes read args[1] and args[2], and only resources reads args[3]; if any of these
        // is missing, the program fails with ArrayIndexOutOfBoundsException.
        Path aars = Paths.get(args[1]), out = Paths.get(args[2]);
        List<Path> list = new ArrayList<>();
        // A missing AAR directory leaves the list empty instead of failing, so resources then runs
        // aapt over the app's own res only.
        if (Files.isDirectory(aars)) {
            try (Stream<Path> s = Files.walk(aars)) {
                // The sort decides which copy survives when two archives hold the same class,
                // since explode keeps the first one written. It also fixes the order of the -S
                // overlays.
                list = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
        }
        // Any mode word other than "classes" runs resources.
        if (args[0].equals("classes")) classes(list, out);
        else resources(list, out, Paths.get(args[3]));
    }

    static void classes(List<Path> list, Path out) throws IOException {
        int classes = 0;
        for (Path aar : list) try (ZipFile zf = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zf.entries())) {
                String n = e.getName();
                // Picks the top-level classes.jar plus every jar anywhere under libs/. Each one is
                // streamed straight out of the outer zip.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))
                    try (ZipInputStream jar = new ZipInputStream(zf.getInputStream(e))) { classes += explode(jar, out); }
            }
        }
        // The count covers only .class files actually written, so duplicates that were skipped are
        // not counted.
        System.out.println("[aar] " + list.size() + " AARs, " + classes + " classes -> " + out);
    }

    static int explode(ZipInputStream jar, Path out) throws IOException {
        int n = 0;
        for (ZipEntry je; (je = jar.getNextEntry()) != null; ) {
            String name = je.getName();
            // META-INF entries are dropped so the manifests and signature files of different jars
            // cannot pile up in the shared directory.
            if (je.isDirectory() || name.startsWith("META-INF/")) continue;
            Path target = out.resolve(name).normalize();
            // An entry such as "../x" normalizes to a path outside out and is skipped. An existing
            // file keeps its earlier copy, so reruns change nothing.
            if (!target.startsWith(out) || Files.exists(target)) continue;
            Files.createDirectories(target.getParent());
            // Files.copy reads only the current entry and leaves the ZipInputStream open for
            // getNextEntry.
            Files.copy(jar, target);
            if (name.endsWith(".class")) n++;
        }
        return n;
    }

    static void resources(List<Path> list, Path out, Path base) throws Exception {
        Path libRes = out.resolve("aar-res");
        // -m puts R.java under package folders inside the -J directory. --auto-add-overlay lets
        // later -S directories add new resources, not only override existing ones.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", System.getProperty("framework.res", "/usr/share/android-framework-res/framework-res.apk"),
                "-J", out.resolve("r").toString(), "-F", out.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        for (Path aar : list) try (ZipFile zf = new ZipFile(aar.toFile())) {
            // For example, foo-1.0.aar is extracted to aar-res/foo-1.0/res.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = libRes.resolve(name);
            boolean hasRes = false;
            for (ZipEntry e : Collections.list(zf.entries())) {
                String n = e.getName();
                if (n.startsWith("res/") && !e.isDirectory()) {
                    Path target = res.resolve(n).normalize();
                    Files.createDirectories(target.getParent());
                    // Unlike explode, existing files are replaced, so each run refreshes the
                    // extracted resources.
                    try (InputStream in = zf.getInputStream(e)) { Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING); }
                    hasRes = true;
                } else if (n.equals("AndroidManifest.xml")) {
                    try (InputStream in = zf.getInputStream(e)) {
                        java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"")
                                .matcher(new String(in.readAllBytes(), "UTF-8"));
                        // Takes the first package="..." match in the manifest read as UTF-8 text.
                        // A package repeated across archives is listed once.
                        if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                    }
                }
            }
            // Only archives with at least one res file add an -S. These come after the app's own,
            // in sorted order.
            if (hasRes) { cmd.add("-S"); cmd.add(res.resolve("res").toString()); }
        }
        // With colon-joined names, aapt also writes an R.java for each library package.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Files.createDirectories(out.resolve("r"));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        System.out.println("[aapt] R.java for com.solvozo.solvozo and " + packages.size() + " library packages -> " + out.resolve("r"));
    }
}
