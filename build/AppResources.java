// Build step: compiles src/main/AndroidManifest.xml and src/main/res together with the resources of every AAR that
// Maven copied (target/aar/main, target/aar/test) through Debian's aapt against framework-res.apk (API 29) into
// target/res/resources.ap_, then writes and compiles the R classes from that one resource table: one for each
// package in build/r-packages.txt (the app's packages) and one for each library package (with the symbols of the
// library's R.txt), so that the app's code and the libraries' code read the ids of the package Robolectric loads.
// Usage: java build/AppResources.java <targetDir> <srcMainDir> <r-packages.txt> <standInResDir> <sourceDir>...
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class AppResources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final int MAX_API = 29; // the framework's API level: resources for later levels can't be compiled against it

    public static void main(String[] a) throws Exception {
        Path target = Paths.get(a[0]).toAbsolutePath(), srcMain = Paths.get(a[1]).toAbsolutePath();
        Path pkgList = Paths.get(a[2]), standIns = Paths.get(a[3]).toAbsolutePath();
        List<Path> sourceDirs = new ArrayList<>();
        for (int i = 4; i < a.length; i++) sourceDirs.add(Paths.get(a[i]));
        Path res = target.resolve("res");
        deleteTree(res);
        Files.createDirectories(res);
        Set<String> fwAttrs = frameworkAttrs();

        // Libraries: package, R.txt symbols and resources of every AAR (main scope first, then test/runtime scope).
        List<Lib> libs = new ArrayList<>();
        for (String scope : new String[] {"main", "test"}) {
            Path dir = target.resolve("aar").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.list(dir)) {
                for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()))
                    libs.add(readLib(aar, scope.equals("test")));
            }
        }
        Map<String, String> macros = new HashMap<>();
        for (Lib l : libs)
            for (Map.Entry<String, byte[]> e : l.res.entrySet())
                if (isValues(e.getKey())) {
                    Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL).matcher(text(e.getValue()));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
        List<Path> libDirs = new ArrayList<>();
        for (Lib l : libs) {
            if (l.res.isEmpty()) continue;
            Path dir = res.resolve("lib").resolve(l.name);
            for (Map.Entry<String, byte[]> e : l.res.entrySet()) {
                String rel = e.getKey();
                Matcher v = Pattern.compile("-v(\\d+)$").matcher(rel.substring(0, rel.indexOf('/')));
                if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) continue;
                byte[] data = e.getValue();
                if (rel.endsWith(".xml")) data = adjust(rel, text(data), macros, fwAttrs).getBytes(StandardCharsets.UTF_8);
                Path f = dir.resolve(rel);
                Files.createDirectories(f.getParent());
                Files.write(f, data);
            }
            libDirs.add(dir);
        }

        // The app's resources; public.xml pins only the layouts that exist (the app's or a library's).
        Path appRes = res.resolve("app");
        Set<String> layouts = new HashSet<>();
        Path srcRes = srcMain.resolve("res");
        if (Files.isDirectory(srcRes)) copyTree(srcRes, appRes);
        if (Files.isDirectory(appRes)) try (Stream<Path> s = Files.walk(appRes)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String rel = appRes.relativize(f).toString().replace('\\', '/');
                if (!isValues(rel)) Files.write(f, adjust(rel, text(Files.readAllBytes(f)), macros, fwAttrs).getBytes(StandardCharsets.UTF_8));
            }
        }
        for (Path d : concat(List.of(appRes), libDirs)) {
            if (!Files.isDirectory(d)) continue;
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(d, "layout*")) {
                for (Path ld : ds) try (DirectoryStream<Path> fs = Files.newDirectoryStream(ld, "*.xml")) {
                    for (Path f : fs) layouts.add(f.getFileName().toString().replaceFirst("\\.xml$", ""));
                }
            }
        }
        Path pub = appRes.resolve("values/public.xml");
        if (Files.exists(pub)) {
            StringBuilder sb = new StringBuilder();
            Pattern lp = Pattern.compile("<public type=\"layout\" name=\"([^\"]+)\"");
            for (String line : Files.readAllLines(pub)) {
                Matcher m = lp.matcher(line);
                if (!m.find() || layouts.contains(m.group(1))) sb.append(line).append('\n');
            }
            Files.write(pub, sb.toString().getBytes(StandardCharsets.UTF_8));
        }

        // One aapt run: app resources first (they win), then the libraries, then the stand-ins for what no library gives.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
            "-M", srcMain.resolve("AndroidManifest.xml").toString(), "-I", FRAMEWORK,
            "-F", res.resolve("resources.ap_").toString(), "-J", res.resolve("aapt-r").toString(),
            "--output-text-symbols", res.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path d : libDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        if (Files.isDirectory(standIns)) { cmd.add("-S"); cmd.add(standIns.toString()); }
        if (Files.isDirectory(srcMain.resolve("assets"))) { cmd.add("-A"); cmd.add(srcMain.resolve("assets").toString()); }
        Files.createDirectories(res.resolve("aapt-r"));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = text(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        for (String line : out.split("\n"))
            if (!line.isBlank() && !line.contains("libpng warning")) System.out.println("aapt: " + line);
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + ")");

        // The resource table: type -> name -> "int" value or "int[]" initializer.
        Map<String, Map<String, String[]>> table = new TreeMap<>();
        for (String line : Files.readAllLines(res.resolve("R.txt"))) {
            String[] f = line.trim().split(" ", 4);
            if (f.length < 4) continue;
            table.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], new String[] {f[0], f[3]});
        }
        // The app's symbols: all but those only the libraries declare, plus library symbols the sources name.
        Set<String> libSymbols = new HashSet<>();
        for (Lib l : libs) libSymbols.addAll(l.symbols);
        Set<String> named = namedSymbols(sourceDirs, table.keySet());
        Set<String> appSymbols = new TreeSet<>();
        for (Map.Entry<String, Map<String, String[]>> t : table.entrySet())
            for (String n : t.getValue().keySet()) {
                String key = t.getKey() + " " + n;
                if (!libSymbols.contains(key) || named.contains(key)) appSymbols.add(key);
            }
        Map<String, Set<String>> mainPkgs = new TreeMap<>(), testPkgs = new TreeMap<>();
        for (String line : Files.readAllLines(pkgList)) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) mainPkgs.computeIfAbsent(line, k -> new TreeSet<>()).addAll(appSymbols);
        }
        for (Lib l : libs) if (!l.test && l.pkg != null) mainPkgs.computeIfAbsent(l.pkg, k -> new TreeSet<>()).addAll(l.symbols);
        for (Lib l : libs)
            if (l.test && l.pkg != null && !mainPkgs.containsKey(l.pkg)) testPkgs.computeIfAbsent(l.pkg, k -> new TreeSet<>()).addAll(l.symbols);
        compile(writeR(res.resolve("r-main"), mainPkgs, table), target.resolve("classes"));
        compile(writeR(res.resolve("r-test"), testPkgs, table), target.resolve("test-classes"));

        // Robolectric reads the packaged resources through this file.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        String manifest = text(Files.readAllBytes(srcMain.resolve("AndroidManifest.xml")));
        Properties props = new Properties();
        props.setProperty("android_resource_apk", res.resolve("resources.ap_").toString());
        props.setProperty("android_merged_manifest", srcMain.resolve("AndroidManifest.xml").toString());
        props.setProperty("android_custom_package", "com.dorbetia.live");
        if (Files.isDirectory(srcMain.resolve("assets"))) props.setProperty("android_merged_assets", srcMain.resolve("assets").toString());
        try (OutputStream os = Files.newOutputStream(cfg)) { props.store(os, null); }
        System.out.println("AppResources: " + table.values().stream().mapToInt(Map::size).sum() + " symbols, R for "
            + mainPkgs.size() + " main and " + testPkgs.size() + " test packages");
    }

    static class Lib {
        String name, pkg;
        boolean test;
        Set<String> symbols = new TreeSet<>();
        Map<String, byte[]> res = new TreeMap<>();
    }

    static Lib readLib(Path aar, boolean test) throws IOException {
        Lib l = new Lib();
        l.name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        l.test = test;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(text(zip.getInputStream(e).readAllBytes()));
                    if (m.find()) l.pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    for (String line : text(zip.getInputStream(e).readAllBytes()).split("\n")) {
                        String[] f = line.trim().split(" ", 4);
                        if (f.length >= 3) l.symbols.add(f[1] + " " + f[2]);
                    }
                } else if (n.startsWith("res/") && n.indexOf('/', 4) > 0) {
                    l.res.put(n.substring(4), zip.getInputStream(e).readAllBytes());
                }
            }
        }
        return l;
    }

    static boolean isValues(String rel) {
        return rel.startsWith("values") && rel.endsWith(".xml");
    }

    // What this aapt can't read in library resources, written in the form it reads.
    static String adjust(String rel, String s, Map<String, String> macros, Set<String> fwAttrs) {
        Matcher mm = Pattern.compile("@macro/(\\w+)").matcher(s);
        StringBuffer sb = new StringBuffer();
        while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), mm.group())));
        mm.appendTail(sb);
        s = sb.toString();
        if (isValues(rel)) {
            s = s.replaceAll("(?s)\\s*<macro name=\"[^\"]+\">.*?</macro>", "");
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([\\d.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            s = s.replace("<id name=", "<item type=\"id\" name=");
            s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:\\w+)\"", "<attr name=\"$1\"");
            s = s.replaceAll("<attr name=\"(android:\\w+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            Matcher am = Pattern.compile("\\s*<attr name=\"android:(\\w+)\"\\s*/>").matcher(s);
            sb = new StringBuffer();
            while (am.find()) am.appendReplacement(sb, fwAttrs.contains(am.group(1)) ? Matcher.quoteReplacement(am.group()) : "");
            am.appendTail(sb);
            s = sb.toString();
        } else {
            s = s.replace("\"@id/", "\"@+id/"); // ids named before the view that declares them
        }
        return s;
    }

    static Set<String> frameworkAttrs() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        Pattern ap = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/(\\w+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = ap.matcher(line);
                if (m.find()) attrs.add(m.group(1));
            }
        }
        p.waitFor();
        return attrs;
    }

    // "type name" of every <type>.<name> the sources write, for the types the table has.
    static Set<String> namedSymbols(List<Path> dirs, Set<String> types) throws IOException {
        Pattern ref = Pattern.compile("\\b(" + String.join("|", types) + ")\\.(\\w+)");
        Set<String> named = new HashSet<>();
        for (Path d : dirs) {
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> s = Files.walk(d)) {
                for (Path f : s.filter(x -> x.toString().endsWith(".kt") || x.toString().endsWith(".java")).collect(Collectors.toList())) {
                    Matcher m = ref.matcher(text(Files.readAllBytes(f)));
                    while (m.find()) named.add(m.group(1) + " " + m.group(2));
                }
            }
        }
        return named;
    }

    static List<File> writeR(Path dir, Map<String, Set<String>> pkgs, Map<String, Map<String, String[]>> table) throws IOException {
        List<File> files = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : pkgs.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String sym : e.getValue()) {
                String[] tn = sym.split(" ");
                String[] v = table.getOrDefault(tn[0], Map.of()).get(tn[1]);
                if (v == null) continue; // a library symbol this build leaves out (e.g. one of a later API level)
                StringBuilder sb = types.computeIfAbsent(tn[0], k -> new StringBuilder());
                if (v[0].equals("int[]"))
                    sb.append("    public static final int[] ").append(tn[1]).append(" = new int[] ").append(v[1]).append(";\n");
                else sb.append("    public static final int ").append(tn[1]).append(" = ").append(v[1]).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            src.append("}\n");
            Path f = dir.resolve(e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.write(f, src.toString().getBytes(StandardCharsets.UTF_8));
            files.add(f.toFile());
        }
        return files;
    }

    static void compile(List<File> files, Path out) throws IOException {
        if (files.isEmpty()) return;
        Files.createDirectories(out);
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            List<String> opts = Arrays.asList("-d", out.toString(), "--release", "8", "-nowarn", "-Xlint:none");
            if (!javac.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromFiles(files)).call())
                throw new IllegalStateException("R classes did not compile");
        }
    }

    static String text(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }

    static <T> List<T> concat(List<T> x, List<T> y) {
        List<T> l = new ArrayList<>(x);
        l.addAll(y);
        return l;
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
