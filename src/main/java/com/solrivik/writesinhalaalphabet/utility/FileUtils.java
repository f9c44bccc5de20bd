package com.solrivik.writesinhalaalphabet.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Copies the whole stream into the file, replacing its content, and closes both streams.
     */
    public static void copy(InputStream in, File dst) throws IOException {
        try (InputStream source = in; OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = source.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
