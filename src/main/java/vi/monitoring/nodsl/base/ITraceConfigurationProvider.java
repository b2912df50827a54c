/*
 * Gives the trace configuration as a string, replaces it from a string or reloads it from the
 * workspace, exposes client and server send timeouts, and removes thresholds for given sampling
 * points.
 */
package vi.monitoring.nodsl.base;

import java.time.Duration;
import java.util.Set;

import vi.monitoring.nodsl.base.pmon.PmonConstants;

public interface ITraceConfigurationProvider {

    public String getSerializedTraceConfiguration();

    public void overrideTraceConfiguration(final String inputString);

    void reloadTraceConfigurationFromWorkspace();

    public Duration getDataSendTimeoutClient();

    public Duration getDataSendTimeoutServer();

    void removeThresholds(Set<PmonConstants.SamplingPoint> samplingPointsToBeRemoved);
}
