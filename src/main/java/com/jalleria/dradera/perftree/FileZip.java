package com.jalleria.dradera.perftree;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Keeps a trace and the content generated from it together in one analysis (zip) file. Entries are stored under
 * their file names.
 */
public class FileZip {

    /**
     * Writes the files into a new zip file.
     * @param files paths of the files to add
     * @param zipFilePath path of the zip file to write
     */
    public void zipFiles(List<String> files, String zipFilePath) throws IOException {
        // Entries are named by file name alone, so two files with the same name in different
        // folders clash, and putNextEntry throws ZipException on a duplicate entry name.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFilePath))) {
            for (String path : files) {
                File f = new File(path);
                zos.putNextEntry(new ZipEntry(f.getName()));
                try (InputStream is = new FileInputStream(f)) {
                    copy(is, zos);
                }
                // Closing the entry before the next putNextEntry finishes its data in the archive.
                zos.closeEntry();
            }
        }
    }

    /**
     * Extracts one entry of a zip file.
     * @param zipFilePath path of the zip file
     * @param outputFolder folder the entry is written to
     * @param fileName path of the extracted file relative to the output folder; its last element names the entry
     */
    public void unzipFile(String zipFilePath, String outputFolder, String fileName) throws IOException {
        File outFile = new File(outputFolder, fileName);
        // Only the last element of fileName is matched against entry names; its folders only shape
        // the output path, which must already exist.
        String entryName = outFile.getName();
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFilePath))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                if (entry.getName().equals(entryName)) {
                    try (OutputStream os = new FileOutputStream(outFile)) {
                        copy(zis, os);
                    }
                    // The first matching entry wins; later entries of the same name are not read.
                    return;
                }
            }
        }
        // Reached only when no entry matched.
        throw new FileNotFoundException(entryName + " in " + zipFilePath);
    }

    private static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // Stops at end of stream, where read returns -1.
        while ((read = is.read(buffer)) > 0) {
            os.write(buffer, 0, read);
        }
    }
}
