package vi.monitoring.nodsl.base;

/**
 * A monitoring measurement which correctly disposes itself after being used in a try-with-resources.
 */
public interface MonitoringMeasurementAutoClosable extends AutoCloseable
{
	/**
	 * Ends the measurement, logs the sample and disposes the analyser
	 */
	@Override
	public void close();

	/**
	 * @return the corresponding Analyser wrapped inside this closable.
	 */
	IMonitoring getAnalyser();
}
