package vi.tracing.nodsl.base.shared;

/**
 * The tracing context that a scoped measurement returns to once it is closed.
 */
public interface IContext {
}
