/*
 * Resolves the package name of an APK file on disk. It first asks the PackageManager to parse the
 * archive. Only if that gives no name does it open the file as a zip, parse its
 * AndroidManifest.xml with DomXmlParser and read the root element's package attribute. Every
 * failure along either route is swallowed, so the result is null when neither route yields a name.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Canesatici {

    public static String getPackageNameFromApk(Context appContext, String path) {
        String packageName = null;
        try {
            PackageManager pm = appContext.getApplicationContext().getPackageManager();
            if (pm != null) {
                // Flags of 0 request only basic package info, which is enough to read the package
                // name.
                PackageInfo info = pm.getPackageArchiveInfo(path, 0);
                if (info != null) {
                    packageName = info.packageName;
                }
            }
        } catch (Throwable e) {
        }

        if (packageName != null) {
            return packageName;
        }

        // Fall back to reading the package attribute from the archive's manifest
        InputStream is = null;
        ZipFile zf = null;
        try {
            zf = new ZipFile(path);

            ZipEntry ze = zf.getEntry("AndroidManifest.xml");
            is = zf.getInputStream(ze);

            DomXmlParser parser = new DomXmlParser();
            Document doc = parser.parse(is);

            NodeList list = doc.getChildNodes();
            // The document's first child node is taken as the manifest root element; the package
            // attribute is read from it.
            Node root = list.item(0);
            packageName = root.getAttributes().getNamedItem("package").getNodeValue();

        } catch (Throwable e) {
        } finally {
            Dorado.closeQuietly(is);
            try {
                // ZipFile is only Closeable from API 19 on
                if (SdkInfo.getSdkInt() >= 19) {
                    Dorado.closeQuietly(zf);
                } else {
                    zf.close();
                }
            } catch (Throwable e) {
            }
        }

        return packageName;
    }
}
