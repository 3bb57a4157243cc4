/*
 * Drives the Android steps of a Maven build from the command line. The first argument picks the
 * mode and the second names the build output directory. Unpack turns AAR archives into class files
 * and resource folders, writing a stamp per AAR so that each is unpacked once, then rebuilds the
 * classes directory from those classes. Generate reads the folders that unpack leaves, so it must
 * run after it. Its steps run in a fixed order because each feeds the next: mirror sources,
 * rewrite AAR resources, run aapt, derive the R classes from aapt's output and write the test
 * config. XML and Java text are rewritten with regular expressions, not parsed.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android steps of the Maven build, run as a single-file program (java build/AndroidBuild.java MODE target ...).
 *
 * unpack TARGET: explodes classes.jar and libs/*.jar of each AAR in TARGET/aar-files into TARGET/aar-classes, and keeps
 *   its res/, AndroidManifest.xml and R.txt under TARGET/aars/NAME for aapt. TARGET/classes then starts as a copy of
 *   TARGET/aar-classes at every build, so no class of an earlier build stands in for a file that is left out now.
 * generate TARGET LIST ALL: mirrors src/main/java into TARGET/src-in-build less the files on LIST (all of them when ALL
 *   is true); copies each AAR's res with the few rewrites Debian's aapt needs; runs aapt over src/main/res and the AAR
 *   res into the app R and TARGET/resources.ap_; writes an R for every other package that the code or an AAR imports,
 *   whose nested classes extend the app R's; writes Robolectric's test_config.properties.
 */
public class AndroidBuild {
    /**
     * aapt generates the app R in this package, and every other R package's nested classes extend
     * it. It is dropped from that set even when listed.
     */
    static final String APP_PACKAGE = "com.bridabex.goops";
    /**
     * Passed to aapt with -I, so android: resources and attrs resolve against it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * The working directory at launch, taken as the project root; src/main and
     * build/r-packages.txt resolve against it, so the program must be started from the project
     * directory.
     */
    static final Path BASE = Paths.get("").toAbsolutePath();

    public static void main(String[] args) throws Exception {
        // generate also reads args[2], the list of left-out sources, and args[3];
        // Boolean.parseBoolean treats anything but a case-insensitive "true" as false. A mode
        // other than unpack or generate does nothing.
        Path target = Paths.get(args[1]);
        if (args[0].equals("unpack")) unpack(target);
        else if (args[0].equals("generate")) {
            mirrorSources(BASE.resolve("src/main/java"), target.resolve("src-in-build"), Paths.get(args[2]),
                    Boolean.parseBoolean(args[3]));
            // One res directory per AAR that has resources, in sorted name order; these become
            // aapt's extra -S inputs.
            List<Path> res = sanitizeAarRes(target);
            aapt(target, res);
            writeTestConfig(target);
        }
    }

    // ---------------------------------------------------------------- unpack
    static void unpack(Path target) throws IOException {
        Path files = target.resolve("aar-files"), classes = target.resolve("aar-classes"), aars = target.resolve("aars");
        // Created even when there are no AARs, so the walk below always has a root.
        Files.createDirectories(classes);
        if (Files.isDirectory(files)) unpackAars(files, classes, aars);
        // the project's own classes are compiled afresh each build, beside the AARs' classes
        Path out = target.resolve("classes");
        // Wiping first keeps classes removed since the last build from lingering, and the plain
        // Files.copy below would throw on an existing file.
        deleteTree(out);
        try (Stream<Path> s = Files.walk(classes)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path dest = out.resolve(classes.relativize(p).toString());
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest);
            }
        }
    }

    static void unpackAars(Path files, Path classes, Path aars) throws IOException {
        try (Stream<Path> s = Files.list(files)) {
            // Sorted, so within one run an AAR later by file name overwrites a same-path class
            // from an earlier one, since explodeJar replaces existing files.
            for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                // For example, core-1.9.0.aar gives the name core-1.9.0.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = aars.resolve(name), stamp = out.resolve(".unpacked-classes");
                // A stamped AAR is skipped entirely, and its classes stay in aar-classes from the
                // earlier run because that directory is never cleared here. Deleting aars/NAME
                // forces a fresh unpack.
                if (Files.exists(stamp)) continue;
                Files.createDirectories(out);
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            try (InputStream in = zip.getInputStream(e)) { explodeJar(in, classes); }
                        } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                            Path dest = out.resolve(n);
                            Files.createDirectories(dest.getParent());
                            try (InputStream in = zip.getInputStream(e)) { Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING); }
                        }
                    }
                }
                // The stamp is created only after every entry is written, so an archive that fails
                // midway has no stamp and is unpacked again next time.
                Files.createFile(stamp);
            }
        }
    }

    static void explodeJar(InputStream jar, Path classes) throws IOException {
        // The caller's try block closes the entry stream underneath this one.
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Every jar has its own manifest, and they would overwrite one another in the shared
            // directory. Signature files and version folders are skipped as well.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")
                    || n.equals("module-info.class") || n.startsWith("META-INF/versions/")) continue;
            Path dest = classes.resolve(n);
            Files.createDirectories(dest.getParent());
            // Copying from the ZipInputStream reads only to the end of the current entry.
            Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---------------------------------------------------------------- sources
    static void mirrorSources(Path src, Path out, Path list, boolean all) throws IOException {
        Set<String> left = new HashSet<>();
        // When all is true the list is not read, so left stays empty and every source file is
        // mirrored. Blank lines and lines starting with # are ignored.
        if (!all && Files.exists(list))
            for (String l : Files.readAllLines(list)) if (!l.isBlank() && !l.startsWith("#")) left.add(l.trim());
        // Every destination that should exist, used after the copy to delete stray files.
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes become forward slashes, so list entries such as ui/Main.kt match on
                // every platform.
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (left.contains(rel)) continue;
                Path dest = out.resolve(rel);
                wanted.add(dest);
                // A file is not copied when its size and modification time already match.
                // COPY_ATTRIBUTES carries the source's time over, so an unchanged file passes this
                // test on the next run.
                if (Files.exists(dest) && Files.getLastModifiedTime(dest).equals(Files.getLastModifiedTime(p))
                        && Files.size(dest) == Files.size(p)) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // Deletes each mirrored file whose source is gone or is now on the list. Empty directories
        // are left.
        if (Files.isDirectory(out))
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                    if (!wanted.contains(p)) Files.delete(p);
            }
    }

    // ---------------------------------------------------------------- AAR res
    /** Copies each AAR's res/ to TARGET/aar-res/NAME with the rewrites that Debian's aapt (framework API 29) needs. */
    static List<Path> sanitizeAarRes(Path target) throws IOException {
        List<Path> dirs = new ArrayList<>();
        Path aars = target.resolve("aars");
        // With no aars directory, aapt gets no AAR res.
        if (!Files.isDirectory(aars)) return dirs;
        List<Path> names;
        try (Stream<Path> s = Files.list(aars)) { names = s.sorted().collect(Collectors.toList()); }
        for (Path aar : names) {
            Path res = aar.resolve("res");
            if (!Files.isDirectory(res)) continue;
            // For example, TARGET/aars/core/res is written to TARGET/aar-res/core/res. The
            // directory is listed even when its stamp skips the rewrite, because aapt needs all of
            // them on every run.
            Path out = target.resolve("aar-res").resolve(aar.getFileName()).resolve("res");
            dirs.add(out);
            Path stamp = out.getParent().resolve(".done");
            // The stamp is written only after every file, so to redo the rewrites the aar-res/NAME
            // directory must be removed.
            if (Files.exists(stamp)) continue;
            // Gathered from every file of this AAR before any rewrite, because a @macro reference
            // can sit in a different file from its definition. A later definition of the same name
            // wins.
            Map<String, String> macros = new HashMap<>();
            List<Path> files;
            try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                // ISO-8859-1 maps each byte to one char and back, so UTF-8 content passes through
                // the regex rewrites unchanged.
                String t = Files.readString(f, StandardCharsets.ISO_8859_1);
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(t);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
            for (Path f : files) {
                String dir = f.getParent().getFileName().toString();
                Matcher v = Pattern.compile("-v(\\d+)").matcher(dir);
                // Folders qualified for API 30 or higher are dropped, so values-v31 is skipped and
                // values-v21 is kept. Only the first -vN in the folder name is tested.
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                Path dest = out.resolve(res.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                if (!f.toString().endsWith(".xml")) { Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
                String t = Files.readString(f, StandardCharsets.ISO_8859_1);
                // Macro definitions are removed, and each @macro/NAME reference takes the
                // collected value; an unknown name becomes an empty string.
                t = t.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                Matcher mm = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), "")));
                mm.appendTail(sb);
                t = sb.toString();
                // Outside values folders, such as in layouts, every "@id/ becomes "@+id/, so aapt
                // creates the id even when no values file declares it.
                if (dir.startsWith("values")) t = sanitizeValues(t);
                else t = t.replace("\"@id/", "\"@+id/");
                Files.writeString(dest, t, StandardCharsets.ISO_8859_1);
            }
            Files.createDirectories(stamp.getParent());
            Files.writeString(stamp, "");
        }
        return dirs;
    }

    static String sanitizeValues(String t) {
        // Only the self-closing declaration is removed; the generated R aliases the app's lStar
        // instead.
        t = t.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
        // a redefined android: attr may not carry a format
        t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
        // <id name="x"/> becomes the general form <item type="id" name="x"/>.
        t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // A dimen holding a bare number or a percentage, such as 0.5, 50% or 10%p, becomes a
        // fraction item. A value with a unit, such as 4dp, does not match and is kept.
        t = t.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // the same attr twice in one styleable
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(t);
        StringBuilder sb = new StringBuilder();
        // Each styleable block is rebuilt on its own, and text outside the blocks passes through
        // unchanged.
        while (m.find()) {
            String block = m.group();
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("(?s)<attr name=\"([^\"]+)\"(?:[^>]*/>|[^>]*>.*?</attr>)").matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) a.appendReplacement(b, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(b);
            // Quoted, so a $ or backslash inside the block is copied literally.
            m.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---------------------------------------------------------------- aapt and R
    static void aapt(Path target, List<Path> aarRes) throws Exception {
        Path manifest = BASE.resolve("src/main/AndroidManifest.xml"), appRes = BASE.resolve("src/main/res");
        Path gen = target.resolve("generated-sources/r"), ap = target.resolve("resources.ap_");
        Path rJava = gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        // Takes the newest time of any file or folder under the manifest, app res, assets, the
        // package list and the AAR res copies. Because folders count too, a file deleted from one
        // can also make the inputs newer.
        long newest = Math.max(newest(manifest, appRes, BASE.resolve("src/main/assets"), BASE.resolve("build/r-packages.txt")),
                newest(aarRes.toArray(new Path[0])));
        // aapt is skipped when the app R.java exists and resources.ap_ is at least as new as every
        // input.
        if (Files.exists(rJava) && Files.exists(ap) && Files.getLastModifiedTime(ap).toMillis() >= newest) return;
        Path raw = target.resolve("aapt-r");
        // aapt writes into a fresh scratch directory, so no R from an earlier run is read below.
        deleteTree(raw);
        Files.createDirectories(raw);
        // -m creates package folders under -J and -f overwrites. --auto-add-overlay lets later -S
        // folders add resources that earlier ones lack; the app res is listed first, and aapt
        // gives precedence to the leftmost match.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", raw.toString(), "-F", ap.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : aarRes) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = BASE.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output goes to this process's console, and any non-zero exit aborts the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        String r = Files.readString(raw.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"));
        // Comments are stripped, so the matches below see only code.
        r = r.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("(?m)^\\s*//.*\n", "");
        // Removing final lets the other packages' R classes extend these nested classes.
        r = r.replace("public static final class", "public static class");
        // core reads ColorStateListItem_android_lStar; the framework of aapt has no lStar, so it aliases the app attr
        Matcher ls = Pattern.compile("public static final int ColorStateListItem_lStar\\s*=\\s*(\\d+);").matcher(r);
        if (ls.find() && !r.contains("ColorStateListItem_android_lStar"))
            r = r.replace(ls.group(), ls.group() + "\n        public static final int ColorStateListItem_android_lStar=" + ls.group(1) + ";");
        // Cleared only when aapt runs, so the R of a package no longer listed is removed.
        deleteTree(gen);
        Files.createDirectories(rJava.getParent());
        Files.writeString(rJava, r);

        // every other R package: the AARs' own packages and those the code imports (build/r-packages.txt)
        Set<String> packages = new TreeSet<>();
        for (Path res : aarRes) {
            // Goes from TARGET/aar-res/NAME/res back to TARGET, then into aars/NAME for the AAR's
            // manifest, whose package attribute names its R package.
            Path m = res.getParent().getParent().getParent().resolve("aars").resolve(res.getParent().getFileName()).resolve("AndroidManifest.xml");
            if (Files.exists(m)) {
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m, StandardCharsets.ISO_8859_1));
                if (pm.find()) packages.add(pm.group(1));
            }
        }
        Path extra = BASE.resolve("build/r-packages.txt");
        if (Files.exists(extra))
            for (String l : Files.readAllLines(extra)) if (!l.isBlank() && !l.startsWith("#")) packages.add(l.trim());
        // The TreeSet keeps the packages sorted and unique. Removing the app package keeps its
        // real R from being overwritten by a shell.
        packages.remove(APP_PACKAGE);
        List<String> kinds = new ArrayList<>();
        // Only the nested classes match, because the outer R is still declared final.
        Matcher k = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        while (k.find()) kinds.add(k.group(1));
        for (String pkg : packages) {
            // Each R is an empty shell: a.b.R.id extends the app's R.id, so a.b.R.id.x resolves to
            // the app's field through static member inheritance.
            StringBuilder s = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String kind : kinds)
                s.append("    public static final class ").append(kind).append(" extends ").append(APP_PACKAGE)
                        .append(".R.").append(kind).append(" {}\n");
            s.append("}\n");
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, s);
        }
    }

    static void writeTestConfig(Path target) throws IOException {
        // Written under test-classes, the tests' classpath root, where Robolectric looks up
        // com/android/tools/test_config.properties.
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Path assets = BASE.resolve("src/main/assets");
        Files.writeString(f, "android_merged_manifest=" + BASE.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + (Files.isDirectory(assets) ? assets : target.resolve("no-assets")) + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static long newest(Path... roots) throws IOException {
        // Returns the latest modification time in milliseconds over every path under the roots,
        // roots included. A missing root adds nothing, so with none present the result is 0.
        long t = 0;
        for (Path root : roots) {
            if (!Files.exists(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : s.collect(Collectors.toList())) t = Math.max(t, Files.getLastModifiedTime(p).toMillis());
            }
        }
        return t;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is empty by the
            // time it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
