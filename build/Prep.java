// Build step run by exec-maven-plugin in generate-sources (JDK only):
// unpacks the AARs onto the class paths (jetifying the old support-library ones), compiles and links the
// resources with aapt2, writes the R classes and Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Prep {
    /**
     * Both paths are set in main before any other step runs; every output path is resolved against
     * them.
     */
    static Path base, target;
    /**
     * Artifact file names without their extension, e.g. ".../glide-3.7.0.jar" gives "glide-3.7.0".
     * Their classes and XML resources get support-to-AndroidX renaming; any other plain jar is not
     * copied at all.
     */
    static final Set<String> JETIFY = Set.of("glide-3.7.0", "emojicon-1.4.1", "recyclerview-swipe-1.1.4", "subsampling-scale-image-view-3.10.0");
    /**
     * Maps old slash-form type names to new ones. It is filled by loadJetifierMap, which must run
     * before any unjar with jet true or any jetifyXml, since both only look names up here.
     */
    static Map<String, String> types = new HashMap<>();

    /**
     * Arguments are the project dir, the jetifier jar and android.jar. The order matters: read
     * both classpaths, load the map, unpack main AARs while collecting libs, unpack test-only
     * AARs, then compile and link resources.
     */
    public static void main(String[] a) throws Exception {
        base = Paths.get(a[0]).toAbsolutePath();
        target = base.resolve("target");
        List<String> main = read(target.resolve("cp-compile.txt")), test = read(target.resolve("cp-test.txt"));
        loadJetifierMap(Paths.get(a[1]));
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        List<String[]> libs = new ArrayList<>(); // name, package, res dir, R.txt
        for (String p : main) {
            String name = Paths.get(p).getFileName().toString().replaceAll("\\.(aar|jar)$", "");
            boolean jet = JETIFY.contains(name);
            // A plain jar is copied into classes only when it needs renaming.
            if (p.endsWith(".jar")) { if (jet) unjar(Files.readAllBytes(Paths.get(p)), classes, true); continue; }
            if (!p.endsWith(".aar")) continue;
            Path dir = target.resolve("aar").resolve(name);
            unzipAll(Paths.get(p), dir);
            if (Files.exists(dir.resolve("classes.jar"))) unjar(Files.readAllBytes(dir.resolve("classes.jar")), classes, jet);
            if (Files.isDirectory(dir.resolve("libs")))
                try (var s = Files.list(dir.resolve("libs"))) { for (Path j : (Iterable<Path>) s::iterator) if (j.toString().endsWith(".jar")) unjar(Files.readAllBytes(j), classes, jet); }
            Path res = dir.resolve("res");
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (jet && Files.isDirectory(res)) jetifyXml(res);
            // A library gets an R class only if it has both a manifest package and an R.txt. Its
            // res slot is null when there is no res folder, and resources() then skips compiling
            // it.
            if (pkg != null && Files.exists(dir.resolve("R.txt"))) libs.add(new String[]{name, pkg, Files.isDirectory(res) ? res.toString() : null, dir.resolve("R.txt").toString()});
        }
        for (String p : test) {
            // AARs already unpacked for main are skipped. Test-only AAR classes go to test-classes
            // unrenamed, and their resources are never linked.
            if (main.contains(p) || !p.endsWith(".aar")) continue;
            Path dir = target.resolve("aar-test").resolve(Paths.get(p).getFileName().toString());
            unzipAll(Paths.get(p), dir);
            if (Files.exists(dir.resolve("classes.jar"))) unjar(Files.readAllBytes(dir.resolve("classes.jar")), testClasses, false);
        }
        resources(libs, a[2]);
    }

    static List<String> read(Path f) throws IOException {
        // An empty file yields an empty list rather than the single empty string that split would
        // return.
        String s = Files.readString(f).trim();
        return s.isEmpty() ? List.of() : Arrays.asList(s.split(File.pathSeparator));
    }

    static void loadJetifierMap(Path jar) throws IOException {
        try (ZipFile z = new ZipFile(jar.toFile())) {
            String cfg = new String(z.getInputStream(z.getEntry("default.generated.config")).readAllBytes(), StandardCharsets.UTF_8);
            // Takes the text from the "types" key after "map" up to the next closing brace, so
            // that object must hold no nested braces. A jar without the config entry fails here
            // with an exception.
            int m = cfg.indexOf("\"types\"", cfg.indexOf("\"map\""));
            String body = cfg.substring(m, cfg.indexOf('}', m));
            Matcher mm = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]+)\"").matcher(body);
            while (mm.find()) types.put(mm.group(1), mm.group(2));
        }
    }

    static void unzipAll(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip.toFile()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                // Together with the startsWith check below, normalize drops entries such as "../x"
                // that would resolve outside dir.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.write(out, in.readAllBytes());
            }
        }
    }

    // Copies a jar's classes into dir; for old support-library code, renames the support types to AndroidX
    // (constant-pool rewrite), leaving the types the jar ships itself untouched.
    static void unjar(byte[] jar, Path dir, boolean jet) throws IOException {
        // Every entry is read before any is written, so the set of the jar's own types is complete
        // before the first class is rewritten. Files under META-INF/ are not copied.
        Map<String, byte[]> files = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; )
                if (!e.isDirectory() && !e.getName().startsWith("META-INF/")) files.put(e.getName(), in.readAllBytes());
        }
        Set<String> own = new HashSet<>();
        // For example, "android/support/v4/Foo$Bar.class" adds "android/support/v4/Foo". Types the
        // jar defines itself keep their names, so references still match the copied classes.
        for (String n : files.keySet()) if (n.endsWith(".class")) own.add(n.substring(0, n.length() - 6).replaceAll("\\$.*", ""));
        for (var e : files.entrySet()) {
            byte[] b = e.getValue();
            if (jet && e.getKey().endsWith(".class")) b = remapClass(b, own);
            Path out = dir.resolve(e.getKey());
            Files.createDirectories(out.getParent());
            Files.write(out, b);
        }
    }

    /**
     * Matches slash-form names anywhere in a string, so descriptors such as
     * "Landroid/support/v4/app/Fragment;" match up to the ';'.
     */
    static final Pattern SUPPORT = Pattern.compile("android/(support|arch)/[A-Za-z0-9_/$]+");

    static String remap(String s, Set<String> own) {
        Matcher m = SUPPORT.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // Only the outer class is looked up; any "$Inner" suffix is appended to the mapped
            // name.
            String t = m.group(), outer = t.replaceAll("\\$.*", ""), rest = t.substring(outer.length());
            String to = own.contains(outer) ? null : types.get(outer);
            // quoteReplacement is needed because class names contain '$', which appendReplacement
            // would read as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(to == null ? t : to + rest));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Only Utf8 constants change. Indexes elsewhere stay valid, so everything after the constant
     * pool is copied byte for byte.
     */
    static byte[] remapClass(byte[] b, Set<String> own) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);
        // The magic number, followed by the minor and major version.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        // constant_pool_count is one more than the number of slots used, and slot 0 is unused, so
        // the loop starts at 1.
        int n = in.readUnsignedShort();
        out.writeShort(n);
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // readUTF and writeUTF use the 2-byte length and modified UTF-8 of the class
                // format.
                case 1 -> out.writeUTF(remap(in.readUTF(), own));
                case 3, 4 -> out.writeInt(in.readInt());
                // Long and Double occupy two pool slots, hence the extra i++.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                // Class, String, MethodType, Module and Package each hold one 2-byte index.
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                // Ref, NameAndType and Dynamic entries hold two 2-byte indexes, copied together as
                // one int.
                case 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                // A MethodHandle holds a kind byte followed by an index.
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                // With an unknown tag the pool can no longer be walked, so the jar fails instead
                // of being copied half-read.
                default -> throw new IOException("constant pool tag " + tag);
            }
        }
        in.transferTo(out);
        return bo.toByteArray();
    }

    static void jetifyXml(Path res) throws IOException {
        try (var s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                if (!f.toString().endsWith(".xml")) continue;
                String x = Files.readString(f);
                // Dotted names in XML are converted to slash form for the lookup and back to dots
                // for the result. Unlike remap, there is no own-type check and no inner-class
                // split.
                Matcher d = Pattern.compile("android\\.(support|arch)\\.[A-Za-z0-9_.]+").matcher(x);
                StringBuilder sb = new StringBuilder();
                while (d.find()) {
                    String to = types.get(d.group().replace('.', '/'));
                    d.appendReplacement(sb, Matcher.quoteReplacement(to == null ? d.group() : to.replace('/', '.')));
                }
                d.appendTail(sb);
                // Only files whose text changed are rewritten.
                if (!sb.toString().equals(x)) Files.writeString(f, sb.toString());
            }
        }
    }

    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        Matcher x = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
        return x.find() ? x.group(1) : null;
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // The error message shows at most the first six words of the command.
        if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd.subList(0, Math.min(cmd.size(), 6))));
    }

    static void resources(List<String[]> libs, String androidJar) throws Exception {
        // flat receives the compiled resource zips, and gen the R.java sources.
        Path flat = target.resolve("aapt"), gen = target.resolve("generated-sources/r");
        Files.createDirectories(flat);
        Files.createDirectories(gen);
        // aapt2 writes R classes for the manifest package and both extra packages. It also writes
        // R.txt, which is read back below, and resources.ap_.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", androidJar, "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--auto-add-overlay", "--no-version-vectors", "--extra-packages", "com.example.hb:com.example.tuituivr",
                "--java", gen.toString(), "--output-text-symbols", target.resolve("R.txt").toString(), "-o", target.resolve("resources.ap_").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) { link.add("-A"); link.add(base.resolve("src/main/assets").toString()); }
        // Library resources are passed with -R before the app's own, and with --auto-add-overlay
        // later -R inputs overlay earlier ones.
        for (String[] l : libs) {
            if (l[2] == null) continue;
            Path z = flat.resolve(l[0] + ".zip");
            run(List.of("aapt2", "compile", "--dir", l[2], "-o", z.toString()));
            link.add("-R"); link.add(z.toString());
        }
        Path app = base.resolve("src/main/res");
        if (Files.isDirectory(app)) {
            Path z = flat.resolve("app.zip");
            run(List.of("aapt2", "compile", "--dir", app.toString(), "-o", z.toString()));
            link.add("-R"); link.add(z.toString());
        }
        run(link);
        // linked ids by type/name
        Map<String, String> ids = new HashMap<>();
        // Each R.txt line has the form "type kind name value", and the map key is "kind name".
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            // The split limit of 4 keeps a styleable value such as "{ 0x1, 0x2 }" whole.
            if (f.length == 4) ids.put(f[1] + " " + f[2], f[3]);
        }
        // The packages aapt2 already wrote are preset. add also skips a second library that shares
        // a package.
        Set<String> done = new HashSet<>(List.of("com.example.tuitui99", "com.example.hb", "com.example.tuituivr"));
        for (String[] l : libs) {
            if (!done.add(l[1])) continue;
            Map<String, StringBuilder> byType = new TreeMap<>();
            for (String line : Files.readAllLines(Paths.get(l[3]))) {
                String[] f = line.split(" ", 4);
                if (f.length < 3) continue;
                String v = ids.get(f[1] + " " + f[2]);
                // Only symbols present in the linked table are emitted, and they carry the linked
                // ids rather than the library's own.
                if (v == null) continue;
                byType.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static ").append(f[0]).append(' ').append(f[2])
                        .append(" = ").append(f[0].equals("int[]") ? "new int[]" + v : v).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + l[1] + ";\n\npublic final class R {\n");
            for (var e : byType.entrySet()) src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
            src.append("}\n");
            Path out = gen.resolve(l[1].replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
        // The path is under test-classes, so Robolectric finds the merged manifest, the linked apk
        // and the R package there on the test classpath.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=com.example.tuitui99\n");
    }
}
