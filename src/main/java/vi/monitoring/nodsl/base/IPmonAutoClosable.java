package vi.monitoring.nodsl.base;

/**
 * A resource closed by try-with-resources without any checked-exception handling.
 */
public interface IPmonAutoClosable extends AutoCloseable {

    // declared without a checked exception
    @Override
    void close();
}
