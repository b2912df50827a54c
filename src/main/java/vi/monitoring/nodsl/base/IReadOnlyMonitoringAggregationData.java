/*
 * Read-only view of an aggregation: how many executions ran and their summed execution time.
 */
package vi.monitoring.nodsl.base;

public interface IReadOnlyMonitoringAggregationData {


    long getNumberOfExecutions();

    long getTotalExecutionTime();
}
