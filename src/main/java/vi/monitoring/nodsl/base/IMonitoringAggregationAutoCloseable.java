/*
 * Aggregates repeated executions. Each measureSingleExecution opens a measurement under a key, and
 * getAggregationData reads that key's execution count and total time. close ends the aggregation
 * without a checked exception.
 */
package vi.monitoring.nodsl.base;

public interface IMonitoringAggregationAutoCloseable extends AutoCloseable {
    String EXECUTION_TIME_POSTFIX = "executionTime";
    String EXECUTIONS_POSTFIX = "executions";
    String AGGREGATION_PREFIX = "agg";
    /**
     * Naming prefix for the fields of the complete aggregation
     */
    String COMPLETE_AGGREGATION_PREFIX = "total.result";

    IMonitoringSingleMeasurementAutoCloseable measureSingleExecution(final String key);

    IReadOnlyMonitoringAggregationData getAggregationData(final String key);

    long getTotalAggregationExecutionTime();

    @Override
    void close();
}
