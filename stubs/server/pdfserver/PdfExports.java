package pdfserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDNonTerminalField;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * Exports of a stored PDF as files: POST /api/pdf/{id}/export/{format} (txt, html, png, images,
 * xfdf, docx, xlsx, epub) and /separations, /soft-proof. Text, images, pages and comments come
 * from PDFBox; the Word, Excel, HTML and EPUB files are plain stand-ins for the real server's
 * converters: they carry the PDF's text line by line, without its layout, fonts or pictures.
 */
final class PdfExports {
    /** An export's bytes and content type. */
    static final class Export {
        final byte[] data;
        final String type;

        Export(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    private PdfExports() {
    }

    static Export export(PdfStore.Doc d, String what, PdfActions.Args a) throws IOException {
        try (PDDocument pd = PdfActions.open(d.state)) {
            switch (what) {
                case "export/txt":
                    return new Export(PdfActions.stripper().getText(pd).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
                case "export/html":
                    return new Export(html(pd, d.title).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                case "export/png":
                    return new Export(png(render(pd, a, 150)), "image/png");
                case "export/images":
                    return new Export(images(pd), "application/zip");
                case "export/xfdf":
                    return new Export(xfdf(pd, d.title).getBytes(StandardCharsets.UTF_8), "application/vnd.adobe.xfdf");
                case "export/docx":
                    return new Export(docx(pageLines(pd)), "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                case "export/xlsx":
                    return new Export(xlsx(pageLines(pd)), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                case "export/epub":
                    return new Export(epub(pageLines(pd), d.title), "application/epub+zip");
                case "separations":
                    return new Export(separations(render(pd, a, 100)), "application/zip");
                case "soft-proof":
                    return new Export(png(softProof(render(pd, a, 100))), "image/png");
                case "export/pptx":
                    throw new PdfActions.ApiError(501, "Export to PowerPoint is not available on this stand-in server");
                default:
                    throw new PdfActions.ApiError(404, "Unknown export: " + what);
            }
        }
    }

    private static BufferedImage render(PDDocument pd, PdfActions.Args a, int dpi) throws IOException {
        int page = a.num(0, "page");
        if (page < 0 || page >= pd.getNumberOfPages()) {
            throw new PdfActions.ApiError(400, "Page " + (page + 1) + " is out of range (the PDF has " + pd.getNumberOfPages() + " pages)");
        }
        return new PDFRenderer(pd).renderImageWithDPI(page, dpi, ImageType.RGB);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Each page's text lines, blank lines dropped. */
    private static List<List<String>> pageLines(PDDocument pd) throws IOException {
        PDFTextStripper st = PdfActions.stripper();
        List<List<String>> pages = new ArrayList<>();
        for (int i = 1; i <= pd.getNumberOfPages(); i++) {
            st.setStartPage(i);
            st.setEndPage(i);
            List<String> lines = new ArrayList<>();
            for (String l : st.getText(pd).split("\r?\n")) if (!l.isBlank()) lines.add(l.strip());
            pages.add(lines);
        }
        return pages;
    }

    static String xml(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                default:
                    if (c >= 0x20 || c == '\t' || c == '\n') b.append(c);
            }
        }
        return b.toString();
    }

    private static String html(PDDocument pd, String title) throws IOException {
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(xml(title)).append("</title></head>\n<body>\n");
        int i = 0;
        for (List<String> lines : pageLines(pd)) {
            i++;
            b.append("<section id=\"page-").append(i).append("\">\n");
            for (String l : lines) b.append("<p>").append(xml(l)).append("</p>\n");
            b.append("</section>\n");
        }
        return b.append("</body></html>\n").toString();
    }

    /** Every image of every page as a PNG, in a zip (p1-img1.png ...); shared images once. */
    private static byte[] images(PDDocument pd) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Set<COSBase> seen = new HashSet<>();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < pd.getNumberOfPages(); i++) {
                PDResources res = pd.getPage(i).getResources();
                if (res == null) continue;
                int k = 0;
                for (COSName n : res.getXObjectNames()) {
                    PDXObject x = res.getXObject(n);
                    if (!(x instanceof PDImageXObject) || !seen.add(x.getCOSObject())) continue;
                    k++;
                    zip.putNextEntry(new ZipEntry("p" + (i + 1) + "-img" + k + ".png"));
                    zip.write(png(((PDImageXObject) x).getImage()));
                    zip.closeEntry();
                }
            }
        }
        return out.toByteArray();
    }

    /** Comments (markup annotations) and form values as XFDF. */
    private static String xfdf(PDDocument pd, String title) throws IOException {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xfdf xmlns=\"http://ns.adobe.com/xfdf/\" xml:space=\"preserve\">\n<annots>\n");
        for (int i = 0; i < pd.getNumberOfPages(); i++) {
            for (PDAnnotation an : pd.getPage(i).getAnnotations()) {
                if (!(an instanceof PDAnnotationMarkup)) continue;
                PDAnnotationMarkup m = (PDAnnotationMarkup) an;
                PDRectangle r = an.getRectangle();
                String tag = an.getSubtype() == null ? "text" : an.getSubtype().toLowerCase(Locale.ROOT);
                b.append('<').append(tag).append(" page=\"").append(i).append('"');
                if (r != null) {
                    b.append(" rect=\"").append(r.getLowerLeftX()).append(',').append(r.getLowerLeftY()).append(',')
                            .append(r.getUpperRightX()).append(',').append(r.getUpperRightY()).append('"');
                }
                if (m.getTitlePopup() != null) b.append(" title=\"").append(xml(m.getTitlePopup())).append('"');
                if (an.getAnnotationName() != null) b.append(" name=\"").append(xml(an.getAnnotationName())).append('"');
                if (an.getModifiedDate() != null) b.append(" date=\"").append(xml(an.getModifiedDate())).append('"');
                b.append("><contents>").append(xml(an.getContents() == null ? "" : an.getContents())).append("</contents></")
                        .append(tag).append(">\n");
            }
        }
        b.append("</annots>\n<fields>\n");
        PDAcroForm acro = pd.getDocumentCatalog().getAcroForm();
        if (acro != null) {
            for (PDField f : acro.getFieldTree()) {
                if (f instanceof PDNonTerminalField) continue;
                b.append("<field name=\"").append(xml(f.getFullyQualifiedName())).append("\"><value>")
                        .append(xml(f.getValueAsString())).append("</value></field>\n");
            }
        }
        return b.append("</fields>\n<f href=\"").append(xml(title)).append("\"/>\n</xfdf>\n").toString();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static final String XML_HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n";
    private static final String RELS = "http://schemas.openxmlformats.org/package/2006/relationships";
    private static final String OFFICE_DOC = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";

    /** A Word document: a paragraph per text line, a page break between pages. */
    private static byte[] docx(List<List<String>> pages) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            if (i > 0) body.append("<w:p><w:r><w:br w:type=\"page\"/></w:r></w:p>");
            for (String l : pages.get(i)) {
                body.append("<w:p><w:r><w:t xml:space=\"preserve\">").append(xml(l)).append("</w:t></w:r></w:p>");
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, "[Content_Types].xml", XML_HEAD + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                    + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>");
            put(zip, "_rels/.rels", XML_HEAD + "<Relationships xmlns=\"" + RELS + "\"><Relationship Id=\"rId1\" Type=\"" + OFFICE_DOC
                    + "\" Target=\"word/document.xml\"/></Relationships>");
            put(zip, "word/document.xml", XML_HEAD + "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                    + body + "</w:body></w:document>");
        }
        return out.toByteArray();
    }

    private static String column(int index) {
        StringBuilder b = new StringBuilder();
        for (int n = index + 1; n > 0; n = (n - 1) / 26) b.insert(0, (char) ('A' + (n - 1) % 26));
        return b.toString();
    }

    /** An Excel workbook: a row per text line, column A its page, the line's runs of text split at wide gaps. */
    private static byte[] xlsx(List<List<String>> pages) throws IOException {
        StringBuilder rows = new StringBuilder();
        int r = 0;
        for (int p = 0; p < pages.size(); p++) {
            for (String l : pages.get(p)) {
                r++;
                rows.append("<row r=\"").append(r).append("\"><c r=\"A").append(r).append("\"><v>").append(p + 1).append("</v></c>");
                String[] cells = l.split("\\s{2,}|\t");
                for (int c = 0; c < cells.length; c++) {
                    String ref = column(c + 1) + r;
                    rows.append("<c r=\"").append(ref).append("\" t=\"inlineStr\"><is><t xml:space=\"preserve\">")
                            .append(xml(cells[c])).append("</t></is></c>");
                }
                rows.append("</row>");
            }
        }
        String main = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, "[Content_Types].xml", XML_HEAD + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                    + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>"
                    + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/></Types>");
            put(zip, "_rels/.rels", XML_HEAD + "<Relationships xmlns=\"" + RELS + "\"><Relationship Id=\"rId1\" Type=\"" + OFFICE_DOC
                    + "\" Target=\"xl/workbook.xml\"/></Relationships>");
            put(zip, "xl/workbook.xml", XML_HEAD + "<workbook xmlns=\"" + main + "\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">"
                    + "<sheets><sheet name=\"Text\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>");
            put(zip, "xl/_rels/workbook.xml.rels", XML_HEAD + "<Relationships xmlns=\"" + RELS + "\"><Relationship Id=\"rId1\" "
                    + "Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>");
            put(zip, "xl/worksheets/sheet1.xml", XML_HEAD + "<worksheet xmlns=\"" + main + "\"><sheetData>" + rows + "</sheetData></worksheet>");
        }
        return out.toByteArray();
    }

    /** An EPUB 3 book with a chapter per page. */
    private static byte[] epub(List<List<String>> pages, String title) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            byte[] mime = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry m = new ZipEntry("mimetype");
            m.setMethod(ZipEntry.STORED);
            m.setSize(mime.length);
            CRC32 crc = new CRC32();
            crc.update(mime);
            m.setCrc(crc.getValue());
            zip.putNextEntry(m);
            zip.write(mime);
            zip.closeEntry();
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?>\n<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            StringBuilder manifest = new StringBuilder("<item id=\"nav\" href=\"nav.xhtml\" media-type=\"application/xhtml+xml\" properties=\"nav\"/>");
            StringBuilder spine = new StringBuilder();
            StringBuilder nav = new StringBuilder();
            for (int i = 1; i <= pages.size(); i++) {
                manifest.append("<item id=\"p").append(i).append("\" href=\"page-").append(i).append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"p").append(i).append("\"/>");
                nav.append("<li><a href=\"page-").append(i).append(".xhtml\">Page ").append(i).append("</a></li>");
                StringBuilder body = new StringBuilder();
                for (String l : pages.get(i - 1)) body.append("<p>").append(xml(l)).append("</p>");
                put(zip, "OEBPS/page-" + i + ".xhtml", xhtml("Page " + i, body.toString()));
            }
            put(zip, "OEBPS/nav.xhtml", xhtml(title, "<nav epub:type=\"toc\"><ol>" + nav + "</ol></nav>"));
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:identifier id=\"id\">urn:uuid:" + java.util.UUID.randomUUID()
                    + "</dc:identifier><dc:title>" + xml(title) + "</dc:title><dc:language>en</dc:language>"
                    + "<meta property=\"dcterms:modified\">" + java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS) + "</meta></metadata>"
                    + "<manifest>" + manifest + "</manifest><spine>" + spine + "</spine></package>");
        }
        return out.toByteArray();
    }

    private static String xhtml(String title, String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:epub=\"http://www.idpf.org/2007/ops\">"
                + "<head><title>" + xml(title) + "</title></head><body>" + body + "</body></html>";
    }

    /**
     * The page's process-colour plates: cyan, magenta, yellow and black as gray PNGs (dark = ink),
     * from the rendered page with the naive RGB-to-CMYK formula (no press profile), in a zip.
     */
    private static byte[] separations(BufferedImage rgb) throws IOException {
        int w = rgb.getWidth(), h = rgb.getHeight();
        BufferedImage[] plates = new BufferedImage[4];
        for (int k = 0; k < 4; k++) plates[k] = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = rgb.getRGB(x, y);
                float r = ((c >> 16) & 0xff) / 255f, g = ((c >> 8) & 0xff) / 255f, b = (c & 0xff) / 255f;
                float k = 1 - Math.max(r, Math.max(g, b));
                float d = k >= 1 ? 1 : 1 - k;
                float[] ink = {(1 - r - k) / d, (1 - g - k) / d, (1 - b - k) / d, k};
                for (int p = 0; p < 4; p++) {
                    int v = 255 - Math.round(ink[p] * 255);
                    plates[p].getRaster().setSample(x, y, 0, v);
                }
            }
        }
        String[] names = {"cyan", "magenta", "yellow", "black"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int p = 0; p < 4; p++) {
                zip.putNextEntry(new ZipEntry(names[p] + ".png"));
                zip.write(png(plates[p]));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /**
     * Stand-in soft proof (no press ICC profile here): the rendered page with colours pulled 15%
     * toward their gray and white mapped to an uncoated paper tone.
     */
    private static BufferedImage softProof(BufferedImage rgb) {
        int w = rgb.getWidth(), h = rgb.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] paper = {245, 242, 235};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = rgb.getRGB(x, y);
                int[] ch = {(c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff};
                int gray = (ch[0] * 30 + ch[1] * 59 + ch[2] * 11) / 100;
                int v = 0;
                for (int i = 0; i < 3; i++) {
                    float desat = ch[i] * 0.85f + gray * 0.15f;
                    int mapped = Math.round(desat * paper[i] / 255f);
                    v = (v << 8) | Math.max(0, Math.min(255, mapped));
                }
                out.setRGB(x, y, v);
            }
        }
        return out;
    }
}
