/*
 * Singleton single-execution measurement whose close does nothing; the no-op aggregation hands it
 * out.
 */
package vi.monitoring.nodsl.base;

public enum DummyMonitoringSingleMeasurementAutoCloseable implements IMonitoringSingleMeasurementAutoCloseable {
    INSTANCE;
    @Override
    public void close() {

    }
}
