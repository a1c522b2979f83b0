/*
 * Prepares the Android resources and generated R classes for a Maven build. main first copies the
 * sources without the held-out globs and unpacks the AAR dependencies; both steps run on every
 * call. It then stops if app.ap_ is newer than every input. Otherwise it rebuilds a working copy
 * of res, rewrites it for aapt v1 and pins the committed ids through public.xml. aapt then links
 * that copy with the library res into app.ap_ and R sources. The assets are appended and flagged
 * as UTF-8, and javac compiles the R sources. The helper methods resolve their paths against base
 * and target, so main must set both before calling any of them.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build (run with Java's single-file launch from pom.xml):
 * explodes the AARs that maven-dependency-plugin copied, puts their classes on the class path,
 * links the app's res with the AARs' res through Debian's aapt v1, and compiles the R classes
 * of the library packages. The app's own R stays the committed R.java: its ids are pinned in
 * the resource table through a public.xml made from it.
 *
 * It also copies src/main/java to buildDir/app-src, less the files that do not compile yet: kotlinc
 * has no excludes, so the compilers read that copy.
 *
 * args: basedir buildDir heldOut (comma-separated globs relative to src/main/java/com/meta/space)
 */
public class AndroidRes {
    /**
     * Passed to aapt through -I as the platform resources that app and library resources link
     * against.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        // The held-out list is optional: an empty string yields no matchers, so every source file
        // is copied.
        copySources(args.length > 2 ? args[2] : "");
        // Main AARs feed the classes folder and test AARs feed test-classes, so test-only
        // libraries stay off the main class path.
        explode(target.resolve("aar-files"), target.resolve("aar"), target.resolve("classes"));
        explode(target.resolve("test-aar-files"), target.resolve("test-aar"), target.resolve("test-classes"));
        Path apk = target.resolve("app.ap_");
        Path src = base.resolve("src/main");
        // These are the inputs for the staleness check. This script is one of them, so editing it
        // forces a full relink.
        List<Path> inputs = new ArrayList<>(List.of(base.resolve("pom.xml"), src.resolve("AndroidManifest.xml"),
                src.resolve("java/com/meta/space/R.java"), base.resolve("src/build/AndroidRes.java")));
        for (String d : List.of("res", "assets")) if (Files.isDirectory(src.resolve(d))) inputs.add(src.resolve(d));
        // newest is the latest mtime of any file under the inputs. The run stops only when the apk
        // is strictly newer, so an input touched at 1000 with the apk also at 1000 still rebuilds.
        if (Files.exists(apk) && newest(inputs) < Files.getLastModifiedTime(apk).toMillis()) {
            System.out.println("[android] resources up to date");
            return;
        }
        Path appRes = target.resolve("app-res");
        // app-res is rebuilt from scratch, so normalize and public.xml change only this copy and
        // never src/main/res.
        delete(appRes);
        copy(src.resolve("res"), appRes);
        // Each navigation graph moves to xml/navigation_<name>.xml and its name is recorded.
        // writePublicXml then adds a navigation item pointing at that file, so navigation/main.xml
        // is reachable as @navigation/main through @xml/navigation_main.
        Path nav = appRes.resolve("navigation");
        List<String> graphs = new ArrayList<>();
        if (Files.isDirectory(nav)) {
            Files.createDirectories(appRes.resolve("xml"));
            for (Path f : list(nav)) {
                String name = f.getFileName().toString().replace(".xml", "");
                graphs.add(name);
                Files.move(f, appRes.resolve("xml/navigation_" + name + ".xml"));
            }
            Files.delete(nav);
        }
        List<Path> libRes = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        // list sorts its entries, so the -S order and the package set are the same on every run.
        for (Path aar : list(target.resolve("aar"))) {
            if (Files.isDirectory(aar.resolve("res"))) libRes.add(aar.resolve("res"));
            Path rtxt = aar.resolve("R.txt");
            // Only an AAR with a non-empty R.txt gets an R class. An AAR with res but an empty
            // R.txt still contributes its res through -S.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                // The package comes from the first package="..." attribute in the AAR manifest.
                // The TreeSet drops duplicates and keeps the colon-joined list in sorted order.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(aar.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        for (Path res : libRes) normalize(res);
        normalize(appRes);
        writePublicXml(src.resolve("java/com/meta/space/R.java"), appRes, graphs);
        Path gen = target.resolve("generated-sources/r");
        delete(gen);
        Files.createDirectories(gen);
        // -m makes package folders under -J, and -f overwrites existing output. aapt gives the
        // first -S folder precedence, so listing appRes first lets app resources win over library
        // resources of the same name. --auto-add-overlay accepts resources that only the later
        // folders define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", src.resolve("AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-S", appRes.toString()));
        for (Path res : libRes) cmd.addAll(List.of("-S", res.toString()));
        // --custom-package moves the primary R into androidx.core, so no R is generated in the app
        // package and the committed R.java stays the one compiled.
        cmd.addAll(List.of("-F", apk.toString(), "-J", gen.toString(),
                "--custom-package", "androidx.core", "--extra-packages", String.join(":", packages)));
        // The old apk is removed first, so a failed aapt run leaves no apk for the up-to-date
        // check to accept.
        Files.deleteIfExists(apk);
        run(cmd);
        // aapt's -A refuses asset names that are not ASCII (the role clips); "aapt add" takes them, stored, as
        // assets/<path>. find names the files, so no name passes through Java's file-name encoding.
        if (Files.isDirectory(src.resolve("assets"))) {
            // The process runs in src/main, so find prints paths relative to it and each entry is
            // named assets/<path>. The + passes many files to each aapt call. Standard output is
            // discarded and errors reach the console.
            Process p = new ProcessBuilder("find", "assets", "-type", "f", "-exec", "aapt", "add", "-0", "", apk.toAbsolutePath().toString(), "{}", "+")
                    .directory(src.toFile()).redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            if (p.waitFor() != 0) throw new IllegalStateException("aapt add failed, exit " + p.exitValue());
            // This runs after every aapt add has finished, so the appended asset entries are
            // flagged along with the linked ones.
            flagNamesUtf8(apk);
        }
        // The generated R classes go into the same classes folder that explode fills with the
        // library classes.
        List<String> javac = new ArrayList<>(List.of("javac", "-nowarn", "-encoding", "UTF-8", "-d", target.resolve("classes").toString()));
        try (Stream<Path> s = Files.walk(gen)) {
            s.filter(p -> p.toString().endsWith(".java")).forEach(p -> javac.add(p.toString()));
        }
        run(javac);
        System.out.println("[android] linked " + libRes.size() + " library res folders, R for " + packages.size() + " packages");
    }

    static void copySources(String heldOut) throws IOException {
        Path from = base.resolve("src/main/java"), to = target.resolve("app-src");
        List<PathMatcher> out = new ArrayList<>();
        for (String glob : heldOut.split(",")) {
            if (!glob.isBlank()) out.add(FileSystems.getDefault().getPathMatcher("glob:" + glob.trim()));
        }
        delete(to);
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = from.relativize(f), app = from.resolve("com/meta/space").relativize(f);
                if (out.stream().anyMatch(m -> m.matches(rel) || m.matches(app))) continue;
                Files.createDirectories(to.resolve(rel.toString()).getParent());
                // COPY_ATTRIBUTES keeps the source mtimes on the copies.
                Files.copy(f, to.resolve(rel.toString()), StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    /** Unzips each AAR once, and its classes.jar and libs/*.jar into the class folder. */
    static void explode(Path files, Path into, Path classes) throws IOException {
        if (!Files.isDirectory(files)) return;
        for (Path aar : list(files)) {
            Path dir = into.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            // An AAR is re-extracted only when its file is newer than its folder; otherwise its
            // folder and the classes it already put in place are kept.
            if (Files.exists(dir) && Files.getLastModifiedTime(dir).toMillis() >= Files.getLastModifiedTime(aar).toMillis()) continue;
            // The old folder is cleared first, so files dropped from a newer AAR do not linger.
            delete(dir);
            unzip(aar, dir, n -> true);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) jars.addAll(list(dir.resolve("libs")));
            for (Path jar : jars) {
                // The jars merge into one folder with REPLACE_EXISTING, so a later jar overwrites
                // a same-named file from an earlier one. classes.jar comes first, then libs in
                // sorted order. Jar manifests, signature files, .version files and proguard.txt
                // are left out.
                unzip(jar, classes, n -> !(n.startsWith("META-INF/") && (n.endsWith(".MF") || n.endsWith(".SF")
                        || n.endsWith(".RSA") || n.endsWith(".version"))) && !n.endsWith("proguard.txt"));
            }
        }
    }

    static void unzip(Path zip, Path into, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Names are normalized before the prefix check, so an entry such as ../x that
                // would land outside into is skipped. keep is tested on the raw entry name.
                Path out = into.resolve(e.getName()).normalize();
                if (!out.startsWith(into) || !keep.test(e.getName())) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Copying from the ZipInputStream reads only the current entry's data.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Rewrites the AAPT2-only syntax that aapt v1 refuses, keeping its meaning. */
    static void normalize(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(f), out;
                // Files in values folders define resources and get the definition rewrites. All
                // other XML gets only the reference rewrite.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    // <id name="x"/> becomes <item name="x" type="id"/>. The format of a
                    // redeclared android: attr is dropped whichever attribute comes first. For
                    // example, <attr format="color" name="android:textColor" becomes <attr
                    // name="android:textColor".
                    out = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>")
                            .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                            .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                } else {
                    // A reference "@id/title becomes "@+id/title, which creates the id if no
                    // values file declares it. Only references directly after a quote are changed.
                    out = text.replace("\"@id/", "\"@+id/");
                }
                // Unchanged files are not rewritten, so their mtimes stay as they were.
                if (!out.equals(text)) Files.writeString(f, out);
            }
        }
    }

    /** Pins every id of R.java (styleables aside), so the committed R matches the resource table. */
    static void writePublicXml(Path rJava, Path res, List<String> graphs) throws IOException {
        // Style names keep their dots in res, but R.java fields carry underscores. byUnderscore
        // maps Theme_App back to Theme.App for the style entries.
        Set<String> dotted = new HashSet<>();
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = Pattern.compile("<style name=\"([^\"]+)\"").matcher(Files.readString(f));
                while (m.find()) dotted.add(m.group(1));
            }
        }
        Map<String, String> byUnderscore = new HashMap<>();
        for (String d : dotted) byUnderscore.put(d.replace('.', '_'), d);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        String type = null;
        // The alternation matches either a nested class header, which sets the current type, or an
        // int constant of that type. The outer class R comes first, so type is set before any
        // constant is seen.
        Matcher cls = Pattern.compile("class (\\w+) \\{|public static final int (\\w+) = (\\d+);").matcher(Files.readString(rJava));
        while (cls.find()) {
            if (cls.group(1) != null) {
                type = cls.group(1);
                continue;
            }
            // The styleable ints are attribute indices, not resource ids, so they are not pinned.
            if (type.equals("R") || type.equals("styleable")) continue;
            // The decimal value becomes hex; for example, 2130771968 becomes 0x7f010000.
            String name = cls.group(2), id = "0x" + Integer.toHexString(Integer.parseInt(cls.group(3)));
            // The XOR is true when an attr lies outside 0x7f01 or when a non-attr lies inside it.
            // For example, a color at 0x7f010005 stops the build.
            if (type.equals("attr") ^ id.startsWith("0x7f01")) {
                throw new IllegalStateException("R." + type + "." + name + ": aapt v1 needs attr, and only attr, at type 0x7f01");
            }
            if (type.equals("style")) name = byUnderscore.getOrDefault(name, name);
            // An id must be declared as an item before a public entry can pin it.
            if (type.equals("id")) xml.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
            xml.append("  <public type=\"").append(type).append("\" name=\"").append(name).append("\" id=\"").append(id).append("\"/>\n");
        }
        for (String g : graphs) {
            xml.append("  <item type=\"navigation\" name=\"").append(g).append("\">@xml/navigation_").append(g).append("</item>\n");
        }
        // res may have no values folder yet.
        Files.createDirectories(res.resolve("values"));
        Files.writeString(res.resolve("values/public.xml"), xml.append("</resources>\n").toString());
    }

    /** Marks every entry name of the zip as UTF-8 (general purpose flag bit 11): aapt leaves it unset, and
     *  Robolectric then reads a name as Latin-1, so it cannot open an asset whose name is not ASCII. */
    static void flagNamesUtf8(Path zip) throws IOException {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(Files.readAllBytes(zip)).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The end-of-central-directory record of the zip format is at least 22 bytes long. The
        // scan steps back from the last possible start until it finds the record's signature.
        int end = b.limit() - 22;
        while (b.getInt(end) != 0x06054b50) end--;
        // In that record, offset 10 holds the entry count and offset 16 holds the offset of the
        // central directory.
        for (int i = 0, c = b.getInt(end + 16); i < (b.getShort(end + 10) & 0xffff); i++) {
            // Bit 11 (0x800) is set in the central header's flags at offset 8. The local header
            // offset at 42 then leads to the local header, whose flags at 6 get the same bit.
            b.putShort(c + 8, (short) (b.getShort(c + 8) | 0x800));
            int local = b.getInt(c + 42);
            b.putShort(local + 6, (short) (b.getShort(local + 6) | 0x800));
            // A central header is 46 bytes plus the name, extra and comment lengths stored at
            // offsets 28, 30 and 32, which gives the start of the next header.
            c += 46 + (b.getShort(c + 28) & 0xffff) + (b.getShort(c + 30) & 0xffff) + (b.getShort(c + 32) & 0xffff);
        }
        Files.write(zip, b.array());
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        // The child shares this process's console. Any non-zero exit throws an exception naming
        // the program.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException(cmd.get(0) + " failed, exit " + p.exitValue());
    }

    /**
     * newest gives the latest mtime of any file or folder under the given paths, and 0 for an
     * empty list. Each path must exist, or the walk throws.
     */
    static long newest(List<Path> paths) throws IOException {
        long t = 0;
        for (Path p : paths) {
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : s.collect(Collectors.toList())) t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return t;
    }

    static List<Path> list(Path dir) throws IOException {
        // The entries are sorted so that every caller sees a stable order.
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().collect(Collectors.toList());
        }
    }

    static void copy(Path from, Path to) throws IOException {
        // The walk visits each folder before its contents, so the target folder exists before its
        // files are copied into it.
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                Path out = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(out);
                else Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void delete(Path p) throws IOException {
        // A missing path is a no-op. The reverse sort deletes children before their parent folder.
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
