package unnamed;

/**
 * A function of three arguments that works on the open document: one taking a title, an action
 * id and a JSON body sends that operation, and the tools menu's content is one too.
 */
public interface DocumentSource extends ThreeArgFunction {
}
