/*
 * A single method that, given an IContext, returns a closable monitoring measurement.
 */
package vi.monitoring.nodsl.base;

import vi.tracing.nodsl.base.shared.IContext;

public interface IScopedMeasurement {

    MonitoringMeasurementAutoClosable returnTo(IContext context);
}
