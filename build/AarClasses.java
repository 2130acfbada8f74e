// Build step: extracts the classes of every AAR that Maven copied into <aarDir> onto a class path folder.
// (The libraries' R classes come from build/AppResources.java, from the same resource table as the app's.)
// First, as Gradle's Jetifier does, each AAR built on the old support library (android.support.*) is rewritten in
// place to AndroidX (classes and resource XML), so that the classes and build/AppResources.java see AndroidX names.
// Class files of version 51 (Java 7) must carry stack map frames on the JVM; some libraries built for Android's dex
// tools (Umeng's) have none. They are marked version 50, whose verifier falls back to inferring the types itself.
// Usage: java -cp <jetifier-processor and its dependencies> build/AarClasses.java <outDir> <aarDir>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class AarClasses {
    public static void main(String[] a) throws Exception {
        Path out = Paths.get(a[0]), aars = Paths.get(a[1]);
        Files.createDirectories(out);
        if (!Files.isDirectory(aars)) return;
        Processor jetifier = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path aar : ds) {
                jetify(jetifier, aar);
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                        ZipEntry e = en.nextElement();
                        String n = e.getName();
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            unjar(zip.getInputStream(e), out);
                        }
                    }
                }
            }
        }
    }

    // AndroidX itself keeps some android.support.* names (android.support.v4.media...), so it is left as it is;
    // libraries that name AndroidX only are skipped by the processor, unchanged ones are not written.
    static void jetify(Processor jetifier, Path aar) throws IOException {
        if (aar.getFileName().toString().startsWith("androidx.")) return;
        Path jetified = aar.getParent().resolveSibling(aar.getFileName());
        Set<FileMapping> io = Collections.singleton(new FileMapping(aar.toFile(), jetified.toFile()));
        if (jetifier.transform2(io, false, true).getLibrariesMap().get(aar.toFile()) != null)
            Files.move(jetified, aar, StandardCopyOption.REPLACE_EXISTING);
    }

    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/versions/")) continue;
            Path f = out.resolve(n).normalize();
            if (!f.startsWith(out)) continue;
            Files.createDirectories(f.getParent());
            byte[] b = z.readAllBytes();
            if (n.endsWith(".class") && b.length > 8 && b[7] == 51 && b[6] == 0) b[7] = 50;
            Files.write(f, b);
        }
    }
}
