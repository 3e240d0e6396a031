package handles;

/**
 * A request in flight, as code that must not depend on the HTTP library sees it.
 */
public interface CallHandle {
}
