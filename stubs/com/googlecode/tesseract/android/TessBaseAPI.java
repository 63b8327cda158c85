/*
 * Runs the tesseract command once for each change of image, rectangle or mode and caches its hOCR;
 * the text, confidence, HTML and regions are all parsed from that cached output.
 */
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.googlecode.leptonica.android.Pix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the OCR library's Tesseract engine that hands the work to this machine's tesseract
 * command (Debian's tesseract-ocr): the image, cut to the rectangle if one is set, is written to a
 * PNG and read in the page segmentation mode into hOCR, from which the plain text, the mean word
 * confidence and the HTML text come. The HTML text is the words in paragraphs, and a word read
 * with less than LOW_CONFIDENCE percent is coloured red. An engine made with a progress notifier
 * reports each word read, with its line, in the image's pixels.
 */
public class TessBaseAPI {
    public static final int LOW_CONFIDENCE = 60;
    private static final Pattern WORD = Pattern.compile("<span class='ocrx_word'[^>]*x_wconf (\\d+)[^>]*>(.*?)</span>", Pattern.DOTALL);

    private static final Pattern BOX = Pattern.compile("class='(ocr_line|ocr_header|ocr_caption|ocr_textfloat|ocrx_word)'[^>]*?bbox (\\d+) (\\d+) (\\d+) (\\d+)");
    private static final Pattern AREA = Pattern.compile("class='ocr_carea'[^>]*bbox (\\d+) (\\d+) (\\d+) (\\d+)");

    private String dataPath;
    private String language;
    private int pageSegMode = 3;
    private Bitmap image;
    private int[] rectangle;
    private String hocr;
    private final kotlin.jvm.functions.Function1<app.ocr3.ProgressValues, kotlin.Unit> progress;

    public TessBaseAPI() {
        this(null);
    }

    public TessBaseAPI(kotlin.jvm.functions.Function1<app.ocr3.ProgressValues, kotlin.Unit> progress) {
        this.progress = progress;
    }

    /** Checks that the language data is there; the engine runs per page. */
    public boolean init(String dataPath, String language) {
        // Only checks that each plus-separated language has a traineddata file; nothing is loaded
        // here, unlike the real engine.
        this.dataPath = dataPath;
        this.language = language;
        for (String lang : TextUtils.split(language, "\\+")) {
            if (!new File(new File(dataPath, "tessdata"), lang + ".traineddata").exists()) {
                return false;
            }
        }
        return true;
    }

    public void setPageSegMode(int mode) {
        pageSegMode = mode;
        hocr = null;
    }

    public void setImage(Pix pix) {
        image = pix.bitmap;
        rectangle = null;
        hocr = null;
    }

    public void setRectangle(int left, int top, int width, int height) {
        rectangle = new int[]{left, top, width, height};
        hocr = null;
    }

    /**
     * The page argument is ignored; the hOCR is made on the first call after a change and reused
     * after that.
     */
    public String getHOCRText(int page) {
        if (hocr == null) {
            hocr = run();
            if (progress != null) {
                report();
            }
        }
        return hocr;
    }

    /**
     * Joins the words with single spaces, so the line breaks that the real engine's text keeps are
     * lost.
     */
    public String getUTF8Text() {
        StringBuilder text = new StringBuilder();
        for (String[] word : words()) {
            text.append(text.length() == 0 ? "" : " ").append(word[1]);
        }
        return text.toString();
    }

    public int meanConfidence() {
        List<String[]> words = words();
        if (words.isEmpty()) {
            return 0;
        }
        int sum = 0;
        for (String[] word : words) {
            sum += Integer.parseInt(word[0]);
        }
        return sum / words.size();
    }

    public String getHtmlText() {
        StringBuilder html = new StringBuilder();
        for (String paragraph : getHOCRText(0).split("<p class='ocr_par'")) {
            Matcher m = WORD.matcher(paragraph);
            StringBuilder line = new StringBuilder();
            while (m.find()) {
                String word = m.group(2).replaceAll("<[^>]+>", "");
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(Integer.parseInt(m.group(1)) < LOW_CONFIDENCE ? "<font color=\"#ff0000\">" + word + "</font>" : word);
            }
            if (line.length() > 0) {
                html.append("<p>").append(line).append("</p>");
            }
        }
        return html.toString();
    }

    /** The page's text regions (hOCR's ocr_carea boxes), in the image's pixels. */
    public com.googlecode.leptonica.android.Pixa getRegions() {
        com.googlecode.leptonica.android.Pixa regions = new com.googlecode.leptonica.android.Pixa();
        Matcher m = AREA.matcher(getHOCRText(0));
        while (m.find()) {
            regions.boxa.boxes.add(new android.graphics.Rect(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4))));
        }
        return regions;
    }

    /**
     * Only drops the image and the cached hOCR; there is no native engine to free.
     */
    public void end() {
        image = null;
        hocr = null;
    }

    private List<String[]> words() {
        List<String[]> words = new ArrayList<>();
        Matcher m = WORD.matcher(getHOCRText(0));
        while (m.find()) {
            words.add(new String[]{m.group(1), m.group(2).replaceAll("<[^>]+>", "")});
        }
        return words;
    }

    private void report() {
        int left = rectangle == null ? 0 : rectangle[0];
        int top = rectangle == null ? 0 : rectangle[1];
        List<android.graphics.Rect[]> words = new ArrayList<>();
        android.graphics.Rect line = null;
        Matcher m = BOX.matcher(hocr);
        while (m.find()) {
            android.graphics.Rect box = new android.graphics.Rect(left + Integer.parseInt(m.group(2)), top + Integer.parseInt(m.group(3)),
                    left + Integer.parseInt(m.group(4)), top + Integer.parseInt(m.group(5)));
            if (m.group(1).equals("ocrx_word")) {
                words.add(new android.graphics.Rect[]{box, line});
            } else {
                line = box;
            }
        }
        for (int i = 0; i < words.size(); i++) {
            progress.invoke(new app.ocr3.ProgressValues((i + 1) * 100 / words.size(), words.get(i)[0], words.get(i)[1]));
        }
    }

    private String run() {
        Bitmap picture = image;
        if (rectangle != null) {
            picture = Bitmap.createBitmap(image, rectangle[0], rectangle[1], rectangle[2], rectangle[3]);
        }
        try {
            File png = File.createTempFile("ocr", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "--tessdata-dir",
                    new File(dataPath, "tessdata").getPath(), "-l", language, "--psm", String.valueOf(pageSegMode), "-c", "tessedit_create_hocr=1")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(result);
            }
            process.waitFor();
            png.delete();
            return result.toString(StandardCharsets.UTF_8.name());
        } catch (IOException | InterruptedException e) {
            // A failed or interrupted run gives empty hOCR, and so no words and a confidence of 0.
            return "";
        }
    }
}
