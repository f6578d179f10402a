package unnamed;

/**
 * The context a FlagSource runs a block in; sources read it as they need.
 */
public interface ActionContext {
}
