/*
 * Singleton no-op aggregation: measureSingleExecution hands out the shared no-op single
 * measurement, getAggregationData returns null for any key, and the total execution time is always
 * 0.
 */
package vi.monitoring.nodsl.base;

public enum DummyMonitoringAggregationAutoCloseable implements IMonitoringAggregationAutoCloseable {
    INSTANCE;
    @Override
    public IMonitoringSingleMeasurementAutoCloseable measureSingleExecution(String key) {
        return DummyMonitoringSingleMeasurementAutoCloseable.INSTANCE;
    }

    @Override
    public void close() {

    }

    @Override
    public IReadOnlyMonitoringAggregationData getAggregationData(String key) {
        return null;
    }

    @Override
    public long getTotalAggregationExecutionTime() {
        return 0;
    }
}
