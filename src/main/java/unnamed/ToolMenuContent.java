/*
 * Builds a vertically scrolling tools menu with Jetpack Compose: one column layout node holds
 * section headers, icon buttons and a trailing spacer. The constructor captures the document,
 * context, coroutine scope, two callbacks and a set of MutableState holders. On each composition
 * pass, invoke reads these and passes them into small action objects, which become the buttons'
 * click handlers. Each handler is cached in the composer's slot table and rebuilt only on the
 * first pass or when the inputs it is keyed on report a change; handlers that capture only state
 * holders are built once. Some vector icons are built here into static cache fields, so their path
 * construction runs only while a cache is still null.
 */
package unnamed;

import android.content.Context;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Works as a three-argument callable: invoke ignores its first argument, takes the Composer second
 * and an Integer of change flags third. This lets the whole menu body be passed as one object that
 * carries every input it needs. All fields are final, so mutable UI data lives only in the
 * referenced MutableState holders and not in the instance itself.
 */
public final class ToolMenuContent implements DocumentSource {
    /**
     * Copied into a local on each pass and used as the rebuild key for the page-operation and
     * document-operation handlers; a value that differs by equals from the previous pass makes
     * those handlers be rebuilt around the new one.
     */
    public final DocumentSource $document;
    /**
     * Given to the extract-pages handler and to every SessionAction; a change by equals rebuilds
     * those handlers, while handlers that do not take it keep their cached instance.
     */
    public final Context $context;
    /**
     * Callback wrapped only by the append button's handler; passing a callback that differs from
     * the last pass rebuilds that one handler.
     */
    public final Function0 $appendSource;
    /**
     * Compared through changedInstance, that is by reference rather than by equals, so a distinct
     * scope instance rebuilds every handler that captures it, even if it would compare equal.
     */
    public final CoroutineScope $session;
    /**
     * Source handed to the ExportAction and ExportPageAction handlers; together with the file name
     * it forms their rebuild key, and either one changing rebuilds them.
     */
    public final DocumentSource $commentsSource;
    /**
     * Part of the key for the same export handlers, and also for the auto-tag handler, which pairs
     * it with the document instead of the comments source.
     */
    public final String $fileName;
    /**
     * Callback wrapped only by the import button's handler, keyed on itself in the same way as the
     * append callback.
     */
    public final Function0 $importSource;
    /**
     * Passed to every handler built in invoke, so all tools share this one holder and see each
     * other's writes to it.
     */
    public final MutableState $pagesState;
    public final MutableState $fileState;
    /**
     * Its value is read as a Number during composition to build the insert button's label, so a
     * write to it recomposes this menu; several page and field handlers also capture it.
     */
    public final MutableState $rotationState;
    public final MutableState $pageNumberState;
    public final MutableState $headerState;
    public final MutableState $footerState;
    /**
     * This holder and the organize, draw, review, sign, fields, search and OCR holders below each
     * reach only one handler, and they are read straight from the field at that point instead of
     * being copied into a local first.
     */
    public final MutableState $batesState;
    public final MutableState $organizeState;
    /**
     * Shared by the SessionAction and SessionStateAction handlers and by the on-device OCR
     * handler, which all receive this same holder.
     */
    public final MutableState $versionListState;
    public final MutableState $versionState;
    public final MutableState $drawState;
    public final MutableState $reviewState;
    public final MutableState $signState;
    public final MutableState $fieldsState;
    public final MutableState $searchState;
    public final MutableState $ocrState;
    public final MutableState $ocrOptions;

    /**
     * Stores every argument exactly as given, without null checks; invoke reads every field, and
     * since they are final, changing an input means building a new instance.
     */
    public ToolMenuContent(DocumentSource document, Context context, Function0 appendSource, CoroutineScope session,
            DocumentSource commentsSource, String fileName, Function0 importSource, MutableState pagesState,
            MutableState fileState, MutableState rotationState, MutableState pageNumberState,
            MutableState headerState, MutableState footerState, MutableState batesState,
            MutableState organizeState, MutableState versionListState, MutableState versionState,
            MutableState drawState, MutableState reviewState, MutableState signState, MutableState fieldsState,
            MutableState searchState, MutableState ocrState, MutableState ocrOptions) {
        this.$document = document;
        this.$context = context;
        this.$appendSource = appendSource;
        this.$session = session;
        this.$commentsSource = commentsSource;
        this.$fileName = fileName;
        this.$importSource = importSource;
        this.$pagesState = pagesState;
        this.$fileState = fileState;
        this.$rotationState = rotationState;
        this.$pageNumberState = pageNumberState;
        this.$headerState = headerState;
        this.$footerState = footerState;
        this.$batesState = batesState;
        this.$organizeState = organizeState;
        this.$versionListState = versionListState;
        this.$versionState = versionState;
        this.$drawState = drawState;
        this.$reviewState = reviewState;
        this.$signState = signState;
        this.$fieldsState = fieldsState;
        this.$searchState = searchState;
        this.$ocrState = ocrState;
        this.$ocrOptions = ocrOptions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        // Only bits 0 and 4 of the flags are tested, and the body is skipped when bit 4 is set,
        // bit 0 is clear and the composer allows skipping. For example, flags of 16 give 16 & 0x11
        // = 16 and may skip, while flags of 17 give 17 and always compose.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            // Skipping leaves the column emitted on an earlier pass in place and touches none of
            // the slots below, so no icon, label or handler work happens on that pass.
            composer.skipToGroupEnd();
        } else {
            // Obtained before anything else, so it sits at the same slot position on every pass;
            // the returned ScrollState is then handed to verticalScroll for the column.
            ScrollState scrollState = ScrollModifiers.rememberScrollState(composer);
            LayoutSpec layoutSpec = LayoutSpec.INSTANCE;
            // Joins the vertical scroll modifier with one further modifier element into the column
            // modifier, which is materialized below before the node receives it.
            Modifier columnModifier = ModifierUtils.composed(ScrollModifiers.verticalScroll(layoutSpec, scrollState),
                    new ModifierFactory(3, 4));
            // Built with start alignment for the horizontal axis and installed on the node below,
            // so the headers, buttons and spacer emitted later are all measured and placed by this
            // one policy.
            MeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Alignments.horizontalStart, composer, 0);
            // Key hash and composition locals are read before the node group opens, so they are
            // the values of the scope that the node is created in.
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            // Materializing resolves any composed modifier elements against this composer into a
            // plain modifier that the node can store.
            Modifier materialized = ModifierUtils.materialize(composer, columnModifier);
            NodeFactory nodeFactory = NodeSetters.constructor;
            // Column layout node
            composer.startReusableNode();
            // On the pass that inserts this part of the tree, a new node comes from the factory;
            // on later passes the node already at this position is reused, so the emitted tree
            // keeps its identity across recompositions.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Policy, locals, key hash and modifier are all set before any child is emitted, so
            // the children attach to a fully configured column.
            Updater.set(composer, NodeSetters.setMeasurePolicy, measurePolicy);
            Updater.set(composer, NodeSetters.setCompositionLocalMap, localMap);
            KeyHashSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
            // The key hash is applied when inserting or when the value remembered at this slot
            // differs from it; this rememberedValue read belongs to the node's own slot use and
            // must stay here for the slot reads further down to line up.
            if (composer.getInserting() || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                SharedHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash);
            }
            Updater.set(composer, NodeSetters.setModifier, materialized);

            // Inputs are copied into locals once per pass, so every handler constructor below
            // receives the values read at the start of this pass.
            DocumentSource document = this.$document;
            Context context = this.$context;
            CoroutineScope session = this.$session;
            DocumentSource commentsSource = this.$commentsSource;
            String fileName = this.$fileName;
            MutableState pagesState = this.$pagesState;
            MutableState fileState = this.$fileState;
            MutableState rotationState = this.$rotationState;
            MutableState pageNumberState = this.$pageNumberState;
            MutableState headerState = this.$headerState;
            MutableState footerState = this.$footerState;
            MutableState versionListState = this.$versionListState;
            MutableState versionState = this.$versionState;
            // The composer returns this sentinel for a slot where nothing has been stored yet;
            // each cached handler below is built when its slot returns exactly this object,
            // compared by reference.
            Object empty = RememberSentinel.EMPTY;

            // Sections appear in call order, with each header followed by its buttons, and every
            // one of them becomes a child of the column opened above.
            ActionMenuGroup.SectionHeader("Edit", composer, 6);
            ImageVector addTextIcon = AddTextIcon.get();
            // Each rememberedValue call reads the next slot in sequence, so these reads must
            // happen in the same order on every pass. Adding a conditional read before this point
            // would give later buttons the wrong cached handler.
            Object onAddText = composer.rememberedValue();
            // Keyed on nothing: the handler is built on the first pass only and then reused, so it
            // keeps the state holders that were present at that first pass.
            if (onAddText == empty) {
                // QuadStateAction serves several buttons; its instances differ only in which four
                // holders they receive and in the final integer.
                onAddText = new QuadStateAction(pagesState, fileState, rotationState, pageNumberState, 0);
                composer.updateRememberedValue(onAddText);
            }
            // The slot returns Object, so the cached handler is cast to Function0 here; a value of
            // another type stored at this slot would fail on this cast.
            ActionMenuGroup.ActionButton(addTextIcon, "Add text", (Function0) onAddText, composer, 432);

            // Icons are built once and cached in static fields
            ImageVector waterDropIcon = WatermarkIcons.waterDrop;
            // Static lazy cache: the path is built only while the field is null, then stored, so
            // later passes and other instances reuse the one ImageVector.
            if (waterDropIcon == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.WaterDrop", false);
                int fillType = VectorDefaults.defaultFillType;
                SolidColor fill = new SolidColor(Colors.black);
                // The outline and a second closed shape, started by moveTo, are collected into one
                // node list that is added as a single path with a solid black fill.
                PathBuilder path = SharedHelpers.newPath(12.0F, 2.0F);
                path.curveToRelative(-5.33F, 4.55F, -8.0F, 8.48F, -8.0F, 11.8F);
                path.curveToRelative(0.0F, 4.98F, 3.8F, 8.2F, 8.0F, 8.2F);
                path.reflectiveCurveToRelative(8.0F, -3.22F, 8.0F, -8.2F);
                path.curveTo(20.0F, 10.48F, 17.33F, 6.55F, 12.0F, 2.0F);
                path.close();
                path.moveTo(7.83F, 14.0F);
                path.curveToRelative(0.37F, 0.0F, 0.67F, 0.26F, 0.74F, 0.62F);
                path.curveToRelative(0.41F, 2.22F, 2.28F, 2.98F, 3.64F, 2.87F);
                path.curveToRelative(0.43F, -0.02F, 0.79F, 0.32F, 0.79F, 0.75F);
                path.curveToRelative(0.0F, 0.4F, -0.32F, 0.73F, -0.72F, 0.75F);
                path.curveToRelative(-2.13F, 0.13F, -4.62F, -1.09F, -5.19F, -4.12F);
                path.curveTo(7.01F, 14.42F, 7.37F, 14.0F, 7.83F, 14.0F);
                path.close();
                // addPath takes the node list accumulated so far, so every segment has to be
                // appended before this call.
                ImageVectorBuilder.addPath(builder, path.nodes, 0, fill);
                waterDropIcon = builder.build();
                // The field is assigned only after build returns, so readers see either null or a
                // finished icon.
                WatermarkIcons.waterDrop = waterDropIcon;
            }
            // Unkeyed like the add-text handler; ToolActionRunner backs many buttons in this menu,
            // each with a different trio of holders or a different final integer.
            Object onAddWatermark = composer.rememberedValue();
            if (onAddWatermark == empty) {
                onAddWatermark = new ToolActionRunner(pagesState, fileState, pageNumberState, 5);
                composer.updateRememberedValue(onAddWatermark);
            }
            ActionMenuGroup.ActionButton(waterDropIcon, "Add watermark", (Function0) onAddWatermark, composer, 432);

            // Uses the same null-check cache as the watermark icon, here with one closed outline
            // made of straight vertical and horizontal segments.
            ImageVector titleIcon = TitleIcon.cache;
            if (titleIcon == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Title", false);
                int fillType = VectorDefaults.defaultFillType;
                SolidColor fill = new SolidColor(Colors.black);
                PathBuilder path = new PathBuilder();
                path.moveTo(5.0F, 4.0F);
                path.verticalLineToRelative(3.0F);
                path.horizontalLineToRelative(5.5F);
                path.verticalLineToRelative(12.0F);
                path.horizontalLineToRelative(3.0F);
                path.verticalLineTo(7.0F);
                path.horizontalLineTo(19.0F);
                path.verticalLineTo(4.0F);
                path.close();
                ImageVectorBuilder.addPath(builder, path.nodes, 0, fill);
                titleIcon = builder.build();
                TitleIcon.cache = titleIcon;
            }
            // Built once from the header, footer and pages holders; split, N-up, restore and
            // several protect and prepress buttons get runners with these same three holders and
            // different final integers.
            Object onHeaderFooter = composer.rememberedValue();
            if (onHeaderFooter == empty) {
                onHeaderFooter = new ToolActionRunner(headerState, footerState, pagesState, 10);
                composer.updateRememberedValue(onHeaderFooter);
            }
            ActionMenuGroup.ActionButton(titleIcon, "Header & footer", (Function0) onHeaderFooter, composer, 432);

            // Builds three closed subpaths into one builder; the third one is started by
            // moveToThenLines before its remaining segments are appended.
            ImageVector linkIcon = LinkIcon.cache;
            if (linkIcon == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Link", false);
                int fillType = VectorDefaults.defaultFillType;
                SolidColor fill = new SolidColor(Colors.black);
                PathBuilder path = SharedHelpers.newPath(3.9F, 12.0F);
                path.curveToRelative(0.0F, -1.71F, 1.39F, -3.1F, 3.1F, -3.1F);
                path.horizontalLineToRelative(4.0F);
                path.lineTo(11.0F, 7.0F);
                path.lineTo(7.0F, 7.0F);
                path.curveToRelative(-2.76F, 0.0F, -5.0F, 2.24F, -5.0F, 5.0F);
                path.reflectiveCurveToRelative(2.24F, 5.0F, 5.0F, 5.0F);
                path.horizontalLineToRelative(4.0F);
                path.verticalLineToRelative(-1.9F);
                path.lineTo(7.0F, 15.1F);
                path.curveToRelative(-1.71F, 0.0F, -3.1F, -1.39F, -3.1F, -3.1F);
                path.close();
                path.moveTo(8.0F, 13.0F);
                path.horizontalLineToRelative(8.0F);
                path.verticalLineToRelative(-2.0F);
                path.lineTo(8.0F, 11.0F);
                path.verticalLineToRelative(2.0F);
                path.close();
                SharedHelpers.moveToThenLines(path, 17.0F, 7.0F, -4.0F, 1.9F);
                path.horizontalLineToRelative(4.0F);
                path.curveToRelative(1.71F, 0.0F, 3.1F, 1.39F, 3.1F, 3.1F);
                path.reflectiveCurveToRelative(-1.39F, 3.1F, -3.1F, 3.1F);
                path.horizontalLineToRelative(-4.0F);
                path.lineTo(13.0F, 17.0F);
                path.horizontalLineToRelative(4.0F);
                path.curveToRelative(2.76F, 0.0F, 5.0F, -2.24F, 5.0F, -5.0F);
                path.reflectiveCurveToRelative(-2.24F, -5.0F, -5.0F, -5.0F);
                path.close();
                ImageVectorBuilder.addPath(builder, path.nodes, 0, fill);
                linkIcon = builder.build();
                LinkIcon.cache = linkIcon;
            }
            Object onAddHyperlink = composer.rememberedValue();
            if (onAddHyperlink == empty) {
                // Takes the holders in a different order from the add-text handler, with rotation
                // first and pages last, like the form-field and calculated-field handlers further
                // down.
                onAddHyperlink = new QuadStateAction(rotationState, headerState, footerState, pagesState, 3);
                composer.updateRememberedValue(onAddHyperlink);
            }
            ActionMenuGroup.ActionButton(linkIcon, "Add hyperlink", (Function0) onAddHyperlink, composer, 432);

            // An outer outline and an inner closed shape are appended to the same builder and
            // therefore drawn with the one fill.
            ImageVector numbersIcon = NumbersIcon.cache;
            if (numbersIcon == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Numbers", false);
                int fillType = VectorDefaults.defaultFillType;
                SolidColor fill = new SolidColor(Colors.black);
                PathBuilder path = new PathBuilder();
                path.moveTo(20.5F, 10.0F);
                path.lineTo(21.0F, 8.0F);
                path.horizontalLineToRelative(-4.0F);
                path.lineToRelative(1.0F, -4.0F);
                path.horizontalLineToRelative(-2.0F);
                path.lineToRelative(-1.0F, 4.0F);
                path.horizontalLineToRelative(-4.0F);
                path.lineToRelative(1.0F, -4.0F);
                path.horizontalLineToRelative(-2.0F);
                path.lineTo(9.0F, 8.0F);
                path.horizontalLineTo(5.0F);
                path.lineToRelative(-0.5F, 2.0F);
                path.horizontalLineToRelative(4.0F);
                path.lineToRelative(-1.0F, 4.0F);
                path.horizontalLineToRelative(-4.0F);
                path.lineTo(3.0F, 16.0F);
                path.horizontalLineToRelative(4.0F);
                path.lineToRelative(-1.0F, 4.0F);
                path.horizontalLineToRelative(2.0F);
                path.lineToRelative(1.0F, -4.0F);
                path.horizontalLineToRelative(4.0F);
                path.lineToRelative(-1.0F, 4.0F);
                path.horizontalLineToRelative(2.0F);
                path.lineToRelative(1.0F, -4.0F);
                path.horizontalLineToRelative(4.0F);
                path.lineToRelative(0.5F, -2.0F);
                path.horizontalLineToRelative(-4.0F);
                path.lineToRelative(1.0F, -4.0F);
                path.horizontalLineTo(20.5F);
                path.close();
                path.moveTo(13.5F, 14.0F);
                path.horizontalLineToRelative(-4.0F);
                path.lineToRelative(1.0F, -4.0F);
                path.horizontalLineToRelative(4.0F);
                path.lineTo(13.5F, 14.0F);
                path.close();
                ImageVectorBuilder.addPath(builder, path.nodes, 0, fill);
                numbersIcon = builder.build();
                NumbersIcon.cache = numbersIcon;
            }
            Object onBatesNumbering = composer.rememberedValue();
            if (onBatesNumbering == empty) {
                // The Bates holder is read from the field at this point; as with other unkeyed
                // handlers, the instance captured on the first pass is the one kept.
                onBatesNumbering = new ToolActionRunner(pagesState, fileState, this.$batesState, 16);
                composer.updateRememberedValue(onBatesNumbering);
            }
            ActionMenuGroup.ActionButton(numbersIcon, "Bates numbering", (Function0) onBatesNumbering, composer, 432);

            ImageVector rotateImageIcon = RotateImageIcon.cache;
            // Same static cache pattern again; the path mixes absolute and relative segments, and
            // each close ends one of its two subpaths.
            if (rotateImageIcon == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Rotate90DegreesCw", false);
                int fillType = VectorDefaults.defaultFillType;
                SolidColor fill = new SolidColor(Colors.black);
                PathBuilder path = SharedHelpers.newPath(4.64F, 19.37F);
                path.curveToRelative(3.03F, 3.03F, 7.67F, 3.44F, 11.15F, 1.25F);
                path.lineToRelative(-1.46F, -1.46F);
                path.curveToRelative(-2.66F, 1.43F, -6.04F, 1.03F, -8.28F, -1.21F);
                path.curveToRelative(-2.73F, -2.73F, -2.73F, -7.17F, 0.0F, -9.9F);
                path.curveTo(7.42F, 6.69F, 9.21F, 6.03F, 11.0F, 6.03F);
                path.verticalLineTo(9.0F);
                path.lineToRelative(4.0F, -4.0F);
                path.lineToRelative(-4.0F, -4.0F);
                path.verticalLineToRelative(3.01F);
                path.curveToRelative(-2.3F, 0.0F, -4.61F, 0.87F, -6.36F, 2.63F);
                path.curveTo(1.12F, 10.15F, 1.12F, 15.85F, 4.64F, 19.37F);
                path.close();
                path.moveTo(11.0F, 13.0F);
                path.lineToRelative(6.0F, 6.0F);
                path.lineToRelative(6.0F, -6.0F);
                path.lineToRelative(-6.0F, -6.0F);
                path.lineTo(11.0F, 13.0F);
                path.close();
                ImageVectorBuilder.addPath(builder, path.nodes, 0, fill);
                rotateImageIcon = builder.build();
                RotateImageIcon.cache = rotateImageIcon;
            }
            // changed compares the document with the value stored at its own slot by equals and
            // records the new value, so it must run on every pass and before this button's handler
            // slot is read.
            boolean documentChanged = composer.changed(document);
            Object onRotateImage = composer.rememberedValue();
            // Rebuilt on the first pass or when the document has changed, so the handler always
            // captures the document from the latest change rather than an earlier one.
            if (documentChanged || onRotateImage == empty) {
                onRotateImage = new PageActionRunner(document, pagesState, rotationState, 1);
                composer.updateRememberedValue(onRotateImage);
            }
            ActionMenuGroup.ActionButton(rotateImageIcon, "Rotate image on page", (Function0) onRotateImage, composer, 48);

            ActionMenuGroup.SectionHeader("Organize", composer, 6);
            ImageVector rotatePageIcon = RotatePageIcon.get();
            // Each keyed button calls changed again instead of reusing documentChanged, because
            // every changed call owns its own slot; reusing one result would leave this slot
            // unrecorded and shift the later ones.
            boolean documentChanged1 = composer.changed(document);
            Object onRotatePage = composer.rememberedValue();
            if (documentChanged1 || onRotatePage == empty) {
                onRotatePage = new PageActionRunner(document, pagesState, rotationState, 2);
                composer.updateRememberedValue(onRotatePage);
            }
            ActionMenuGroup.ActionButton(rotatePageIcon, "Rotate this page", (Function0) onRotatePage, composer, 48);

            ImageVector deleteIcon = DeleteIcon.get();
            boolean documentChanged2 = composer.changed(document);
            Object onDeletePage = composer.rememberedValue();
            if (documentChanged2 || onDeletePage == empty) {
                // Delete, rotate page, rotate image and insert all use PageActionRunner with the
                // same three inputs and differ only in the final integer.
                onDeletePage = new PageActionRunner(document, pagesState, rotationState, 3);
                composer.updateRememberedValue(onDeletePage);
            }
            ActionMenuGroup.ActionButton(deleteIcon, "Delete this page", (Function0) onDeletePage, composer, 48);

            ImageVector organizeIcon = OrganizeIcon.get();
            Object onOrganize = composer.rememberedValue();
            if (onOrganize == empty) {
                // Only handler given the organize holder; it is keyed on nothing, so it is built
                // once.
                onOrganize = new PairStateAction(pagesState, this.$organizeState, 3);
                composer.updateRememberedValue(onOrganize);
            }
            ActionMenuGroup.ActionButton(organizeIcon, "Organize pages", (Function0) onOrganize, composer, 432);

            ImageVector insertPageIcon = InsertPageIcon.get();
            // Reading the holder's value here subscribes this pass to it, so the label is rebuilt
            // whenever the value changes even though the handler below is keyed only on the
            // document. intValue truncates any non-integer Number, for example 2.7 becomes 2; a
            // null or non-Number value throws.
            String insertLabel = SharedHelpers.concat(((Number) rotationState.getValue()).intValue(),
                    "Insert blank page (before ", ")");
            boolean documentChanged3 = composer.changed(document);
            Object onInsertPage = composer.rememberedValue();
            if (documentChanged3 || onInsertPage == empty) {
                onInsertPage = new PageActionRunner(document, pagesState, rotationState, 4);
                composer.updateRememberedValue(onInsertPage);
            }
            ActionMenuGroup.ActionButton(insertPageIcon, insertLabel, (Function0) onInsertPage, composer, 0);

            ImageVector extractIcon = ExtractIcon.get();
            // Keyed on the context alone: the header, footer and pages holders it captures are
            // those present at its first build or at the last change of the context.
            boolean contextChanged = composer.changed(context);
            Object onExtractPages = composer.rememberedValue();
            if (contextChanged || onExtractPages == empty) {
                onExtractPages = new ExtractPagesAction(context, headerState, footerState, pagesState);
                composer.updateRememberedValue(onExtractPages);
            }
            ActionMenuGroup.ActionButton(extractIcon, "Extract pages \u2192 new PDF", (Function0) onExtractPages, composer, 48);

            ImageVector splitIcon = SplitIcon.get();
            Object onSplit = composer.rememberedValue();
            if (onSplit == empty) {
                // Split and N-up share the runner class and the same three holders and are told
                // apart only by the final integer.
                onSplit = new ToolActionRunner(headerState, footerState, pagesState, 0);
                composer.updateRememberedValue(onSplit);
            }
            ActionMenuGroup.ActionButton(splitIcon, "Split every N pages", (Function0) onSplit, composer, 432);

            ImageVector nUpIcon = NUpIcon.get();
            Object onNUp = composer.rememberedValue();
            if (onNUp == empty) {
                onNUp = new ToolActionRunner(headerState, footerState, pagesState, 1);
                composer.updateRememberedValue(onNUp);
            }
            ActionMenuGroup.ActionButton(nUpIcon, "N-up (2/4 per sheet) \u2192 new PDF", (Function0) onNUp, composer, 432);

            ImageVector appendIcon = AppendIcon.get();
            Function0 appendSource = this.$appendSource;
            // Rebuilt when the append callback differs by equals from the last pass; its holders
            // are captured at that time.
            boolean appendChanged = composer.changed(appendSource);
            Object onAppend = composer.rememberedValue();
            if (appendChanged || onAppend == empty) {
                onAppend = new CallbackAction(appendSource, pagesState, 0);
                composer.updateRememberedValue(onAppend);
            }
            ActionMenuGroup.ActionButton(appendIcon, "Append Office/image", (Function0) onAppend, composer, 48);

            ImageVector historyIcon = HistoryIcon.get();
            // The non-short-circuit | makes both comparisons run on every pass. With ||, a true
            // first result would skip changed(context), leave its slot unrecorded and shift every
            // later slot.
            boolean sessionChanged = composer.changedInstance(session) | composer.changed(context);
            Object onVersionHistory = composer.rememberedValue();
            if (sessionChanged || onVersionHistory == empty) {
                // SessionAction receives the scope, the pages and version holders and the context;
                // the same class backs version history, live editors, verify, field detection,
                // accessibility check, preflight and the advanced entries, each with its own final
                // integer.
                onVersionHistory = new SessionAction(session, pagesState, versionListState, context, versionState, 0);
                composer.updateRememberedValue(onVersionHistory);
            }
            ActionMenuGroup.ActionButton(historyIcon, "Version history", (Function0) onVersionHistory, composer, 48);

            ImageVector restoreIcon = RestoreIcon.get();
            Object onRestore = composer.rememberedValue();
            if (onRestore == empty) {
                onRestore = new ToolActionRunner(headerState, footerState, pagesState, 2);
                composer.updateRememberedValue(onRestore);
            }
            ActionMenuGroup.ActionButton(restoreIcon, "Restore a version", (Function0) onRestore, composer, 432);

            ActionMenuGroup.SectionHeader("Comment", composer, 6);
            ImageVector commentIcon = CommentIcon.get();
            Object onAddComment = composer.rememberedValue();
            if (onAddComment == empty) {
                // Add comment, add watermark, fill and sign, and protect all receive the same
                // three holders: pages, file and page number.
                onAddComment = new ToolActionRunner(pagesState, fileState, pageNumberState, 3);
                composer.updateRememberedValue(onAddComment);
            }
            ActionMenuGroup.ActionButton(commentIcon, "Add comment", (Function0) onAddComment, composer, 432);

            ImageVector drawIcon = DrawIcon.get();
            Object onDraw = composer.rememberedValue();
            if (onDraw == empty) {
                // Only handler given the draw holder; it is built once and reused.
                onDraw = new PairStateAction(pagesState, this.$drawState, 2);
                composer.updateRememberedValue(onDraw);
            }
            ActionMenuGroup.ActionButton(drawIcon, "Draw on page", (Function0) onDraw, composer, 432);

            ImageVector uploadIcon = UploadIcon.cache;
            // Two closed subpaths are built, a flat bar and a block with a pointed end, then
            // stored in the static cache.
            if (uploadIcon == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Upload", false);
                int fillType = VectorDefaults.defaultFillType;
                SolidColor fill = new SolidColor(Colors.black);
                PathBuilder path = new PathBuilder();
                path.moveTo(5.0F, 20.0F);
                path.horizontalLineToRelative(14.0F);
                path.verticalLineToRelative(-2.0F);
                path.horizontalLineTo(5.0F);
                path.verticalLineTo(20.0F);
                path.close();
                path.moveTo(5.0F, 10.0F);
                path.horizontalLineToRelative(4.0F);
                path.verticalLineToRelative(6.0F);
                path.horizontalLineToRelative(6.0F);
                path.verticalLineToRelative(-6.0F);
                path.horizontalLineToRelative(4.0F);
                path.lineToRelative(-7.0F, -7.0F);
                path.lineTo(5.0F, 10.0F);
                path.close();
                ImageVectorBuilder.addPath(builder, path.nodes, 0, fill);
                uploadIcon = builder.build();
                UploadIcon.cache = uploadIcon;
            }
            // The two change results are kept in two steps but still joined with |, so both
            // changed calls execute and record their slots on every pass.
            boolean exporterChanged = composer.changed(commentsSource);
            boolean exportChanged = exporterChanged | composer.changed(fileName);
            Object onExportComments = composer.rememberedValue();
            if (exportChanged || onExportComments == empty) {
                // Rebuilt when either the comments source or the file name changes; ExportAction
                // also backs the Word, Excel, PowerPoint, image, HTML, EPUB, text and
                // image-extraction buttons with other final integers.
                onExportComments = new ExportAction(commentsSource, fileName, pagesState, 0);
                composer.updateRememberedValue(onExportComments);
            }
            ActionMenuGroup.ActionButton(uploadIcon, "Export comments (XFDF)", (Function0) onExportComments, composer, 48);

            ImageVector reviewIcon = ReviewIcon.get();
            Object onRequestReview = composer.rememberedValue();
            if (onRequestReview == empty) {
                // Only handler given the review holder; built once on the first pass.
                onRequestReview = new ToolActionRunner(pagesState, fileState, this.$reviewState, 4);
                composer.updateRememberedValue(onRequestReview);
            }
            ActionMenuGroup.ActionButton(reviewIcon, "Request review", (Function0) onRequestReview, composer, 432);

            ImageVector reviewListIcon = ReviewListIcon.get();
            // Keyed on scope identity alone: a new context does not rebuild it, and
            // SessionStateAction is not given a context at all.
            boolean sessionChanged1 = composer.changedInstance(session);
            Object onReviewRequests = composer.rememberedValue();
            if (sessionChanged1 || onReviewRequests == empty) {
                onReviewRequests = new SessionStateAction(session, pagesState, versionListState, versionState, 1);
                composer.updateRememberedValue(onReviewRequests);
            }
            ActionMenuGroup.ActionButton(reviewListIcon, "Review requests", (Function0) onReviewRequests, composer, 48);

            ImageVector liveEditorsIcon = LiveEditorsIcon.get();
            // Same key and class as version history, with a different final integer, so it is
            // rebuilt by the same triggers.
            boolean sessionChanged2 = composer.changedInstance(session) | composer.changed(context);
            Object onLiveEditors = composer.rememberedValue();
            if (sessionChanged2 || onLiveEditors == empty) {
                onLiveEditors = new SessionAction(session, pagesState, versionListState, context, versionState, 1);
                composer.updateRememberedValue(onLiveEditors);
            }
            ActionMenuGroup.ActionButton(liveEditorsIcon, "Who's editing (live)", (Function0) onLiveEditors, composer, 48);

            ActionMenuGroup.SectionHeader("Fill & Sign", composer, 6);
            ImageVector fillSignIcon = FillSignIcon.get();
            Object onFillSign = composer.rememberedValue();
            if (onFillSign == empty) {
                onFillSign = new ToolActionRunner(pagesState, fileState, pageNumberState, 6);
                composer.updateRememberedValue(onFillSign);
            }
            ActionMenuGroup.ActionButton(fillSignIcon, "Fill & Sign (type)", (Function0) onFillSign, composer, 432);

            ImageVector signRecordIcon = SignRecordIcon.get();
            Object onSignRecord = composer.rememberedValue();
            if (onSignRecord == empty) {
                // Only handler given the sign holder; it is unkeyed, so the holder captured on the
                // first pass stays in use.
                onSignRecord = new ToolActionRunner(pagesState, fileState, this.$signState, 7);
                composer.updateRememberedValue(onSignRecord);
            }
            ActionMenuGroup.ActionButton(signRecordIcon, "Sign & record (audit)", (Function0) onSignRecord, composer, 432);

            ImageVector certificateIcon = CertificateIcon.get();
            Object onDigitalSignature = composer.rememberedValue();
            if (onDigitalSignature == empty) {
                // Unkeyed and built from the header, footer and pages holders, unlike the two
                // fill-and-sign handlers above, which take pages and file.
                onDigitalSignature = new ToolActionRunner(headerState, footerState, pagesState, 8);
                composer.updateRememberedValue(onDigitalSignature);
            }
            ActionMenuGroup.ActionButton(certificateIcon, "Digital signature (certificate)", (Function0) onDigitalSignature, composer, 432);

            ImageVector verifyIcon = VerifyIcon.get();
            // Both changed calls run on every pass for the same slot-alignment reason as the
            // version history key above.
            boolean sessionChanged3 = composer.changedInstance(session) | composer.changed(context);
            Object onVerify = composer.rememberedValue();
            if (sessionChanged3 || onVerify == empty) {
                onVerify = new SessionAction(session, pagesState, versionListState, context, versionState, 2);
                composer.updateRememberedValue(onVerify);
            }
            ActionMenuGroup.ActionButton(verifyIcon, "Verify signatures", (Function0) onVerify, composer, 48);

            ImageVector detectFieldsIcon = DetectFieldsIcon.get();
            boolean sessionChanged4 = composer.changedInstance(session) | composer.changed(context);
            Object onDetectFields = composer.rememberedValue();
            if (sessionChanged4 || onDetectFields == empty) {
                onDetectFields = new SessionAction(session, pagesState, versionListState, context, versionState, 3);
                composer.updateRememberedValue(onDetectFields);
            }
            ActionMenuGroup.ActionButton(detectFieldsIcon, "Detect form fields", (Function0) onDetectFields, composer, 48);

            ImageVector formFieldIcon = FormFieldIcon.get();
            Object onAddField = composer.rememberedValue();
            if (onAddField == empty) {
                // Form field and calculated field receive the same four holders in the same order
                // and differ only in the final integer.
                onAddField = new QuadStateAction(rotationState, headerState, footerState, pagesState, 1);
                composer.updateRememberedValue(onAddField);
            }
            ActionMenuGroup.ActionButton(formFieldIcon, "Add a form field", (Function0) onAddField, composer, 432);

            ImageVector signatureRequestIcon = SignatureRequestIcon.get();
            Object onRequestSignatures = composer.rememberedValue();
            if (onRequestSignatures == empty) {
                // Only handler given the fields holder; it is keyed on nothing.
                onRequestSignatures = new ToolActionRunner(pagesState, fileState, this.$fieldsState, 9);
                composer.updateRememberedValue(onRequestSignatures);
            }
            ActionMenuGroup.ActionButton(signatureRequestIcon, "Request signatures", (Function0) onRequestSignatures, composer, 432);

            // Obtained from an accessor rather than from a cache field read inline, unlike the
            // watermark icon built earlier from the same class.
            ImageVector calculatorIcon = WatermarkIcons.calculator();
            Object onCalculatedField = composer.rememberedValue();
            if (onCalculatedField == empty) {
                onCalculatedField = new QuadStateAction(rotationState, headerState, footerState, pagesState, 2);
                composer.updateRememberedValue(onCalculatedField);
            }
            ActionMenuGroup.ActionButton(calculatorIcon, "Calculated field (sum)", (Function0) onCalculatedField, composer, 432);

            ActionMenuGroup.SectionHeader("Protect", composer, 6);
            ImageVector lockIcon = LockIcon.get();
            Object onProtect = composer.rememberedValue();
            if (onProtect == empty) {
                // Shares its holders with the comment and watermark handlers, but uses a different
                // runner integer.
                onProtect = new ToolActionRunner(pagesState, fileState, pageNumberState, 11);
                composer.updateRememberedValue(onProtect);
            }
            ActionMenuGroup.ActionButton(lockIcon, "Protect with password", (Function0) onProtect, composer, 432);

            ImageVector unlockIcon = UnlockIcon.get();
            Object onRemovePassword = composer.rememberedValue();
            if (onRemovePassword == empty) {
                onRemovePassword = new ToolActionRunner(headerState, footerState, pagesState, 12);
                composer.updateRememberedValue(onRemovePassword);
            }
            ActionMenuGroup.ActionButton(unlockIcon, "Remove password", (Function0) onRemovePassword, composer, 432);

            ImageVector sanitizeIcon = SanitizeIcon.get();
            // DocumentOperationRunner takes only the document and the pages holder; each instance
            // in this menu is keyed on the document and uses a different final integer.
            boolean documentChanged4 = composer.changed(document);
            Object onSanitize = composer.rememberedValue();
            if (documentChanged4 || onSanitize == empty) {
                onSanitize = new DocumentOperationRunner(document, pagesState, 1);
                composer.updateRememberedValue(onSanitize);
            }
            ActionMenuGroup.ActionButton(sanitizeIcon, "Remove hidden info (sanitize)", (Function0) onSanitize, composer, 48);

            ImageVector redactIcon = RedactIcon.get();
            Object onRedact = composer.rememberedValue();
            if (onRedact == empty) {
                // Redact and restrict use the header, footer and pages holders like the split
                // runner and are built once.
                onRedact = new ToolActionRunner(headerState, footerState, pagesState, 13);
                composer.updateRememberedValue(onRedact);
            }
            ActionMenuGroup.ActionButton(redactIcon, "Search & redact a term", (Function0) onRedact, composer, 432);

            ImageVector restrictIcon = RestrictIcon.get();
            Object onRestrict = composer.rememberedValue();
            if (onRestrict == empty) {
                onRestrict = new ToolActionRunner(headerState, footerState, pagesState, 14);
                composer.updateRememberedValue(onRestrict);
            }
            ActionMenuGroup.ActionButton(restrictIcon, "Restrict editing", (Function0) onRestrict, composer, 432);

            ActionMenuGroup.SectionHeader("Convert & export", composer, 6);
            ImageVector wordIcon = WordIcon.get();
            // Each export button repeats the two changed calls rather than sharing one result, so
            // that every button consumes its own pair of slots.
            boolean exportChanged1 = composer.changed(commentsSource) | composer.changed(fileName);
            Object onExportWord = composer.rememberedValue();
            if (exportChanged1 || onExportWord == empty) {
                onExportWord = new ExportAction(commentsSource, fileName, pagesState, 1);
                composer.updateRememberedValue(onExportWord);
            }
            ActionMenuGroup.ActionButton(wordIcon, "Export to Word", (Function0) onExportWord, composer, 48);

            ImageVector excelIcon = ExcelIcon.get();
            boolean exportChanged2 = composer.changed(commentsSource) | composer.changed(fileName);
            Object onExportExcel = composer.rememberedValue();
            if (exportChanged2 || onExportExcel == empty) {
                onExportExcel = new ExportAction(commentsSource, fileName, pagesState, 2);
                composer.updateRememberedValue(onExportExcel);
            }
            ActionMenuGroup.ActionButton(excelIcon, "Export to Excel", (Function0) onExportExcel, composer, 48);

            ImageVector slidesIcon = SlidesIcon.get();
            boolean exportChanged3 = composer.changed(commentsSource) | composer.changed(fileName);
            Object onExportPowerPoint = composer.rememberedValue();
            if (exportChanged3 || onExportPowerPoint == empty) {
                onExportPowerPoint = new ExportAction(commentsSource, fileName, pagesState, 3);
                composer.updateRememberedValue(onExportPowerPoint);
            }
            ActionMenuGroup.ActionButton(slidesIcon, "Export to PowerPoint", (Function0) onExportPowerPoint, composer, 48);

            ImageVector imageIcon = ImageIcon.get();
            boolean exportChanged4 = composer.changed(commentsSource) | composer.changed(fileName);
            Object onExportImage = composer.rememberedValue();
            if (exportChanged4 || onExportImage == empty) {
                onExportImage = new ExportAction(commentsSource, fileName, pagesState, 4);
                composer.updateRememberedValue(onExportImage);
            }
            ActionMenuGroup.ActionButton(imageIcon, "Export as image", (Function0) onExportImage, composer, 48);

            ImageVector htmlIcon = HtmlIcon.get();
            boolean exportChanged5 = composer.changed(commentsSource) | composer.changed(fileName);
            Object onExportHtml = composer.rememberedValue();
            if (exportChanged5 || onExportHtml == empty) {
                onExportHtml = new ExportAction(commentsSource, fileName, pagesState, 5);
                composer.updateRememberedValue(onExportHtml);
            }
            ActionMenuGroup.ActionButton(htmlIcon, "Export to HTML", (Function0) onExportHtml, composer, 48);

            ImageVector bookIcon = BookIcon.get();
            boolean exportChanged6 = composer.changed(commentsSource) | composer.changed(fileName);
            Object onExportEpub = composer.rememberedValue();
            if (exportChanged6 || onExportEpub == empty) {
                onExportEpub = new ExportAction(commentsSource, fileName, pagesState, 6);
                composer.updateRememberedValue(onExportEpub);
            }
            ActionMenuGroup.ActionButton(bookIcon, "Export to EPUB", (Function0) onExportEpub, composer, 48);

            ImageVector textIcon = TextIcon.get();
            boolean exportChanged7 = composer.changed(commentsSource) | composer.changed(fileName);
            Object onExportText = composer.rememberedValue();
            if (exportChanged7 || onExportText == empty) {
                onExportText = new ExportAction(commentsSource, fileName, pagesState, 7);
                composer.updateRememberedValue(onExportText);
            }
            ActionMenuGroup.ActionButton(textIcon, "Export text", (Function0) onExportText, composer, 48);

            ImageVector importIcon = ImportIcon.get();
            Function0 importSource = this.$importSource;
            // Import mirrors append: CallbackAction wraps the supplied callback, rebuilt when that
            // callback changes, and differs from append only in the final integer.
            boolean importChanged = composer.changed(importSource);
            Object onImport = composer.rememberedValue();
            if (importChanged || onImport == empty) {
                onImport = new CallbackAction(importSource, pagesState, 1);
                composer.updateRememberedValue(onImport);
            }
            ActionMenuGroup.ActionButton(importIcon, "Import Office file", (Function0) onImport, composer, 48);

            ImageVector searchIcon = SearchIcon.get();
            Object onSearchAll = composer.rememberedValue();
            if (onSearchAll == empty) {
                // Only handler given the search holder; built once like the other single-holder
                // runners.
                onSearchAll = new ToolActionRunner(pagesState, fileState, this.$searchState, 15);
                composer.updateRememberedValue(onSearchAll);
            }
            ActionMenuGroup.ActionButton(searchIcon, "Search all PDFs", (Function0) onSearchAll, composer, 432);

            ActionMenuGroup.SectionHeader("Scan & optimize", composer, 6);
            ImageVector scanIcon = ScanIcon.get();
            Object onScanText = composer.rememberedValue();
            if (onScanText == empty) {
                // Only handler that receives the two OCR holders; it also gets the version list
                // holder, and it is keyed on nothing.
                onScanText = new QuadStateAction(pagesState, this.$ocrState, versionListState, this.$ocrOptions, 4);
                composer.updateRememberedValue(onScanText);
            }
            ActionMenuGroup.ActionButton(scanIcon, "Scan text (on-device OCR)", (Function0) onScanText, composer, 432);

            ImageVector searchableIcon = SearchableIcon.get();
            boolean documentChanged5 = composer.changed(document);
            Object onMakeSearchable = composer.rememberedValue();
            if (documentChanged5 || onMakeSearchable == empty) {
                // Server OCR, compress, PDF/A archiving, linearize and deskew all go through
                // DocumentOperationRunner with document keys, so a document change rebuilds every
                // one of them.
                onMakeSearchable = new DocumentOperationRunner(document, pagesState, 2);
                composer.updateRememberedValue(onMakeSearchable);
            }
            ActionMenuGroup.ActionButton(searchableIcon, "Make searchable (server OCR)", (Function0) onMakeSearchable, composer, 48);

            ImageVector compressIcon = CompressIcon.get();
            boolean documentChanged6 = composer.changed(document);
            Object onCompress = composer.rememberedValue();
            if (documentChanged6 || onCompress == empty) {
                onCompress = new DocumentOperationRunner(document, pagesState, 3);
                composer.updateRememberedValue(onCompress);
            }
            ActionMenuGroup.ActionButton(compressIcon, "Compress PDF", (Function0) onCompress, composer, 48);

            // Reuses the certificate icon that is also shown for the digital signature button.
            ImageVector archiveIcon = CertificateIcon.get();
            boolean documentChanged7 = composer.changed(document);
            Object onArchive = composer.rememberedValue();
            if (documentChanged7 || onArchive == empty) {
                onArchive = new DocumentOperationRunner(document, pagesState, 4);
                composer.updateRememberedValue(onArchive);
            }
            ActionMenuGroup.ActionButton(archiveIcon, "Archive as PDF/A", (Function0) onArchive, composer, 48);

            ImageVector speedIcon = SpeedIcon.get();
            boolean documentChanged8 = composer.changed(document);
            Object onLinearize = composer.rememberedValue();
            if (documentChanged8 || onLinearize == empty) {
                onLinearize = new DocumentOperationRunner(document, pagesState, 5);
                composer.updateRememberedValue(onLinearize);
            }
            ActionMenuGroup.ActionButton(speedIcon, "Linearize (fast web view)", (Function0) onLinearize, composer, 48);

            ImageVector deskewIcon = DeskewIcon.get();
            boolean documentChanged9 = composer.changed(document);
            Object onDeskew = composer.rememberedValue();
            if (documentChanged9 || onDeskew == empty) {
                onDeskew = new DocumentOperationRunner(document, pagesState, 6);
                composer.updateRememberedValue(onDeskew);
            }
            ActionMenuGroup.ActionButton(deskewIcon, "Deskew", (Function0) onDeskew, composer, 48);

            ActionMenuGroup.SectionHeader("Accessibility", composer, 6);
            ImageVector accessibleIcon = AccessibleIcon.get();
            // Pairs the document, not the comments source, with the file name, so this
            // ExportAction is rebuilt when the document changes.
            boolean autoTagChanged = composer.changed(document) | composer.changed(fileName);
            Object onAutoTag = composer.rememberedValue();
            if (autoTagChanged || onAutoTag == empty) {
                onAutoTag = new ExportAction(document, fileName, pagesState, 8);
                composer.updateRememberedValue(onAutoTag);
            }
            ActionMenuGroup.ActionButton(accessibleIcon, "Make accessible (auto-tag)", (Function0) onAutoTag, composer, 48);

            ImageVector accessibilityCheckIcon = AccessibilityCheckIcon.get();
            boolean sessionChanged5 = composer.changedInstance(session) | composer.changed(context);
            Object onAccessibilityCheck = composer.rememberedValue();
            if (sessionChanged5 || onAccessibilityCheck == empty) {
                onAccessibilityCheck = new SessionAction(session, pagesState, versionListState, context, versionState, 4);
                composer.updateRememberedValue(onAccessibilityCheck);
            }
            ActionMenuGroup.ActionButton(accessibilityCheckIcon, "Accessibility check", (Function0) onAccessibilityCheck, composer, 48);

            ImageVector altTextIcon = AltTextIcon.get();
            boolean documentChanged10 = composer.changed(document);
            Object onAltText = composer.rememberedValue();
            if (documentChanged10 || onAltText == empty) {
                // Alt-text uses the document runner like sanitize and compress and is keyed only
                // on the document.
                onAltText = new DocumentOperationRunner(document, pagesState, 7);
                composer.updateRememberedValue(onAltText);
            }
            ActionMenuGroup.ActionButton(altTextIcon, "Add image alt-text", (Function0) onAltText, composer, 48);

            ImageVector readingOrderIcon = ReadingOrderIcon.get();
            Object onReadingOrder = composer.rememberedValue();
            if (onReadingOrder == empty) {
                // Reading order gets the header, footer and pages holders and is built once,
                // unlike the document-keyed accessibility handlers around it.
                onReadingOrder = new ToolActionRunner(headerState, footerState, pagesState, 17);
                composer.updateRememberedValue(onReadingOrder);
            }
            ActionMenuGroup.ActionButton(readingOrderIcon, "Reading order", (Function0) onReadingOrder, composer, 432);

            ActionMenuGroup.SectionHeader("Prepress", composer, 6);
            ImageVector printIcon = PrintIcon.get();
            Object onPdfX = composer.rememberedValue();
            if (onPdfX == empty) {
                // PDF/X export is unkeyed, while the other prepress buttons depend on the scope,
                // document or export source.
                onPdfX = new ToolActionRunner(headerState, footerState, pagesState, 18);
                composer.updateRememberedValue(onPdfX);
            }
            ActionMenuGroup.ActionButton(printIcon, "PDF/X export", (Function0) onPdfX, composer, 432);

            ImageVector preflightIcon = PreflightIcon.get();
            boolean sessionChanged6 = composer.changedInstance(session) | composer.changed(context);
            Object onPreflight = composer.rememberedValue();
            if (sessionChanged6 || onPreflight == empty) {
                // The handler is stored through a typed local and then assigned; the slot ends up
                // holding the same value as in the direct form used above.
                SessionAction preflightAction = new SessionAction(session, pagesState, versionListState, context, versionState, 5);
                composer.updateRememberedValue(preflightAction);
                onPreflight = preflightAction;
            }
            ActionMenuGroup.ActionButton(preflightIcon, "Preflight", (Function0) onPreflight, composer, 48);

            ImageVector layersIcon = LayersIcon.get();
            boolean documentChanged11 = composer.changed(document);
            Object onFlatten = composer.rememberedValue();
            if (documentChanged11 || onFlatten == empty) {
                onFlatten = new DocumentOperationRunner(document, pagesState, 8);
                composer.updateRememberedValue(onFlatten);
            }
            ActionMenuGroup.ActionButton(layersIcon, "Flatten transparency", (Function0) onFlatten, composer, 48);

            ImageVector separationsIcon = PaletteIcon.get();
            boolean separationsChanged = composer.changed(commentsSource) | composer.changed(fileName);
            Object onSeparations = composer.rememberedValue();
            if (separationsChanged || onSeparations == empty) {
                // ExportPageAction also takes the rotation holder, unlike ExportAction, yet its
                // key is still only the source and the file name.
                ExportPageAction separationsAction = new ExportPageAction(commentsSource, fileName, pagesState, rotationState, 1);
                composer.updateRememberedValue(separationsAction);
                onSeparations = separationsAction;
            }
            ActionMenuGroup.ActionButton(separationsIcon, "Color separations (ZIP)", (Function0) onSeparations, composer, 48);

            ImageVector proofIcon = ProofIcon.get();
            boolean softProofChanged = composer.changed(commentsSource) | composer.changed(fileName);
            Object onSoftProof = composer.rememberedValue();
            if (softProofChanged || onSoftProof == empty) {
                ExportPageAction softProofAction = new ExportPageAction(commentsSource, fileName, pagesState, rotationState, 2);
                composer.updateRememberedValue(softProofAction);
                onSoftProof = softProofAction;
            }
            ActionMenuGroup.ActionButton(proofIcon, "Soft-proof (CMYK)", (Function0) onSoftProof, composer, 48);

            // Shares the palette icon with the separations and CMYK buttons; each call fetches it
            // through the accessor again.
            ImageVector grayscaleIcon = PaletteIcon.get();
            boolean documentChanged12 = composer.changed(document);
            Object onGrayscale = composer.rememberedValue();
            if (documentChanged12 || onGrayscale == empty) {
                // Grayscale and CMYK conversion use the document runner with different final
                // integers, each with its own changed slot.
                onGrayscale = new DocumentOperationRunner(document, pagesState, 9);
                composer.updateRememberedValue(onGrayscale);
            }
            ActionMenuGroup.ActionButton(grayscaleIcon, "Convert colour \u2192 Grayscale", (Function0) onGrayscale, composer, 48);

            ImageVector cmykIcon = PaletteIcon.get();
            boolean documentChanged13 = composer.changed(document);
            Object onCmyk = composer.rememberedValue();
            if (documentChanged13 || onCmyk == empty) {
                onCmyk = new DocumentOperationRunner(document, pagesState, 10);
                composer.updateRememberedValue(onCmyk);
            }
            ActionMenuGroup.ActionButton(cmykIcon, "Convert colour \u2192 CMYK", (Function0) onCmyk, composer, 48);

            ActionMenuGroup.SectionHeader("Advanced", composer, 6);
            ImageVector infoIcon = InfoIcon.get();
            boolean sessionChanged7 = composer.changedInstance(session) | composer.changed(context);
            Object onProperties = composer.rememberedValue();
            if (sessionChanged7 || onProperties == empty) {
                SessionAction propertiesAction = new SessionAction(session, pagesState, versionListState, context, versionState, 6);
                composer.updateRememberedValue(propertiesAction);
                onProperties = propertiesAction;
            }
            ActionMenuGroup.ActionButton(infoIcon, "Document properties", (Function0) onProperties, composer, 48);

            // The layers icon is fetched again here; the flatten button above uses the same
            // accessor.
            ImageVector ocgIcon = LayersIcon.get();
            boolean sessionChanged8 = composer.changedInstance(session) | composer.changed(context);
            Object onLayers = composer.rememberedValue();
            if (sessionChanged8 || onLayers == empty) {
                SessionAction layersAction = new SessionAction(session, pagesState, versionListState, context, versionState, 7);
                composer.updateRememberedValue(layersAction);
                onLayers = layersAction;
            }
            ActionMenuGroup.ActionButton(ocgIcon, "Layers (OCG)", (Function0) onLayers, composer, 48);

            ImageVector outlineIcon = OutlineIcon.get();
            boolean sessionChanged9 = composer.changedInstance(session) | composer.changed(context);
            Object onOutline = composer.rememberedValue();
            if (sessionChanged9 || onOutline == empty) {
                SessionAction outlineAction = new SessionAction(session, pagesState, versionListState, context, versionState, 8);
                composer.updateRememberedValue(outlineAction);
                onOutline = outlineAction;
            }
            ActionMenuGroup.ActionButton(outlineIcon, "Outline / bookmarks", (Function0) onOutline, composer, 48);

            ImageVector attachmentIcon = AttachmentIcon.get();
            boolean sessionChanged10 = composer.changedInstance(session) | composer.changed(context);
            Object onAttachments = composer.rememberedValue();
            if (sessionChanged10 || onAttachments == empty) {
                // Attachments is the last SessionAction in the menu; like the others, it is
                // rebuilt when either the scope instance or the context changes.
                SessionAction attachmentsAction = new SessionAction(session, pagesState, versionListState, context, versionState, 9);
                composer.updateRememberedValue(attachmentsAction);
                onAttachments = attachmentsAction;
            }
            ActionMenuGroup.ActionButton(attachmentIcon, "Attachments", (Function0) onAttachments, composer, 48);

            ImageVector imagesIcon = ImagesIcon.get();
            boolean exportChanged8 = composer.changed(commentsSource) | composer.changed(fileName);
            Object onExtractImages = composer.rememberedValue();
            if (exportChanged8 || onExtractImages == empty) {
                // Image extraction uses the export handler class with the comments source and file
                // name as keys, so it is rebuilt with the other exports.
                onExtractImages = new ExportAction(commentsSource, fileName, pagesState, 9);
                composer.updateRememberedValue(onExtractImages);
            }
            ActionMenuGroup.ActionButton(imagesIcon, "Extract images (ZIP)", (Function0) onExtractImages, composer, 48);

            // The spacer follows the last button inside the column, so it adds blank height at the
            // end of the scrolled content.
            SpacerKt.Spacer(DpModifiers.height(layoutSpec, 16.0F), composer, 6);
            // Closes the node opened by startReusableNode; every child emitted since then belongs
            // to the column, and each composed pass must reach this call once.
            composer.endNode();
        }
        // The skipped path and the composed path both end here and return Unit.
        return Unit.INSTANCE;
    }
}
