/*
 * Packs many small transforms into one Transformer, chosen by kind, which is fixed at construction
 * and read on every invoke. Kinds cover building a JSON element descriptor, printing a map entry,
 * turning user text into small JSON argument strings for PDF tools, summarizing JSON results,
 * drawing a random number and testing for null. Several kinds simply return Unit. Each branch
 * casts obj to the type it expects, so a mismatched input fails with ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.random.Random;
import kotlin.text.StringsKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class ToolResultFormatter implements Transformer {
    public final int kind;

    public ToolResultFormatter(DefaultConstructorMarker marker) {
        // Kind 23 returns Unit, so this constructor yields a no-op transform.
        this.kind = 23;
    }

    public ToolResultFormatter(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ClassSerialDescriptorBuilder jsonBuilder = (ClassSerialDescriptorBuilder) obj;
                // Adds five non-optional elements with no annotations; each descriptor is deferred
                // through an ElementDescriptorProvider whose index, 0 to 4, follows the order of
                // the names.
                jsonBuilder.element("JsonPrimitive", new DeferredDescriptor(new ElementDescriptorProvider(0)), Collections.emptyList(), false);
                jsonBuilder.element("JsonNull", new DeferredDescriptor(new ElementDescriptorProvider(1)), Collections.emptyList(), false);
                jsonBuilder.element("JsonLiteral", new DeferredDescriptor(new ElementDescriptorProvider(2)), Collections.emptyList(), false);
                jsonBuilder.element("JsonObject", new DeferredDescriptor(new ElementDescriptorProvider(3)), Collections.emptyList(), false);
                jsonBuilder.element("JsonArray", new DeferredDescriptor(new ElementDescriptorProvider(4)), Collections.emptyList(), false);
                return Unit.INSTANCE;
            }
            case 1: {
                Map.Entry entry = (Map.Entry) obj;
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                StringBuilder stringBuilder = new StringBuilder();
                // The key goes through printQuoted, then a colon and the value's toString follow,
                // giving key:value text for one object member.
                JsonStrings.printQuoted(stringBuilder, key);
                return stringBuilder.append(':').append(value).toString();
            }
            case 2: {
                return Unit.INSTANCE;
            }
            case 3: {
                return Unit.INSTANCE;
            }
            case 4: {
                return Unit.INSTANCE;
            }
            case 5: {
                return Unit.INSTANCE;
            }
            case 6: {
                return Unit.INSTANCE;
            }
            case 7: {
                // Throws if obj is not a JsonObject.
                JsonObject jsonObject = JsonElementKt.getJsonObject((JsonElement) obj);
                // The title comes from the first present key among title, filename, name and one
                // further key.
                JsonElement titleElement = (JsonElement) jsonObject.get("title");
                if (titleElement == null) {
                    titleElement = (JsonElement) jsonObject.get("filename");
                    if (titleElement == null) {
                        titleElement = (JsonElement) jsonObject.get("name");
                        if (titleElement == null) {
                            titleElement = (JsonElement) jsonObject.get("");
                        }
                    }
                }
                String title;
                if (titleElement != null) {
                    // A non-primitive title value makes getJsonPrimitive throw; a JSON null or
                    // missing title falls back to PDF.
                    JsonPrimitive primitive = JsonElementKt.getJsonPrimitive(titleElement);
                    if (primitive instanceof JsonNull) {
                        title = null;
                    } else {
                        title = primitive.getContent();
                    }
                    if (title == null) {
                        title = "PDF";
                    }
                } else {
                    title = "PDF";
                }
                // page takes precedence over page_number.
                JsonElement pageElement = (JsonElement) jsonObject.get("page");
                if (pageElement == null) {
                    pageElement = (JsonElement) jsonObject.get("page_number");
                }
                Integer page = null;
                if (pageElement != null) {
                    JsonPrimitive primitive = JsonElementKt.getJsonPrimitive(pageElement);
                    Long number = null;
                    try {
                        number = new PdfNumber(primitive.getContent()).readLong();
                    } catch (ParseException parseException) {
                        // not a number; the page stays unset
                    }
                    if (number != null) {
                        long value = number;
                        // Only values that fit in an int are kept; 5000000000 parses but leaves
                        // page unset.
                        if (-2147483648L <= value && value <= 2147483647L) {
                            page = (int) value;
                        }
                    }
                }
                // snippet, then text, then excerpt supplies the snippet; a JSON null leaves it
                // unset.
                JsonElement snippetElement = (JsonElement) jsonObject.get("snippet");
                if (snippetElement == null) {
                    snippetElement = (JsonElement) jsonObject.get("text");
                    if (snippetElement == null) {
                        snippetElement = (JsonElement) jsonObject.get("excerpt");
                    }
                }
                String snippet = null;
                if (snippetElement != null) {
                    JsonPrimitive primitive = JsonElementKt.getJsonPrimitive(snippetElement);
                    if (!(primitive instanceof JsonNull)) {
                        snippet = primitive.getContent();
                    }
                }
                // For example title a.pdf, page 3 and snippet '  hi  ' give 'a.pdf (page 3)', a
                // newline and 'hi'; a blank snippet adds no line.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(title);
                if (page != null) {
                    stringBuilder.append(" (page " + page + ")");
                }
                if (snippet != null && !StringsKt.isBlank(snippet)) {
                    stringBuilder.append("\n");
                    // snippet is shortened to at most 160 characters
                    stringBuilder.append(StringsKt.take(StringsKt.trim((CharSequence) snippet).toString(), 160));
                }
                return stringBuilder.toString();
            }
            case 8: {
                String string = (String) obj;
                // Escapes the name with escapeForJson before embedding it in a one-field JSON
                // object.
                return StringConcat.concat("{\"name\":\"", PdfToolsKt.escapeForJson(string), "\"}");
            }
            case 9: {
                String string = (String) obj;
                // Same shape as kind 8, under a password key.
                return StringConcat.concat("{\"password\":\"", PdfToolsKt.escapeForJson(string), "\"}");
            }
            case 10: {
                String string = (String) obj;
                RegexMatchResult match = null;
                // Groups 1 and 2 of the first match supply the first and last page numbers, each
                // converted from 1-based to 0-based.
                Pattern pattern = Pattern.compile("");
                Matcher matcher = pattern.matcher(string);
                if (matcher.find(0)) {
                    match = new RegexMatchResult(matcher, string);
                }
                int value;
                // No match, a missing group 1 or a non-integer group 1 all default to page 1, so
                // start becomes 0.
                if (match != null) {
                    // group values are built lazily
                    if ((MatchGroupValues) match.groupValues == null) {
                        match.groupValues = new MatchGroupValues(match);
                    }
                    MatchGroupValues groups = (MatchGroupValues) match.groupValues;
                    String group = (String) groups.get(1);
                    if (group != null) {
                        Integer number = StringsKt.toIntOrNull(group);
                        if (number != null) {
                            value = number;
                        } else {
                            value = 1;
                        }
                    } else {
                        value = 1;
                    }
                } else {
                    value = 1;
                }
                int start = value - 1;
                // the end defaults to the start when the second group is missing
                if (match != null) {
                    if ((MatchGroupValues) match.groupValues == null) {
                        match.groupValues = new MatchGroupValues(match);
                    }
                    MatchGroupValues groups = (MatchGroupValues) match.groupValues;
                    // getOrNull returns null instead of throwing when the match has fewer groups.
                    String group = (String) CollectionsKt.getOrNull(groups, 2);
                    if (group != null) {
                        Integer number = StringsKt.toIntOrNull(group);
                        if (number != null) {
                            value = number;
                        }
                    }
                }
                // For example groups 3 and 7 give {"start":2,"end":6}; group 3 alone gives start
                // and end 2; no match gives 0 and 0.
                return "{\"start\":" + start + ",\"end\":" + (value - 1) + "}";
            }
            case 11: {
                String string = (String) obj;
                return StringConcat.concat("{\"name\":\"", PdfToolsKt.escapeForJson(string), "\"}");
            }
            case 12: {
                String string = (String) obj;
                return StringConcat.concat("{\"standard\":\"", PdfToolsKt.escapeForJson(string), "\"}");
            }
            case 13: {
                String string = (String) obj;
                Integer number = StringsKt.toIntOrNull(string);
                // Text that is not an int, such as abc, becomes 1 before wrapNumber adds its
                // surrounding text.
                return StringConcat.wrapNumber(number != null ? number.intValue() : 1, "", "}");
            }
            case 14: {
                String string = (String) obj;
                // Only the owner password comes from the input; print and copy are always allowed
                // and annotation is always refused.
                return StringConcat.concat("{\"owner_password\":\"", PdfToolsKt.escapeForJson(string),
                        "\",\"allow_print\":true,\"allow_copy\":true,\"allow_annotate\":false}");
            }
            case 15: {
                String string = (String) obj;
                return StringConcat.concat("{\"version_id\":\"", PdfToolsKt.escapeForJson(string), "\"}");
            }
            case 16: {
                String string = (String) obj;
                // Embeds the text as the center value, with position fixed to bottom.
                return StringConcat.concat("{\"center\":\"", PdfToolsKt.escapeForJson(string), "\",\"position\":\"bottom\"}");
            }
            case 17: {
                String string = (String) obj;
                // Trimmed text equal to 4 selects 4 and anything else selects 2; for example ' 4 '
                // gives 4 and 3 gives 2.
                return StringConcat.wrapNumber(!Equality.areEqual(StringsKt.trim((CharSequence) string).toString(), "4") ? 2 : 4, "", "}");
            }
            case 18: {
                String string = (String) obj;
                // The signer comes from the input; the reason is always Approved.
                return StringConcat.concat("{\"signer\":\"", PdfToolsKt.escapeForJson(string), "\",\"reason\":\"Approved\"}");
            }
            case 19: {
                String string = (String) obj;
                // Splits on commas, trims each part and keeps only parts that parse as ints, so
                // '3, x,1' yields [3,1].
                Iterable parts = StringsKt.split(string, new String[]{","}, false, 0);
                ArrayList<Integer> arrayList = new ArrayList<>();
                for (String part : (Iterable<String>) parts) {
                    Integer number = StringsKt.toIntOrNull(StringsKt.trim((CharSequence) part).toString());
                    if (number != null) {
                        arrayList.add(number);
                    }
                }
                // A limit of -1 joins every number with commas, without truncation.
                return StringConcat.concat("{\"order\":[", CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null), "]}");
            }
            case 20: {
                String string = (String) obj;
                // Wraps the escaped text as the search term.
                return StringConcat.concat("{\"term\":\"", PdfToolsKt.escapeForJson(string), "\"}");
            }
            case 21: {
                JsonObject jsonObject = JsonElementKt.getJsonObject((JsonElement) obj);
                Object name = jsonObject.get("name");
                // getClass throws NullPointerException when the object has no name key; the same
                // check guards url below.
                name.getClass();
                String label = JsonElementKt.getJsonPrimitive((JsonElement) name).getContent();
                Object url = jsonObject.get("url");
                url.getClass();
                // Builds the label, a newline and a fixed URL prefix followed by the url value's
                // content.
                return label + ":\nhttps://docs.vendor.example" + JsonElementKt.getJsonPrimitive((JsonElement) url).getContent();
            }
            case 22: {
                JsonObject jsonObject = JsonElementKt.getJsonObject((JsonElement) obj);
                Object name = jsonObject.get("name");
                // Same lookups and output as kind 21.
                name.getClass();
                String label = JsonElementKt.getJsonPrimitive((JsonElement) name).getContent();
                Object url = jsonObject.get("url");
                url.getClass();
                return label + ":\nhttps://docs.vendor.example" + JsonElementKt.getJsonPrimitive((JsonElement) url).getContent();
            }
            case 23: {
                return Unit.INSTANCE;
            }
            case 24: {
                Random.Default defaultRandom = Random.Default;
                // random value between 65536 and Integer.MAX_VALUE
                return Random.Default.nextInt(2147418112) + 65536;
            }
            case 25: {
                // Returns a Boolean that is true only for null input.
                return obj == null;
            }
            default: {
                // Unknown kinds do nothing and return Unit, like kinds 2 to 6 and 23.
                return Unit.INSTANCE;
            }
        }
    }
}
