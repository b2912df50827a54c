/*
 * Renders collected monitoring data as a single text string for output.
 */
package vi.monitoring.nodsl.base.format;

import vi.monitoring.nodsl.base.MonitoringData;

public interface IMonitoringFormatter {
	
	String format(MonitoringData monitoringData);

}
