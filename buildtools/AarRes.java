// Build step run by Maven at generate-sources (java buildtools/AarRes.java <basedir>). With no Android Gradle
// plugin, it does what AGP would: unpacks every AAR's classes into target/classes, compiles the app's and every
// AAR's resources with Debian's aapt (v1) against Debian's framework-res.apk (API 29), keeping the numeric ids of
// the committed com/mg/dashcam/R.java, gives each library its R class, merges the manifests, and tells
// Robolectric where the resource apk is. aapt v1 predates some constructs of today's AARs; copies are rewritten
// for it (see rewriteValues and rewriteXml).
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All state is static and filled in a fixed order. main sets the paths, and readFramework fills
 * the framework names that every knownAndroid check reads. collectMacros runs over every resource
 * dir before any rewrite. rewriteValues records the styleable attributes it removes, so styleables
 * can add them back after aapt has run. A later step called without the earlier ones sees empty
 * sets and maps.
 */
public class AarRes {
    static final String APP_PACKAGE = "com.mg.dashcam";
    /**
     * The test is strictly greater, so a dir such as layout-v31 is deleted while values-v29 and
     * values-v21 stay.
     */
    static final int MAX_API = 29; // framework-res.apk's level: resource dirs for later levels are left out
    /**
     * Passed to aapt with -I, and also dumped by readFramework to learn which framework names are
     * public.
     */
    static final Path FRAMEWORK = Path.of("/usr/share/android-framework-res/framework-res.apk");
    /**
     * The group is the macro name, which expandMacros looks up in macros.
     */
    static final Pattern MACRO = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    static final Pattern ANDROID_REF = Pattern.compile("@android:([a-z]+)/([A-Za-z0-9_.]+)");

    /**
     * Set once in main from the base dir; work is the scratch tree that holds every rewritten
     * copy.
     */
    static Path base, target, work, classes;
    static Set<String> frameworkPublic = new HashSet<>();      // "attr/lStar" style names of API 29
    /**
     * Filled by readFramework with the int value of each android.R$attr field; styleables reads it
     * when putting removed attributes back.
     */
    static Map<String, Integer> newerAttrIds = new HashMap<>(); // android attrs after API 29, by name
    /**
     * Maps a macro name to its trimmed text. The app dir is gathered first, then each AAR in
     * sorted order, and a later definition of the same name replaces an earlier one.
     */
    static Map<String, String> macros = new HashMap<>();
    /**
     * Keys have dots turned into underscores so they match the styleable field names in the
     * generated R, e.g. Foo.Bar becomes Foo_Bar.
     */
    static Map<String, Set<String>> styleableAdds = new TreeMap<>(); // styleable -> android attrs left out by aapt

    public static void main(String[] args) throws Exception {
        // args[0] is required; a relative base dir is resolved against the working directory.
        base = Path.of(args[0]).toAbsolutePath();
        target = base.resolve("target");
        work = target.resolve("aapt");
        classes = target.resolve("classes");
        // Clears all scratch output of an earlier run, since rewriteResDir moves and deletes files
        // and would otherwise meet them again; target/classes is kept.
        deleteTree(work);
        Files.createDirectories(classes);
        // Must come before any rewrite, since every keep-or-drop decision asks knownAndroid.
        readFramework();

        List<Path> aars;
        // target/aar-files has to exist or Files.list throws. Sorting fixes the order of resource
        // dirs, packages and manifests from run to run.
        try (Stream<Path> s = Files.list(target.resolve("aar-files"))) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        List<String> libManifests = new ArrayList<>();
        for (Path aar : aars) {
            // The file name without .aar names each AAR's own res dir, so two libraries' resources
            // never share one folder.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = work.resolve("aar").resolve(name).resolve("res");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Classes from all jars land in one tree with REPLACE_EXISTING, so a class
                    // present in two AARs ends up as the copy from the AAR sorted last.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unpackJar(zip.getInputStream(e));
                    } else if (n.startsWith("res/")) {
                        // Strips the leading "res/" so each entry keeps its type dir, e.g.
                        // res/layout/a.xml goes to .../res/layout/a.xml.
                        copy(zip.getInputStream(e), res.resolve(n.substring(4)));
                    } else if (n.startsWith("assets/")) {
                        // Every AAR's assets share one dir. A same-named file from a later AAR
                        // replaces an earlier one, and the app's own assets are copied over them
                        // further down.
                        copy(zip.getInputStream(e), work.resolve("assets").resolve(n.substring(7)));
                    } else if (n.equals("AndroidManifest.xml")) {
                        // The whole text is kept for mergeManifests. Only the first package="..."
                        // match names the library, and a package seen before is not added twice.
                        String m = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        libManifests.add(m);
                        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                        if (pm.find() && !packages.contains(pm.group(1))) packages.add(pm.group(1));
                    }
                }
            }
            // Only AARs that actually carried res entries become -S inputs.
            if (Files.isDirectory(res)) resDirs.add(res);
        }

        Path appRes = work.resolve("app-res");
        // The app's resources are copied so the rewrites below change only the copy, never
        // src/main/res.
        if (Files.isDirectory(base.resolve("src/main/res"))) copyTree(base.resolve("src/main/res"), appRes);
        // Guarantees a values dir for public.xml even when the app has no values resources.
        Files.createDirectories(appRes.resolve("values"));
        List<Path> all = new ArrayList<>();
        // The app dir goes first in this list, which also fixes the order of the -S arguments
        // below.
        all.add(appRes);
        all.addAll(resDirs);
        // All macros are known before the first rewrite, so one library can expand a macro defined
        // in another library or in the app.
        for (Path r : all) collectMacros(r);
        for (Path r : all) rewriteResDir(r);
        // Runs after the rewrites, so navigation graphs already sit in xml dirs with their
        // __navigation suffix and the declared-ids file exists to be counted.
        writePublicXml(appRes);

        Path manifest = work.resolve("AndroidManifest.xml");
        // aapt and the test config both read the merged manifest. ${applicationId} is filled in
        // for the app manifest here and for each library inside mergeManifests.
        Files.writeString(manifest, mergeManifests(Files.readString(base.resolve("src/main/AndroidManifest.xml")).replace("${applicationId}", APP_PACKAGE), libManifests));

        // -J receives the generated R.java that writeLibraryR parses, and -F is the resource apk
        // named in the test config.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", manifest.toString(), "-I", FRAMEWORK.toString(), "-J", work.resolve("r-gen").toString(),
                "-F", work.resolve("resources.ap_").toString(), "--min-sdk-version", "24", "--target-sdk-version", "34"));
        // Removing the app package here means only libraries get their own R class; the app
        // package is removed even when an AAR declared it.
        packages.remove(APP_PACKAGE);
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Path assets = base.resolve("src/main/assets");
        // App assets are copied after the AAR assets, so an app file wins over a library file of
        // the same path.
        if (Files.isDirectory(assets)) copyTree(assets, work.resolve("assets"));
        // -A is added only if some AAR or the app supplied assets.
        if (Files.isDirectory(work.resolve("assets"))) { cmd.add("-A"); cmd.add(work.resolve("assets").toString()); }
        for (Path r : all) { cmd.add("-S"); cmd.add(r.toString()); }
        Files.createDirectories(work.resolve("r-gen"));
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd));
        // stderr is merged into stdout and read to the end before waitFor, so the tool cannot
        // stall on a full pipe. Its text is shown only when the exit code is non-zero.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed");
        }
        // Needs aapt's R.java, so it has to follow a successful run.
        writeLibraryR(packages);

        // The file sits on the test classpath under com/android/tools; its three keys give the
        // resource apk, the merged manifest and the app package.
        Properties config = new Properties();
        config.setProperty("android_resource_apk", work.resolve("resources.ap_").toString());
        config.setProperty("android_merged_manifest", manifest.toString());
        config.setProperty("android_custom_package", APP_PACKAGE);
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        try (Writer w = Files.newBufferedWriter(cfg)) { config.store(w, "written by buildtools/AarRes.java"); }
        System.out.println("AarRes: " + aars.size() + " AARs, " + resDirs.size() + " with resources");
    }

    // ---- framework ----

    static void readFramework() throws Exception {
        // Lines of the dump that match spec are split into "type/name" and the hex flag word.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK.toString()).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                // Only names whose flags have bit 0x40000000 set are recorded; every other line is
                // ignored.
                if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) frameworkPublic.add(m.group(1));
            }
        }
        // The dump is read to its end before waiting, so the pipe never fills.
        p.waitFor();
        // Attribute ids of later levels come from the android-all jar the tests run on.
        Path jar = Path.of(System.getProperty("user.home"), ".m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar");
        // A null parent keeps the lookup inside the jar, so android.R$attr cannot come from the
        // build's own classpath. If the jar is missing from the local repository, loadClass
        // throws.
        try (URLClassLoader l = new URLClassLoader(new URL[]{jar.toUri().toURL()}, null)) {
            for (Field f : l.loadClass("android.R$attr").getFields()) {
                // The fields are read statically with a null receiver. Any name already public in
                // framework-res.apk is skipped, so only attributes beyond it are stored.
                if (!frameworkPublic.contains("attr/" + f.getName())) newerAttrIds.put(f.getName(), f.getInt(null));
            }
        }
    }

    /**
     * An exact "type/name" lookup, e.g. ("attr", "x") checks "attr/x"; before readFramework it is
     * false for everything.
     */
    static boolean knownAndroid(String type, String name) {
        return frameworkPublic.contains(type + "/" + name);
    }

    // ---- resource rewrites ----

    static void collectMacros(Path res) throws Exception {
        // Only top-level <macro> elements of values files count, with their text trimmed;
        // rewriteValues later removes the elements themselves.
        for (Path f : valuesFiles(res)) {
            Document d = parse(f);
            for (Element e : children(d.getDocumentElement())) {
                if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
        }
    }

    /**
     * Returns the xml files of every dir whose name starts with "values" (values, values-night,
     * values-v21 and so on), with dirs and files each in sorted order. A missing res dir gives an
     * empty list.
     */
    static List<Path> valuesFiles(Path res) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(res)) return out;
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.sorted().collect(Collectors.toList())) {
                if (!d.getFileName().toString().startsWith("values")) continue;
                try (Stream<Path> fs = Files.list(d)) { fs.filter(x -> x.toString().endsWith(".xml")).sorted().forEach(out::add); }
            }
        }
        return out;
    }

    static String expandMacros(String s) {
        for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
            Matcher m = MACRO.matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            s = sb.toString();
        }
        return s;
    }

    /**
     * ids is shared by every file of this res dir, so a values file and a layout naming the same
     * id declare it once.
     */
    static void rewriteResDir(Path res) throws Exception {
        Set<String> ids = new TreeSet<>();
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.sorted().collect(Collectors.toList()); }
        StringBuilder navItems = new StringBuilder();
        for (Path dir : dirs) {
            String dn = dir.getFileName().toString();
            // The qualifier must be -vNN followed by "-" or the end. For example,
            // drawable-night-v30 gives 30 and is deleted before any of its files are read.
            Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(dn);
            if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) { deleteTree(dir); continue; }
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) { files = s.sorted().collect(Collectors.toList()); }
            if (dn.startsWith("navigation")) {
                // aapt v1 has no navigation type: the graphs become xml files named by a custom "navigation" item.
                Path xmlDir = res.resolve(dn.replace("navigation", "xml"));
                Files.createDirectories(xmlDir);
                for (Path f : files) {
                    String n = f.getFileName().toString().replaceAll("\\.xml$", "");
                    // The suffix keeps a graph from clashing with an xml file of the same name,
                    // and writePublicXml strips it to recover the graph name. For example,
                    // navigation/main.xml becomes xml/main__navigation.xml, and the item
                    // navigation/main points at @xml/main__navigation. Files.move fails if the
                    // target already exists.
                    Path moved = xmlDir.resolve(n + "__navigation.xml");
                    Files.move(f, moved);
                    rewriteXml(moved, ids);
                    navItems.append("  <item type=\"navigation\" name=\"").append(n).append("\">@xml/").append(n).append("__navigation</item>\n");
                }
                // The emptied navigation dir is removed so aapt never sees that type.
                deleteTree(dir);
                continue;
            }
            for (Path f : files) {
                // Images and other non-xml files reach aapt untouched.
                if (!f.toString().endsWith(".xml")) continue;
                if (dn.startsWith("values")) rewriteValues(f, ids); else rewriteXml(f, ids);
            }
        }
        // Every collected id is declared once, in sorted order, together with the navigation
        // items. The values file is written even when both lists are empty.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        sb.append(navItems).append("</resources>\n");
        Files.createDirectories(res.resolve("values"));
        Files.writeString(res.resolve("values/ids_declared_for_aapt1.xml"), sb.toString());
    }

    static void rewriteValues(Path f, Set<String> ids) throws Exception {
        Document d = parse(f);
        Element root = d.getDocumentElement();
        // children returns a copy, so removing or renaming elements inside this loop skips none of
        // their siblings. tag keeps the original name, so a renamed <id> is still matched as "id"
        // below.
        for (Element e : children(root)) {
            String tag = e.getTagName();
            if (tag.equals("macro")) { root.removeChild(e); continue; }
            // <id name="x"/> becomes <item type="id" name="x"/>.
            if (tag.equals("id")) { d.renameNode(e, null, "item"); e.setAttribute("type", "id"); }
            // For example, <dimen name="w">50%</dimen> becomes an item of type dimen with format
            // fraction and the same 50% text.
            if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                d.renameNode(e, null, "item");
                e.setAttribute("type", "dimen");
                e.setAttribute("format", "fraction");
            }
            // Inside a styleable, android: attributes lose any format. Those not public at API 29
            // are removed and recorded under the styleable's name: android:foo in Foo.Bar adds
            // "foo" to styleableAdds["Foo_Bar"]. styleables gives it an index later if android-all
            // knows an id for it.
            if (tag.equals("declare-styleable")) {
                for (Element a : children(e)) {
                    String an = a.getAttribute("name");
                    if (!an.startsWith("android:")) continue;
                    a.removeAttribute("format");
                    String attr = an.substring(8);
                    if (!knownAndroid("attr", attr)) {
                        e.removeChild(a);
                        styleableAdds.computeIfAbsent(e.getAttribute("name").replace('.', '_'), k -> new TreeSet<>()).add(attr);
                    }
                }
            }
            if (tag.equals("style") || tag.equals("declare-styleable") || tag.equals("attr")) {
                for (Element item : children(e)) {
                    String in = item.getAttribute("name");
                    // In a style, an item is dropped if it sets an android attribute not public at
                    // API 29, or if its value refers to an @android: resource that is not public.
                    if (tag.equals("style") && in.startsWith("android:") && !knownAndroid("attr", in.substring(8))) e.removeChild(item);
                    else if (tag.equals("style") && hasUnknownAndroidRef(item.getTextContent())) e.removeChild(item);
                }
            }
            // A parent such as "@android:style/X" is removed if X is not public; an absent parent
            // reads as "" and matches nothing.
            if (tag.equals("style") && hasUnknownAndroidRef(e.getAttribute("parent"))) e.removeAttribute("parent");
        }
        // Macros are expanded on the serialized text, so they are replaced wherever they appear,
        // in attributes as well as in element text.
        String text = expandMacros(serialize(d));
        // Only @id/ and @+id/ references are gathered; items already declared as type id carry no
        // such reference.
        Matcher m = ID_REF.matcher(text);
        while (m.find()) ids.add(m.group(1));
        // Overwrites the scratch copy in place.
        Files.writeString(f, text);
    }

    static boolean hasUnknownAndroidRef(String s) {
        Matcher m = ANDROID_REF.matcher(s);
        while (m.find()) if (!knownAndroid(m.group(1), m.group(2))) return true;
        return false;
    }

    static void rewriteXml(Path f, Set<String> ids) throws Exception {
        String text = Files.readString(f);
        // The DOM round trip runs only when the file mentions "android:"; otherwise the text is
        // kept exactly as read.
        if (text.contains("android:")) {
            Document d = parse(f);
            dropUnknownAndroidAttrs(d.getDocumentElement());
            text = serialize(d);
        }
        text = expandMacros(text);
        Matcher m = ID_REF.matcher(text);
        while (m.find()) ids.add(m.group(1));
        Files.writeString(f, text);
    }

    /**
     * Walks the attributes backwards because removing one shifts the indexes of those after it in
     * the live map. Matching uses the namespace URI and local name, so android:foo is checked as
     * attr "foo" whatever prefix the file uses.
     */
    static void dropUnknownAndroidAttrs(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if ("http://schemas.android.com/apk/res/android".equals(a.getNamespaceURI()) && !knownAndroid("attr", a.getLocalName())) {
                e.removeAttributeNode(a);
            }
        }
        // Recurses so attributes on every nested element are checked too.
        for (Element c : children(e)) dropUnknownAndroidAttrs(c);
    }

    // ---- ids of the committed R ----

    static void writePublicXml(Path appRes) throws Exception {
        // For example, style Theme.App is stored under field name Theme_App.
        Map<String, Map<String, String>> present = new HashMap<>(); // type -> R field name -> resource name
        try (Stream<Path> dirs = Files.list(appRes)) {
            for (Path dir : dirs.collect(Collectors.toList())) {
                // The type is the dir name up to the first "-", e.g. drawable-hdpi gives drawable
                // and values-night gives values.
                String type = dir.getFileName().toString().split("-")[0];
                if (type.equals("values")) {
                    for (Path f : valuesFiles(appRes)) {
                        for (Element e : children(parse(f).getDocumentElement())) {
                            // An <item> counts under its type attribute and any other element
                            // under its tag, so the id and navigation items written by
                            // rewriteResDir are counted too. Styleables get no public entry.
                            String t = e.getTagName().equals("item") ? e.getAttribute("type") : e.getTagName();
                            if (t.equals("string-array") || t.equals("integer-array")) t = "array";
                            if (t.equals("declare-styleable")) continue;
                            String n = e.getAttribute("name");
                            present.computeIfAbsent(t, k -> new HashMap<>()).put(n.replace('.', '_'), n);
                        }
                    }
                    continue;
                }
                try (Stream<Path> fs = Files.list(dir)) {
                    for (Path f : fs.collect(Collectors.toList())) {
                        // Everything from the first dot is cut, e.g. ic_x.9.png gives ic_x.
                        String n = f.getFileName().toString().replaceAll("\\..*$", "");
                        // A graph moved by rewriteResDir is counted both as navigation/main and as
                        // xml/main__navigation.
                        if (type.equals("xml") && n.endsWith("__navigation")) {
                            n = n.substring(0, n.length() - "__navigation".length());
                            present.computeIfAbsent("navigation", k -> new HashMap<>()).put(n, n);
                            n = n + "__navigation";
                        }
                        present.computeIfAbsent(type, k -> new HashMap<>()).put(n, n);
                    }
                }
            }
        }
        // The committed R.java supplies the numeric ids that the app's resources must keep.
        String r = Files.readString(base.resolve("src/main/java/com/mg/dashcam/R.java"));
        // Each match is a class name and the text up to that class's private constructor.
        Matcher cls = Pattern.compile("class (\\w+) \\{(.*?)private \\1\\(\\)", Pattern.DOTALL).matcher(r);
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder idDecl = new StringBuilder();
        List<String> skipped = new ArrayList<>();
        while (cls.find()) {
            String type = cls.group(1);
            // Only hex-valued int fields match, so int[] arrays and decimal values are passed
            // over.
            Matcher f = Pattern.compile("int (\\w+) = (0x[0-9a-fA-F]+)").matcher(cls.group(2));
            while (f.find()) {
                // An id field is kept by its own name, since the id is declared below. Any other
                // field needs a resource of that type in the app copy, matched through its
                // underscore form.
                String name = type.equals("id") ? f.group(1) : present.getOrDefault(type, Map.of()).get(f.group(1));
                // Fields with no matching resource get no public entry and are listed in
                // public-skipped.txt.
                if (name == null) { skipped.add(type + "/" + f.group(1)); continue; }
                // Each kept id is also declared as an item, so its public entry names an existing
                // resource.
                if (type.equals("id")) idDecl.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
                pub.append("  <public type=\"").append(type).append("\" name=\"").append(name).append("\" id=\"").append(f.group(2)).append("\"/>\n");
            }
        }
        pub.append(idDecl).append("</resources>\n");
        Files.writeString(appRes.resolve("values/public.xml"), pub.toString());
        Files.writeString(work.resolve("public-skipped.txt"), String.join("\n", skipped) + "\n");
    }

    // ---- library R classes: one full copy (RAll), each package's R extends its nested classes ----

    static void writeLibraryR(List<String> packages) throws Exception {
        Path rgen = work.resolve("r-gen");
        // aapt writes the app's R under -J in the package's path; every library's R is built from
        // this one.
        Path appR = rgen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        List<String> lines = Files.readAllLines(appR);
        // RAll's nested classes are left non-final so each library's R can extend them.
        StringBuilder all = new StringBuilder("package com.mg.dashcam.aapt_r;\npublic class RAll {\n");
        Map<String, Integer> attrIds = new HashMap<>();
        String current = null;
        Pattern field = Pattern.compile("public static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");
        Pattern arr = Pattern.compile("public static final int\\[\\] (\\w+)\\s*=\\s*\\{([^}]*)\\};", Pattern.DOTALL);
        // Comments are removed first so the class and field patterns cannot match text inside
        // javadoc.
        String body = String.join("\n", lines).replaceAll("/\\*.*?\\*/", "").replaceAll("//[^\n]*", "");
        // Relies on aapt's layout: a nested class ends at a line holding only a closing brace
        // indented by four spaces.
        Matcher c = Pattern.compile("public static final class (\\w+) \\{(.*?)\n    \\}", Pattern.DOTALL).matcher(body);
        Map<String, String> classBodies = new LinkedHashMap<>();
        while (c.find()) classBodies.put(c.group(1), c.group(2));
        // Attribute ids by name, used to resolve styleable indexes.
        Matcher af = field.matcher(classBodies.getOrDefault("attr", ""));
        while (af.find()) attrIds.put(af.group(1), Integer.decode(af.group(2)));
        for (Map.Entry<String, String> e : classBodies.entrySet()) {
            all.append("  public static class ").append(e.getKey()).append(" {\n");
            // The styleable class is rebuilt with the attributes aapt left out; every other class
            // keeps its int fields as they were.
            if (e.getKey().equals("styleable")) all.append(styleables(e.getValue(), attrIds, field, arr));
            else {
                Matcher m = field.matcher(e.getValue());
                while (m.find()) all.append("    public static int ").append(m.group(1)).append(" = ").append(m.group(2)).append(";\n");
            }
            all.append("  }\n");
        }
        all.append("}\n");
        Path src = work.resolve("r-src");
        deleteTree(src);
        List<Path> files = new ArrayList<>();
        Path allFile = src.resolve("com/mg/dashcam/aapt_r/RAll.java");
        Files.createDirectories(allFile.getParent());
        Files.writeString(allFile, all);
        files.add(allFile);
        // Each library package gets an R with the same nested class names, each extending RAll's.
        // Library code reading R.string.x gets the inherited field, and every package shares the
        // app's numbers.
        for (String pkg : packages) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
            for (String k : classBodies.keySet()) {
                sb.append("  public static final class ").append(k).append(" extends com.mg.dashcam.aapt_r.RAll.").append(k).append(" {}\n");
            }
            sb.append("}\n");
            Path f = src.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb);
            files.add(f);
        }
        // Compiled in process straight into target/classes. This needs a JDK, since
        // getSystemJavaCompiler gives null on a runtime without javac.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            List<String> opts = List.of("-d", classes.toString(), "-nowarn", "--release", "17");
            if (!javac.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromPaths(files)).call()) {
                throw new IllegalStateException("compiling library R classes failed");
            }
        }
    }

    /** The styleables, with the android attributes aapt could not know put back in id order. */
    static String styleables(String body, Map<String, Integer> attrIds, Pattern field, Pattern arr) {
        // Maps each styleable name to the attribute ids parsed from its int[] initializer; blank
        // pieces, such as one after a trailing comma, are skipped.
        Map<String, List<Integer>> arrays = new LinkedHashMap<>();
        Matcher a = arr.matcher(body);
        while (a.find()) {
            List<Integer> ids = new ArrayList<>();
            for (String v : a.group(2).split(",")) if (!v.isBlank()) ids.add(Integer.decode(v.trim()));
            arrays.put(a.group(1), ids);
        }
        // Every int field of the class, that is each index field, by name.
        Map<String, Integer> indexes = new LinkedHashMap<>();
        Matcher f = field.matcher(body);
        while (f.find()) indexes.put(f.group(1), Integer.decode(f.group(2)));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<Integer>> e : arrays.entrySet()) {
            String st = e.getKey();
            List<Integer> ids = e.getValue();
            Set<String> adds = styleableAdds.getOrDefault(st, Set.of());
            // Each field is tied to the attribute id it indexes, so its index can be found again
            // once ids are added and re-sorted.
            Map<String, Integer> fieldIds = new LinkedHashMap<>();
            for (Map.Entry<String, Integer> ix : indexes.entrySet()) {
                String fn = ix.getKey();
                // The bounds check and isFieldOf keep a field such as Foo_Bar_x from being tied to
                // Foo when a styleable Foo_Bar exists.
                if (fn.startsWith(st + "_") && ix.getValue() < ids.size() && isFieldOf(fn, st, arrays.keySet())) fieldIds.put(fn, ids.get(ix.getValue()));
            }
            // Attributes that rewriteValues removed come back only if android-all has an id for
            // them, under the name St_android_attr.
            for (String add : adds) {
                Integer id = newerAttrIds.get(add);
                if (id == null) continue;
                ids.add(id);
                fieldIds.put(st + "_android_" + add, id);
            }
            // Example: ids {0x20, 0x30} with St_a=0 and St_b=1, plus an added 0x10, sort to {0x10,
            // 0x20, 0x30}. That gives St_android_x=0, St_a=1 and St_b=2.
            Collections.sort(ids);
            sb.append("    public static int[] ").append(st).append(" = {")
                    .append(ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", "))).append("};\n");
            for (Map.Entry<String, Integer> fe : fieldIds.entrySet()) {
                // Each index is the position of the field's id in the sorted array.
                sb.append("    public static int ").append(fe.getKey()).append(" = ").append(ids.indexOf(fe.getValue())).append(";\n");
            }
        }
        return sb.toString();
    }

    /** A field St_x belongs to styleable St unless a longer styleable name (St_Sub) also prefixes it. */
    static boolean isFieldOf(String field, String st, Set<String> styleables) {
        for (String other : styleables) {
            if (other.length() > st.length() && other.startsWith(st + "_") && field.startsWith(other + "_")) return false;
        }
        return true;
    }

    // ---- manifests ----

    static String mergeManifests(String app, List<String> libs) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is what lets getAttributeNS find android:name.
        f.setNamespaceAware(true);
        Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(app.getBytes(StandardCharsets.UTF_8)));
        Element root = d.getDocumentElement();
        // The app manifest must have an <application> element, or orElseThrow fails the build.
        Element application = children(root).stream().filter(e -> e.getTagName().equals("application")).findFirst().orElseThrow();
        Set<String> names = new HashSet<>();
        // A key is "tag|android:name", e.g. "activity|a.b.Main". An element without android:name
        // gets "tag|", so only the first unnamed element of each tag is kept.
        for (Element e : children(root)) names.add(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"));
        for (Element e : children(application)) names.add(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"));
        for (String lib : libs) {
            // Library manifests also get ${applicationId} replaced wherever it appears.
            Document ld = f.newDocumentBuilder().parse(new ByteArrayInputStream(lib.replace("${applicationId}", APP_PACKAGE).getBytes(StandardCharsets.UTF_8)));
            for (Element e : children(ld.getDocumentElement())) {
                if (e.getTagName().equals("application")) {
                    for (Element c : children(e)) {
                        // Only these six kinds are taken from a library's <application>; the
                        // library's own application attributes are not carried over.
                        if (!Set.of("activity", "service", "receiver", "provider", "meta-data", "uses-library").contains(c.getTagName())) continue;
                        mergeInto(d, application, c, names);
                    }
                } else if (Set.of("permission", "uses-permission").contains(e.getTagName())) {
                    mergeInto(d, root, e, names);
                }
            }
        }
        // tools: attributes are removed from the whole merged tree, the app's included.
        dropTools(root);
        return serialize(d);
    }

    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * The first element with a given key wins, since names.add is true only for a new key. A later
     * duplicate is dropped unless it is a provider.
     */
    static void mergeInto(Document d, Element parent, Element e, Set<String> names) {
        String key = e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name");
        if (names.add(key)) {
            parent.appendChild(d.importNode(e, true));
            return;
        }
        if (!e.getTagName().equals("provider")) return;
        // Providers of one name (androidx.startup) gather every library's meta-data.
        for (Element have : children(parent)) {
            if (!(have.getTagName() + "|" + have.getAttributeNS(ANDROID_NS, "name")).equals(key)) continue;
            // Copies the later provider's children, such as meta-data, into the provider already
            // present.
            for (Element m : children(e)) have.appendChild(d.importNode(m, true));
        }
    }

    /**
     * Walks the attributes backwards for the same reason as dropUnknownAndroidAttrs: removal
     * shifts the live attribute map.
     */
    static void dropTools(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if ("http://schemas.android.com/tools".equals(a.getNamespaceURI())) e.removeAttributeNode(a);
        }
        for (Element c : children(e)) dropTools(c);
    }

    // ---- small helpers ----

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
        // Namespace awareness makes attributes report their namespace URI, which
        // dropUnknownAndroidAttrs and dropTools test.
        fac.setNamespaceAware(true);
        return fac.newDocumentBuilder().parse(f.toFile());
    }

    static String serialize(Document d) throws Exception {
        // An identity transform writes the document back out with its structure unchanged.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(d), new StreamResult(w));
        return w.toString();
    }

    /**
     * Returns a fresh list of element children only, so callers may remove or rename nodes while
     * looping over it.
     */
    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    static void unpackJar(InputStream in) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            // Directories, module-info.class and signature files are left out, since classes of
            // many jars are merged into one tree.
            if (e.isDirectory() || n.endsWith("module-info.class") || n.matches("META-INF/.*\\.(SF|RSA|DSA|EC)")) continue;
            // copy reads the stream only up to the end of the current entry.
            copy(z, classes.resolve(n));
        }
    }

    static void copy(InputStream in, Path to) throws IOException {
        // Missing parent dirs are created, and an existing file is replaced.
        Files.createDirectories(to.getParent());
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                // Resolving the relative path as a string works even when the target is on another
                // file system. walk lists a dir before its contents, so the dir is created first.
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        // A missing path is a no-op. Reverse order puts every path ahead of its parent, so files
        // and subdirs are gone before their dir is deleted.
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
