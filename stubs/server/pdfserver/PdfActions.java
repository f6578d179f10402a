/*
 * Carries out PDF work with PDFBox on the bytes held in a PdfServer.Doc. post picks an action by
 * name, and in-place changes go through edit. edit loads the current State's bytes with the given
 * password, or else the current policy's owner password. It then runs an Op, saves under the
 * chosen protection, pushes the old State onto versions and replaces it. Split, extract and N-up
 * instead register new documents through added, while restore-version copies an earlier State
 * forward. export and view only read a loaded copy, and search and view share pages, which keeps
 * one trimmed string per page.
 */
package pdfserver;

import static pdfserver.PdfServer.all;
import static pdfserver.PdfServer.map;
import static pdfserver.PdfServer.num;
import static pdfserver.PdfServer.str;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.multipdf.LayerUtility;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.multipdf.Splitter;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.graphics.optionalcontent.PDOptionalContentProperties;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionJavaScript;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationRubberStamp;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.util.Matrix;

/**
 * The PDF work of the stand-in server, done with PDFBox on the stored bytes: each change opens the
 * PDF, changes it, keeps the old state as a version and answers {id,title,pages} from the saved one.
 */
final class PdfActions {
    /**
     * Every name here is accepted and recorded as a new version, but post runs an empty Op for it,
     * so no OCR, conversion, tagging, compression or redaction takes place and the PDF is only
     * re-saved.
     */
    static final Set<String> STAND_INS = Set.of("ocr", "pdfa", "pdfx", "linearize", "deskew", "alt-text", "flatten-transparency",
            "convert-color", "reading-order", "auto-tag", "compress", "redact-search");
    private static final PDType1Font FONT = new PDType1Font(Standard14Fonts.FontName.HELVETICA);

    /** pd as a new PDF of the user's, titled as d with suffix before ".pdf"; answers its {id,title,pages}. */
    static Map<String, Object> added(PdfServer srv, String email, PdfServer.Doc d, String suffix, PDDocument pd, String act) throws IOException {
        return srv.add(email, d.title.replaceAll("(?i)\\.pdf$", "") + suffix + ".pdf", save(pd, null), pd.getNumberOfPages(), act).summary();
    }

    /** A change made to an opened PDF. */
    interface Op {
        void run(PDDocument pd) throws IOException;
    }

    static Map<String, Object> edit(PdfServer.Doc d, String action, Op op) throws IOException {
        return edit(d, action, null, d.s.pol(), op);
    }

    /**
     * Opens d (with password open, else with the owner password this server set), runs op, saves it
     * protected by pol (none when null) as d's current state, keeps the old state as a version and
     * answers {id,title,pages}.
     */
    static Map<String, Object> edit(PdfServer.Doc d, String action, String open, StandardProtectionPolicy pol, Op op) throws IOException {
        try (PDDocument pd = open(d, open)) {
            op.run(pd);
            byte[] bytes = save(pd, pol);
            d.versions.add(d.s);
            d.s = new PdfServer.State(bytes, pol, pd.getNumberOfPages(), action, Instant.now().toString());
        }
        return d.summary();
    }

    static PDDocument open(PdfServer.Doc d, String password) throws IOException {
        return Loader.loadPDF(d.s.bytes(), password != null ? password : d.s.pol() != null ? d.s.pol().getOwnerPassword() : "");
    }

    static byte[] save(PDDocument pd, StandardProtectionPolicy pol) throws IOException {
        if (pol != null) pd.protect(pol);
        else pd.setAllSecurityToBeRemoved(true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pd.save(out);
        return out.toByteArray();
    }

    static StandardProtectionPolicy policy(String owner, String user, AccessPermission ap) {
        StandardProtectionPolicy p = new StandardProtectionPolicy(owner, user, ap);
        p.setEncryptionKeyLength(256);
        return p;
    }

    /** A PDF as it came, an image as a page of its size, anything else as a page naming the file. */
    static PDDocument toPdf(byte[] data, String name) throws IOException {
        if (new String(data, 0, Math.min(1024, data.length), StandardCharsets.ISO_8859_1).contains("%PDF")) return Loader.loadPDF(data);
        PDDocument pd = new PDDocument();
        PDPage p = new PDPage();
        pd.addPage(p);
        try {
            PDImageXObject img = PDImageXObject.createFromByteArray(pd, data, name);
            p.setMediaBox(new PDRectangle(img.getWidth(), img.getHeight()));
            try (PDPageContentStream cs = new PDPageContentStream(pd, p)) {
                cs.drawImage(img, 0, 0);
            }
        } catch (IllegalArgumentException e) {
            text(pd, p, name, 72, 720, 16, 0);
        }
        return pd;
    }

    /** Stores an uploaded file as a new PDF; one that needs a password is kept as sent until remove-password. */
    static PdfServer.Doc upload(PdfServer srv, String email, byte[] raw) throws IOException {
        Object[] f = PdfServer.filePart(raw);
        byte[] data = (byte[]) f[1];
        int pages = 0;
        try (PDDocument pd = toPdf(data, (String) f[0])) {
            pages = pd.getNumberOfPages();
            data = save(pd, null);
        } catch (InvalidPasswordException e) {
            // kept locked
        }
        return srv.add(email, (String) f[0], data, pages, "upload");
    }

    /** Writes s on page p at x, y; turned text (deg not 0) is light gray, as a watermark. */
    static void text(PDDocument pd, PDPage p, String s, float x, float y, float size, double deg) throws IOException {
        try (PDPageContentStream cs = new PDPageContentStream(pd, p, PDPageContentStream.AppendMode.APPEND, true, true)) {
            if (deg != 0) cs.setNonStrokingColor(0.75f);
            cs.beginText();
            cs.setFont(FONT, size);
            cs.setTextMatrix(Matrix.getRotateInstance(Math.toRadians(deg), x, y));
            cs.showText(clean(s));
            cs.endText();
        }
    }

    static String clean(String s) {
        return s.replaceAll("[^\\x20-\\x7e\\xa0-\\xff]", "?");
    }

    static float width(String s, float size) throws IOException {
        return FONT.getStringWidth(clean(s)) / 1000 * size;
    }

    /** POST /api/pdf/{id}/{action}: a change answered as {id,title,pages}, or an export's bytes. */
    static Object post(PdfServer srv, String email, PdfServer.Doc d, String act, String b, byte[] raw) throws IOException {
        int page = num(b, "page", 0);
        switch (act) {
            case "rotate":
                return edit(d, act, pd -> pd.getPage(page).setRotation((pd.getPage(page).getRotation() + num(b, "deg", 90)) % 360));
            case "delete-page":
                return edit(d, act, pd -> pd.removePage(page));
            case "insert-blank":
                return edit(d, act, pd -> {
                    int at = num(b, "index", pd.getNumberOfPages());
                    PDPage blank = new PDPage(pd.getPage(0).getMediaBox());
                    if (at >= pd.getNumberOfPages()) pd.addPage(blank);
                    else pd.getPages().insertBefore(blank, pd.getPage(at));
                });
            case "reorder":
                // {"from":…,"to":…} moves a page
                return edit(d, act, pd -> {
                    PDPage p = pd.getPage(num(b, "from", 0));
                    pd.removePage(p);
                    int to = num(b, "to", 0);
                    if (to >= pd.getNumberOfPages()) pd.addPage(p);
                    else pd.getPages().insertBefore(p, pd.getPage(to));
                });
            case "add-text":
                return edit(d, act, pd -> text(pd, pd.getPage(page), str(b, "text"), 54, pd.getPage(page).getMediaBox().getHeight() - 66, 12, 0));
            case "watermark":
                return edit(d, act, pd -> {
                    String t = str(b, "text");
                    for (PDPage p : pd.getPages()) {
                        PDRectangle r = p.getMediaBox();
                        text(pd, p, t, r.getWidth() * 0.2f, r.getHeight() * 0.3f, Math.min(72, 600f / Math.max(1, t.length())), 45);
                    }
                });
            case "header-footer":
            case "bates":
                // header-footer: {"center":…} at the bottom; bates: prefix, number (start, digits), suffix at the bottom right
                return edit(d, act, pd -> {
                    int i = num(b, "start", 1);
                    for (PDPage p : pd.getPages()) {
                        PDRectangle r = p.getMediaBox();
                        String t = act.equals("bates") ? str(b, "prefix") + String.format("%0" + num(b, "digits", 6) + "d", i++) + str(b, "suffix") : str(b, "center");
                        float x = act.equals("bates") ? r.getWidth() - 36 - width(t, 9) : (r.getWidth() - width(t, 10)) / 2;
                        text(pd, p, t, x, 20, act.equals("bates") ? 9 : 10, 0);
                    }
                });
            case "sign-cert":
                // A visible line of text stands in for the signature: no signature dictionary is
                // added, so the signatures view lists nothing after this.
                return edit(d, act, pd -> text(pd, pd.getPage(pd.getNumberOfPages() - 1),
                        "Digitally signed by " + str(b, "signer") + " (" + str(b, "reason") + ") " + LocalDate.now(), 36, 36, 9, 0));
            case "split-every": {
                List<Object> parts = new ArrayList<>();
                try (PDDocument pd = open(d, null)) {
                    Splitter sp = new Splitter();
                    sp.setSplitAtPage(Math.max(1, num(b, null, 1)));
                    for (PDDocument part : sp.split(pd)) {
                        try (part) {
                            parts.add(added(srv, email, d, " part " + (parts.size() + 1), part, act));
                        }
                    }
                }
                Map<String, Object> r = d.summary();
                r.put("parts", parts);
                return r;
            }
            case "extract":
                try (PDDocument pd = open(d, null); PDDocument out = new PDDocument()) {
                    int start = num(b, "start", 0), end = num(b, "end", start);
                    for (int i = start; i <= end; i++) out.importPage(pd.getPage(i));
                    return added(srv, email, d, " pages " + (start + 1) + "-" + (end + 1), out, act);
                }
            case "nup":
                // A new PDF: n (2 or 4, the body's first number) pages in a grid on each sheet; a 2-up sheet is landscape
                try (PDDocument pd = open(d, null)) {
                    int n = Math.max(2, num(b, null, 2)), cols = (int) Math.ceil(Math.sqrt(n)), rows = (n + cols - 1) / cols, total = pd.getNumberOfPages();
                    LayerUtility lu = new LayerUtility(pd);
                    List<PDFormXObject> forms = new ArrayList<>();
                    for (int i = 0; i < total; i++) forms.add(lu.importPageAsForm(pd, i));
                    PDRectangle r = pd.getPage(0).getMediaBox();
                    float w = cols > rows ? Math.max(r.getWidth(), r.getHeight()) : r.getWidth(), h = cols > rows ? Math.min(r.getWidth(), r.getHeight()) : r.getHeight();
                    while (pd.getNumberOfPages() > 0) pd.removePage(0);
                    for (int s = 0; s < total; s += n) {
                        PDPage sheet = new PDPage(new PDRectangle(w, h));
                        pd.addPage(sheet);
                        try (PDPageContentStream cs = new PDPageContentStream(pd, sheet)) {
                            for (int k = 0; k < n && s + k < total; k++) {
                                PDRectangle bb = forms.get(s + k).getBBox();
                                float sc = Math.min(w / cols / bb.getWidth(), h / rows / bb.getHeight());
                                cs.saveGraphicsState();
                                cs.transform(new Matrix(sc, 0, 0, sc, k % cols * w / cols, h - (k / cols + 1) * h / rows));
                                cs.drawForm(forms.get(s + k));
                                cs.restoreGraphicsState();
                            }
                        }
                    }
                    return added(srv, email, d, " " + n + "-up", pd, act);
                }
            case "edit-image":
                // turns the page's index-th image by deg (quarter turns), in the same place on the page
                return edit(d, act, pd -> {
                    PDResources res = pd.getPage(num(b, "page", 0)).getResources();
                    List<COSName> images = new ArrayList<>();
                    if (res != null) for (COSName n : res.getXObjectNames()) if (res.getXObject(n) instanceof PDImageXObject) images.add(n);
                    if (images.isEmpty()) throw new PdfServer.Err(400, "Page " + (num(b, "page", 0) + 1) + " has no image");
                    COSName name = images.get(num(b, "index", 0));
                    BufferedImage img = ((PDImageXObject) res.getXObject(name)).getImage();
                    for (int t = Math.floorMod(num(b, "deg", 90) / 90, 4); t > 0; t--) {
                        BufferedImage turned = new BufferedImage(img.getHeight(), img.getWidth(), BufferedImage.TYPE_INT_ARGB);
                        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) turned.setRGB(img.getHeight() - 1 - y, x, img.getRGB(x, y));
                        img = turned;
                    }
                    res.put(name, LosslessFactory.createFromImage(pd, img));
                });
            case "restore-version": {
                PdfServer.State v = d.versions.get(num(b, "version_id", 0) - 1);
                d.versions.add(d.s);
                d.s = new PdfServer.State(v.bytes(), v.pol(), v.pages(), act, Instant.now().toString());
                return d.summary();
            }
            case "protect":
                return edit(d, act, null, policy(UUID.randomUUID().toString(), str(b, "password"), new AccessPermission()), pd -> { });
            case "restrict": {
                // the owner password and permissions; the open password stays as it was
                AccessPermission ap = new AccessPermission();
                ap.setCanPrint(PdfServer.bool(b, "allow_print"));
                ap.setCanExtractContent(PdfServer.bool(b, "allow_copy"));
                ap.setCanModifyAnnotations(PdfServer.bool(b, "allow_annotate"));
                ap.setCanModify(false);
                String owner = str(b, "owner_password");
                return edit(d, act, null, policy(owner == null || owner.isEmpty() ? UUID.randomUUID().toString() : owner,
                        d.s.pol() == null ? "" : d.s.pol().getUserPassword(), ap), pd -> { });
            }
            case "remove-password": {
                String pw = str(b, "password");
                return edit(d, act, pw, null, pd -> { });
            }
            case "sanitize":
                // drops document information, XMP metadata, JavaScript, attachments and automatic actions
                return edit(d, act, pd -> {
                    PDDocumentCatalog c = pd.getDocumentCatalog();
                    pd.setDocumentInformation(new PDDocumentInformation());
                    c.setMetadata(null);
                    if (c.getNames() != null) {
                        c.getNames().setJavascript(null);
                        c.getNames().setEmbeddedFiles(null);
                    }
                    c.getCOSObject().removeItem(COSName.OPEN_ACTION);
                    c.getCOSObject().removeItem(COSName.AA);
                    for (PDPage p : pd.getPages()) p.getCOSObject().removeItem(COSName.AA);
                });
            case "append": {
                Object[] f = PdfServer.filePart(raw);
                return edit(d, act, pd -> {
                    try (PDDocument src = toPdf((byte[]) f[1], (String) f[0])) {
                        new PDFMergerUtility().appendDocument(pd, src);
                    }
                });
            }
            case "draw": {
                // {"page":…,"png":base64}: the PNG over the whole page as a stamp named Drawing; answers how many the PDF holds
                int[] count = {0};
                Map<String, Object> r = edit(d, act, pd -> {
                    PDPage p = pd.getPage(page);
                    PDRectangle box = p.getMediaBox();
                    PDAnnotationRubberStamp st = new PDAnnotationRubberStamp();
                    st.setName("Drawing");
                    st.setRectangle(box);
                    st.setPrinted(true);
                    PDAppearanceStream ap = new PDAppearanceStream(pd);
                    ap.setBBox(box);
                    ap.setResources(new PDResources());
                    try (PDPageContentStream cs = new PDPageContentStream(pd, ap)) {
                        cs.drawImage(PDImageXObject.createFromByteArray(pd, java.util.Base64.getDecoder().decode(str(b, "png")), "drawing.png"),
                                box.getLowerLeftX(), box.getLowerLeftY(), box.getWidth(), box.getHeight());
                    }
                    PDAppearanceDictionary apd = new PDAppearanceDictionary();
                    apd.setNormalAppearance(ap);
                    st.setAppearance(apd);
                    p.getAnnotations().add(st);
                    for (PDPage q : pd.getPages()) {
                        for (PDAnnotation a : q.getAnnotations()) if ("Drawing".equals(a.getCOSObject().getNameAsString(COSName.NAME))) count[0]++;
                    }
                });
                r.put("annotations", count[0]);
                return r;
            }
            case "add-field":
            case "calc-field":
                // a text field on the page (below the others); calc-field's is "Total", summing "fields" with Acrobat's AFSimple_Calculate
                return edit(d, act, pd -> {
                    PDPage p = pd.getPage(page);
                    PDAcroForm form = pd.getDocumentCatalog().getAcroForm();
                    if (form == null) {
                        form = new PDAcroForm(pd);
                        form.setDefaultResources(new PDResources());
                        form.getDefaultResources().put(COSName.getPDFName("Helv"), FONT);
                        form.setDefaultAppearance("/Helv 10 Tf 0 g");
                        pd.getDocumentCatalog().setAcroForm(form);
                    }
                    PDTextField t = new PDTextField(form);
                    String n = act.equals("add-field") ? str(b, "name") : "Total";
                    t.setPartialName(form.getField(n) == null ? n : n + "_" + form.getFields().size());
                    PDAnnotationWidget w = t.getWidgets().get(0);
                    w.setRectangle(new PDRectangle(72, p.getMediaBox().getHeight() - 100 - 26 * form.getFields().size(), 200, 20));
                    w.setPage(p);
                    w.setPrinted(true);
                    p.getAnnotations().add(w);
                    form.getFields().add(t);
                    if (act.equals("calc-field")) {
                        String names = String.join(",", all("(\"(?:[^\"\\\\]|\\\\.)*\")", PdfServer.array(b, "fields")));
                        COSDictionary aa = new COSDictionary();
                        aa.setItem(COSName.C, new PDActionJavaScript("AFSimple_Calculate(\"SUM\", new Array(" + names + "));"));
                        t.getCOSObject().setItem(COSName.AA, aa);
                        COSArray co = form.getCOSObject().getCOSArray(COSName.CO);
                        if (co == null) form.getCOSObject().setItem(COSName.CO, co = new COSArray());
                        co.add(t.getCOSObject());
                    }
                });
            case "add-link":
                // the URL near the bottom of the page, with a link annotation over it
                return edit(d, act, pd -> {
                    PDPage p = pd.getPage(page);
                    String url = str(b, "url");
                    int y = 48 + 14 * p.getAnnotations().size();
                    text(pd, p, url, 72, y, 10, 0);
                    PDAnnotationLink link = new PDAnnotationLink();
                    PDActionURI go = new PDActionURI();
                    go.setURI(url);
                    link.setAction(go);
                    link.setRectangle(new PDRectangle(72, y - 2, width(url, 10), 14));
                    p.getAnnotations().add(link);
                });
            default:
        }
        if (STAND_INS.contains(act)) return edit(d, act, pd -> { });
        if (act.startsWith("export/") || act.equals("separations") || act.equals("soft-proof")) return export(d, act, page);
        throw new PdfServer.Err(404, "Unknown action: " + act);
    }

    /**
     * An export's bytes: png and soft-proof the page rendered as PNG, images and separations a ZIP
     * holding it, txt (and, as stand-ins, docx, xlsx, pptx and epub) the text, html the text in a
     * page, xfdf the annotations' comments.
     */
    static byte[] export(PdfServer.Doc d, String act, int page) throws IOException {
        try (PDDocument pd = open(d, null)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            String kind = act.substring(act.indexOf('/') + 1);
            switch (kind) {
                // soft-proof gives the same 100 dpi RGB render as png, with no CMYK simulation,
                // and separations a ZIP of that one composite render rather than an image per
                // colorant; images likewise zips the rendered page, not the embedded images.
                case "png", "soft-proof", "images", "separations" -> {
                    ZipOutputStream zip = kind.equals("images") || kind.equals("separations") ? new ZipOutputStream(out) : null;
                    if (zip != null) zip.putNextEntry(new ZipEntry("page-" + (page + 1) + ".png"));
                    ImageIO.write(new PDFRenderer(pd).renderImageWithDPI(page, 100), "png", zip != null ? zip : out);
                    if (zip != null) zip.close();
                    return out.toByteArray();
                }
                case "html" -> {
                    return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(d.title) + "</title></head><body><pre>"
                            + esc(text(pd)) + "</pre></body></html>").getBytes(StandardCharsets.UTF_8);
                }
                case "xfdf" -> {
                    StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><xfdf xmlns=\"http://ns.adobe.com/xfdf/\"><annots>");
                    for (int i = 0; i < pd.getNumberOfPages(); i++) {
                        for (PDAnnotation a : pd.getPage(i).getAnnotations()) {
                            if (a.getContents() != null) x.append("<text page=\"").append(i).append("\"><contents>").append(esc(a.getContents())).append("</contents></text>");
                        }
                    }
                    return x.append("</annots><f href=\"").append(esc(d.title)).append("\"/></xfdf>").toString().getBytes(StandardCharsets.UTF_8);
                }
                case "txt", "docx", "xlsx", "pptx", "epub" -> {
                    return text(pd).getBytes(StandardCharsets.UTF_8);
                }
                default -> throw new PdfServer.Err(404, "Unknown export: " + kind);
            }
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Each page's text, trimmed, blank lines closed up. */
    static List<String> pages(PDDocument pd) throws IOException {
        PDFTextStripper st = new PDFTextStripper();
        st.setSortByPosition(true);
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= pd.getNumberOfPages(); i++) {
            st.setStartPage(i);
            st.setEndPage(i);
            out.add(st.getText(pd).trim().replaceAll("\\s*\\n\\s*\\n\\s*", "\n"));
        }
        return out;
    }

    /** The text, pages separated by a blank line (the app reads one page per "\n\n" part). */
    static String text(PDDocument pd) throws IOException {
        return String.join("\n\n", pages(pd));
    }

    /** Pages of the given PDFs whose text holds q (ignoring case), with a snippet. */
    static List<Object> search(Collection<PdfServer.Doc> docs, String q) {
        List<Object> hits = new ArrayList<>();
        for (PdfServer.Doc d : docs) {
            try (PDDocument pd = open(d, null)) {
                List<String> pages = pages(pd);
                for (int i = 0; i < pages.size(); i++) {
                    int at = pages.get(i).toLowerCase().indexOf(q.toLowerCase());
                    if (!q.isEmpty() && at >= 0) {
                        hits.add(map("id", d.id, "title", d.title, "page", i + 1,
                                "snippet", pages.get(i).substring(Math.max(0, at - 60), Math.min(pages.get(i).length(), at + q.length() + 60))));
                    }
                }
            } catch (IOException e) {
                // a PDF that cannot be opened has no hits
            }
        }
        return hits;
    }

    /** GET /api/pdf/{id}/{name}: the PDF's text, versions, links, form fields, outline, attachments, properties, layers. */
    static Object view(PdfServer srv, String email, PdfServer.Doc d, String name) throws IOException {
        List<Object> out = new ArrayList<>();
        switch (name) {
            case "versions":
                for (int i = 0; i < d.versions.size(); i++) {
                    PdfServer.State v = d.versions.get(i);
                    out.add(map("version_id", i + 1, "action", v.action(), "pages", v.pages(), "created", v.at()));
                }
                return map("id", d.id, "title", d.title, "versions", out);
            case "editors":
            case "review-requests":
                if (name.equals("editors")) out.add(map("email", email, "role", "owner"));
                for (Map<String, Object> l : srv.links.values()) {
                    if (l.get("owner").equals(email) && l.get("id").equals(d.id) && (name.equals("editors") || l.get("kind").equals("review"))) {
                        out.add(map("email", l.get("email"), "role", l.get("kind")));
                    }
                }
                return map("id", d.id, "title", d.title, name, out);
            case "preflight":
                return d.summary();
            default:
        }
        try (PDDocument pd = open(d, null)) {
            PDDocumentCatalog c = pd.getDocumentCatalog();
            switch (name) {
                case "text":
                    return map("id", d.id, "title", d.title, "text", text(pd));
                case "form-fields":
                    if (c.getAcroForm() != null) {
                        for (PDField f : c.getAcroForm().getFieldTree()) out.add(map("name", f.getFullyQualifiedName(), "type", f.getFieldType(), "value", f.getValueAsString()));
                    }
                    return map("fields", out);
                case "outline":
                    outline(c.getDocumentOutline(), out);
                    return map("outline", out);
                case "attachments":
                    if (c.getNames() != null && c.getNames().getEmbeddedFiles() != null && c.getNames().getEmbeddedFiles().getNames() != null) {
                        out.addAll(c.getNames().getEmbeddedFiles().getNames().keySet());
                    }
                    return map("attachments", out);
                case "properties":
                    PDDocumentInformation i = pd.getDocumentInformation();
                    return map("title", i.getTitle(), "author", i.getAuthor(), "subject", i.getSubject(), "keywords", i.getKeywords(),
                            "creator", i.getCreator(), "producer", i.getProducer(), "pages", pd.getNumberOfPages(),
                            "pdf_version", pd.getVersion(), "encrypted", pd.isEncrypted(), "file_name", d.title, "size", d.s.bytes().length);
                case "signatures":
                    for (PDSignature sig : pd.getSignatureDictionaries()) {
                        out.add(map("name", sig.getName(), "reason", sig.getReason(), "date", sig.getSignDate() == null ? null : sig.getSignDate().toInstant().toString()));
                    }
                    return map("signatures", out);
                case "accessibility":
                    return map("tagged", c.getMarkInfo() != null && c.getMarkInfo().isMarked(), "structure_tree", c.getStructureTreeRoot() != null,
                            "language", c.getLanguage(), "title", pd.getDocumentInformation().getTitle());
                case "layers":
                    PDOptionalContentProperties oc = c.getOCProperties();
                    if (oc != null) out.addAll(List.of(oc.getGroupNames()));
                    return map("layers", out);
                default:
                    throw new PdfServer.Err(404, "Unknown content: " + name);
            }
        }
    }

    private static void outline(PDOutlineNode node, List<Object> out) {
        if (node != null) node.children().forEach(o -> {
            out.add(o.getTitle());
            outline(o, out);
        });
    }
}
