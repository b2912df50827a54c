/*
 * Drives the no-op monitoring types through the calls real code makes, to show they accept them
 * without failing. DummyMonitoring.INSTANCE and ITransactionMonitoring.NOOP both hand out sampling
 * points that collect nothing and return null data. Yet each keeps its own working global sampling
 * point. The no-op aggregation, measurement and data transfer reporter are exercised the same way.
 */
package vi.monitoring.nodsl.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import vi.monitoring.nodsl.base.extradata.TransferRate;
import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;
import vi.monitoring.nodsl.base.report.IDataTransferReporter;
import vi.monitoring.nodsl.base.report.IDataTransferReporterCreator;

class NoOpMonitoringTest {

    @Test
    void measuresThroughNoOpMonitorsWithoutNullChecksAndKeepsGlobalValues() {
        // The same checks run for both no-op monitors. try-with-resources also closes every
        // measure, so closing must not fail either.
        for (IMonitoring monitoring : Arrays.asList(DummyMonitoring.INSTANCE, ITransactionMonitoring.NOOP)) {
            try (MonitoringSamplingPointAutoClosable measure = monitoring.measure(SamplingPoint.COMMIT);
                    MonitoringSamplingPointAutoClosable named = monitoring.measure("named");
                    MonitoringSamplingPointAutoClosable from = monitoring.measureFrom(SamplingPoint.LOCK, 1000L);
                    MonitoringSamplingPointAutoClosable between = monitoring.measureBetween(SamplingPoint.LOCK, 1000L, 2000L)) {
                for (MonitoringSamplingPointAutoClosable samplingPoint : Arrays.asList(measure, named, from, between)) {
                    samplingPoint.setSize(10L);
                    samplingPoint.setOperationSuffix("suffix");
                    samplingPoint.setExtraValue("text", "value");
                    samplingPoint.setExtraValue("files", Arrays.asList("a", "b"));
                    samplingPoint.calculateExtraValue("rate", new TransferRate());
                    // Sizes, suffixes and extra values are accepted, but no sample is collected.
                    assertTrue(samplingPoint.getCollectedSamples().isEmpty());
                }
            }
            // Global values still add up: 2 + 3 reads back as the string "5".
            monitoring.getGlobalSamplingPoint().addValue("noOpCount", 2L);
            monitoring.getGlobalSamplingPoint().addValue("noOpCount", 3L);
            assertEquals("5", monitoring.getGlobalSamplingPoint().getValueAsString("noOpCount"));
            // There is no data object to format or write.
            assertNull(monitoring.getData());
        }
        // Each monitor has its own global sampling point, so their values do not mix.
        assertNotSame(DummyMonitoring.INSTANCE.getGlobalSamplingPoint(), ITransactionMonitoring.NOOP.getGlobalSamplingPoint());

        try (MonitoringSamplingPointAutoClosable volatileMeasure = ITransactionMonitoring.NOOP.measureVolatile(SamplingPoint.COMMIT)) {
            volatileMeasure.setExtraValue("flag", true);
        }
        // init is accepted but does not mark the monitor initialized, and writeToOutput must not
        // fail.
        ITransactionMonitoring.NOOP.init("name", "type", "id", "domain", "account");
        assertFalse(ITransactionMonitoring.NOOP.isInitialized());
        ITransactionMonitoring.NOOP.writeToOutput();

        try (DummyMonitoringAggregationAutoCloseable aggregation = DummyMonitoringAggregationAutoCloseable.INSTANCE;
                IMonitoringSingleMeasurementAutoCloseable single = aggregation.measureSingleExecution("step")) {
            // Nothing is aggregated: no data for the step and a total time of 0.
            assertNull(aggregation.getAggregationData("step"));
            assertEquals(0L, aggregation.getTotalAggregationExecutionTime());
        }
        try (MonitoringMeasurementAutoClosable measurement = DummyMonitoringMeasurementAutoClosable.dummy()) {
            // The dummy measurement reports the dummy monitoring as its analyser.
            assertSame(DummyMonitoring.INSTANCE, measurement.getAnalyser());
        }

        final IDataTransferReporter reporter = IDataTransferReporterCreator.NO_OP_CREATOR.createDataTransferReporter("topic");
        // The no-op creator returns the shared no-op reporter for this topic.
        assertSame(IDataTransferReporter.NO_OP_REPORTER, reporter);
        // The full reporting sequence must run on the no-op reporter without failing.
        reporter.startReporting();
        reporter.incrementCount(5L);
        reporter.setSamplingPoint(SamplingPoint.IO_CLIENT_WRITE);
        reporter.finishReporting();
    }
}
