/*
 * The Android build's own steps, as this project's small build tool (JDK only, run by Maven through
 * exec-maven-plugin as `java buildtool/AndroidBuild.java ...`):
 *  1. the app's sources (the source roots less the pom's left-out list) copied to target/app-src;
 *  2. every resolved AAR unpacked: classes.jar and libs/*.jar onto target/classes (test-only AARs onto
 *     target/test-classes), res/ rewritten into a form Debian's aapt (v1) accepts;
 *  3. data-binding layouts stripped of <layout>/<data> as the Android build does (root tag
 *     "layout/<file>_0", views with bound attributes "binding_<n>"), and the binding classes that
 *     the committed sources lack written from them (Bindings, below);
 *  4. src/main/res and the AARs' res compiled with aapt into target/resources.ap_, every id of the
 *     committed R.java files pinned through a public.xml; aapt v1 wants attr as type 0x01, the
 *     committed ids have anim there and attr at 0x03, so the two type ids are swapped in the built
 *     apk (resources.arsc and every compiled XML) and every committed R field is then checked;
 *  5. one R class per library package from its R.txt with the final ids, and the R classes of the
 *     packages whose ids the code reads without an AAR of their own (EXTRA_R).
 * Arguments: basedir, framework-res.apk, local Maven repository, source roots, left-out patterns.
 */

import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Runs the Android resource and binding steps in a fixed order from main: copy the sources, unpack
 * the AARs, prepare the app resources, package them with aapt and rewrite the result, check the
 * committed ids, write library R classes, then write the missing binding classes. The static
 * fields base, target, frameworkRes and localRepo are assigned once in main and read by every
 * later step, so no helper works before main has set them. The type/name-to-id map that
 * buildResources reads back out of the rewritten resources.arsc connects the later steps:
 * checkCommittedIds compares it with the committed R.java files, and writeLibraryR takes every
 * library id from it. Layout and View model one data-binding layout; prepareAppRes uses them to
 * strip layouts before aapt, and Bindings parses the same files again to write Java classes.
 */
public class AndroidBuild {

    /**
     * base is made absolute in main; target is always base/target, and every output of this tool
     * goes somewhere under it.
     */
    static Path base, target;
    /**
     * Passed unchanged to aapt as its -I include, so the framework ids the app links against come
     * from this file.
     */
    static String frameworkRes;
    /**
     * Root of the local Maven repository; the jetifier jars and the android-all jar are found here
     * by fixed relative paths, so these artifacts must already be resolved into it.
     */
    static Path localRepo;

    /**
     * The order matters: copySources clears and refills target/app-src, and Bindings.generate
     * writes into that same tree afterwards, so swapping them would delete the generated classes.
     * checkCommittedIds and writeLibraryR both need the ids that buildResources returns.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        frameworkRes = args[1];
        localRepo = Paths.get(args[2]);
        List<String> roots = words(args[3]);
        List<PathMatcher> leftOut = new ArrayList<>();
        // When there is no fifth argument the empty string yields an empty list, so nothing is
        // left out.
        for (String p : words(args.length > 4 ? args[4] : "")) {
            leftOut.add(FileSystems.getDefault().getPathMatcher("glob:" + p));
        }
        copySources(roots, leftOut);
        List<Aar> aars = unpackAars();
        Path res = prepareAppRes();
        Path apk = target.resolve("resources.ap_");
        Map<String, Integer> ids = buildResources(res, aars, apk);
        checkCommittedIds(ids);
        writeLibraryR(aars, ids);
        Bindings.generate(base, target.resolve("app-src"), leftOut);
    }

    static List<String> words(String s) {
        // The trim and the empty-word filter matter because splitting an empty string gives one
        // empty word; with them "" gives [] and " a  b " gives [a, b].
        return Arrays.stream(s.trim().split("\\s+")).filter(w -> !w.isEmpty()).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- sources

    static void copySources(List<String> roots, List<PathMatcher> leftOut) throws IOException {
        Path out = target.resolve("app-src");
        // Cleared on every run so that files deleted from the sources, or newly left out, do not
        // linger in the copy.
        deleteTree(out);
        for (String root : roots) {
            Path dir = base.resolve(root);
            // A source root that does not exist is skipped without error.
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> files = Files.walk(dir)) {
                // The stream is iterated as an Iterable so the loop body can throw the IOException
                // from Files.copy, which a lambda passed to forEach could not.
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    Path rel = base.relativize(f);
                    // rel is relative to basedir rather than to the root, which is why the
                    // left-out patterns name the root as well.
                    if (leftOut.stream().anyMatch(m -> m.matches(rel))) continue;
                    String name = f.getFileName().toString();
                    // Only Kotlin and Java files are copied; anything else under a source root
                    // stays behind.
                    if (!name.endsWith(".kt") && !name.endsWith(".java")) continue;
                    // The destination is relative to its own root, so all roots merge into one
                    // package tree; when two roots hold the same relative path the later root
                    // overwrites the earlier.
                    Path dest = out.resolve(dir.relativize(f));
                    Files.createDirectories(dest.getParent());
                    Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // ---------------------------------------------------------------- AARs

    static class Aar {
        Path dir;
        /**
         * Package read from the AAR's manifest; it stays null when the manifest is missing or has
         * no package attribute, and writeLibraryR then skips the AAR.
         */
        String pkg;
        /**
         * True when the AAR appears only in test-aars.txt; such AARs go to test-classes, and their
         * resources and R.txt are not used.
         */
        boolean testOnly;
        /**
         * The rewritten res-aapt directory, or null when the AAR has no res folder.
         */
        Path res;
    }

    /**
     * Per AAR there are two independent caches: a .done file in the unpack directory and a marker
     * under META-INF/aar in the classes directory. Either one lets its step be skipped on the next
     * run.
     */
    static List<Aar> unpackAars() throws Exception {
        // The lists are path-separator separated AAR files; LinkedHashSet keeps their order and
        // drops duplicates, and main AARs come first in all.
        Set<String> main = new LinkedHashSet<>(classpath(target.resolve("aars.txt")));
        Set<String> all = new LinkedHashSet<>(main);
        // An AAR listed in both files counts as a main AAR, because testOnly only checks
        // membership in main.
        all.addAll(classpath(target.resolve("test-aars.txt")));
        List<Aar> aars = new ArrayList<>();
        for (String file : all) {
            Path aarFile = Paths.get(file);
            // Only the file name is used, so two AARs with the same file name in different
            // directories would share one unpack directory and one marker.
            String name = aarFile.getFileName().toString().replaceFirst("\\.aar$", "");
            Aar aar = new Aar();
            aar.dir = target.resolve("aar").resolve(name);
            aar.testOnly = !main.contains(file);
            // .done is written only after unzipping and rewriting the resources succeeded; an
            // interrupted run leaves no marker, so the next run deletes the partial directory and
            // starts over.
            Path done = aar.dir.resolve(".done");
            if (!Files.exists(done)) {
                deleteTree(aar.dir);
                // The jetified copy is written next to the unpack directories, and aarFile is
                // replaced so that unzip reads the rewritten archive.
                if (usesSupportLibrary(aarFile)) aarFile = jetify(aarFile, target.resolve("aar").resolve(name + "-jetified.aar"));
                unzip(aarFile, aar.dir);
                fixAarRes(aar.dir.resolve("res"), aar.dir.resolve("res-aapt"));
                Files.write(done, new byte[0]);
            }
            Path classes = target.resolve(aar.testOnly ? "test-classes" : "classes");
            // The marker lives inside the classes directory itself, so cleaning target/classes
            // also removes it and forces the jars to be extracted again.
            Path marker = classes.resolve("META-INF/aar/" + name);
            if (!Files.exists(marker)) {
                List<Path> jars = new ArrayList<>();
                if (Files.exists(aar.dir.resolve("classes.jar"))) jars.add(aar.dir.resolve("classes.jar"));
                Path libs = aar.dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                for (Path jar : jars) unzipClasses(jar, classes);
                Files.createDirectories(marker.getParent());
                Files.write(marker, new byte[0]);
            }
            Path manifest = aar.dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // A plain regex over the manifest text; the first package="..." found wins.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) aar.pkg = m.group(1);
            }
            // res-aapt exists only when fixAarRes found a res directory to rewrite.
            if (Files.isDirectory(aar.dir.resolve("res-aapt"))) aar.res = aar.dir.resolve("res-aapt");
            aars.add(aar);
        }
        return aars;
    }

    /** An AAR built on the old support library uses android.support classes that it does not define. */
    static boolean usesSupportLibrary(Path aar) throws IOException {
        // The result is the set of referenced android/support names minus the set of defined ones;
        // a non-empty remainder means the AAR needs jetifying.
        Set<String> defined = new HashSet<>();
        Set<String> used = new HashSet<>();
        Pattern ref = Pattern.compile("android/support/[A-Za-z0-9_/$]+");
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry classes = zip.getEntry("classes.jar");
            // An AAR without classes.jar is never jetified.
            if (classes == null) return false;
            try (ZipInputStream in = new ZipInputStream(zip.getInputStream(classes))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // Entry names lose .class, so android/support/x/Y.class is recorded as
                    // android/support/x/Y and can cancel a reference of the same name.
                    defined.add(e.getName().replaceFirst("\\.class$", ""));
                    // The class bytes are read as ISO-8859-1 so that each byte becomes exactly one
                    // char, which lets the regex find the ASCII class names in binary constant
                    // pools.
                    Matcher m = ref.matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
                    while (m.find()) used.add(m.group());
                }
            }
        }
        // An AAR that defines every android/support class it references ends up with an empty set
        // and is left as it is.
        used.removeAll(defined);
        return !used.isEmpty();
    }

    /**
     * The jetifier processor and its runtime dependencies, as paths relative to localRepo; jetify
     * loads all of them into one class loader, so every jar needs to be present there.
     */
    static final String[] JETIFIER = {
            "com/android/tools/build/jetifier/jetifier-processor/1.0.0-beta10/jetifier-processor-1.0.0-beta10.jar",
            "com/android/tools/build/jetifier/jetifier-core/1.0.0-beta10/jetifier-core-1.0.0-beta10.jar",
            "com/google/code/gson/gson/2.8.0/gson-2.8.0.jar",
            "org/ow2/asm/asm/8.0.1/asm-8.0.1.jar", "org/ow2/asm/asm-util/8.0.1/asm-util-8.0.1.jar",
            "org/ow2/asm/asm-tree/8.0.1/asm-tree-8.0.1.jar", "org/ow2/asm/asm-analysis/8.0.1/asm-analysis-8.0.1.jar",
            "org/ow2/asm/asm-commons/8.0.1/asm-commons-8.0.1.jar", "org/jdom/jdom2/2.0.6/jdom2-2.0.6.jar",
            "org/jetbrains/kotlin/kotlin-stdlib/1.3.71/kotlin-stdlib-1.3.71.jar",
    };

    /** Rewrites support-library references to androidx with jetifier (resolved by the pom's get-jetifier). */
    static Path jetify(Path in, Path out) throws Exception {
        // The jars are not on this tool's class path, so every jetifier call below goes through
        // reflection on the classes that this loader defines.
        List<URL> urls = new ArrayList<>();
        for (String jar : JETIFIER) urls.add(localRepo.resolve(jar).toUri().toURL());
        Files.createDirectories(out.getParent());
        // Removed first so the transform always writes a fresh output file.
        Files.deleteIfExists(out);
        // With the platform loader as parent, the jetifier classes and their dependencies come
        // only from the listed jars; the loader is closed once the transform returns.
        try (URLClassLoader cl = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())) {
            // INSTANCE is the static field holding the singleton ConfigParser, so it is read with
            // a null receiver.
            Object config = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser", true, cl)
                    .getField("INSTANCE").get(null);
            // loadDefaultConfig returns the config object that the processor is created with.
            config = config.getClass().getMethod("loadDefaultConfig").invoke(config);
            Class<?> processorClass = Class.forName("com.android.tools.build.jetifier.processor.Processor", true, cl);
            Object companion = processorClass.getField("Companion").get(null);
            // getMethod needs the exact parameter types (the config class, five booleans and a
            // String), or the lookup throws NoSuchMethodException; the argument values are passed
            // positionally as written.
            Object processor = companion.getClass().getMethod("createProcessor3", config.getClass(), boolean.class,
                    boolean.class, boolean.class, boolean.class, boolean.class, String.class)
                    .invoke(companion, config, false, false, false, true, false, null);
            Class<?> mapping = Class.forName("com.android.tools.build.jetifier.processor.FileMapping", true, cl);
            // One mapping from the input AAR to the output file; transform writes the rewritten
            // archive at out.
            Object files = Set.of(mapping.getConstructor(File.class, File.class).newInstance(in.toFile(), out.toFile()));
            processorClass.getMethod("transform", Set.class, boolean.class).invoke(processor, files, false);
        }
        return out;
    }

    static List<String> classpath(Path file) throws IOException {
        // A missing list file gives an empty list, so a build without test AARs needs no
        // test-aars.txt.
        if (!Files.exists(file)) return List.of();
        // The file is trimmed to drop a trailing newline, split on File.pathSeparator (':' on
        // Unix, ';' on Windows), and blank pieces are dropped.
        return Arrays.stream(Files.readString(file).trim().split(File.pathSeparator))
                .filter(s -> !s.isBlank()).collect(Collectors.toList());
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // normalize folds any ".." in the entry name, and the startsWith check then skips
                // entries that would land outside dir.
                Path dest = dir.resolve(e.getName()).normalize();
                if (!dest.startsWith(dir)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(dest);
                } else {
                    Files.createDirectories(dest.getParent());
                    // Copying from the ZipInputStream reads only the current entry's bytes.
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unzipClasses(Path jar, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Manifests and module-info.class are skipped because every jar is extracted into
                // the same shared classes directory.
                if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
                if (e.getName().endsWith("module-info.class")) continue;
                Path dest = dir.resolve(e.getName()).normalize();
                // As in unzip, entries whose normalized path leaves dir are skipped.
                if (!dest.startsWith(dir)) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites an AAR's res into what aapt v1 (framework API 29) accepts. */
    static void fixAarRes(Path res, Path out) throws IOException {
        // With no res directory, out is never created, so aar.res stays null.
        if (!Files.isDirectory(res)) return;
        Map<String, String> macros = new HashMap<>();
        // Macros are gathered from every XML file before any file is written, so a file can use a
        // macro defined in another file; a later definition with the same name overwrites an
        // earlier one.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                Matcher m = macro.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path rel = res.relativize(f);
                String folder = rel.getName(0).toString();
                // Folders qualified -v30 through -v99 are dropped, with or without further
                // qualifiers, e.g. values-v31 or layout-v33-land; values-v21 and drawable-v24 are
                // kept.
                if (folder.matches(".*-v(3[0-9]|[4-9][0-9])(-.*)?") || folder.contains("-v31")) continue;
                Path dest = out.resolve(rel);
                Files.createDirectories(dest.getParent());
                // Only XML is rewritten; images and other files are copied byte for byte.
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String x = Files.readString(f);
                if (x.contains("aapt:attr")) {
                    // inline resources are aapt2's: an animated placeholder keeps the name (and Animatable)
                    if (!folder.startsWith("drawable")) continue;
                    x = "<animation-list xmlns:android=\"http://schemas.android.com/apk/res/android\">"
                            + "<item android:drawable=\"@android:color/transparent\" android:duration=\"1\"/></animation-list>";
                }
                // The definitions themselves are removed, so aapt never sees a <macro> element.
                x = x.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                // Up to four rounds let a macro whose value is itself a @macro reference resolve,
                // e.g. @macro/a -> @macro/b -> @string/x takes two rounds; an unknown name becomes
                // @null, and a reference still left after four rounds stays as it is.
                for (int i = 0; i < 4 && x.contains("@macro/"); i++) {
                    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                    m.appendTail(sb);
                    x = sb.toString();
                }
                // The <id name="x"/> shorthand is rewritten to the <item type="id" name="x"/>
                // form.
                x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // A redeclared android: attribute loses its format, in both attribute orders; the
                // pattern only covers names made of letters.
                x = x.replaceAll("<attr name=\"(android:[A-Za-z]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                x = x.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[A-Za-z]+)\"", "<attr name=\"$1\"");
                // android:lStar is removed in all three places it can occur: a declaration, a
                // style item and an attribute inside an XML element.
                x = x.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");
                x = x.replaceAll("\\s*<item name=\"android:lStar\">[^<]*</item>", "");
                x = x.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                // A percentage dimension such as <dimen name="w">50%</dimen> becomes an item of
                // type dimen with format fraction holding 50%.
                x = x.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                // In layouts every "@id/ reference becomes "@+id/, so aapt creates an id that a
                // layout only references instead of requiring it declared elsewhere.
                if (folder.startsWith("layout")) x = x.replace("\"@id/", "\"@+id/");
                Files.writeString(dest, x);
            }
        }
    }

    // ---------------------------------------------------------------- app res

    /** src/main/res with data-binding layouts stripped, plus public.xml and the declared ids. */
    static Path prepareAppRes() throws Exception {
        Path src = base.resolve("src/main/res");
        Path out = target.resolve("app-res");
        // Rebuilt from scratch on every run; values/ is created up front because public.xml is
        // written even when src/main/res is absent.
        deleteTree(out);
        Files.createDirectories(out.resolve("values"));
        // The names of the binding layouts are needed so that Layout.parse can decide which
        // parents of includes get tags.
        Set<String> bindingLayouts = Bindings.bindingLayouts(base);
        if (Files.isDirectory(src)) {
            try (Stream<Path> s = Files.walk(src)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    Path rel = src.relativize(f);
                    Path dest = out.resolve(rel);
                    Files.createDirectories(dest.getParent());
                    String folder = rel.getName(0).toString();
                    // Every XML file in layout and layout-* folders goes through stripLayout,
                    // which returns files without <layout> unchanged.
                    if (folder.startsWith("layout") && f.toString().endsWith(".xml")) {
                        String name = f.getFileName().toString().replaceFirst("\\.xml$", "");
                        Files.writeString(dest, stripLayout(Files.readString(f), name, bindingLayouts));
                    } else {
                        Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder idx = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // committedIds returns a TreeMap, so both generated files are sorted by type/name and
        // identical from run to run.
        for (Map.Entry<String, Integer> e : committedIds().entrySet()) {
            // The key splits at the first '/': "style/Theme.ZtqZj" gives type style and name
            // Theme.ZtqZj.
            String type = e.getKey().substring(0, e.getKey().indexOf('/'));
            String name = e.getKey().substring(type.length() + 1);
            // Ids are given to aapt with anim and attr already swapped, e.g. a committed attr
            // 0x7f030005 is declared as 0x7f010005; swapApk later applies the same swap to the
            // built apk, which brings it back to 0x7f030005.
            int id = swapType(e.getValue());
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
            // Every committed id name is also declared as an id item, so each public id has a
            // definition even when no layout creates it.
            if (type.equals("id")) idx.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
        }
        Files.writeString(out.resolve("values/public.xml"), pub.append("</resources>\n"));
        Files.writeString(out.resolve("values/committed_ids.xml"), idx.append("</resources>\n"));
        return out;
    }

    /** The Android build's layout processing: the data-binding wrapper goes, tags mark the bound views. */
    static String stripLayout(String x, String name, Set<String> bindingLayouts) throws Exception {
        // Layouts without a data-binding wrapper are returned untouched.
        if (!x.contains("<layout")) return x;
        Layout l = Layout.parse(x, name, bindingLayouts);
        Element root = l.root;
        // Layout.parse takes the first non-data child of the document element as the root, so its
        // parent is the <layout> element.
        Element layout = (Element) root.getParentNode();
        NamedNodeMap ns = layout.getAttributes();
        for (int i = 0; i < ns.getLength(); i++) {
            Attr a = (Attr) ns.item(i);
            // Namespace declarations normally sit on <layout>, which is dropped, so they are
            // copied onto the new root; without them the android: prefixes would be unbound.
            if (a.getName().startsWith("xmlns:")) root.setAttribute(a.getName(), a.getValue());
        }
        for (View v : l.views) {
            // Bound @{...} attributes are removed so aapt never sees an expression; the tags set
            // afterwards are never removed by this step.
            for (String a : v.bound.keySet()) v.el.removeAttribute(a);
        }
        // For a layout named foo the root's tag is "layout/foo_0".
        root.setAttribute("android:tag", "layout/" + name + "_0");
        for (View v : l.views) {
            // Tagged views get the slot that Layout.parse assigned, e.g. the second tagged view in
            // document order gets "binding_2".
            if (v.tagged) v.el.setAttribute("android:tag", "binding_" + v.index);
        }
        // Importing only the root into an empty document drops both the <layout> wrapper and the
        // <data> element.
        Document out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        out.appendChild(out.importNode(root, true));
        StringWriter w = new StringWriter();
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.transform(new DOMSource(out), new StreamResult(w));
        return w.toString();
    }

    /** type/name -> id of every field of the committed R.java files (app, core and net libraries). */
    static Map<String, Integer> committedIds() throws IOException {
        // A TreeMap keeps the ids sorted by type/name, which prepareAppRes relies on for stable
        // output.
        Map<String, Integer> ids = new TreeMap<>();
        for (String r : COMMITTED_R) {
            String type = null;
            // The committed R files are read from src/main/java, not from target/app-src.
            for (String line : Files.readAllLines(base.resolve("src/main/java").resolve(r))) {
                // type follows the latest "static final class" line, so each field is credited to
                // the class opened last; a field must be on one line together with its value.
                Matcher c = Pattern.compile("static final class (\\w+)").matcher(line);
                if (c.find()) type = c.group(1);
                Matcher f = Pattern.compile("static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);").matcher(line);
                // Styleable fields are skipped because they are indices into arrays, not resource
                // ids, and int[] fields never match the pattern.
                if (f.find() && type != null && !type.equals("styleable")) {
                    String v = f.group(2);
                    // Parsing as a long and then casting keeps ids at or above 0x80000000 from
                    // overflowing Integer parsing.
                    int id = v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : (int) Long.parseLong(v);
                    Integer old = ids.put(type + "/" + resName(f.group(1), type), id);
                    // The same type/name may appear in several committed R files only if it has
                    // the same value there; differing values stop the build.
                    if (old != null && old != id) throw new IllegalStateException("two ids for " + type + "/" + f.group(1));
                }
            }
        }
        return ids;
    }

    /**
     * Paths relative to src/main/java; committedIds reads every one of them, so a missing file
     * fails the build.
     */
    static final String[] COMMITTED_R = {
            "org/calletia/qxjcfw/digitalmeteorology/R.java",
            "com/solmevex/ztqcorelib/core/R.java",
            "com/solmevex/ztqcorelib/net/R.java",
    };

    /** R field names turn '.' into '_': styles are written with dots (Theme.ZtqZj). */
    static String resName(String field, String type) {
        // Only styles are renamed: the style field Theme_ZtqZj becomes Theme.ZtqZj, and every
        // underscore is replaced; other types keep the field name.
        return type.equals("style") ? field.replace('_', '.') : field;
    }

    /**
     * The two type ids in the 0x00ff0000 byte of an id that swapType exchanges.
     */
    static final int ANIM = 0x01, ATTR = 0x03;

    static int swapType(int id) {
        // Only ids of the app package 0x7f are touched; framework ids such as 0x01xxxxxx pass
        // through.
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >> 16) & 0xff;
        // The swap is its own inverse: 0x7f010002 becomes 0x7f030002 and back again, and every
        // other type id is kept; that is why the same function converts committed ids for aapt and
        // built ids back again.
        int nt = t == ANIM ? ATTR : t == ATTR ? ANIM : t;
        return (id & 0xff00ffff) | (nt << 16);
    }

    // ---------------------------------------------------------------- aapt

    static Map<String, Integer> buildResources(Path res, List<Aar> aars, Path apk) throws Exception {
        Path raw = target.resolve("resources-aapt.ap_");
        // --auto-add-overlay lets the later -S directories add new resources, --no-crunch leaves
        // images as they are, and the app resources are listed first.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-crunch",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes, "-F", raw.toString(),
                "-S", res.toString()));
        for (Aar aar : aars) {
            // Test-only AARs and AARs without resources add no -S directory.
            if (aar.res != null && !aar.testOnly) {
                cmd.add("-S");
                cmd.add(aar.res.toString());
            }
        }
        cmd.add("-A");
        // mergeAssets rebuilds target/assets, so the -A directory holds the app's assets plus
        // pdf.js.
        cmd.add(mergeAssets().toString());
        // inheritIO sends aapt's output to the build log; any non-zero exit code stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // aapt's own output stays in resources-aapt.ap_, and the swapped copy written to apk is
        // the one the build uses afterwards.
        return swapApk(raw, apk);
    }

    /** Debian's libjs-pdf: pdf.js's generic viewer, which WebViewFragment opens from assets/pdfjs. */
    static final Path PDFJS = Paths.get("/usr/share/javascript/pdf");

    /** src/main/assets with pdf.js under pdfjs/: links followed, source maps and the debugger left out. */
    static Path mergeAssets() throws IOException {
        Path out = target.resolve("assets");
        // The app assets are copied before the pdf.js check, so when pdf.js is missing the build
        // stops with target/assets only partly built.
        deleteTree(out);
        copyTree(base.resolve("src/main/assets"), out);
        if (!Files.isDirectory(PDFJS)) throw new IllegalStateException("pdf.js is missing: apt-get install libjs-pdf");
        copyTree(PDFJS, out.resolve("pdfjs"));
        return out;
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        // FOLLOW_LINKS makes symlinked files in the installed pdf.js tree be copied as their
        // content.
        try (Stream<Path> s = Files.walk(from, FileVisitOption.FOLLOW_LINKS)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                String name = p.getFileName().toString();
                // Directories are skipped because their paths are created on demand for the files
                // inside them.
                if (!Files.isRegularFile(p) || name.endsWith(".map") || name.startsWith("debugger.")) continue;
                // The relative path is resolved as a string, so the destination keeps the same
                // relative layout under to.
                Path dest = to.resolve(from.relativize(p).toString());
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Copies the apk with the anim and attr type ids swapped; returns type/name -> final id. */
    static Map<String, Integer> swapApk(Path in, Path out) throws IOException {
        // swapArsc fills this map while it rewrites resources.arsc; the other entries add nothing
        // to it.
        Map<String, Integer> ids = new TreeMap<>();
        try (ZipFile zip = new ZipFile(in.toFile());
             ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                byte[] data = zip.getInputStream(e).readAllBytes();
                if (e.getName().equals("resources.arsc")) {
                    data = swapArsc(data, ids);
                } else if (e.getName().endsWith(".xml") && data.length > 8 && data[0] == 3 && data[1] == 0) {
                    data = swapXml(data);
                }
                // A fresh entry is created so the size, CRC and method of the rewritten data are
                // set here rather than taken from the original entry.
                ZipEntry ne = new ZipEntry(e.getName());
                // A STORED entry needs its size and CRC before it is written; resources.arsc is
                // always written uncompressed, whatever method it had before.
                if (e.getMethod() == ZipEntry.STORED || e.getName().equals("resources.arsc")) {
                    ne.setMethod(ZipEntry.STORED);
                    ne.setSize(data.length);
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    ne.setCrc(crc.getValue());
                }
                zo.putNextEntry(ne);
                zo.write(data);
                zo.closeEntry();
            }
        }
        return ids;
    }

    static void swapValue(ByteBuffer b, int valueOffset) {
        // A Res_value is size(2), res0(1), dataType(1), data(4), so the type byte is at +3 and the
        // id at +4.
        int type = b.get(valueOffset + 3) & 0xff;
        // TYPE_REFERENCE, TYPE_ATTRIBUTE, TYPE_DYNAMIC_REFERENCE, TYPE_DYNAMIC_ATTRIBUTE
        if (type == 1 || type == 2 || type == 7 || type == 8) {
            // Only references and attribute values carry ids; colors or integers that happen to
            // look like 0x7f01xxxx are left alone.
            b.putInt(valueOffset + 4, swapType(b.getInt(valueOffset + 4)));
        }
    }

    static byte[] swapArsc(byte[] data, Map<String, Integer> ids) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // The table header size is read from the chunk header, so scanning starts at the first
        // chunk after it, whatever that size is.
        int tableHeader = b.getShort(2) & 0xffff;
        int pos = tableHeader;
        // Top-level chunks are visited by their size fields: the global string pool is passed
        // over, and every package chunk (0x0200) is rewritten in place.
        while (pos < data.length) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0200) swapPackage(b, pos, ids);
            pos += size;
        }
        return data;
    }

    static void swapPackage(ByteBuffer b, int pkg, Map<String, Integer> ids) {
        // ResTable_package holds the chunk header (8 bytes), the id (4), a 128-char UTF-16 name
        // (256 bytes), then typeStrings at +268, lastPublicType at +272 and keyStrings at +276.
        int pkgId = b.getInt(pkg + 8);
        int headerSize = b.getShort(pkg + 2) & 0xffff, size = b.getInt(pkg + 4);
        int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256);
        int keyStrings = pkg + b.getInt(pkg + 8 + 4 + 256 + 8);
        // The type names are read before their offsets are swapped below, so typeNames.get(oldType
        // - 1) still gives the name aapt gave to that type id.
        List<String> typeNames = strings(b, typeStrings);
        List<String> keyNames = strings(b, keyStrings);
        if (pkgId == 0x7f) {
            // type id n is the (n-1)th type string: swap the strings' offsets with the ids
            int count = b.getInt(typeStrings + 8);
            int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
            // With fewer than three type strings there is no type 3 to swap with.
            if (count >= ATTR) {
                // Exchanging the offsets of strings 0 and 2 renames type ids 1 and 3 without
                // moving any bytes, so the pool's size does not change.
                int a = b.getInt(offsets + 4 * (ANIM - 1)), c = b.getInt(offsets + 4 * (ATTR - 1));
                b.putInt(offsets + 4 * (ANIM - 1), c);
                b.putInt(offsets + 4 * (ATTR - 1), a);
            }
        }
        // After the package header come type spec (0x0202) and type (0x0201) chunks; the string
        // pools and anything else are passed over by their sizes.
        int pos = pkg + headerSize;
        while (pos < pkg + size) {
            int type = b.getShort(pos) & 0xffff, chunkHeader = b.getShort(pos + 2) & 0xffff, chunkSize = b.getInt(pos + 4);
            if (type == 0x0202 || type == 0x0201) {
                // Both type spec and type chunks keep the type id in the byte at +8 of the chunk.
                int oldType = b.get(pos + 8) & 0xff;
                // The type id is run through swapType as part of a full id, so in package 0x7f
                // type 1 becomes 3 and 3 becomes 1; other packages keep their type ids.
                int newType = pkgId == 0x7f ? (swapType(0x7f000000 | (oldType << 16)) >> 16) & 0xff : oldType;
                b.put(pos + 8, (byte) newType);
                if (type == 0x0201) {
                    // ResTable_type keeps entryCount at +12 and entriesStart at +16; the offsets
                    // array follows the chunk header directly.
                    int count = b.getInt(pos + 12), entriesStart = b.getInt(pos + 16);
                    for (int i = 0; i < count; i++) {
                        int off = b.getInt(pos + chunkHeader + 4 * i);
                        // An offset of -1 (0xFFFFFFFF) means there is no entry at this index in
                        // this configuration.
                        if (off == -1) continue;
                        int entry = pos + entriesStart + off;
                        // ResTable_entry is size(2), flags(2) and a key string index(4); the key
                        // names the resource in the key pool.
                        int entrySize = b.getShort(entry) & 0xffff, flags = b.getShort(entry + 2) & 0xffff;
                        int key = b.getInt(entry + 4);
                        if (pkgId == 0x7f) {
                            // The final id is built from the new type and the entry index, e.g. an
                            // attr at index 5 built as 0x7f010005 is recorded as attr/name ->
                            // 0x7f030005; each configuration writes the same key and value again.
                            ids.put(typeNames.get(oldType - 1) + "/" + keyNames.get(key), (0x7f << 24) | (newType << 16) | i);
                        }
                        // Flag bit 1 marks a map entry (style, attr, array): a parent reference at
                        // +8, a count at +12, and count 12-byte items after the entry header, each
                        // an attribute id followed by a Res_value.
                        if ((flags & 1) != 0) {
                            b.putInt(entry + 8, swapType(b.getInt(entry + 8)));
                            int n = b.getInt(entry + 12);
                            int map = entry + entrySize;
                            for (int j = 0; j < n; j++, map += 12) {
                                // Each map item's name is an attribute id, so it is swapped as
                                // well as its value.
                                b.putInt(map, swapType(b.getInt(map)));
                                swapValue(b, map + 4);
                            }
                        } else {
                            // A plain entry has exactly one Res_value right after its header.
                            swapValue(b, entry + entrySize);
                        }
                    }
                }
            }
            pos += chunkSize;
        }
    }

    static List<String> strings(ByteBuffer b, int pool) {
        // The string pool header holds the count at +8, flags at +16 and the start of the string
        // data at +20; the offsets array follows the header.
        int count = b.getInt(pool + 8), flags = b.getInt(pool + 16), start = pool + b.getInt(pool + 20);
        int offsets = pool + (b.getShort(pool + 2) & 0xffff);
        // Flag 0x100 means the strings are UTF-8; otherwise they are UTF-16LE.
        boolean utf8 = (flags & 0x100) != 0;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int p = start + b.getInt(offsets + 4 * i);
            if (utf8) {
                // A UTF-8 string first stores its UTF-16 length, 1 byte or 2 when the high bit is
                // set, which is skipped; the byte length follows in the same form.
                p += (b.get(p) & 0x80) != 0 ? 2 : 1;
                int len = b.get(p) & 0xff;
                if ((len & 0x80) != 0) {
                    // A two-byte length drops the high bit of the first byte: bytes 0x81 0x05 give
                    // (0x01 << 8) | 0x05 = 261 bytes.
                    len = ((len & 0x7f) << 8) | (b.get(p + 1) & 0xff);
                    p += 2;
                } else {
                    p += 1;
                }
                out.add(new String(b.array(), p, len, StandardCharsets.UTF_8));
            } else {
                // A UTF-16 length counts 16-bit units, and 0x8000 marks a two-unit length; the
                // byte count read is len * 2.
                int len = b.getShort(p) & 0xffff;
                p += 2;
                if ((len & 0x8000) != 0) {
                    len = ((len & 0x7fff) << 16) | (b.getShort(p) & 0xffff);
                    p += 2;
                }
                out.add(new String(b.array(), p, len * 2, StandardCharsets.UTF_16LE));
            }
        }
        return out;
    }

    static byte[] swapXml(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Chunks are walked from just after the XML file header.
        int pos = b.getShort(2) & 0xffff;
        while (pos < data.length) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0180) {
                // The resource map (0x0180) lists one attribute id per 4 bytes after its header;
                // the app's attr ids are swapped like any other.
                for (int p = pos + header; p < pos + size; p += 4) b.putInt(p, swapType(b.getInt(p)));
            } else if (type == 0x0102) {
                // For a start element (0x0102) the extension after the 16-byte node header keeps
                // attributeStart at +8, attributeSize at +10 and attributeCount at +12; each
                // attribute's typed value sits at +12 within it.
                int ext = pos + header;
                int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) swapValue(b, ext + attrStart + i * attrSize + 12);
            } else if (type == 0x0104) {
                // A CDATA node (0x0104) has a 4-byte string index and then its typed value.
                swapValue(b, pos + header + 4);
            }
            pos += size;
        }
        return data;
    }

    static void checkCommittedIds(Map<String, Integer> ids) throws IOException {
        List<String> wrong = new ArrayList<>();
        // committedIds is read again, and each committed value has to equal the built one after
        // the swap, so a missing or shifted resource anywhere stops the build.
        for (Map.Entry<String, Integer> e : committedIds().entrySet()) {
            Integer built = ids.get(e.getKey());
            if (!e.getValue().equals(built)) {
                wrong.add(e.getKey() + String.format(" R.java 0x%08x, built %s", e.getValue(),
                        built == null ? "missing" : String.format("0x%08x", built)));
            }
        }
        if (!wrong.isEmpty()) {
            // The message reports the total count but lists at most the first 60 differences.
            throw new IllegalStateException(wrong.size() + " committed R ids differ from the built resources:\n  "
                    + String.join("\n  ", wrong.subList(0, Math.min(60, wrong.size()))));
        }
    }

    // ---------------------------------------------------------------- library R classes

    /** The packages whose R the code reads but that no AAR brings: they name the app's own resources. */
    static final String[] EXTRA_R = {"com.solmevex.ztqlibcore.database", "com.drake.statelayout"};

    static void writeLibraryR(List<Aar> aars, Map<String, Integer> ids) throws Exception {
        // The library R classes are written under target/generated-sources/android.
        Path gen = target.resolve("generated-sources/android");
        Map<String, Integer> framework = frameworkAttrs();
        Map<String, List<String>> symbols = new TreeMap<>();
        for (Aar aar : aars) {
            Path rtxt = aar.dir.resolve("R.txt");
            // Only main AARs with a package and an R.txt get an R class.
            if (aar.pkg == null || aar.testOnly || !Files.exists(rtxt)) continue;
            // AARs that share a package have their R.txt lines appended to one list; writeR
            // removes the duplicates.
            symbols.computeIfAbsent(aar.pkg, k -> new ArrayList<>()).addAll(Files.readAllLines(rtxt));
        }
        // the app's own symbols, for the packages below that share the app's resources
        List<String> app = ids.keySet().stream().map(k -> "int " + k.replace('/', ' ').replace('.', '_') + " 0")
                .collect(Collectors.toList());
        // The app's keys are put in R.txt form, e.g. style/Theme.X as "int style Theme_X 0"; the
        // trailing 0 is never used, since writeR looks every id up again. An EXTRA_R package
        // replaces any list an AAR gave the same package.
        for (String pkg : EXTRA_R) symbols.put(pkg, app);
        for (Map.Entry<String, List<String>> e : symbols.entrySet()) {
            // onlyUsed is true only for the EXTRA_R packages, whose classes are cut down to
            // USED_EXTRA.
            writeR(gen, e.getKey(), e.getValue(), ids, framework, Arrays.asList(EXTRA_R).contains(e.getKey()));
        }
    }

    static void writeR(Path gen, String pkg, List<String> lines, Map<String, Integer> ids,
                       Map<String, Integer> framework, boolean onlyUsed) throws IOException {
        // Classes are sorted by type and fields by name, so the output is stable.
        Map<String, TreeMap<String, String>> classes = new TreeMap<>();
        Map<String, List<String>> styleableAttrs = new LinkedHashMap<>();
        Set<String> styleables = new LinkedHashSet<>();
        // Repeated lines, e.g. from two AARs with the same package, are counted once, in
        // first-seen order.
        for (String line : new LinkedHashSet<>(lines)) {
            // An R.txt line such as "int layout foo 0x7f0b0001" splits into kind, type, name and
            // value; the value is ignored, and lines with fewer than four words are skipped.
            String[] w = line.trim().split("\\s+", 4);
            if (w.length < 4) continue;
            String type = w[1], name = w[2];
            if (type.equals("styleable")) {
                // Only the int[] line of a styleable is kept here; its child indices are worked
                // out below.
                if (w[0].equals("int[]")) styleables.add(name);
                continue;
            }
            // The id comes from the built table, and names the table lacks are dropped, so a
            // library R never holds an id that does not exist.
            Integer id = ids.get(type + "/" + resourceName(name, type, ids));
            if (id == null) continue;
            classes.computeIfAbsent(type, k -> new TreeMap<>()).put(name, String.format("0x%08x", id));
        }
        // styleable children follow their array: Foo_bar (app attr bar) or Foo_android_bar (framework attr)
        String current = null;
        // The children are matched by R.txt order: a child belongs to the last array seen before
        // it and has to start with its name and '_', so Foo then Foo_bar gives bar, and
        // Foo_android_bar gives android_bar.
        for (String line : new LinkedHashSet<>(lines)) {
            String[] w = line.trim().split("\\s+", 4);
            if (w.length < 4 || !w[1].equals("styleable")) continue;
            if (w[0].equals("int[]")) {
                current = w[2];
            } else if (current != null && w[2].startsWith(current + "_")) {
                styleableAttrs.computeIfAbsent(current, k -> new ArrayList<>()).add(w[2].substring(current.length() + 1));
            }
        }
        if (onlyUsed) {
            // Only the types and names in USED_EXTRA are kept, and styleables are dropped
            // entirely; the inner get cannot return null because the keys were filtered first.
            classes.keySet().retainAll(USED_EXTRA.keySet());
            for (Map.Entry<String, TreeMap<String, String>> c : classes.entrySet()) {
                c.getValue().keySet().retainAll(USED_EXTRA.get(c.getKey()));
            }
            styleables.clear();
        }
        StringBuilder sb = new StringBuilder("/* Generated by buildtool/AndroidBuild.java from the library's R.txt with the final ids. */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, TreeMap<String, String>> c : classes.entrySet()) {
            sb.append("  public static final class ").append(c.getKey()).append(" {\n");
            for (Map.Entry<String, String> f : c.getValue().entrySet()) {
                sb.append("    public static int ").append(f.getKey()).append(" = ").append(f.getValue()).append(";\n");
            }
            sb.append("  }\n");
        }
        if (!styleables.isEmpty()) {
            sb.append("  public static final class styleable {\n");
            for (String s : styleables) {
                List<String> attrs = styleableAttrs.getOrDefault(s, List.of());
                List<long[]> pairs = new ArrayList<>();
                for (int i = 0; i < attrs.size(); i++) {
                    String a = attrs.get(i);
                    // android_bar is looked up as the framework attribute bar; any other name as
                    // the app attr. An attribute found in neither place becomes 0.
                    Integer id = a.startsWith("android_") ? framework.get(a.substring(8)) : ids.get("attr/" + a);
                    // The id is widened as unsigned so the sort below stays correct even for ids
                    // at or above 0x80000000; the second element remembers the R.txt position.
                    pairs.add(new long[]{id == null ? 0 : id & 0xffffffffL, i});
                }
                // The array is written in ascending id order, and each child constant is its
                // attribute's position in that sorted array, e.g. bar 0x7f030002 and android_text
                // 0x01010001 give {0x01010001, 0x7f030002}, with Foo_android_text = 0 and Foo_bar
                // = 1.
                pairs.sort(Comparator.comparingLong(x -> x[0]));
                sb.append("    public static int[] ").append(s).append(" = { ");
                sb.append(pairs.stream().map(x -> String.format("0x%08x", x[0])).collect(Collectors.joining(", ")));
                sb.append(" };\n");
                for (int i = 0; i < pairs.size(); i++) {
                    sb.append("    public static int ").append(s).append('_').append(attrs.get((int) pairs.get(i)[1]))
                            .append(" = ").append(i).append(";\n");
                }
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        // The file path follows the package, e.g. a.b.c goes to gen/a/b/c/R.java.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb);
    }

    /** What the code reads from the R classes that borrow the app's resources. */
    static final Map<String, Set<String>> USED_EXTRA = Map.of(
            "layout", Set.of("activity_main"),
            "id", Set.of("main", "layout"));

    /** R.txt writes style names with '_'; the table keeps the dots. */
    static String resourceName(String name, String type, Map<String, Integer> ids) {
        // The style name is first tried as written, and underscores become dots only when no style
        // of that exact name exists: Theme_Foo maps to Theme.Foo unless style/Theme_Foo is in the
        // table.
        if (!type.equals("style") || ids.containsKey("style/" + name)) return name;
        return name.replace('_', '.');
    }

    /** android.R.attr from the android-all jar, for styleables that name framework attributes. */
    static Map<String, Integer> frameworkAttrs() throws Exception {
        // A fixed artifact path under localRepo; this jar must have been resolved into the
        // repository beforehand.
        Path jar = localRepo.resolve("org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar");
        Map<String, Integer> out = new HashMap<>();
        // The null parent means only bootstrap classes are shared, so android.R$attr comes from
        // this jar; the loader is closed once the values are read.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{jar.toUri().toURL()}, null)) {
            Class<?> attr = Class.forName("android.R$attr", false, cl);
            for (Field f : attr.getFields()) {
                // Only static int fields are taken, keyed by their name, such as text for
                // android.R.attr.text.
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) out.put(f.getName(), f.getInt(null));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- files

    static void deleteTree(Path dir) throws IOException {
        // A missing directory is not an error.
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse lexicographic order lists every path after its parent would be, i.e.
            // children first, so each directory is already empty when it is deleted.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}

/** A data-binding layout as the Android build reads it: its views in document order and their binding slots. */
class Layout {
    /**
     * The layout's file name without .xml; it names the root tag and the generated classes.
     */
    final String name;
    /**
     * The first non-data element under <layout>; tags and slot 0 belong to it.
     */
    Element root;
    /**
     * Every element below and including the root, in depth-first document order as collect adds
     * them.
     */
    final List<View> views = new ArrayList<>();
    /**
     * Variable name to type, in declaration order; this order fixes the order of the generated
     * fields, setters and setVariable branches.
     */
    final Map<String, String> variables = new LinkedHashMap<>();
    /**
     * The number of binding slots, root included; it sizes the array that mapBindings fills and
     * the IncludedLayouts.
     */
    int slots;

    Layout(String name) {
        this.name = name;
    }

    static Layout parse(String xml, String name, Set<String> bindingLayouts) throws Exception {
        Layout l = new Layout(name);
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        // Only the direct children of <layout> are examined: <data> supplies the variables, the
        // first other element is the root, and any later elements are ignored.
        for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element e = (Element) n;
            if (e.getTagName().equals("data")) {
                for (Node d = e.getFirstChild(); d != null; d = d.getNextSibling()) {
                    if (d instanceof Element && ((Element) d).getTagName().equals("variable")) {
                        l.variables.put(((Element) d).getAttribute("name"), ((Element) d).getAttribute("type"));
                    }
                }
            } else if (l.root == null) {
                l.root = e;
            }
        }
        l.collect(l.root, null);
        // an include of a binding layout needs its parent bound, so that mapBindings looks into it
        for (View v : l.views) {
            // An include whose parent is the root adds nothing, because the root already has slot
            // 0 and its own tag.
            if (v.include != null && bindingLayouts.contains(v.include) && v.parent != null && v.parent.el != l.root) {
                v.parent.tagged = true;
            }
        }
        // slot 0 is the root; bound views (and the parents of included binding layouts) are tagged
        // binding_1.. in document order; views known by id or included come after them
        int slot = 1;
        // Example: root, bound TextView, LinearLayout with an id, bound TextView give slots 0, 1,
        // 3 and 2; views with neither tag, id nor include keep -1.
        for (View v : l.views) {
            if (v.el == l.root) v.index = 0;
            else if (v.tagged) v.index = slot++;
        }
        for (View v : l.views) {
            if (v.el != l.root && !v.tagged && (v.id != null || v.include != null)) v.index = slot++;
        }
        // slot is the next free index after the loop, 4 in that example.
        l.slots = slot;
        return l;
    }

    void collect(Element e, View parent) {
        View v = new View();
        v.el = e;
        v.parent = parent;
        // getAttribute returns "" when the attribute is absent, so id stays null; both @+id/ and
        // @id/ forms give the bare name.
        String id = e.getAttribute("android:id");
        if (id.startsWith("@+id/") || id.startsWith("@id/")) v.id = id.substring(id.indexOf('/') + 1);
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            // Only whole values like @{vm.name} or the two-way @={vm.name} count as bound; the
            // stored expression loses the braces and is trimmed, giving vm.name.
            if (a.getValue().matches("@=?\\{.*\\}")) {
                v.bound.put(a.getName(), a.getValue().replaceFirst("^@=?\\{", "").replaceFirst("\\}$", "").trim());
            }
        }
        if (e.getTagName().equals("include")) {
            // The layout name of an include, e.g. @layout/header gives header.
            v.include = e.getAttribute("layout").replace("@layout/", "");
        }
        // The root is never tagged here because it has slot 0 and its own layout tag, and includes
        // never are because their bound attributes set variables on the included binding.
        v.tagged = e != root && !v.bound.isEmpty() && v.include == null;
        views.add(v);
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Recursion passes the new View as the parent, so every child knows its enclosing
            // view.
            if (n instanceof Element) collect((Element) n, v);
        }
    }

}

class View {
    /**
     * el is the DOM element, parent is null only for the root, id is the bare id name and include
     * is the included layout name.
     */
    Element el;
    View parent;
    String id;
    String include;
    boolean tagged;
    /**
     * -1 means the view has no binding slot; it gets no field and no mapBindings entry.
     */
    int index = -1;
    /**
     * Bound attribute name mapped to its expression text, in attribute order.
     */
    final Map<String, String> bound = new LinkedHashMap<>();
}

/**
 * The data-binding classes the Android build writes for each layout (XxxBinding, XxxBindingImpl),
 * for the layouts whose classes the committed sources lack. Expressions: a variable, a variable's
 * property (a StateFlow is observed and unwrapped, as data binding does), literals, View constants
 * and `a ? b : c` of those; set through android:text, android:visibility, android:checkedButton,
 * android:checked and the variables of included layouts.
 */
class Bindings {
    /**
     * Package of the generated binding classes and of the app R class they reference.
     */
    static final String PKG = "org.calletia.qxjcfw.digitalmeteorology";
    /**
     * Fixed ids for the layout variables; setVariable and the setters use them, and a variable
     * missing from this map makes impl stop the build.
     */
    static final Map<String, Integer> BR = Map.of("_all", 0, "isHead", 1, "isHideType", 2, "vm", 3, "warnName", 4);

    static Set<String> bindingLayouts(Path base) throws IOException {
        Set<String> out = new TreeSet<>();
        Path dir = base.resolve("src/main/res/layout");
        // Only the unqualified res/layout folder is scanned, and any file whose text contains
        // "<layout" counts; the names lose .xml and are sorted.
        if (!Files.isDirectory(dir)) return out;
        try (Stream<Path> s = Files.list(dir)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                if (Files.readString(f).contains("<layout")) out.add(f.getFileName().toString().replaceFirst("\\.xml$", ""));
            }
        }
        return out;
    }

    /** Written among the copied sources (target/app-src) as if in src/main/java, so the left-out list applies. */
    static void generate(Path base, Path gen, List<PathMatcher> leftOut) throws Exception {
        // The same names are passed to Layout.parse, so includes of binding layouts are tagged
        // just as in prepareAppRes.
        Set<String> layouts = bindingLayouts(base);
        Path committed = base.resolve("src/main/java/" + PKG.replace('.', '/') + "/databinding");
        Path out = gen.resolve(PKG.replace('.', '/') + "/databinding");
        Files.createDirectories(out);
        for (String name : layouts) {
            String cls = camel(name, true) + "Binding";
            Layout l = Layout.parse(Files.readString(base.resolve("src/main/res/layout/" + name + ".xml")), name, layouts);
            for (String c : List.of(cls, cls + "Impl")) {
                Path as = base.relativize(committed.resolve(c + ".java"));
                // Each class is skipped when a committed file of that name exists or the would-be
                // committed path is left out; e.g. a committed FooBinding.java without
                // FooBindingImpl.java gets only the Impl written.
                if (Files.exists(base.resolve(as)) || leftOut.stream().anyMatch(m -> m.matches(as))) continue;
                Files.writeString(out.resolve(c + ".java"), c.equals(cls) ? binding(l, cls, layouts) : impl(l, cls, layouts));
            }
        }
    }

    static String camel(String s, boolean upper) {
        StringBuilder b = new StringBuilder();
        // Underscore-separated parts are capitalized and joined: item_warn_list gives
        // ItemWarnList, or itemWarnList when upper is false; empty parts from doubled underscores
        // are skipped, and only each part's first char changes.
        for (String part : s.split("_")) {
            if (part.isEmpty()) continue;
            b.append(b.length() == 0 && !upper ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return b.toString();
    }

    static String viewClass(String tag) {
        // A dotted tag is already a class name; the listed core views are in android.view, and
        // every other bare tag is taken to be an android.widget class.
        if (tag.contains(".")) return tag;
        switch (tag) {
            case "View": case "ViewGroup": case "ViewStub": case "SurfaceView": case "TextureView":
                return "android.view." + tag;
            case "WebView":
                return "android.webkit.WebView";
            default:
                return "android.widget." + tag;
        }
    }

    static String fieldType(View v, Set<String> layouts) {
        // An include of a binding layout is typed as that layout's binding class; an include of a
        // plain layout is a View.
        if (v.include != null) return layouts.contains(v.include) ? camel(v.include, true) + "Binding" : "android.view.View";
        return viewClass(v.el.getTagName());
    }

    /** Views that become public fields, in the order of the constructor: by field name. */
    static List<View> fields(Layout l) {
        // Only views with an id become fields; sorting by field name fixes the constructor
        // parameter order, which impl's casts must follow in the same order.
        List<View> f = l.views.stream().filter(v -> v.id != null).collect(Collectors.toList());
        f.sort(Comparator.comparing(v -> camel(v.id, false)));
        return f;
    }

    static String binding(Layout l, String cls, Set<String> layouts) {
        StringBuilder b = new StringBuilder();
        b.append("/* Generated by buildtool/AndroidBuild.java from res/layout/").append(l.name).append(".xml, as the Android build does. */\n");
        b.append("package ").append(PKG).append(".databinding;\n\n");
        b.append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n");
        b.append("import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n");
        b.append("import androidx.databinding.Bindable;\nimport androidx.databinding.DataBindingUtil;\nimport androidx.databinding.ViewDataBinding;\n");
        b.append("import ").append(PKG).append(".R;\n\n");
        b.append("public abstract class ").append(cls).append(" extends ViewDataBinding {\n");
        List<View> fields = fields(l);
        for (View v : fields) {
            b.append("  @NonNull\n  public final ").append(fieldType(v, layouts)).append(' ').append(camel(v.id, false)).append(";\n\n");
        }
        for (Map.Entry<String, String> var : l.variables.entrySet()) {
            b.append("  @Bindable\n  protected ").append(var.getValue()).append(" m").append(camel(var.getKey(), true)).append(";\n\n");
        }
        // The parameters follow fields(l), the same order the Impl constructor uses to pass its
        // casts.
        b.append("  protected ").append(cls).append("(Object _bindingComponent, View _root, int _localFieldCount");
        for (View v : fields) b.append(", ").append(fieldType(v, layouts)).append(' ').append(camel(v.id, false));
        b.append(") {\n    super(_bindingComponent, _root, _localFieldCount);\n");
        for (View v : fields) b.append("    this.").append(camel(v.id, false)).append(" = ").append(camel(v.id, false)).append(";\n");
        b.append("  }\n\n");
        for (Map.Entry<String, String> var : l.variables.entrySet()) {
            String n = camel(var.getKey(), true), t = var.getValue();
            b.append("  public abstract void set").append(n).append("(@Nullable ").append(t).append(' ').append(var.getKey()).append(");\n\n");
            b.append("  @Nullable\n  public ").append(t).append(" get").append(n).append("() {\n    return m").append(n).append(";\n  }\n\n");
        }
        String lay = "R.layout." + l.name;
        b.append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {\n");
        b.append("    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());\n  }\n\n");
        b.append("  @NonNull\n  @Deprecated\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {\n");
        // Every inflate overload ends in inflateInternal with this layout's R.layout id.
        b.append("    return ViewDataBinding.<").append(cls).append(">inflateInternal(inflater, ").append(lay).append(", root, attachToRoot, component);\n  }\n\n");
        b.append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater) {\n");
        b.append("    return inflate(inflater, DataBindingUtil.getDefaultComponent());\n  }\n\n");
        b.append("  @NonNull\n  @Deprecated\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {\n");
        b.append("    return ViewDataBinding.<").append(cls).append(">inflateInternal(inflater, ").append(lay).append(", null, false, component);\n  }\n\n");
        b.append("  public static ").append(cls).append(" bind(@NonNull View view) {\n    return bind(view, DataBindingUtil.getDefaultComponent());\n  }\n\n");
        b.append("  @Deprecated\n  public static ").append(cls).append(" bind(@NonNull View view, @Nullable Object component) {\n");
        // bind hands the view and the layout id to ViewDataBinding's bind and casts the binding it
        // returns.
        b.append("    return (").append(cls).append(")bind(component, view, ").append(lay).append(");\n  }\n}\n");
        return b.toString();
    }

    /** One bound expression translated to Java statements; reads of a property may observe a flow. */
    static class Expr {
        /**
         * code holds the statements that the returned expressions depend on, and executeBindings
         * emits them before any setter call.
         */
        final StringBuilder code = new StringBuilder();
        /**
         * flows counts the property reads; each one gets its own local field id, and the total
         * becomes the local field count passed to the super constructor.
         */
        int flows;
        /**
         * locals numbers the temporaries value0, value1 and so on.
         */
        int locals;

        /** Returns a Java expression for e; statements it needs go to code. */
        String translate(String e, Layout l) {
            e = e.trim();
            // The condition is the text before the first '?', the true branch runs to the first
            // ':' after it, and the rest is the false branch, so "a ? 1 : b ? 2 : 3" nests in the
            // false branch; q > 0 means a leading '?' is not a ternary.
            int q = e.indexOf('?');
            if (q > 0) {
                int c = e.indexOf(':', q);
                String cond = translate(e.substring(0, q), l);
                // The condition goes through Object to Boolean before safeUnbox, so a temporary of
                // type Object can be used as a condition.
                return "(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) (Object) (" + cond + ")) ? ("
                        + translate(e.substring(q + 1, c), l) + ") : (" + translate(e.substring(c + 1), l) + "))";
            }
            // Booleans, integers with an optional L or F suffix, null and double-quoted strings
            // are returned as written.
            if (e.matches("true|false|-?[0-9]+[LlFf]?|null|\"[^\"]*\"")) return e;
            String[] parts = e.split("\\.");
            // View.GONE becomes android.view.View.GONE.
            if (parts[0].equals("View")) return "android.view.View." + parts[1];
            String type = l.variables.get(parts[0]);
            // Any other leading name has to be a declared variable, or the build stops.
            if (type == null) throw new IllegalStateException(l.name + ": unknown name in binding expression " + e);
            String var = "m" + camel(parts[0], true);
            if (parts.length == 1) return var;
            String prop = parts[1];
            // A property named like isHead is called as is; name becomes getName(). Only the first
            // property after the variable is read.
            String getter = prop.matches("is[A-Z].*") ? prop : "get" + Character.toUpperCase(prop.charAt(0)) + prop.substring(1);
            String local = "value" + (locals++);
            int field = flows++;
            // Each property read turns into three statements: a null-safe getter call, the
            // registration of the value under its own field id (null when it is not a Flow), and
            // unwrapping a StateFlow to its current value; the first read, vm.title, gives value0
            // and field 0.
            code.append("    Object ").append(local).append(" = ").append(var).append(" != null ? ").append(var).append('.').append(getter).append("() : null;\n");
            code.append("    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, ").append(field).append(", ")
                    .append(local).append(" instanceof kotlinx.coroutines.flow.Flow ? (kotlinx.coroutines.flow.Flow<?>) ").append(local).append(" : null);\n");
            code.append("    if (").append(local).append(" instanceof kotlinx.coroutines.flow.StateFlow) ").append(local)
                    .append(" = ((kotlinx.coroutines.flow.StateFlow<?>) ").append(local).append(").getValue();\n");
            return local;
        }
    }

    static String impl(Layout l, String cls, Set<String> layouts) {
        StringBuilder b = new StringBuilder();
        b.append("/* Generated by buildtool/AndroidBuild.java from res/layout/").append(l.name).append(".xml, as the Android build does. */\n");
        b.append("package ").append(PKG).append(".databinding;\n\n");
        b.append("import android.view.View;\nimport androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\nimport androidx.databinding.ViewDataBinding;\n\n");
        b.append("public class ").append(cls).append("Impl extends ").append(cls).append(" {\n\n");
        // Only includes of binding layouts take part in IncludedLayouts and contained bindings;
        // plain includes are handled as ordinary views.
        List<View> includes = l.views.stream().filter(v -> v.include != null && layouts.contains(v.include)).collect(Collectors.toList());
        b.append("  @Nullable\n  private static final ViewDataBinding.IncludedLayouts sIncludes;\n");
        b.append("  @Nullable\n  private static final android.util.SparseIntArray sViewsWithIds;\n  static {\n");
        if (includes.isEmpty()) {
            b.append("    sIncludes = null;\n");
        } else {
            b.append("    sIncludes = new ViewDataBinding.IncludedLayouts(").append(l.slots).append(");\n");
            Map<Integer, List<View>> byParent = new TreeMap<>();
            // Includes are grouped by their parent's slot, and the TreeMap writes the groups in
            // slot order; each setIncludes lists the layout names, the include slots and the
            // layout ids in matching order.
            for (View v : includes) byParent.computeIfAbsent(v.parent.index, k -> new ArrayList<>()).add(v);
            for (Map.Entry<Integer, List<View>> e : byParent.entrySet()) {
                List<View> vs = e.getValue();
                b.append("    sIncludes.setIncludes(").append(e.getKey()).append(", new String[] {")
                        .append(vs.stream().map(v -> "\"" + v.include + "\"").collect(Collectors.joining(", "))).append("}, new int[] {")
                        .append(vs.stream().map(v -> String.valueOf(v.index)).collect(Collectors.joining(", "))).append("}, new int[] {")
                        .append(vs.stream().map(v -> PKG + ".R.layout." + v.include).collect(Collectors.joining(", "))).append("});\n");
            }
        }
        b.append("    sViewsWithIds = new android.util.SparseIntArray();\n");
        for (View v : l.views) {
            // Views with an id but no binding tag are found by mapBindings through their R.id and
            // stored at their slot; tagged views are found through their binding_n tag instead.
            if (v.id != null && !v.tagged && v.el != l.root && !includes.contains(v)) {
                b.append("    sViewsWithIds.put(").append(PKG).append(".R.id.").append(v.id).append(", ").append(v.index).append(");\n");
            }
        }
        b.append("  }\n\n");
        // views with a slot but no field
        for (View v : l.views) {
            // Slotted views without an id get private fields, e.g. a bound TextView at slot 2
            // without an id becomes mboundView2.
            if (v.id == null && v.index >= 0 && v.include == null) {
                b.append("  @NonNull\n  private final ").append(viewClass(v.el.getTagName())).append(" mboundView").append(v.index).append(";\n");
            }
        }
        // expressions
        Expr x = new Expr();
        StringBuilder apply = new StringBuilder();
        for (View v : l.views) {
            // The target is the public field of an id'd view, otherwise its mboundView field.
            String target = v.id != null ? "this." + camel(v.id, false) : "this.mboundView" + v.index;
            for (Map.Entry<String, String> a : v.bound.entrySet()) {
                // translate appends the statements each read needs to x.code in attribute order,
                // so every read runs before any setter call in executeBindings.
                String value = x.translate(a.getValue(), l);
                String attr = a.getKey();
                if (v.include != null) {
                    // A bound attribute on an include calls the included binding's setter, e.g.
                    // app:warnName gives setWarnName; a name without a prefix works too, since
                    // indexOf returns -1.
                    String setter = "set" + camel(attr.substring(attr.indexOf(':') + 1), true);
                    apply.append("    ").append(target).append('.').append(setter).append('(').append(value).append(");\n");
                } else if (attr.equals("android:text")) {
                    // The value becomes text through String.valueOf, and a null value stays null.
                    apply.append("    androidx.databinding.adapters.TextViewBindingAdapter.setText(").append(target)
                            .append(", ").append(value).append(" == null ? null : String.valueOf(").append(value).append("));\n");
                } else if (attr.equals("android:visibility")) {
                    // The cast through Object lets both an int expression and a boxed Integer
                    // temporary be passed as the visibility.
                    apply.append("    ").append(target).append(".setVisibility((int) (Object) (").append(value).append("));\n");
                } else if (attr.equals("android:checkedButton")) {
                    apply.append("    androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(").append(target)
                            .append(", androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) ").append(value).append("));\n");
                } else if (attr.equals("android:checked")) {
                    apply.append("    androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(").append(target)
                            .append(", androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) ").append(value).append("));\n");
                } else {
                    // Any other attribute stops the build instead of being silently left unbound.
                    throw new IllegalStateException(l.name + ": binding of " + attr + " is not supported by the build tool");
                }
            }
        }
        b.append("\n  public ").append(cls).append("Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {\n");
        // The public constructor lets mapBindings fill an array of l.slots views from the root,
        // using the tags, sIncludes and sViewsWithIds.
        b.append("    this(bindingComponent, root, mapBindings(bindingComponent, root, ").append(l.slots).append(", sIncludes, sViewsWithIds));\n  }\n\n");
        b.append("  private ").append(cls).append("Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {\n");
        // x.flows is the local field count, so every registration index emitted by translate falls
        // within it.
        b.append("    super(bindingComponent, root, ").append(x.flows);
        // The casts follow fields(l), matching the abstract class's constructor parameters one for
        // one.
        for (View v : fields(l)) b.append("\n        , (").append(fieldType(v, layouts)).append(") bindings[").append(v.index).append(']');
        b.append(");\n");
        // Id'd binding includes become contained bindings; tagged views and the root have their
        // tag cleared, and unnamed ones are first read from the array; other unnamed slotted views
        // are only read from it.
        for (View v : l.views) {
            if (v.include != null && layouts.contains(v.include) && v.id != null) {
                b.append("    setContainedBinding(this.").append(camel(v.id, false)).append(");\n");
            } else if (v.include == null && v.index >= 0 && (v.tagged || v.el == l.root)) {
                String target = v.id != null ? "this." + camel(v.id, false) : "this.mboundView" + v.index;
                if (v.id == null) b.append("    ").append(target).append(" = (").append(viewClass(v.el.getTagName())).append(") bindings[").append(v.index).append("];\n");
                b.append("    ").append(target).append(".setTag(null);\n");
            } else if (v.id == null && v.index >= 0 && v.include == null) {
                b.append("    this.mboundView").append(v.index).append(" = (").append(viewClass(v.el.getTagName())).append(") bindings[").append(v.index).append("];\n");
            }
        }
        // setRootTag comes before invalidateAll, which marks the binding dirty and requests the
        // first bind.
        b.append("    setRootTag(root);\n    invalidateAll();\n  }\n\n");
        List<String> contained = includes.stream().filter(v -> v.id != null).map(v -> "this." + camel(v.id, false)).collect(Collectors.toList());
        // Only one dirty bit is used, so any change rebinds every expression; contained bindings
        // are invalidated as well.
        b.append("  @Override\n  public void invalidateAll() {\n    synchronized (this) {\n      mDirtyFlags = 1L;\n    }\n");
        for (String c : contained) b.append("    ").append(c).append(".invalidateAll();\n");
        b.append("    requestRebind();\n  }\n\n");
        b.append("  @Override\n  public boolean hasPendingBindings() {\n    synchronized (this) {\n      if (mDirtyFlags != 0) {\n        return true;\n      }\n    }\n");
        for (String c : contained) b.append("    if (").append(c).append(".hasPendingBindings()) {\n      return true;\n    }\n");
        b.append("    return false;\n  }\n\n");
        // Each branch matches a variable's BR id, and primitive types are boxed for the cast, e.g.
        // boolean becomes java.lang.Boolean.
        b.append("  @Override\n  public boolean setVariable(int variableId, @Nullable Object variable) {\n");
        for (Map.Entry<String, String> var : l.variables.entrySet()) {
            Integer id = BR.get(var.getKey());
            if (id == null) throw new IllegalStateException(l.name + ": variable " + var.getKey() + " has no BR id");
            String t = var.getValue();
            String boxed = t.equals("boolean") ? "java.lang.Boolean" : t.equals("int") ? "java.lang.Integer" : t;
            b.append("    if (").append(id).append(" == variableId) {\n      set").append(camel(var.getKey(), true)).append("((").append(boxed).append(") variable);\n      return true;\n    }\n");
        }
        b.append("    return false;\n  }\n\n");
        for (Map.Entry<String, String> var : l.variables.entrySet()) {
            String n = camel(var.getKey(), true);
            b.append("  @Override\n  public void set").append(n).append("(@Nullable ").append(var.getValue()).append(" value) {\n");
            // A setter stores the value, marks the binding dirty, notifies observers of its BR id
            // and requests a rebind.
            b.append("    this.m").append(n).append(" = value;\n    synchronized (this) {\n      mDirtyFlags |= 1L;\n    }\n");
            b.append("    notifyPropertyChanged(").append(BR.get(var.getKey())).append(");\n    super.requestRebind();\n  }\n\n");
        }
        if (!contained.isEmpty()) {
            // Written only when there are contained bindings, so that they observe with the same
            // lifecycle owner.
            b.append("  @Override\n  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {\n");
            b.append("    super.setLifecycleOwner(lifecycleOwner);\n");
            for (String c : contained) b.append("    ").append(c).append(".setLifecycleOwner(lifecycleOwner);\n");
            b.append("  }\n\n");
        }
        b.append("  @Override\n  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n");
        // Only changes reported with field id 0 mark the binding dirty; any other field id is
        // ignored.
        b.append("    if (fieldId != 0) {\n      return false;\n    }\n    synchronized (this) {\n      mDirtyFlags |= 1L;\n    }\n    return true;\n  }\n\n");
        b.append("  @Override\n  protected void executeBindings() {\n    long dirtyFlags;\n    synchronized (this) {\n      dirtyFlags = mDirtyFlags;\n      mDirtyFlags = 0;\n    }\n");
        if (x.code.length() > 0 || apply.length() > 0) {
            // The reads and the setter calls run only when something was dirty, and always in that
            // order.
            b.append("    if (dirtyFlags == 0) {\n      return;\n    }\n");
            b.append(x.code).append(apply);
        }
        // Contained bindings run after this binding's own work, whether or not it was dirty.
        for (String c : contained) b.append("    executeBindingsOn(").append(c).append(");\n");
        // The flags start with every bit set, so a binding reports pending work until its first
        // executeBindings.
        b.append("  }\n\n  private long mDirtyFlags = 0xffffffffffffffffL;\n}\n");
        return b.toString();
    }
}
