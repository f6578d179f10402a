/*
 * Stand-in for tess-two's com.googlecode.tesseract.android.TessBaseAPI (com.rmtheis:tess-two), the
 * app's on-device OCR engine, whose engine is Android native code that can't load on the JVM. It has
 * only the members MainActivity calls, and hands the picture on to Debian's tesseract (packages
 * tesseract-ocr and tesseract-ocr-eng), which reads it with its own language data: datapath is not read.
 */
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class TessBaseAPI {
    private String language;
    private Bitmap image;

    public boolean init(String datapath, String language) {
        this.language = language;
        // Always true in this stub; tess-two's init fails, with false or an exception, when the
        // language data under datapath is missing.
        return true;
    }

    public void setImage(Bitmap bmp) {
        this.image = bmp;
    }

    /** The text tesseract reads on the image, or null when it fails. */
    public String getUTF8Text() {
        File png = null;
        try {
            png = File.createTempFile("ocr", ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process p = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", language)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            return p.waitFor() == 0 ? text : null;
        } catch (IOException | InterruptedException e) {
            return null;
        } finally {
            if (png != null) png.delete();
        }
    }

    public void end() {
        this.image = null;
    }
}
