package pdfserver;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DeflaterOutputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.multipdf.LayerUtility;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.multipdf.Splitter;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdfwriter.ContentStreamWriter;
import org.apache.pdfbox.pdfwriter.compress.CompressParameters;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDMetadata;
import org.apache.pdfbox.pdmodel.common.PDNameTreeNode;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDMarkInfo;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDStructureElement;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDStructureTreeRoot;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDSimpleFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceCMYK;
import org.apache.pdfbox.pdmodel.graphics.color.PDOutputIntent;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.graphics.optionalcontent.PDOptionalContentGroup;
import org.apache.pdfbox.pdmodel.graphics.optionalcontent.PDOptionalContentProperties;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionJavaScript;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationRubberStamp;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDTerminalField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationFileAttachment;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDNonTerminalField;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.apache.pdfbox.util.Matrix;

/**
 * The PDF work of the stand-in server, done with Apache PDFBox on the stored bytes. Each action
 * opens the PDF, changes it, saves it back and answers from the saved document. Where a tool
 * needs more than PDFBox offers (OCR, deskew, real PDF/A or PDF/X conversion, certificate
 * signing, linearization), the method is a plain stand-in and its comment says so.
 */
final class PdfActions {
    /** An error answered as {"error": message} with the given HTTP status. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * What a request sent: its JSON object when it parses, else only the raw text. Lookups accept
     * several key names and fall back to defaults, and read "key":value pairs out of text that is
     * not valid JSON.
     */
    static final class Args {
        final Map<String, Object> json;
        final String raw;

        Args(String raw) {
            this.raw = raw == null ? "" : raw;
            this.json = Json.parseObjectOrNull(this.raw);
        }

        private Object get(String key) {
            if (json != null) return json.get(key);
            Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|-?\\d+(\\.\\d+)?|true|false)").matcher(raw);
            if (!m.find()) return null;
            if (m.group(2) != null) return m.group(2).replace("\\\"", "\"").replace("\\\\", "\\");
            String v = m.group(1);
            if (v.equals("true") || v.equals("false")) return Boolean.valueOf(v);
            return Double.valueOf(v);
        }

        String str(String def, String... keys) {
            for (String k : keys) {
                Object v = get(k);
                if (v instanceof String && !((String) v).isEmpty()) return (String) v;
                if (v instanceof Number) return Json.write(v);
            }
            return def;
        }

        Integer intOrNull(String... keys) {
            for (String k : keys) {
                Object v = get(k);
                if (v instanceof Number) return ((Number) v).intValue();
                if (v instanceof String) {
                    try {
                        return Integer.parseInt(((String) v).trim());
                    } catch (NumberFormatException ignored) {
                        // not a number: try the next key
                    }
                }
            }
            return null;
        }

        int num(int def, String... keys) {
            Integer v = intOrNull(keys);
            return v == null ? def : v;
        }

        /** Like num, but a body without any of the keys gives its first integer, e.g. "4}". */
        int primary(int def, String... keys) {
            Integer v = intOrNull(keys);
            if (v != null) return v;
            Matcher m = Pattern.compile("-?\\d+").matcher(raw);
            return m.find() ? Integer.parseInt(m.group()) : def;
        }

        boolean bool(boolean def, String... keys) {
            for (String k : keys) {
                Object v = get(k);
                if (v instanceof Boolean) return (Boolean) v;
                if (v instanceof String) return Boolean.parseBoolean((String) v);
            }
            return def;
        }

        @SuppressWarnings("unchecked")
        List<Object> list(String... keys) {
            if (json == null) return null;
            for (String k : keys) {
                Object v = json.get(k);
                if (v instanceof List) return (List<Object>) v;
            }
            return null;
        }

        /** Integers from a list key, or from a comma-separated string under the same keys. */
        List<Integer> ints(String... keys) {
            List<Object> l = list(keys);
            List<Integer> out = new ArrayList<>();
            if (l != null) {
                for (Object o : l) {
                    if (o instanceof Number) out.add(((Number) o).intValue());
                    else if (o instanceof String && ((String) o).trim().matches("-?\\d+")) out.add(Integer.parseInt(((String) o).trim()));
                }
                return out;
            }
            String s = str(null, keys);
            if (s == null) {
                // a body that is not JSON: the bracketed list after one of the keys
                for (String k : keys) {
                    Matcher m = Pattern.compile("\"" + Pattern.quote(k) + "\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(raw);
                    if (m.find()) {
                        s = m.group(1);
                        break;
                    }
                }
            }
            if (s == null) return null;
            Matcher m = Pattern.compile("-?\\d+").matcher(s);
            while (m.find()) out.add(Integer.parseInt(m.group()));
            return out;
        }
    }

    private final PdfStore store;

    PdfActions(PdfStore store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- opening and saving

    /** Opens a stored state, decrypting with the owner password kept server-side. */
    static PDDocument open(PdfStore.State s) throws IOException {
        if (s.locked) throw new ApiError(400, "The PDF is password-protected; remove its password first");
        return s.ownerPassword != null ? Loader.loadPDF(s.bytes, s.ownerPassword) : Loader.loadPDF(s.bytes);
    }

    /** Saves a document into a state, encrypting it again when the state is protected. */
    static void save(PDDocument pd, PdfStore.State s) throws IOException {
        s.bytes = bytes(pd, s, CompressParameters.DEFAULT_COMPRESSION);
    }

    private static byte[] bytes(PDDocument pd, PdfStore.State s, CompressParameters cp) throws IOException {
        if (s.ownerPassword != null) {
            StandardProtectionPolicy policy = new StandardProtectionPolicy(s.ownerPassword,
                    s.userPassword == null ? "" : s.userPassword, new AccessPermission(s.permissions));
            policy.setEncryptionKeyLength(256);
            pd.protect(policy);
        } else if (pd.isEncrypted()) {
            pd.setAllSecurityToBeRemoved(true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pd.save(out, cp);
        return out.toByteArray();
    }

    static byte[] plainBytes(PDDocument pd) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pd.save(out);
        return out.toByteArray();
    }

    static Map<String, Object> summary(PdfStore.Doc d) {
        return Json.obj("id", d.id, "title", d.title, "pages", d.pages);
    }

    // ---------------------------------------------------------------- importing files

    static boolean isPdf(byte[] b) {
        String head = new String(b, 0, Math.min(b.length, 1024), StandardCharsets.ISO_8859_1);
        return head.contains("%PDF-");
    }

    static boolean isImage(byte[] b) {
        if (b.length < 4) return false;
        int b0 = b[0] & 0xff, b1 = b[1] & 0xff, b2 = b[2] & 0xff, b3 = b[3] & 0xff;
        return (b0 == 0x89 && b1 == 'P' && b2 == 'N' && b3 == 'G')
                || (b0 == 0xff && b1 == 0xd8 && b2 == 0xff)
                || (b0 == 'G' && b1 == 'I' && b2 == 'F')
                || (b0 == 'B' && b1 == 'M');
    }

    /**
     * Turns an uploaded file into a PDF: a PDF is opened as it is, an image becomes a page of its
     * size, and any other file (Word, Excel, text ...) goes through the stand-in conversion of
     * {@link #placeholderPdf}.
     */
    static PDDocument toPdf(byte[] data, String filename) throws IOException {
        if (isPdf(data)) return Loader.loadPDF(data);
        PDDocument pd = new PDDocument();
        if (isImage(data)) {
            PDImageXObject img = PDImageXObject.createFromByteArray(pd, data, filename);
            float w = img.getWidth(), h = img.getHeight();
            float scale = Math.min(1f, 14000f / Math.max(w, h));
            PDPage page = new PDPage(new PDRectangle(w * scale, h * scale));
            pd.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(pd, page)) {
                cs.drawImage(img, 0, 0, w * scale, h * scale);
            }
            return pd;
        }
        placeholderPdf(pd, filename);
        return pd;
    }

    /**
     * Stand-in for the office conversion the real server does: this server cannot render Word,
     * Excel or other files, so it makes a one-page PDF whose text is the file's name.
     */
    static void placeholderPdf(PDDocument pd, String filename) throws IOException {
        PDPage page = new PDPage(PDRectangle.A4);
        pd.addPage(page);
        PDFont font = font();
        try (PDPageContentStream cs = new PDPageContentStream(pd, page)) {
            cs.beginText();
            cs.setFont(font, 16);
            cs.newLineAtOffset(72, PDRectangle.A4.getHeight() - 96);
            cs.showText(safe(font, filename == null || filename.isBlank() ? "document" : filename));
            cs.endText();
        }
    }

    /** Stores an uploaded file as a new PDF of the user. */
    PdfStore.Doc upload(PdfStore.User u, byte[] data, String filename, String title) throws IOException {
        if (data == null || data.length == 0) throw new ApiError(400, "No file uploaded");
        String t = title != null && !title.isBlank() ? title : (filename != null && !filename.isBlank() ? filename : "document.pdf");
        PdfStore.State state = new PdfStore.State();
        int pages;
        if (isPdf(data)) {
            state.bytes = data;
            try (PDDocument pd = Loader.loadPDF(data)) {
                // An encrypted PDF with an empty open password is kept as it came.
                pages = pd.getNumberOfPages();
            } catch (InvalidPasswordException e) {
                // Opened only with its password: kept locked until remove-password is sent.
                state.locked = true;
                pages = 0;
            } catch (IOException e) {
                throw new ApiError(400, "Not a readable PDF: " + e.getMessage());
            }
        } else {
            try (PDDocument pd = toPdf(data, filename)) {
                pages = pd.getNumberOfPages();
                state.bytes = plainBytes(pd);
            }
        }
        PdfStore.Doc d = store.newDoc(u, t);
        d.state = state;
        d.pages = pages;
        return d;
    }

    /** Appends the pages of an uploaded PDF or image to a stored PDF. */
    Map<String, Object> append(PdfStore.Doc d, byte[] data, String filename) throws IOException {
        if (data == null || data.length == 0) throw new ApiError(400, "No file uploaded");
        PDDocument src;
        try {
            src = toPdf(data, filename);
        } catch (InvalidPasswordException e) {
            throw new ApiError(400, "The uploaded PDF is password-protected");
        }
        try (PDDocument pd = open(d.state); PDDocument s = src) {
            d.saveVersion("append");
            new PDFMergerUtility().appendDocument(pd, s);
            d.pages = pd.getNumberOfPages();
            save(pd, d.state);
        }
        return summary(d);
    }

    /** Makes a new PDF from several of the user's PDFs, in the order given. */
    PdfStore.Doc merge(PdfStore.User u, List<PdfStore.Doc> docs, String title) throws IOException {
        if (docs.isEmpty()) throw new ApiError(400, "No PDFs to merge");
        List<PDDocument> sources = new ArrayList<>();
        try (PDDocument dest = new PDDocument()) {
            PDFMergerUtility merger = new PDFMergerUtility();
            for (PdfStore.Doc d : docs) {
                PDDocument s = open(d.state);
                sources.add(s);
                merger.appendDocument(dest, s);
            }
            PdfStore.Doc nd = store.newDoc(u, title == null || title.isBlank() ? "Merged.pdf" : title);
            nd.pages = dest.getNumberOfPages();
            nd.state.bytes = plainBytes(dest);
            return nd;
        } finally {
            for (PDDocument s : sources) s.close();
        }
    }

    // ---------------------------------------------------------------- actions

    /** Runs POST /api/pdf/{id}/{action}; answers {id,title,pages} plus what the action reports. */
    Map<String, Object> run(PdfStore.User u, PdfStore.Doc d, String action, String body) throws IOException {
        Args a = new Args(body);
        switch (action) {
            case "split-every":
                return splitEvery(u, d, a);
            case "remove-password":
                return removePassword(d, a);
            case "restore-version":
                return restoreVersion(d, a);
            case "extract":
                return extract(u, d, a);
            default:
                break;
        }
        Map<String, Object> extra = new LinkedHashMap<>();
        PdfStore.State next = d.state.copy();
        try (PDDocument pd = open(d.state)) {
            switch (action) {
                case "rotate": rotate(pd, a); break;
                case "delete-page": deletePage(pd, a); break;
                case "insert-blank": insertBlank(pd, a); break;
                case "reorder": reorder(pd, a); break;
                case "edit-image": extra.put("image", editImage(pd, a)); break;
                case "bates": extra.put("last_number", bates(pd, a)); break;
                case "add-text": addText(pd, a); break;
                case "add-comment": addComment(pd, a, u); break;
                case "watermark": watermark(pd, a); break;
                case "signature": signature(pd, a); break;
                case "header-footer": headerFooter(pd, a); break;
                case "nup": {
                    PDDocument out = nup(pd, a);
                    try {
                        d.saveVersion(action);
                        save(out, next);
                        d.state = next;
                        d.pages = out.getNumberOfPages();
                    } finally {
                        out.close();
                    }
                    Map<String, Object> r = summary(d);
                    r.put("per_sheet", a.primary(2, "n", "per_sheet", "pages_per_sheet"));
                    return r;
                }
                case "sign-cert": extra.putAll(signCert(pd, a)); break;
                case "protect":
                case "protect-pw": protect(next, a); break;
                case "restrict": extra.put("permissions", restrict(next, a)); break;
                case "redact-search": extra.put("redactions", redact(pd, a)); break;
                case "reading-order": extra.put("order", readingOrder(pd, a)); break;
                case "pdfx": extra.put("standard", pdfx(pd, a)); break;
                case "pdfa": extra.put("standard", pdfa(pd)); break;
                case "sanitize": extra.put("removed", sanitize(pd)); break;
                case "ocr": extra.putAll(ocr(pd)); break;
                case "compress": {
                    d.saveVersion(action);
                    int before = d.state.bytes.length;
                    int recompressed = recompressImages(pd);
                    save(pd, next);
                    d.state = next;
                    d.pages = pd.getNumberOfPages();
                    Map<String, Object> r = summary(d);
                    r.put("size_before", before);
                    r.put("size_after", next.bytes.length);
                    r.put("images_recompressed", recompressed);
                    return r;
                }
                case "linearize": {
                    // Stand-in: PDFBox cannot write a linearized (fast web view) file; the document
                    // is rewritten as one plain cross-reference table without object streams.
                    d.saveVersion(action);
                    next.bytes = bytes(pd, next, CompressParameters.NO_COMPRESSION);
                    d.state = next;
                    d.pages = pd.getNumberOfPages();
                    Map<String, Object> r = summary(d);
                    r.put("size", next.bytes.length);
                    return r;
                }
                case "deskew": extra.put("pages_straightened", deskew(pd)); break;
                case "draw": extra.put("annotations", draw(pd, a)); break;
                case "add-field": extra.put("field", addField(pd, a)); break;
                case "calc-field": extra.putAll(calcField(pd, a)); break;
                case "add-link": extra.put("links", addLink(pd, a)); break;
                case "auto-tag": extra.putAll(autoTag(pd, d, a)); break;
                case "alt-text": extra.put("images", altText(pd, a)); break;
                case "flatten-transparency": extra.put("flattened", flattenTransparency(pd)); break;
                case "convert-color": extra.putAll(convertColor(pd, a)); break;
                default:
                    throw new ApiError(400, "Unknown action: " + action);
            }
            d.saveVersion(action);
            save(pd, next);
            d.state = next;
            d.pages = pd.getNumberOfPages();
        }
        Map<String, Object> r = summary(d);
        r.putAll(extra);
        return r;
    }

    private static int pageIndex(PDDocument pd, int page) {
        int n = pd.getNumberOfPages();
        if (page < 0 || page >= n) {
            throw new ApiError(400, "Page " + (page + 1) + " is out of range (the PDF has " + n + " pages)");
        }
        return page;
    }

    private static void rotate(PDDocument pd, Args a) {
        int deg = a.num(90, "degrees", "deg", "angle", "rotation");
        if (deg % 90 != 0) throw new ApiError(400, "Rotation must be a multiple of 90 degrees");
        Integer page = a.intOrNull("page", "index");
        List<PDPage> pages = new ArrayList<>();
        if (page == null) {
            for (PDPage p : pd.getPages()) pages.add(p);
        } else {
            pages.add(pd.getPage(pageIndex(pd, page)));
        }
        for (PDPage p : pages) p.setRotation(((p.getRotation() + deg) % 360 + 360) % 360);
    }

    private static void deletePage(PDDocument pd, Args a) {
        Integer page = a.intOrNull("page", "index");
        if (page == null) throw new ApiError(400, "page is required");
        if (pd.getNumberOfPages() <= 1) throw new ApiError(400, "Cannot delete the only page");
        pd.removePage(pageIndex(pd, page));
    }

    /** {"after": i} puts the blank page after page i, {"index": i} at position i, neither at the end. */
    private static void insertBlank(PDDocument pd, Args a) {
        int n = pd.getNumberOfPages();
        Integer after = a.intOrNull("after");
        Integer index = a.intOrNull("index", "page", "at");
        int at = after != null ? after + 1 : index != null ? index : n;
        if (at < 0 || at > n) throw new ApiError(400, "Position " + at + " is out of range (the PDF has " + n + " pages)");
        PDRectangle size = n == 0 ? PDRectangle.A4 : pd.getPage(Math.min(at, n - 1)).getMediaBox();
        PDPage blank = new PDPage(new PDRectangle(size.getWidth(), size.getHeight()));
        if (at == n) pd.addPage(blank);
        else pd.getPages().insertBefore(blank, pd.getPage(at));
    }

    /** {"order":[2,0,1]} lists pages in their new order (the rest follow); {"from":i,"to":j} moves one. */
    private static void reorder(PDDocument pd, Args a) {
        int n = pd.getNumberOfPages();
        List<PDPage> old = new ArrayList<>();
        for (PDPage p : pd.getPages()) old.add(p);
        List<Integer> order = a.ints("order", "pages");
        List<Integer> idx = new ArrayList<>();
        if (order != null && !order.isEmpty()) {
            for (int i : order) {
                pageIndex(pd, i);
                if (!idx.contains(i)) idx.add(i);
            }
            for (int i = 0; i < n; i++) if (!idx.contains(i)) idx.add(i);
        } else {
            Integer from = a.intOrNull("from", "page");
            Integer to = a.intOrNull("to", "index");
            if (from == null || to == null) throw new ApiError(400, "order, or from and to, are required");
            pageIndex(pd, from);
            pageIndex(pd, to);
            for (int i = 0; i < n; i++) idx.add(i);
            idx.remove(Integer.valueOf(from));
            idx.add(to, from);
        }
        for (PDPage p : old) pd.getPages().remove(p);
        for (int i : idx) pd.getPages().add(old.get(i));
    }

    /** Changes the index-th image of a page: op rotate (deg), gray, invert, flip-h or flip-v. */
    private static Map<String, Object> editImage(PDDocument pd, Args a) throws IOException {
        PDPage page = pd.getPage(pageIndex(pd, a.num(0, "page")));
        int index = a.num(0, "index", "image");
        String op = a.str("rotate", "op", "operation").toLowerCase(Locale.ROOT);
        PDResources res = page.getResources();
        List<COSName> names = new ArrayList<>();
        if (res != null) {
            for (COSName n : res.getXObjectNames()) {
                if (res.getXObject(n) instanceof PDImageXObject) names.add(n);
            }
        }
        if (index < 0 || index >= names.size()) {
            throw new ApiError(400, "No image " + index + " on page " + (pd.getPages().indexOf(page) + 1));
        }
        COSName name = names.get(index);
        BufferedImage src = ((PDImageXObject) res.getXObject(name)).getImage();
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage out;
        switch (op) {
            case "rotate": {
                int deg = ((a.num(90, "deg", "degrees", "angle") % 360) + 360) % 360;
                if (deg % 90 != 0) throw new ApiError(400, "Rotation must be a multiple of 90 degrees");
                boolean swap = deg == 90 || deg == 270;
                out = new BufferedImage(swap ? h : w, swap ? w : h, BufferedImage.TYPE_INT_RGB);
                AffineTransform t = new AffineTransform();
                t.translate(out.getWidth() / 2.0, out.getHeight() / 2.0);
                t.rotate(Math.toRadians(deg));
                t.translate(-w / 2.0, -h / 2.0);
                java.awt.Graphics2D g = out.createGraphics();
                g.drawImage(src, t, null);
                g.dispose();
                break;
            }
            case "gray":
            case "grey":
            case "grayscale":
            case "greyscale": {
                out = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
                java.awt.Graphics2D g = out.createGraphics();
                g.drawImage(src, 0, 0, null);
                g.dispose();
                break;
            }
            case "invert":
            case "flip-h":
            case "flip-v":
            case "flip": {
                out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        if (op.equals("invert")) {
                            out.setRGB(x, y, ~src.getRGB(x, y) & 0xffffff);
                        } else if (op.equals("flip-v")) {
                            out.setRGB(x, h - 1 - y, src.getRGB(x, y));
                        } else {
                            out.setRGB(w - 1 - x, y, src.getRGB(x, y));
                        }
                    }
                }
                break;
            }
            default:
                throw new ApiError(400, "Unknown image operation: " + op);
        }
        res.put(name, LosslessFactory.createFromImage(pd, out));
        return Json.obj("index", index, "op", op, "width", out.getWidth(), "height", out.getHeight());
    }

    /** Stamps prefix + zero-padded number + suffix on every page; gives the last number used. */
    private static int bates(PDDocument pd, Args a) throws IOException {
        String prefix = a.str("", "prefix");
        String suffix = a.str("", "suffix");
        int number = a.num(1, "start");
        int digits = Math.max(1, Math.min(12, a.num(6, "digits")));
        String position = a.str("br", "position");
        for (PDPage p : pd.getPages()) {
            String label = prefix + String.format("%0" + digits + "d", number) + suffix;
            stamp(pd, p, label, position, 9);
            number++;
        }
        return number - 1;
    }

    /** Writes a line of text at a corner or edge of a page: tl, tc, tr, bl, bc, br (or top/bottom). */
    private static void stamp(PDDocument pd, PDPage p, String text, String position, float size) throws IOException {
        PDFont font = font();
        String s = safe(font, text);
        PDRectangle box = p.getCropBox();
        float w = font.getStringWidth(s) / 1000f * size;
        String pos = position.toLowerCase(Locale.ROOT);
        boolean top = pos.startsWith("t");
        float x;
        if (pos.endsWith("l") || pos.equals("left")) x = box.getLowerLeftX() + 36;
        else if (pos.endsWith("r") || pos.equals("right")) x = box.getUpperRightX() - 36 - w;
        else x = box.getLowerLeftX() + (box.getWidth() - w) / 2;
        float y = top ? box.getUpperRightY() - 24 - size : box.getLowerLeftY() + 24;
        try (PDPageContentStream cs = new PDPageContentStream(pd, p, PDPageContentStream.AppendMode.APPEND, true, true)) {
            cs.beginText();
            cs.setFont(font, size);
            cs.newLineAtOffset(x, y);
            cs.showText(s);
            cs.endText();
        }
    }

    /** Writes text (one line per \n) on a page, at x/y when given, else near its top left. */
    private static void addText(PDDocument pd, Args a) throws IOException {
        String text = a.str(null, "text", "content", "value");
        if (text == null || text.isBlank()) throw new ApiError(400, "text is required");
        PDPage p = pd.getPage(pageIndex(pd, a.num(0, "page", "index")));
        PDRectangle box = p.getCropBox();
        float size = a.num(12, "size", "font_size");
        Integer x = a.intOrNull("x");
        Integer y = a.intOrNull("y");
        writeLines(pd, p, text, x != null ? x : box.getLowerLeftX() + 54, y != null ? y : box.getUpperRightY() - 54 - size, size);
    }

    private static void writeLines(PDDocument pd, PDPage p, String text, float x, float y, float size) throws IOException {
        PDFont font = font();
        try (PDPageContentStream cs = new PDPageContentStream(pd, p, PDPageContentStream.AppendMode.APPEND, true, true)) {
            cs.beginText();
            cs.setFont(font, size);
            cs.setLeading(size * 1.25f);
            cs.newLineAtOffset(x, y);
            String[] lines = text.split("\r?\n");
            for (int i = 0; i < lines.length; i++) {
                if (i > 0) cs.newLine();
                cs.showText(safe(font, lines[i]));
            }
            cs.endText();
        }
    }

    /** Adds a sticky-note annotation carrying the comment. */
    private static void addComment(PDDocument pd, Args a, PdfStore.User u) throws IOException {
        String text = a.str(null, "text", "comment", "content");
        if (text == null || text.isBlank()) throw new ApiError(400, "text is required");
        PDPage p = pd.getPage(pageIndex(pd, a.num(0, "page", "index")));
        PDRectangle box = p.getCropBox();
        float x = a.num((int) (box.getLowerLeftX() + 36), "x");
        float y = a.num((int) (box.getUpperRightY() - 60), "y");
        PDAnnotationText note = new PDAnnotationText();
        note.setContents(text);
        note.setTitlePopup(u.name);
        note.setRectangle(new PDRectangle(x, y, 24, 24));
        note.setModifiedDate(Calendar.getInstance());
        note.setPrinted(true);
        p.getAnnotations().add(note);
    }

    /** Draws the text diagonally, half-transparent and gray, across every page. */
    private static void watermark(PDDocument pd, Args a) throws IOException {
        String text = a.str("CONFIDENTIAL", "text", "watermark");
        float opacity = a.num(25, "opacity_percent") / 100f;
        PDFont font = font();
        String s = safe(font, text);
        for (PDPage p : pd.getPages()) {
            PDRectangle box = p.getCropBox();
            float size = Math.max(12, Math.min(72, box.getWidth() / Math.max(1, s.length()) * 1.4f));
            float w = font.getStringWidth(s) / 1000f * size;
            PDExtendedGraphicsState gs = new PDExtendedGraphicsState();
            gs.setNonStrokingAlphaConstant(opacity);
            try (PDPageContentStream cs = new PDPageContentStream(pd, p, PDPageContentStream.AppendMode.APPEND, true, true)) {
                cs.setGraphicsStateParameters(gs);
                cs.setNonStrokingColor(0.5f, 0.5f, 0.5f);
                cs.beginText();
                cs.setFont(font, size);
                double angle = Math.atan2(box.getHeight(), box.getWidth());
                float cx = box.getLowerLeftX() + box.getWidth() / 2, cy = box.getLowerLeftY() + box.getHeight() / 2;
                Matrix m = Matrix.getRotateInstance(angle, cx, cy);
                m.translate(-w / 2, -size / 3);
                cs.setTextMatrix(m);
                cs.showText(s);
                cs.endText();
            }
        }
    }

    /** Writes a signature line with the signer's name and date at the bottom right of a page. */
    private static void signature(PDDocument pd, Args a) throws IOException {
        String name = a.str(null, "name", "text", "signer", "signature");
        if (name == null || name.isBlank()) throw new ApiError(400, "name is required");
        Integer page = a.intOrNull("page");
        PDPage p = pd.getPage(page == null ? pd.getNumberOfPages() - 1 : pageIndex(pd, page));
        PDRectangle box = p.getCropBox();
        PDFont font = new PDType1Font(Standard14Fonts.FontName.TIMES_ITALIC);
        float x = box.getUpperRightX() - 230, y = box.getLowerLeftY() + 60;
        try (PDPageContentStream cs = new PDPageContentStream(pd, p, PDPageContentStream.AppendMode.APPEND, true, true)) {
            cs.moveTo(x, y - 4);
            cs.lineTo(x + 190, y - 4);
            cs.stroke();
            cs.beginText();
            cs.setFont(font, 18);
            cs.newLineAtOffset(x, y);
            cs.showText(safe(font, name));
            cs.endText();
        }
        stampSmall(pd, p, "Signed " + java.time.LocalDate.now(), x, y - 16);
    }

    private static void stampSmall(PDDocument pd, PDPage p, String text, float x, float y) throws IOException {
        PDFont font = font();
        try (PDPageContentStream cs = new PDPageContentStream(pd, p, PDPageContentStream.AppendMode.APPEND, true, true)) {
            cs.beginText();
            cs.setFont(font, 8);
            cs.newLineAtOffset(x, y);
            cs.showText(safe(font, text));
            cs.endText();
        }
    }

    /**
     * Header and footer text on every page: {"header":..,"footer":..}, or {"center":..,
     * "position":"bottom"|"top"}; {page} and {pages} are replaced by the numbers.
     */
    private static void headerFooter(PDDocument pd, Args a) throws IOException {
        String header = a.str(null, "header");
        String footer = a.str(null, "footer");
        String center = a.str(null, "center", "text");
        if (center != null) {
            if (a.str("bottom", "position").toLowerCase(Locale.ROOT).startsWith("t")) header = header == null ? center : header;
            else footer = footer == null ? center : footer;
        }
        if (header == null && footer == null) throw new ApiError(400, "header or footer text is required");
        int n = pd.getNumberOfPages(), i = 0;
        for (PDPage p : pd.getPages()) {
            i++;
            if (header != null) stamp(pd, p, header.replace("{page}", "" + i).replace("{pages}", "" + n), "tc", 10);
            if (footer != null) stamp(pd, p, footer.replace("{page}", "" + i).replace("{pages}", "" + n), "bc", 10);
        }
    }

    /** Splits into new PDFs of n pages each; the original stays as it is. */
    private Map<String, Object> splitEvery(PdfStore.User u, PdfStore.Doc d, Args a) throws IOException {
        int n = a.primary(1, "n", "every", "pages");
        if (n < 1) throw new ApiError(400, "n must be at least 1");
        List<Object> parts = new ArrayList<>();
        try (PDDocument pd = open(d.state)) {
            Splitter splitter = new Splitter();
            splitter.setSplitAtPage(n);
            List<PDDocument> docs = splitter.split(pd);
            String base = d.title.replaceAll("(?i)\\.pdf$", "");
            int k = 0;
            for (PDDocument part : docs) {
                try (PDDocument p = part) {
                    k++;
                    PdfStore.Doc nd = store.newDoc(u, base + " part " + k + ".pdf");
                    nd.pages = p.getNumberOfPages();
                    nd.state.bytes = plainBytes(p);
                    parts.add(summary(nd));
                }
            }
        }
        Map<String, Object> r = summary(d);
        r.put("parts", parts);
        return r;
    }

    /** Lays n pages (2, 4, 6, 9 ...) on each sheet in a grid; a 2-up sheet is landscape. */
    private static PDDocument nup(PDDocument pd, Args a) throws IOException {
        int n = a.primary(2, "n", "per_sheet", "pages_per_sheet");
        if (n < 2 || n > 16) throw new ApiError(400, "n must be between 2 and 16");
        int cols = (int) Math.ceil(Math.sqrt(n));
        int rows = (int) Math.ceil(n / (double) cols);
        PDRectangle first = pd.getPage(0).getMediaBox();
        float sw = first.getWidth(), sh = first.getHeight();
        if (cols > rows) {
            float t = sw;
            sw = Math.max(sw, sh);
            sh = Math.min(t, sh);
        }
        PDDocument out = new PDDocument();
        LayerUtility layers = new LayerUtility(out);
        int total = pd.getNumberOfPages();
        for (int start = 0; start < total; start += n) {
            PDPage sheet = new PDPage(new PDRectangle(sw, sh));
            out.addPage(sheet);
            float cw = sw / cols, ch = sh / rows;
            try (PDPageContentStream cs = new PDPageContentStream(out, sheet)) {
                for (int k = 0; k < n && start + k < total; k++) {
                    PDFormXObject form = layers.importPageAsForm(pd, start + k);
                    PDRectangle bb = form.getBBox();
                    float scale = Math.min(cw / bb.getWidth(), ch / bb.getHeight());
                    int c = k % cols, r = k / cols;
                    float x = c * cw + (cw - bb.getWidth() * scale) / 2;
                    float y = sh - (r + 1) * ch + (ch - bb.getHeight() * scale) / 2;
                    cs.saveGraphicsState();
                    cs.transform(new Matrix(scale, 0, 0, scale, x - bb.getLowerLeftX() * scale, y - bb.getLowerLeftY() * scale));
                    cs.drawForm(form);
                    cs.restoreGraphicsState();
                }
            }
        }
        return out;
    }

    /**
     * Copies pages start..end (0-based, inclusive; or "pages":"2-4", 1-based) into a new PDF and
     * answers with the new PDF.
     */
    private Map<String, Object> extract(PdfStore.User u, PdfStore.Doc d, Args a) throws IOException {
        Integer start = a.intOrNull("start", "from");
        Integer end = a.intOrNull("end", "to");
        if (start == null) {
            List<Integer> range = a.ints("pages", "range");
            if (range != null && !range.isEmpty()) {
                start = Math.abs(range.get(0)) - 1;
                end = Math.abs(range.get(range.size() - 1)) - 1;
            }
        }
        if (start == null) throw new ApiError(400, "start is required");
        if (end == null) end = start;
        try (PDDocument pd = open(d.state); PDDocument out = new PDDocument()) {
            pageIndex(pd, start);
            pageIndex(pd, end);
            if (end < start) throw new ApiError(400, "end comes before start");
            for (int i = start; i <= end; i++) out.importPage(pd.getPage(i));
            String base = d.title.replaceAll("(?i)\\.pdf$", "");
            PdfStore.Doc nd = store.newDoc(u, base + " pages " + (start + 1) + "-" + (end + 1) + ".pdf");
            nd.pages = out.getNumberOfPages();
            nd.state.bytes = plainBytes(out);
            Map<String, Object> r = summary(nd);
            r.put("source", d.id);
            return r;
        }
    }

    /**
     * Lays a drawing (base64 PNG covering the whole page) on a page as a stamp annotation named
     * "Drawing"; gives the number of drawings the PDF now holds.
     */
    private static int draw(PDDocument pd, Args a) throws IOException {
        String b64 = a.str(null, "png", "image");
        if (b64 == null) throw new ApiError(400, "png is required");
        byte[] png;
        try {
            png = java.util.Base64.getMimeDecoder().decode(b64.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "png is not base64");
        }
        PDPage p = pd.getPage(pageIndex(pd, a.num(0, "page")));
        PDImageXObject img;
        try {
            img = PDImageXObject.createFromByteArray(pd, png, "drawing.png");
        } catch (IOException | IllegalArgumentException e) {
            throw new ApiError(400, "png is not an image");
        }
        PDRectangle box = p.getCropBox();
        PDAnnotationRubberStamp stamp = new PDAnnotationRubberStamp();
        stamp.setName("Drawing");
        stamp.setContents("Drawing");
        stamp.setRectangle(new PDRectangle(box.getLowerLeftX(), box.getLowerLeftY(), box.getWidth(), box.getHeight()));
        stamp.setPrinted(true);
        PDAppearanceStream ap = new PDAppearanceStream(pd);
        ap.setBBox(new PDRectangle(box.getWidth(), box.getHeight()));
        ap.setResources(new PDResources());
        try (PDPageContentStream cs = new PDPageContentStream(pd, ap)) {
            cs.drawImage(img, 0, 0, box.getWidth(), box.getHeight());
        }
        PDAppearanceDictionary apd = new PDAppearanceDictionary();
        apd.setNormalAppearance(ap);
        stamp.setAppearance(apd);
        p.getAnnotations().add(stamp);
        int count = 0;
        for (PDPage page : pd.getPages()) {
            for (PDAnnotation an : page.getAnnotations()) {
                if (an instanceof PDAnnotationRubberStamp && "Drawing".equals(((PDAnnotationRubberStamp) an).getName())) count++;
            }
        }
        return count;
    }

    /** The form, made with a Helvetica default appearance when the PDF has none. */
    private static PDAcroForm form(PDDocument pd) {
        PDAcroForm acro = pd.getDocumentCatalog().getAcroForm();
        if (acro == null) {
            acro = new PDAcroForm(pd);
            pd.getDocumentCatalog().setAcroForm(acro);
        }
        if (acro.getDefaultResources() == null) acro.setDefaultResources(new PDResources());
        if (acro.getDefaultResources().getCOSObject().getCOSDictionary(COSName.FONT) == null
                || !acro.getDefaultResources().getCOSObject().getCOSDictionary(COSName.FONT).containsKey(COSName.getPDFName("Helv"))) {
            acro.getDefaultResources().put(COSName.getPDFName("Helv"), font());
        }
        if (acro.getDefaultAppearance() == null || acro.getDefaultAppearance().isEmpty()) acro.setDefaultAppearance("/Helv 10 Tf 0 g");
        return acro;
    }

    private static String uniqueName(PDAcroForm acro, String name) {
        String n = name;
        for (int k = 2; acro.getField(n) != null; k++) n = name + k;
        return n;
    }

    /** The next free slot for a new field on a page: rows of 26 points down from the top. */
    private static PDRectangle fieldSlot(PDPage p, float width) {
        PDRectangle box = p.getCropBox();
        int used = 0;
        for (PDAnnotation an : safeAnnotations(p)) if (an instanceof PDAnnotationWidget) used++;
        float y = box.getUpperRightY() - 90 - used * 26;
        if (y < box.getLowerLeftY() + 20) y = box.getLowerLeftY() + 20;
        return new PDRectangle(box.getLowerLeftX() + 72, y, width, 20);
    }

    private static List<PDAnnotation> safeAnnotations(PDPage p) {
        try {
            return p.getAnnotations();
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /** Adds a form field (text, or checkbox when type says so) with a widget on the page. */
    private static String addField(PDDocument pd, Args a) throws IOException {
        String name = a.str(null, "name", "field");
        if (name == null || name.isBlank()) throw new ApiError(400, "name is required");
        PDPage p = pd.getPage(pageIndex(pd, a.num(0, "page")));
        PDAcroForm acro = form(pd);
        String type = a.str("text", "type").toLowerCase(Locale.ROOT);
        PDTerminalField field = type.startsWith("check") ? new PDCheckBox(acro) : new PDTextField(acro);
        String unique = uniqueName(acro, name.trim().replace('.', '_'));
        field.setPartialName(unique);
        if (field instanceof PDTextField) ((PDTextField) field).setDefaultAppearance("/Helv 10 Tf 0 g");
        PDAnnotationWidget w = field.getWidgets().get(0);
        w.setRectangle(fieldSlot(p, field instanceof PDCheckBox ? 20 : 200));
        w.setPage(p);
        w.setPrinted(true);
        p.getAnnotations().add(w);
        acro.getFields().add(field);
        return unique;
    }

    /**
     * Adds a field that sums others: Acrobat's AFSimple_Calculate("SUM", ...) as its calculate
     * action, listed in the form's calculation order, with the sum of the current values as its
     * value.
     */
    private static Map<String, Object> calcField(PDDocument pd, Args a) throws IOException {
        List<Object> raw = a.list("fields", "sources");
        List<String> names = new ArrayList<>();
        if (raw != null) for (Object o : raw) if (o instanceof String && !((String) o).isBlank()) names.add(((String) o).trim());
        if (names.isEmpty()) {
            String s = a.str(null, "fields", "sources");
            if (s != null) for (String n : s.split(",")) if (!n.isBlank()) names.add(n.trim());
        }
        if (names.isEmpty()) throw new ApiError(400, "fields are required");
        PDPage p = pd.getPage(pageIndex(pd, a.num(0, "page")));
        PDAcroForm acro = form(pd);
        double sum = 0;
        List<String> missing = new ArrayList<>();
        for (String n : names) {
            PDField f = acro.getField(n);
            if (f == null) {
                missing.add(n);
                continue;
            }
            try {
                sum += Double.parseDouble(f.getValueAsString().trim().replace(",", "."));
            } catch (NumberFormatException ignored) {
                // an empty or non-numeric field adds nothing
            }
        }
        PDTextField total = new PDTextField(acro);
        String name = uniqueName(acro, a.str("Total", "name"));
        total.setPartialName(name);
        total.setDefaultAppearance("/Helv 10 Tf 0 g");
        total.setReadOnly(true);
        PDAnnotationWidget w = total.getWidgets().get(0);
        w.setRectangle(fieldSlot(p, 200));
        w.setPage(p);
        w.setPrinted(true);
        p.getAnnotations().add(w);
        acro.getFields().add(total);
        StringBuilder js = new StringBuilder("AFSimple_Calculate(\"SUM\", new Array(");
        for (int i = 0; i < names.size(); i++) js.append(i > 0 ? ", " : "").append('"').append(names.get(i).replace("\"", "")).append('"');
        js.append("));");
        COSDictionary aa = new COSDictionary();
        aa.setItem(COSName.C, new PDActionJavaScript(js.toString()));
        total.getCOSObject().setItem(COSName.AA, aa);
        COSArray co = acro.getCOSObject().getCOSArray(COSName.CO);
        if (co == null) {
            co = new COSArray();
            acro.getCOSObject().setItem(COSName.CO, co);
        }
        co.add(total.getCOSObject());
        String value = sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum);
        total.setValue(value);
        return Json.obj("field", name, "value", value, "sources", names, "missing", missing);
    }

    /** Writes the URL in blue near the bottom of the page with a link annotation over it. */
    private static int addLink(PDDocument pd, Args a) throws IOException {
        String url = a.str(null, "url", "uri", "href");
        if (url == null || url.isBlank() || url.equals("https://")) throw new ApiError(400, "url is required");
        PDPage p = pd.getPage(pageIndex(pd, a.num(0, "page")));
        PDRectangle box = p.getCropBox();
        PDFont font = font();
        String text = safe(font, a.str(url, "text", "label"));
        float size = 10, x = box.getLowerLeftX() + 72;
        int existing = 0;
        for (PDAnnotation an : p.getAnnotations()) if (an instanceof PDAnnotationLink) existing++;
        float y = box.getLowerLeftY() + 48 + existing * 14;
        float w = font.getStringWidth(text) / 1000f * size;
        try (PDPageContentStream cs = new PDPageContentStream(pd, p, PDPageContentStream.AppendMode.APPEND, true, true)) {
            cs.setNonStrokingColor(0f, 0f, 0.8f);
            cs.beginText();
            cs.setFont(font, size);
            cs.newLineAtOffset(x, y);
            cs.showText(text);
            cs.endText();
        }
        PDAnnotationLink link = new PDAnnotationLink();
        PDActionURI action = new PDActionURI();
        action.setURI(url.trim());
        link.setAction(action);
        link.setRectangle(new PDRectangle(x, y - 2, w, size + 4));
        PDBorderStyleDictionary border = new PDBorderStyleDictionary();
        border.setWidth(0);
        link.setBorderStyle(border);
        p.getAnnotations().add(link);
        return existing + 1;
    }

    /**
     * Stand-in for automatic tagging: marks the PDF tagged, sets its language and title display,
     * and builds a structure tree with a part per page and, from each page's text, a paragraph
     * element per text block (with its text as ActualText) and a Figure per image. The page content
     * itself gets no marked-content ids.
     */
    private static Map<String, Object> autoTag(PDDocument pd, PdfStore.Doc d, Args a) throws IOException {
        PDDocumentCatalog cat = pd.getDocumentCatalog();
        cat.setLanguage(a.str(cat.getLanguage() == null ? "en-US" : cat.getLanguage(), "lang", "language"));
        PDDocumentInformation info = pd.getDocumentInformation();
        if (info.getTitle() == null || info.getTitle().isBlank()) info.setTitle(d.title.replaceAll("(?i)\\.pdf$", ""));
        org.apache.pdfbox.pdmodel.interactive.viewerpreferences.PDViewerPreferences vp = cat.getViewerPreferences();
        if (vp == null) {
            vp = new org.apache.pdfbox.pdmodel.interactive.viewerpreferences.PDViewerPreferences(new COSDictionary());
            cat.setViewerPreferences(vp);
        }
        vp.setDisplayDocTitle(true);
        PDStructureTreeRoot fresh = new PDStructureTreeRoot();
        cat.setStructureTreeRoot(fresh);
        PDStructureElement doc = structDocument(pd);
        PDFTextStripper st = stripper();
        int paragraphs = 0, figures = 0;
        for (int i = 0; i < pd.getNumberOfPages(); i++) {
            PDPage p = pd.getPage(i);
            PDStructureElement part = new PDStructureElement("Part", doc);
            part.setPage(p);
            part.setTitle("Page " + (i + 1));
            doc.appendKid(part);
            st.setStartPage(i + 1);
            st.setEndPage(i + 1);
            for (String block : st.getText(pd).split("\\r?\\n\\s*\\r?\\n|\\r?\\n")) {
                if (block.isBlank()) continue;
                PDStructureElement para = new PDStructureElement("P", part);
                para.setPage(p);
                para.setActualText(block.trim());
                part.appendKid(para);
                paragraphs++;
            }
            PDResources res = p.getResources();
            if (res == null) continue;
            for (COSName n : res.getXObjectNames()) {
                if (!(res.getXObject(n) instanceof PDImageXObject)) continue;
                PDImageXObject img = (PDImageXObject) res.getXObject(n);
                PDStructureElement fig = new PDStructureElement("Figure", part);
                fig.setPage(p);
                fig.setAlternateDescription("Image on page " + (i + 1) + " (" + img.getWidth() + "x" + img.getHeight() + " pixels)");
                part.appendKid(fig);
                figures++;
            }
        }
        return Json.obj("tagged", true, "paragraphs", paragraphs, "figures", figures, "language", cat.getLanguage());
    }

    /** Brings back an earlier version; the current one is kept as a version too. */
    private static Map<String, Object> restoreVersion(PdfStore.Doc d, Args a) {
        Integer v = a.intOrNull("version", "version_id", "id");
        if (v == null) throw new ApiError(400, "version is required");
        PdfStore.Version found = null;
        for (PdfStore.Version ver : d.versions) if (ver.number == v) found = ver;
        if (found == null) throw new ApiError(404, "No version " + v);
        d.saveVersion("restore-version");
        d.state = found.state.copy();
        d.pages = found.pages;
        Map<String, Object> r = summary(d);
        r.put("restored", v);
        return r;
    }

    /**
     * Stand-in for certificate signing: the server has no certificate authority or signing key,
     * so it adds an (unsigned) signature field, a visible "Digitally signed by" stamp and the
     * signer, reason and date in the document information.
     */
    private static Map<String, Object> signCert(PDDocument pd, Args a) throws IOException {
        String name = a.str(null, "name", "signer");
        if (name == null || name.isBlank()) throw new ApiError(400, "name is required");
        String reason = a.str("Approved", "reason");
        PDPage last = pd.getPage(pd.getNumberOfPages() - 1);
        PDAcroForm acro = pd.getDocumentCatalog().getAcroForm();
        if (acro == null) {
            acro = new PDAcroForm(pd);
            pd.getDocumentCatalog().setAcroForm(acro);
        }
        PDSignatureField field = new PDSignatureField(acro);
        int k = 1;
        while (acro.getField("Signature" + k) != null) k++;
        field.setPartialName("Signature" + k);
        String when = java.time.OffsetDateTime.now().withNano(0).toString();
        field.setAlternateFieldName("Digitally signed by " + name + " (" + reason + ") " + when);
        PDAnnotationWidget widget = field.getWidgets().get(0);
        widget.setRectangle(new PDRectangle(0, 0, 0, 0));
        widget.setPage(last);
        last.getAnnotations().add(widget);
        acro.getFields().add(field);
        PDRectangle box = last.getCropBox();
        stampSmall(pd, last, "Digitally signed by " + name + " (" + reason + ") " + when, box.getLowerLeftX() + 36, box.getLowerLeftY() + 12);
        PDDocumentInformation info = pd.getDocumentInformation();
        info.setCustomMetadataValue("SignedBy", name);
        info.setCustomMetadataValue("SignReason", reason);
        info.setCustomMetadataValue("SignDate", when);
        return Json.obj("signer", name, "reason", reason, "field", "Signature" + k);
    }

    /** Encrypts with an open password (AES-256); the owner password stays on the server. */
    private void protect(PdfStore.State next, Args a) {
        String pw = a.str(null, "password", "user_password");
        if (pw == null || pw.isEmpty()) throw new ApiError(400, "password is required");
        next.userPassword = pw;
        if (next.ownerPassword == null) {
            next.ownerPassword = store.randomString(18);
            next.permissions = new AccessPermission().getPermissionBytes();
        }
    }

    /** Sets an owner password and permissions; anyone may still open the PDF. */
    private Map<String, Object> restrict(PdfStore.State next, Args a) {
        String owner = a.str(null, "owner_password", "password");
        AccessPermission ap = new AccessPermission();
        boolean print = a.bool(true, "allow_print");
        boolean copy = a.bool(false, "allow_copy");
        boolean annotate = a.bool(false, "allow_annotate");
        boolean modify = a.bool(false, "allow_modify", "allow_edit");
        ap.setCanPrint(print);
        ap.setCanPrintFaithful(print);
        ap.setCanExtractContent(copy);
        ap.setCanModifyAnnotations(annotate);
        ap.setCanFillInForm(annotate);
        ap.setCanModify(modify);
        ap.setCanAssembleDocument(modify);
        next.ownerPassword = owner == null || owner.isEmpty() ? store.randomString(18) : owner;
        if (next.userPassword == null) next.userPassword = "";
        next.permissions = ap.getPermissionBytes();
        return Json.obj("print", print, "copy", copy, "annotate", annotate, "modify", modify);
    }

    /** Removes encryption, given the open or the owner password. */
    private static Map<String, Object> removePassword(PdfStore.Doc d, Args a) throws IOException {
        String pw = a.str("", "password", "current_password");
        PdfStore.State s = d.state;
        boolean known = s.ownerPassword != null;
        if (!known && !s.locked) {
            try (PDDocument pd = Loader.loadPDF(s.bytes)) {
                if (!pd.isEncrypted()) throw new ApiError(400, "The PDF is not password-protected");
            }
        }
        if (known && !pw.equals(s.ownerPassword) && !pw.equals(s.userPassword == null ? "" : s.userPassword)) {
            throw new ApiError(400, "Wrong password");
        }
        PDDocument pd;
        try {
            pd = Loader.loadPDF(s.bytes, known ? s.ownerPassword : pw);
        } catch (InvalidPasswordException e) {
            throw new ApiError(400, "Wrong password");
        }
        try (PDDocument doc = pd) {
            d.saveVersion("remove-password");
            PdfStore.State next = new PdfStore.State();
            doc.setAllSecurityToBeRemoved(true);
            next.bytes = plainBytes(doc);
            d.state = next;
            d.pages = doc.getNumberOfPages();
        }
        return summary(d);
    }

    /**
     * Search and redact, a plain approach: finds the term (ignoring case) in each page's text,
     * cuts it out of the page's own Tj/TJ strings where it appears there whole (simple fonts),
     * and covers every place found with a black box. Text split across strings, in composite
     * fonts or inside form XObjects is covered but not removed.
     */
    private static int redact(PDDocument pd, Args a) throws IOException {
        String term = a.str(null, "term", "text", "query", "q");
        if (term == null || term.isBlank()) throw new ApiError(400, "term is required");
        String needle = term.toLowerCase(Locale.ROOT);
        int count = 0;
        for (int i = 0; i < pd.getNumberOfPages(); i++) {
            PDPage page = pd.getPage(i);
            List<float[]> boxes = new ArrayList<>();
            PDFTextStripper finder = new PDFTextStripper() {
                @Override
                protected void writeString(String text, List<TextPosition> positions) throws IOException {
                    StringBuilder joined = new StringBuilder();
                    List<Integer> owner = new ArrayList<>();
                    for (int k = 0; k < positions.size(); k++) {
                        String u = positions.get(k).getUnicode();
                        joined.append(u);
                        for (int c = 0; c < u.length(); c++) owner.add(k);
                    }
                    String hay = joined.toString().toLowerCase(Locale.ROOT);
                    int at = hay.indexOf(needle);
                    while (at >= 0 && at + needle.length() <= owner.size()) {
                        TextPosition first = positions.get(owner.get(at));
                        TextPosition last = positions.get(owner.get(at + needle.length() - 1));
                        float x0 = first.getXDirAdj();
                        float x1 = last.getXDirAdj() + last.getWidthDirAdj();
                        float h = Math.max(first.getHeightDir(), first.getFontSizeInPt() * 0.7f);
                        float yTop = first.getYDirAdj() - h;
                        boxes.add(new float[]{x0, yTop, x1 - x0, h, first.getPageHeight()});
                        at = hay.indexOf(needle, at + needle.length());
                    }
                    super.writeString(text, positions);
                }
            };
            finder.setSortByPosition(true);
            finder.setStartPage(i + 1);
            finder.setEndPage(i + 1);
            finder.getText(pd);
            if (boxes.isEmpty()) continue;
            count += boxes.size();
            blankInContent(pd, page, term);
            PDRectangle media = page.getMediaBox();
            try (PDPageContentStream cs = new PDPageContentStream(pd, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
                cs.setNonStrokingColor(0f, 0f, 0f);
                for (float[] b : boxes) {
                    float y = media.getLowerLeftY() + b[4] - b[1] - b[3];
                    cs.addRect(media.getLowerLeftX() + b[0] - 1, y - b[3] * 0.3f, b[2] + 2, b[3] * 1.5f);
                }
                cs.fill();
            }
        }
        return count;
    }

    /**
     * Cuts the term out of the page's Tj and TJ strings shown in a simple font, leaving a gap of
     * the cut glyphs' width so the rest of the line keeps its place under the black boxes.
     */
    private static void blankInContent(PDDocument pd, PDPage page, String term) throws IOException {
        Pattern p = Pattern.compile(Pattern.quote(term), Pattern.CASE_INSENSITIVE);
        PDResources res = page.getResources();
        PDFStreamParser parser = new PDFStreamParser(page);
        List<Object> tokens = parser.parse();
        boolean changed = false;
        PDFont font = null;
        for (int k = 1; k < tokens.size(); k++) {
            Object t = tokens.get(k);
            if (!(t instanceof Operator)) continue;
            String op = ((Operator) t).getName();
            Object prev = tokens.get(k - 1);
            if (op.equals("Tf") && k >= 2 && tokens.get(k - 2) instanceof COSName) {
                font = res == null ? null : res.getFont((COSName) tokens.get(k - 2));
            } else if (!(font instanceof PDSimpleFont)) {
                continue;
            } else if (op.equals("Tj") && prev instanceof COSString) {
                COSArray cut = cut((COSString) prev, p, font);
                if (cut != null) {
                    tokens.set(k - 1, cut);
                    tokens.set(k, Operator.getOperator("TJ"));
                    changed = true;
                }
            } else if (op.equals("TJ") && prev instanceof COSArray) {
                COSArray arr = (COSArray) prev;
                COSArray out = new COSArray();
                boolean any = false;
                for (int j = 0; j < arr.size(); j++) {
                    COSBase el = arr.getObject(j);
                    COSArray cut = el instanceof COSString ? cut((COSString) el, p, font) : null;
                    if (cut != null) {
                        for (int c = 0; c < cut.size(); c++) out.add(cut.get(c));
                        any = true;
                    } else {
                        out.add(el);
                    }
                }
                if (any) {
                    tokens.set(k - 1, out);
                    changed = true;
                }
            }
        }
        if (!changed) return;
        PDStream out = new PDStream(pd);
        try (OutputStream os = out.createOutputStream(COSName.FLATE_DECODE)) {
            new ContentStreamWriter(os).writeTokens(tokens);
        }
        page.setContents(out);
    }

    /** The string as a TJ array with each match replaced by a gap of its width, or null. */
    private static COSArray cut(COSString s, Pattern p, PDFont font) throws IOException {
        byte[] bytes = s.getBytes();
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        Matcher m = p.matcher(text);
        if (!m.find()) return null;
        COSArray out = new COSArray();
        int last = 0;
        do {
            if (m.start() > last) out.add(new COSString(java.util.Arrays.copyOfRange(bytes, last, m.start())));
            float w = 0;
            for (int b = m.start(); b < m.end(); b++) w += font.getWidth(bytes[b] & 0xff);
            out.add(new COSFloat(-w));
            last = m.end();
        } while (m.find());
        if (last < bytes.length) out.add(new COSString(java.util.Arrays.copyOfRange(bytes, last, bytes.length)));
        return out;
    }

    /** The Document element of the structure tree, made (and the PDF marked tagged) when missing. */
    private static PDStructureElement structDocument(PDDocument pd) {
        PDDocumentCatalog cat = pd.getDocumentCatalog();
        PDStructureTreeRoot root = cat.getStructureTreeRoot();
        if (root == null) {
            root = new PDStructureTreeRoot();
            cat.setStructureTreeRoot(root);
        }
        PDMarkInfo mark = cat.getMarkInfo();
        if (mark == null) mark = new PDMarkInfo();
        mark.setMarked(true);
        cat.setMarkInfo(mark);
        for (Object kid : root.getKids()) {
            if (kid instanceof PDStructureElement && "Document".equals(((PDStructureElement) kid).getStructureType())) {
                return (PDStructureElement) kid;
            }
        }
        PDStructureElement doc = new PDStructureElement("Document", root);
        root.appendKid(doc);
        return doc;
    }

    /**
     * Stand-in for reading-order editing: records the page order given (e.g. [2,0,1]) as the
     * order of the structure tree's page parts; the pages themselves and their content are not
     * retagged.
     */
    private static List<Integer> readingOrder(PDDocument pd, Args a) {
        List<Integer> order = a.ints("order", "pages");
        if (order == null || order.isEmpty()) {
            order = new ArrayList<>();
            for (int i = 0; i < pd.getNumberOfPages(); i++) order.add(i);
        }
        for (int i : order) pageIndex(pd, i);
        PDStructureElement doc = structDocument(pd);
        List<Object> kids = new ArrayList<>(doc.getKids());
        for (Object k : kids) {
            if (k instanceof PDStructureElement && "Part".equals(((PDStructureElement) k).getStructureType())) {
                doc.removeKid((PDStructureElement) k);
            }
        }
        for (int i : order) {
            PDStructureElement part = new PDStructureElement("Part", doc);
            part.setPage(pd.getPage(i));
            part.setTitle("Page " + (i + 1));
            doc.appendKid(part);
        }
        return order;
    }

    private static PDOutputIntent srgbIntent(PDDocument pd, String subtype, String condition) throws IOException {
        byte[] icc = ICC_Profile.getInstance(ColorSpace.CS_sRGB).getData();
        PDOutputIntent intent = new PDOutputIntent(pd, new ByteArrayInputStream(icc));
        intent.setInfo("sRGB IEC61966-2.1");
        intent.setOutputCondition(condition);
        intent.setOutputConditionIdentifier(condition);
        intent.setRegistryName("http://www.color.org");
        intent.getCOSObject().setItem(COSName.S, COSName.getPDFName(subtype));
        return intent;
    }

    /**
     * Stand-in for PDF/X export: the document gets an output intent (the JDK's sRGB profile, not a
     * press CMYK profile), the GTS_PDFXVersion and Trapped keys; content is not converted.
     */
    private static String pdfx(PDDocument pd, Args a) throws IOException {
        String std = a.str("X-4", "standard", "version").toUpperCase(Locale.ROOT);
        if (!std.startsWith("PDF/")) std = "PDF/" + std;
        PDDocumentCatalog cat = pd.getDocumentCatalog();
        List<PDOutputIntent> keep = new ArrayList<>();
        for (PDOutputIntent i : cat.getOutputIntents()) {
            if (!"GTS_PDFX".equals(i.getCOSObject().getNameAsString(COSName.S))) keep.add(i);
        }
        keep.add(srgbIntent(pd, "GTS_PDFX", "sRGB"));
        cat.setOutputIntents(keep);
        PDDocumentInformation info = pd.getDocumentInformation();
        info.setCustomMetadataValue("GTS_PDFXVersion", std);
        info.setTrapped("False");
        if (info.getTitle() == null) info.setTitle("Untitled");
        return std;
    }

    /**
     * Stand-in for PDF/A conversion: writes PDF/A-2b identification XMP metadata and an sRGB output
     * intent; fonts, transparency and colours are not checked or converted.
     */
    private static String pdfa(PDDocument pd) throws IOException {
        PDDocumentCatalog cat = pd.getDocumentCatalog();
        PDDocumentInformation info = pd.getDocumentInformation();
        String title = info.getTitle() == null ? "" : info.getTitle();
        String xmp = "<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n"
                + "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">\n"
                + "<rdf:Description rdf:about=\"\" xmlns:pdfaid=\"http://www.aiim.org/pdfa/ns/id/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">\n"
                + "<pdfaid:part>2</pdfaid:part><pdfaid:conformance>B</pdfaid:conformance>\n"
                + "<dc:title><rdf:Alt><rdf:li xml:lang=\"x-default\">" + xmlEscape(title) + "</rdf:li></rdf:Alt></dc:title>\n"
                + "</rdf:Description></rdf:RDF></x:xmpmeta>\n<?xpacket end=\"w\"?>";
        PDMetadata meta = new PDMetadata(pd);
        meta.importXMPMetadata(xmp.getBytes(StandardCharsets.UTF_8));
        cat.setMetadata(meta);
        List<PDOutputIntent> keep = new ArrayList<>();
        for (PDOutputIntent i : cat.getOutputIntents()) {
            if (!"GTS_PDFA1".equals(i.getCOSObject().getNameAsString(COSName.S))) keep.add(i);
        }
        keep.add(srgbIntent(pd, "GTS_PDFA1", "sRGB"));
        cat.setOutputIntents(keep);
        return "PDF/A-2b";
    }

    private static String xmlEscape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Removes metadata, JavaScript, attachments and automatic actions; lists what it removed. */
    private static List<String> sanitize(PDDocument pd) throws IOException {
        Set<String> removed = new LinkedHashSet<>();
        PDDocumentCatalog cat = pd.getDocumentCatalog();
        PDDocumentInformation info = pd.getDocumentInformation();
        if (!info.getCOSObject().keySet().isEmpty()) removed.add("document information");
        pd.setDocumentInformation(new PDDocumentInformation());
        if (cat.getMetadata() != null) {
            removed.add("XMP metadata");
            cat.setMetadata(null);
        }
        PDDocumentNameDictionary names = cat.getNames();
        if (names != null) {
            if (names.getJavaScript() != null) {
                removed.add("JavaScript");
                names.setJavascript(null);
            }
            if (names.getEmbeddedFiles() != null) {
                removed.add("attachments");
                names.setEmbeddedFiles(null);
            }
        }
        if (cat.getCOSObject().containsKey(COSName.OPEN_ACTION)) {
            COSBase oa = cat.getCOSObject().getDictionaryObject(COSName.OPEN_ACTION);
            if (oa instanceof COSDictionary) {
                removed.add("open action");
                cat.getCOSObject().removeItem(COSName.OPEN_ACTION);
            }
        }
        if (cat.getCOSObject().containsKey(COSName.AA)) {
            removed.add("document actions");
            cat.getCOSObject().removeItem(COSName.AA);
        }
        for (PDPage p : pd.getPages()) {
            if (p.getCOSObject().containsKey(COSName.AA)) {
                removed.add("page actions");
                p.getCOSObject().removeItem(COSName.AA);
            }
            List<PDAnnotation> annots = p.getAnnotations();
            List<PDAnnotation> keep = new ArrayList<>();
            for (PDAnnotation an : annots) {
                if (an instanceof PDAnnotationFileAttachment) {
                    removed.add("attachments");
                    continue;
                }
                COSDictionary ad = an.getCOSObject();
                if (ad.containsKey(COSName.AA)) {
                    removed.add("annotation actions");
                    ad.removeItem(COSName.AA);
                }
                COSBase act = ad.getDictionaryObject(COSName.A);
                if (act instanceof COSDictionary && "JavaScript".equals(((COSDictionary) act).getNameAsString(COSName.S))) {
                    removed.add("JavaScript");
                    ad.removeItem(COSName.A);
                }
                keep.add(an);
            }
            if (keep.size() != annots.size()) p.setAnnotations(keep);
        }
        PDAcroForm acro = cat.getAcroForm();
        if (acro != null) {
            for (PDField f : acro.getFieldTree()) {
                if (f.getCOSObject().containsKey(COSName.AA)) {
                    removed.add("form field actions");
                    f.getCOSObject().removeItem(COSName.AA);
                }
            }
        }
        return new ArrayList<>(removed);
    }

    /**
     * Stand-in for OCR: this server has no text recognition engine. It rewrites the document and
     * reports how many pages already carry extractable text and how many are image-only.
     */
    private static Map<String, Object> ocr(PDDocument pd) throws IOException {
        int withText = 0;
        PDFTextStripper st = stripper();
        for (int i = 1; i <= pd.getNumberOfPages(); i++) {
            st.setStartPage(i);
            st.setEndPage(i);
            if (!st.getText(pd).isBlank()) withText++;
        }
        return Json.obj("pages_with_text", withText, "pages_without_text", pd.getNumberOfPages() - withText);
    }

    /**
     * Stand-in for deskewing: no image analysis here; it squares each page's rotation to a
     * multiple of 90 and sets its crop box to the media box, and counts the pages it changed.
     */
    private static int deskew(PDDocument pd) {
        int changed = 0;
        for (PDPage p : pd.getPages()) {
            boolean c = false;
            int rot = p.getRotation();
            int squared = ((Math.round(rot / 90f) * 90) % 360 + 360) % 360;
            if (squared != rot) {
                p.setRotation(squared);
                c = true;
            }
            if (p.getCOSObject().containsKey(COSName.CROP_BOX)) {
                PDRectangle crop = p.getCropBox(), media = p.getMediaBox();
                if (crop.getWidth() != media.getWidth() || crop.getHeight() != media.getHeight()) {
                    p.setCropBox(media);
                    c = true;
                }
            }
            if (c) changed++;
        }
        return changed;
    }

    /**
     * Stand-in for generated alt text: no image recognition here. It sets the document language,
     * and gives each image a Figure element in the structure tree whose alt text describes the
     * image by page, position in the page and pixel size (cut to max_chars). Gives the count.
     */
    private static int altText(PDDocument pd, Args a) throws IOException {
        String lang = a.str("en-US", "lang", "language");
        int max = a.num(120, "max_chars");
        pd.getDocumentCatalog().setLanguage(lang);
        PDStructureElement doc = structDocument(pd);
        int count = 0;
        for (int i = 0; i < pd.getNumberOfPages(); i++) {
            PDPage p = pd.getPage(i);
            PDResources res = p.getResources();
            if (res == null) continue;
            int k = 0;
            for (COSName n : res.getXObjectNames()) {
                PDXObject x = res.getXObject(n);
                if (!(x instanceof PDImageXObject)) continue;
                PDImageXObject img = (PDImageXObject) x;
                k++;
                count++;
                String alt = "Image " + k + " on page " + (i + 1) + " (" + img.getWidth() + "x" + img.getHeight() + " pixels)";
                PDStructureElement fig = new PDStructureElement("Figure", doc);
                fig.setPage(p);
                fig.setAlternateDescription(alt.length() > max ? alt.substring(0, Math.max(0, max)) : alt);
                doc.appendKid(fig);
            }
        }
        return count;
    }

    /**
     * Compression's image part: each image not yet stored as JPEG is re-encoded as JPEG (quality
     * 0.75) where that is smaller. The save then writes object streams with Flate.
     */
    private static int recompressImages(PDDocument pd) throws IOException {
        int count = 0;
        Set<COSBase> done = new java.util.HashSet<>();
        for (PDPage p : pd.getPages()) {
            PDResources res = p.getResources();
            if (res == null) continue;
            for (COSName n : res.getXObjectNames()) {
                PDXObject x = res.getXObject(n);
                if (!(x instanceof PDImageXObject) || !done.add(x.getCOSObject())) continue;
                PDImageXObject img = (PDImageXObject) x;
                if (img.isStencil() || "jpg".equals(img.getSuffix()) || "jpx".equals(img.getSuffix())) continue;
                PDImageXObject jpeg = JPEGFactory.createFromImage(pd, img.getImage(), 0.75f);
                if (jpeg.getCOSObject().getLength() < img.getCOSObject().getLength()) {
                    res.put(n, jpeg);
                    count++;
                }
            }
        }
        return count;
    }

    /** Makes every page's transparency opaque: alpha constants to 1, soft masks and groups off. */
    private static int flattenTransparency(PDDocument pd) throws IOException {
        int count = 0;
        for (PDPage p : pd.getPages()) {
            if (p.getCOSObject().containsKey(COSName.GROUP)) {
                p.getCOSObject().removeItem(COSName.GROUP);
                count++;
            }
            PDResources res = p.getResources();
            if (res == null) continue;
            for (COSName n : res.getExtGStateNames()) {
                PDExtendedGraphicsState gs = res.getExtGState(n);
                COSDictionary g = gs.getCOSObject();
                boolean t = false;
                if (gs.getStrokingAlphaConstant() != null && gs.getStrokingAlphaConstant() < 1f) {
                    gs.setStrokingAlphaConstant(1f);
                    t = true;
                }
                if (gs.getNonStrokingAlphaConstant() != null && gs.getNonStrokingAlphaConstant() < 1f) {
                    gs.setNonStrokingAlphaConstant(1f);
                    t = true;
                }
                COSBase sm = g.getDictionaryObject(COSName.SMASK);
                if (sm != null && sm != COSName.NONE) {
                    g.setItem(COSName.SMASK, COSName.NONE);
                    t = true;
                }
                if (t) count++;
            }
        }
        return count;
    }

    /**
     * Colour conversion of images (plain stand-in: no colour management, and vector or text colours
     * stay as they are): "gray" redraws each page image in gray, "cmyk" rewrites it as DeviceCMYK
     * with the naive RGB-to-CMYK formula.
     */
    private static Map<String, Object> convertColor(PDDocument pd, Args a) throws IOException {
        String to = a.str("gray", "to", "target").toLowerCase(Locale.ROOT);
        boolean cmyk = to.startsWith("cmyk");
        if (!cmyk && !to.startsWith("gr")) throw new ApiError(400, "Unknown colour target: " + to);
        int converted = 0;
        Set<COSBase> done = new java.util.HashSet<>();
        for (PDPage p : pd.getPages()) {
            PDResources res = p.getResources();
            if (res == null) continue;
            for (COSName n : res.getXObjectNames()) {
                PDXObject x = res.getXObject(n);
                if (!(x instanceof PDImageXObject) || !done.add(x.getCOSObject())) continue;
                BufferedImage src = ((PDImageXObject) x).getImage();
                int w = src.getWidth(), h = src.getHeight();
                PDImageXObject img;
                if (cmyk) {
                    ByteArrayOutputStream raw = new ByteArrayOutputStream();
                    try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                        for (int y = 0; y < h; y++) {
                            for (int xx = 0; xx < w; xx++) {
                                int rgb = src.getRGB(xx, y);
                                float r = ((rgb >> 16) & 0xff) / 255f, g = ((rgb >> 8) & 0xff) / 255f, b = (rgb & 0xff) / 255f;
                                float k = 1 - Math.max(r, Math.max(g, b));
                                float d = k >= 1 ? 1 : 1 - k;
                                z.write(Math.round((1 - r - k) / d * 255));
                                z.write(Math.round((1 - g - k) / d * 255));
                                z.write(Math.round((1 - b - k) / d * 255));
                                z.write(Math.round(k * 255));
                            }
                        }
                    }
                    img = new PDImageXObject(pd, new ByteArrayInputStream(raw.toByteArray()), COSName.FLATE_DECODE, w, h, 8, PDDeviceCMYK.INSTANCE);
                } else {
                    BufferedImage gray = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
                    java.awt.Graphics2D g = gray.createGraphics();
                    g.drawImage(src, 0, 0, null);
                    g.dispose();
                    img = LosslessFactory.createFromImage(pd, gray);
                }
                res.put(n, img);
                converted++;
            }
        }
        return Json.obj("to", cmyk ? "cmyk" : "gray", "images_converted", converted);
    }

    // ---------------------------------------------------------------- reading

    /**
     * The text of a PDF as PDFTextStripper gives it, pages separated by a blank line (a page
     * without text leaves an empty part), so splitting at "\n\n" gives the pages in order.
     */
    static String text(PdfStore.Doc d) throws IOException {
        try (PDDocument pd = open(d.state)) {
            PDFTextStripper st = stripper();
            List<String> pages = new ArrayList<>();
            for (int i = 1; i <= pd.getNumberOfPages(); i++) {
                st.setStartPage(i);
                st.setEndPage(i);
                pages.add(st.getText(pd).replaceAll("(\\r?\\n\\s*)+$", "").replaceAll("\\r?\\n\\s*\\r?\\n", "\n"));
            }
            return String.join("\n\n", pages);
        }
    }

    /** GET /api/pdf/{id}/{name}: versions, fields, outline, attachments, info, layers, fonts. */
    static Map<String, Object> content(PdfStore.Doc d, String name) throws IOException {
        if (name.equals("versions")) {
            List<Object> out = new ArrayList<>();
            for (PdfStore.Version v : d.versions) {
                out.add(Json.obj("version", v.number, "version_id", String.valueOf(v.number), "pages", v.pages,
                        "created", v.created, "action", v.action));
            }
            return Json.obj("id", d.id, "title", d.title, "current_pages", d.pages, "versions", out);
        }
        try (PDDocument pd = open(d.state)) {
            PDDocumentCatalog cat = pd.getDocumentCatalog();
            switch (name) {
                case "fields":
                case "form-fields": {
                    List<Object> out = new ArrayList<>();
                    PDAcroForm acro = cat.getAcroForm();
                    if (acro != null) {
                        for (PDField f : acro.getFieldTree()) {
                            if (f instanceof PDNonTerminalField) continue;
                            out.add(Json.obj("name", f.getFullyQualifiedName(), "value", f.getValueAsString(), "type", f.getFieldType()));
                        }
                    }
                    return Json.obj("fields", out);
                }
                case "outline": {
                    List<Object> out = new ArrayList<>();
                    if (cat.getDocumentOutline() != null) outline(pd, cat.getDocumentOutline(), 0, out);
                    return Json.obj("outline", out);
                }
                case "attachments":
                    return Json.obj("attachments", attachments(pd));
                case "info":
                case "metadata":
                case "properties": {
                    PDDocumentInformation info = pd.getDocumentInformation();
                    Map<String, Object> m = Json.obj("title", info.getTitle() != null ? info.getTitle() : d.title,
                            "author", info.getAuthor(), "subject", info.getSubject(), "keywords", info.getKeywords(),
                            "creator", info.getCreator(), "producer", info.getProducer(),
                            "created", info.getCreationDate() == null ? null : info.getCreationDate().toInstant().toString(),
                            "modified", info.getModificationDate() == null ? null : info.getModificationDate().toInstant().toString(),
                            "pages", pd.getNumberOfPages(), "pdf_version", String.valueOf(pd.getVersion()),
                            "encrypted", d.state.ownerPassword != null || pd.isEncrypted(),
                            "tagged", cat.getMarkInfo() != null && cat.getMarkInfo().isMarked(),
                            "language", cat.getLanguage(), "size", d.state.bytes.length, "file_name", d.title);
                    for (String k : info.getMetadataKeys()) {
                        COSBase v = info.getCOSObject().getDictionaryObject(k);
                        String text = v instanceof COSString ? ((COSString) v).getString()
                                : v instanceof COSName ? ((COSName) v).getName() : null;
                        if (!m.containsKey(k.toLowerCase(Locale.ROOT))) m.put(k, text);
                    }
                    return m;
                }
                case "layers": {
                    List<Object> out = new ArrayList<>();
                    PDOptionalContentProperties ocp = cat.getOCProperties();
                    if (ocp != null) {
                        for (PDOptionalContentGroup g : ocp.getOptionalContentGroups()) {
                            out.add(Json.obj("name", g.getName(), "visible", ocp.isGroupEnabled(g)));
                        }
                    }
                    return Json.obj("layers", out);
                }
                case "fonts": {
                    Map<String, Object> seen = new LinkedHashMap<>();
                    int i = 0;
                    for (PDPage p : pd.getPages()) {
                        i++;
                        fonts(p.getResources(), i, seen, 0);
                    }
                    return Json.obj("fonts", new ArrayList<>(seen.values()));
                }
                case "signatures": {
                    List<Object> out = new ArrayList<>();
                    PDAcroForm acro = cat.getAcroForm();
                    if (acro != null) {
                        for (PDField f : acro.getFieldTree()) {
                            if (!(f instanceof PDSignatureField)) continue;
                            org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature sig = ((PDSignatureField) f).getSignature();
                            Map<String, Object> m = Json.obj("name", f.getFullyQualifiedName(), "signed", sig != null);
                            if (sig != null) {
                                m.put("signer", sig.getName());
                                m.put("reason", sig.getReason());
                                m.put("date", sig.getSignDate() == null ? null : sig.getSignDate().toInstant().toString());
                            }
                            m.put("description", f.getAlternateFieldName());
                            out.add(m);
                        }
                    }
                    return Json.obj("signatures", out);
                }
                case "accessibility":
                    return accessibility(pd, d);
                case "preflight":
                    return preflight(pd, d);
                default:
                    throw new ApiError(404, "Unknown content: " + name);
            }
        }
    }

    /** Checks of the real document state that screen readers depend on. */
    private static Map<String, Object> accessibility(PDDocument pd, PdfStore.Doc d) throws IOException {
        PDDocumentCatalog cat = pd.getDocumentCatalog();
        List<String> passed = new ArrayList<>(), issues = new ArrayList<>();
        boolean tagged = cat.getMarkInfo() != null && cat.getMarkInfo().isMarked() && cat.getStructureTreeRoot() != null;
        (tagged ? passed : issues).add(tagged ? "Tagged PDF" : "The PDF is not tagged");
        boolean lang = cat.getLanguage() != null && !cat.getLanguage().isBlank();
        (lang ? passed : issues).add(lang ? "Language set: " + cat.getLanguage() : "No document language");
        String title = pd.getDocumentInformation().getTitle();
        boolean hasTitle = title != null && !title.isBlank();
        (hasTitle ? passed : issues).add(hasTitle ? "Title: " + title : "No document title");
        int images = 0;
        for (PDPage p : pd.getPages()) {
            PDResources res = p.getResources();
            if (res == null) continue;
            for (COSName n : res.getXObjectNames()) if (res.getXObject(n) instanceof PDImageXObject) images++;
        }
        int alts = 0;
        if (cat.getStructureTreeRoot() != null) alts = countAlt(cat.getStructureTreeRoot().getKids());
        if (images > 0) (alts >= images ? passed : issues).add(alts + " of " + images + " images have alternate text");
        PDFTextStripper st = stripper();
        int empty = 0;
        for (int i = 1; i <= pd.getNumberOfPages(); i++) {
            st.setStartPage(i);
            st.setEndPage(i);
            if (st.getText(pd).isBlank()) empty++;
        }
        (empty == 0 ? passed : issues).add(empty == 0 ? "All pages have text" : empty + " pages have no text (scanned?)");
        return Json.obj("id", d.id, "title", d.title, "tagged", tagged, "language", cat.getLanguage(), "images", images,
                "images_with_alt", alts, "passed", passed, "issues", issues);
    }

    private static int countAlt(List<Object> kids) {
        int n = 0;
        for (Object k : kids) {
            if (!(k instanceof PDStructureElement)) continue;
            PDStructureElement e = (PDStructureElement) k;
            if ("Figure".equals(e.getStructureType()) && e.getAlternateDescription() != null) n++;
            n += countAlt(e.getKids());
        }
        return n;
    }

    /** Print preflight from the real document: fonts, output intents, page sizes, encryption. */
    private static Map<String, Object> preflight(PDDocument pd, PdfStore.Doc d) throws IOException {
        List<String> issues = new ArrayList<>();
        Map<String, Object> fonts = new LinkedHashMap<>();
        int i = 0;
        for (PDPage p : pd.getPages()) fonts(p.getResources(), ++i, fonts, 0);
        List<String> notEmbedded = new ArrayList<>();
        for (Object f : fonts.values()) {
            Map<?, ?> m = (Map<?, ?>) f;
            if (!Boolean.TRUE.equals(m.get("embedded"))) notEmbedded.add((String) m.get("name"));
        }
        if (!notEmbedded.isEmpty()) issues.add("Fonts not embedded: " + String.join(", ", notEmbedded));
        List<String> intents = new ArrayList<>();
        for (PDOutputIntent oi : pd.getDocumentCatalog().getOutputIntents()) intents.add(oi.getCOSObject().getNameAsString(COSName.S));
        if (intents.isEmpty()) issues.add("No output intent");
        Set<String> sizes = new LinkedHashSet<>();
        for (PDPage p : pd.getPages()) {
            PDRectangle m = p.getMediaBox();
            sizes.add(Math.round(m.getWidth()) + "x" + Math.round(m.getHeight()) + " pt");
        }
        boolean encrypted = d.state.ownerPassword != null || pd.isEncrypted();
        if (encrypted) issues.add("The PDF is encrypted");
        return Json.obj("id", d.id, "title", d.title, "pdf_version", String.valueOf(pd.getVersion()), "pages", pd.getNumberOfPages(),
                "fonts", fonts.size(), "fonts_not_embedded", notEmbedded, "output_intents", intents, "page_sizes", new ArrayList<>(sizes),
                "encrypted", encrypted, "passed", issues.isEmpty(), "issues", issues);
    }

    private static void outline(PDDocument pd, PDOutlineNode node, int level, List<Object> out) throws IOException {
        for (PDOutlineItem item : node.children()) {
            PDPage page = item.findDestinationPage(pd);
            int index = page == null ? -1 : pd.getPages().indexOf(page);
            out.add(Json.obj("title", item.getTitle(), "page", index < 0 ? null : index + 1, "level", level));
            outline(pd, item, level + 1, out);
        }
    }

    private static List<Object> attachments(PDDocument pd) throws IOException {
        List<Object> out = new ArrayList<>();
        PDDocumentNameDictionary names = pd.getDocumentCatalog().getNames();
        if (names != null && names.getEmbeddedFiles() != null) embedded(names.getEmbeddedFiles(), out);
        for (PDPage p : pd.getPages()) {
            for (PDAnnotation an : p.getAnnotations()) {
                if (an instanceof PDAnnotationFileAttachment) {
                    Object fs = ((PDAnnotationFileAttachment) an).getFile();
                    if (fs instanceof PDComplexFileSpecification) out.add(fileEntry((PDComplexFileSpecification) fs, null));
                }
            }
        }
        return out;
    }

    private static void embedded(PDNameTreeNode<PDComplexFileSpecification> node, List<Object> out) throws IOException {
        Map<String, PDComplexFileSpecification> map = node.getNames();
        if (map != null) {
            for (Map.Entry<String, PDComplexFileSpecification> e : map.entrySet()) out.add(fileEntry(e.getValue(), e.getKey()));
        }
        if (node.getKids() != null) {
            for (PDNameTreeNode<PDComplexFileSpecification> kid : node.getKids()) embedded(kid, out);
        }
    }

    private static Map<String, Object> fileEntry(PDComplexFileSpecification fs, String key) {
        PDEmbeddedFile ef = fs.getEmbeddedFileUnicode() != null ? fs.getEmbeddedFileUnicode() : fs.getEmbeddedFile();
        String name = fs.getFilename() != null ? fs.getFilename() : key;
        int size = ef == null ? 0 : ef.getSize() > 0 ? ef.getSize() : ef.getLength();
        return Json.obj("name", name, "size", size, "description", fs.getFileDescription());
    }

    private static void fonts(PDResources res, int page, Map<String, Object> seen, int depth) throws IOException {
        if (res == null || depth > 4) return;
        for (COSName n : res.getFontNames()) {
            PDFont f = res.getFont(n);
            if (f == null || seen.containsKey(f.getName())) continue;
            seen.put(f.getName(), Json.obj("name", f.getName(), "type", f.getSubType(), "embedded", f.isEmbedded(), "first_page", page));
        }
        for (COSName n : res.getXObjectNames()) {
            PDXObject x = res.getXObject(n);
            if (x instanceof PDFormXObject) fonts(((PDFormXObject) x).getResources(), page, seen, depth + 1);
        }
    }

    /** Finds q (ignoring case) in each page of the given PDFs; hits carry a snippet around it. */
    static List<Object> search(List<PdfStore.Doc> docs, String q) {
        List<Object> hits = new ArrayList<>();
        if (q == null || q.isBlank()) return hits;
        String needle = q.toLowerCase(Locale.ROOT);
        for (PdfStore.Doc d : docs) {
            if (d.state.locked) continue;
            try (PDDocument pd = open(d.state)) {
                PDFTextStripper st = stripper();
                for (int i = 1; i <= pd.getNumberOfPages() && hits.size() < 200; i++) {
                    st.setStartPage(i);
                    st.setEndPage(i);
                    String text = st.getText(pd).replaceAll("\\s+", " ");
                    String lower = text.toLowerCase(Locale.ROOT);
                    int at = lower.indexOf(needle);
                    while (at >= 0 && hits.size() < 200) {
                        int s = Math.max(0, at - 60), e = Math.min(text.length(), at + needle.length() + 60);
                        hits.add(Json.obj("id", d.id, "title", d.title, "page", i, "snippet", text.substring(s, e).trim()));
                        at = lower.indexOf(needle, at + needle.length());
                    }
                }
            } catch (IOException e) {
                // an unreadable PDF has no hits
            }
        }
        return hits;
    }

    // ---------------------------------------------------------------- text helpers

    /** A text stripper that orders text by position, so rotated pages read line by line. */
    static PDFTextStripper stripper() {
        PDFTextStripper st = new PDFTextStripper();
        st.setSortByPosition(true);
        return st;
    }

    static PDFont font() {
        return new PDType1Font(Standard14Fonts.FontName.HELVETICA);
    }

    /** Text the font can show: characters it cannot encode become '?', line breaks spaces. */
    static String safe(PDFont font, String s) {
        StringBuilder b = new StringBuilder();
        s.codePoints().forEach(cp -> {
            String c = new String(Character.toChars(cp));
            if (cp == '\n' || cp == '\r' || cp == '\t') {
                b.append(' ');
                return;
            }
            try {
                font.encode(c);
                b.append(c);
            } catch (IllegalArgumentException | IOException e) {
                b.append('?');
            }
        });
        return b.toString();
    }
}
