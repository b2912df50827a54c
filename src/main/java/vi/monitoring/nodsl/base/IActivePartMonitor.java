package vi.monitoring.nodsl.base;

/**
 * This defines a contract required to access a monitor instance during active part related monitoring.
 */
public interface IActivePartMonitor {

	/**
	 * Returns a MonitoringEvent for the given event with the active part attached.
	 */
	public MonitoringEvent attachActivePart(MonitoringEvent event);
}
