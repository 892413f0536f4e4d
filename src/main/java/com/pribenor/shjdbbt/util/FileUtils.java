/*
 * Copies every zip entry to destDir under its entry name, replacing existing files; any folder an
 * entry needs must already exist.
 */
package com.pribenor.shjdbbt.util;

import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

public class FileUtils {
	public static void unzipFile(String zipPath, String destDir) throws IOException {
		ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));
		for (ZipEntry entry; (entry = zis.getNextEntry()) != null;) {
			Files.copy(zis, new File(destDir, entry.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		zis.close();
	}
}
