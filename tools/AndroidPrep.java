/*
 * Turns Android library archives and the app's resources into plain class folders and aapt output,
 * so the app can be compiled and tested on the JVM. main parses key=value arguments and builds a
 * text fingerprint of every input with stamp. It returns early when that fingerprint matches the
 * saved one and the outputs exist. Otherwise it extracts each archive with unzip, which also scans
 * class bytes through indexOf for a reference to the archive's own R, and gathers resource folders
 * and packages for one aapt call. The fingerprint is written only after aapt exits with 0, so a
 * failed run is redone in full next time.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin (Java 11+ single-file source launcher):
 *
 *   java tools/AndroidPrep.java key=value ...
 *
 * 1. explodes every AAR listed in mainAars / testAars (files written by dependency:build-classpath),
 * 2. unzips each AAR's classes.jar (+ libs/*.jar) into classes (= target/classes, main scope) or testClasses
 *    (test-only AARs; a separate dir put on surefire's additionalClasspathElements),
 * 3. runs Debian's aapt once: R.java for the app package and for every AAR package whose classes reference
 *    their own R (--extra-packages), plus the binary resource APK (.ap_) Robolectric loads.
 *    A stand-in library of stubs/ adds its res folder (stubRes) and its package (stubPackages).
 *
 * Skips all work when the inputs did not change since the last run (stamp file in work dir).
 */
public class AndroidPrep {
  public static void main(String[] argv) throws Exception {
    Map<String, String> a = new HashMap<>();
    for (String s : argv) {
      // Only the first '=' splits, so 'a=b=c' maps a to 'b=c'. A repeated key keeps its last
      // value. An argument without '=' gives i = -1, and substring(0, -1) then throws.
      int i = s.indexOf('=');
      a.put(s.substring(0, i), s.substring(i + 1));
    }
    Path work = Paths.get(req(a, "work"));
    Path classes = Paths.get(req(a, "classes"));
    Path testClasses = Paths.get(req(a, "testClasses"));
    Path manifest = Paths.get(req(a, "manifest"));
    Path res = Paths.get(req(a, "res"));
    // stubRes and assets are optional. Null leaves them out of both the fingerprint and the aapt
    // command.
    Path stubRes = a.containsKey("stubRes") ? Paths.get(a.get("stubRes")) : null;
    Path assets = a.containsKey("assets") ? Paths.get(a.get("assets")) : null;
    Path rOut = Paths.get(req(a, "rOut"));
    Path apOut = Paths.get(req(a, "apOut"));
    String aapt = a.getOrDefault("aapt", "aapt");
    String frameworkRes = req(a, "frameworkRes");

    List<Path> mainAars = readList(Paths.get(req(a, "mainAars")));
    List<Path> testAars = readList(Paths.get(req(a, "testAars")));
    // An archive listed in both files counts as main only, so its classes land once, in classes,
    // and its resources reach aapt.
    testAars.removeAll(mainAars);

    // ---- up-to-date check -------------------------------------------------------------
    StringBuilder fp = new StringBuilder();
    // Each input adds its path, size and modification time. The M/T prefix makes moving an archive
    // between scopes change the fingerprint even when its stamp stays the same.
    for (Path p : mainAars) fp.append("M ").append(stamp(p)).append('\n');
    for (Path p : testAars) fp.append("T ").append(stamp(p)).append('\n');
    fp.append(stamp(manifest)).append('\n');
    for (Path r : stubRes == null ? Arrays.asList(res) : Arrays.asList(res, stubRes)) {
      // Sorting keeps the file system's walk order from changing the fingerprint between runs over
      // the same files.
      if (Files.isDirectory(r)) try (Stream<Path> s = Files.walk(r)) {
        for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) fp.append(stamp(p)).append('\n');
      }
    }
    if (assets != null && Files.isDirectory(assets)) try (Stream<Path> s = Files.walk(assets)) {
      for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) fp.append(stamp(p)).append('\n');
    }
    // The raw arguments are part of the fingerprint, so changing any option, even aapt or
    // frameworkRes, forces a full run.
    fp.append(String.join(" ", argv));
    Path stampFile = work.resolve(".stamp");
    // A matching stamp is not enough: the outputs must still exist, and classes/android/support
    // must be present. A cleaned target folder therefore triggers a rebuild.
    if (Files.exists(stampFile) && Files.exists(apOut) && Files.isDirectory(rOut)
        && Files.isDirectory(classes.resolve("android/support"))
        && new String(Files.readAllBytes(stampFile), StandardCharsets.UTF_8).equals(fp.toString())) {
      System.out.println("[AndroidPrep] up to date");
      return;
    }

    // ---- explode AARs -----------------------------------------------------------------
    deleteRecursively(work);
    // work was deleted just before this line, so folders of archives dropped since the last run
    // cannot feed stale res into aapt.
    Files.createDirectories(work);
    List<Path> resDirs = new ArrayList<>();
    List<Path> assetDirs = new ArrayList<>();
    LinkedHashSet<String> extraPackages = new LinkedHashSet<>();
    if (a.containsKey("stubPackages")) extraPackages.addAll(Arrays.asList(a.get("stubPackages").split(":")));
    Set<String> used = new HashSet<>();
    String appPackage = packageOf(manifest);
    // Main archives go first, so on a file-name clash the main archive keeps the plain folder
    // name.
    for (boolean test : new boolean[] {false, true}) {
      for (Path aar : test ? testAars : mainAars) {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        String n = name;
        // Archives with the same file name get distinct folders: a second 'foo' becomes 'foo-2', a
        // third 'foo-3'.
        for (int k = 2; !used.add(n); k++) n = name + "-" + k;
        Path dir = work.resolve(n);
        unzip(aar, dir, null);
        Path target = test ? testClasses : classes;
        String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
        // does any class of this AAR reference its own R (pkg/R$id, pkg/R$styleable, ...)?
        byte[] ownR = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.UTF_8);
        boolean usesOwnR = false;
        // classes.jar and the jars in libs all unzip into the same target, so a later jar
        // overwrites a same-named class from an earlier one. The R search happens during
        // extraction.
        if (Files.exists(dir.resolve("classes.jar"))) usesOwnR |= unzip(dir.resolve("classes.jar"), target, ownR);
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
          for (Path j : s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) usesOwnR |= unzip(j, target, ownR);
        }
        if (test) continue; // test-only AARs (androidx.test monitor, ...) contribute classes only
        Path r = dir.resolve("res");
        if (Files.isDirectory(r) && hasFiles(r)) resDirs.add(r);
        Path as = dir.resolve("assets");
        if (Files.isDirectory(as) && hasFiles(as)) assetDirs.add(as);
        // The app package already gets its R from -M, so only other packages whose classes name
        // their own R are added.
        if (usesOwnR && !pkg.equals(appPackage)) extraPackages.add(pkg);
      }
    }

    // ---- aapt -------------------------------------------------------------------------
    deleteRecursively(rOut);
    // rOut was cleared just before, so R files of packages that are no longer present don't
    // survive.
    Files.createDirectories(rOut);
    Files.createDirectories(apOut.getParent());
    // -m writes R.java under package folders in rOut, and -f lets aapt overwrite an existing .ap_.
    List<String> cmd = new ArrayList<>(Arrays.asList(
        aapt, "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(),
        "-I", frameworkRes,
        "-J", rOut.toString(),
        "-F", apOut.toString()));
    // The app's res comes first among the -S folders, then stubRes, then each archive's res in
    // list order. aapt gives the leftmost folder precedence when the same resource appears more
    // than once.
    cmd.add("-S");
    cmd.add(res.toString());
    if (stubRes != null) { cmd.add("-S"); cmd.add(stubRes.toString()); }
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    for (Path as : assetDirs) { cmd.add("-A"); cmd.add(as.toString()); }
    if (!extraPackages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", extraPackages));
    }
    // The exact command is kept in work, so aapt can be rerun by hand.
    Files.write(work.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
    System.out.println("[AndroidPrep] " + String.join(" ", cmd));
    Process p;
    try {
      // inheritIO sends aapt's messages straight to the build console.
      p = new ProcessBuilder(cmd).inheritIO().start();
    } catch (IOException e) {
      throw new IllegalStateException("cannot run '" + aapt + "': apt-get install -y aapt android-framework-res", e);
    }
    int rc = p.waitFor();
    if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);
    Files.write(stampFile, fp.toString().getBytes(StandardCharsets.UTF_8));
    System.out.println("[AndroidPrep] " + mainAars.size() + " main AARs, " + testAars.size()
        + " test AARs, " + resDirs.size() + " res dirs, R for " + appPackage + " + " + extraPackages);
  }

  static String req(Map<String, String> a, String k) {
    String v = a.get(k);
    if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
    return v;
  }

  /** Reads a path list written by dependency:build-classpath (path separator separated, maybe empty). */
  static List<Path> readList(Path f) throws IOException {
    // trim drops the trailing newline. An empty file gives an empty list, and entries that don't
    // end in .aar, such as plain jars, are skipped.
    String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).trim();
    List<Path> out = new ArrayList<>();
    if (s.isEmpty()) return out;
    for (String e : s.split(Pattern.quote(File.pathSeparator))) if (e.endsWith(".aar")) out.add(Paths.get(e));
    return out;
  }

  static String stamp(Path p) throws IOException {
    // Size and millisecond modification time stand in for the content: an edit that keeps both is
    // not noticed.
    return p + " " + Files.size(p) + " " + Files.getLastModifiedTime(p).toMillis();
  }

  static String packageOf(Path manifest) throws IOException {
    String xml = new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8);
    // A regular expression, not an XML parser, finds the first package attribute inside the
    // manifest tag. DOTALL lets the match span line breaks, and a value in single quotes is not
    // matched, so it fails below.
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(xml);
    if (!m.find()) throw new IllegalStateException("no package attribute in " + manifest);
    return m.group(1);
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  /** Unzips zip into dest; returns true if some .class entry contains the byte sequence needle. */
  static boolean unzip(Path zip, Path dest, byte[] needle) throws IOException {
    Files.createDirectories(dest);
    Path root = dest.toAbsolutePath().normalize();
    boolean found = false;
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path out = root.resolve(e.getName()).normalize();
        // An entry such as '../x' resolves outside dest and stops the extraction with an
        // IOException rather than being written there.
        if (!out.startsWith(root)) throw new IOException("bad entry " + e.getName() + " in " + zip);
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        // META-INF entries are skipped, except services, so service registrations still reach the
        // classpath.
        if (e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/")) continue;
        Files.createDirectories(out.getParent());
        byte[] data = in.readAllBytes();
        // Once the needle is found, later classes are no longer searched, but they are still
        // written.
        if (needle != null && !found && e.getName().endsWith(".class")) found = indexOf(data, needle) >= 0;
        Files.write(out, data);
      }
    }
    return found;
  }

  static int indexOf(byte[] hay, byte[] needle) {
    outer:
    for (int i = 0; i <= hay.length - needle.length; i++) {
      for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
      return i;
    }
    return -1;
  }

  static void deleteRecursively(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts children before their parent, so each folder is already empty when it
      // is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
