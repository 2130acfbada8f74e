// Build step: extracts the classes of every AAR that Maven copied into <aarDir> onto a class path folder,
// and writes each library's R class from its R.txt, so that library code finds its own R at run time.
// Usage: java build/AarClasses.java <outDir> <rSrcDir> <aarDir> <srcRoot>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.tools.*;

public class AarClasses {
    public static void main(String[] a) throws Exception {
        Path out = Paths.get(a[0]), rSrc = Paths.get(a[1]), aars = Paths.get(a[2]), srcRoot = Paths.get(a[3]);
        Files.createDirectories(out);
        Files.createDirectories(rSrc);
        if (!Files.isDirectory(aars)) return;
        List<File> rFiles = new ArrayList<>();
        Set<String> done = new HashSet<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path aar : ds) {
                String pkg = null, rTxt = null;
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                        ZipEntry e = en.nextElement();
                        String n = e.getName();
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            unjar(zip.getInputStream(e), out);
                        } else if (n.equals("AndroidManifest.xml")) {
                            Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(read(zip.getInputStream(e)));
                            if (m.find()) pkg = m.group(1);
                        } else if (n.equals("R.txt")) {
                            rTxt = read(zip.getInputStream(e));
                        }
                    }
                }
                if (pkg == null || rTxt == null || !done.add(pkg)) continue;
                if (Files.exists(srcRoot.resolve(pkg.replace('.', '/') + "/R.java"))) continue;
                rFiles.add(writeR(rSrc, pkg, rTxt));
            }
        }
        if (rFiles.isEmpty()) return;
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            List<String> opts = Arrays.asList("-d", out.toString(), "--release", "8", "-nowarn", "-Xlint:none");
            if (!javac.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromFiles(rFiles)).call())
                throw new IllegalStateException("R classes did not compile");
        }
    }

    static File writeR(Path rSrc, String pkg, String rTxt) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : rTxt.split("\n")) {
            String[] p = line.trim().split(" ", 4);
            if (p.length < 4) continue;
            StringBuilder sb = types.computeIfAbsent(p[1], k -> new StringBuilder());
            String value = p[3].replace("{", "{ ").replace("}", " }");
            if (p[0].equals("int[]")) sb.append("    public static int[] ").append(p[2]).append(" = new int[] ").append(value).append(";\n");
            else sb.append("    public static int ").append(p[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        src.append("}\n");
        Path f = rSrc.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(f.getParent());
        Files.write(f, src.toString().getBytes("UTF-8"));
        return f.toFile();
    }

    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/versions/")) continue;
            Path f = out.resolve(n).normalize();
            if (!f.startsWith(out)) continue;
            Files.createDirectories(f.getParent());
            Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), "UTF-8");
    }
}
