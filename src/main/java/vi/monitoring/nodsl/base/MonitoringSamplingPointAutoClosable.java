package vi.monitoring.nodsl.base;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import vi.monitoring.nodsl.base.extradata.IExtraDataCalculation;

/**
 * A measurement of a sampling point that is ended after leaving the scope in which this object has been instantiated.
 */
public interface MonitoringSamplingPointAutoClosable extends AutoCloseable {

	/**
	 * Ends the measurement and logs the sample depending on the status of dismiss (see {@link #dismiss()}).
	 */
	@Override
	public void close();

	/**
	 * Durations set here take precedence over start/stop timing in the underlying data.
	 */
	@Deprecated
	public void setDurationMillis(long duration);

	public void setSize(long size);

	public void setWorkspaceId(String workspaceId);

	public void setOperationSuffix(String operationSuffix);

	/**
	 * Sets the given value as additional logging parameter in the sampling point log.
	 *
	 * @param name
	 *            logging parameter name to set additional value for
	 * @param value
	 *            to be added as additional logging parameter
	 * </br>
	 * </br>
	 *            May need to be trimmed due to some monitoring restrictions!
	 */
	public void setExtraValue(String name, String value);

	/**
	 * @see #setExtraValue(String, String)
	 */
	public void setExtraValue(String name, long value);

	/**
	 * @see #setExtraValue(String, long)
	 */
	public default void setExtraValue(String name, String unit, long value)
	{
		// The unit is dropped; only name and value are recorded.
		setExtraValue(name, value);
	}

	/**
	 * @see #setExtraValue(String, String)
	 */
	public void setExtraValue(String name, double value);

	/**
	 * @see #setExtraValue(String, double)
	 */
	public default void setExtraValue(String name, String unit, double value)
	{
		setExtraValue(name, value);
	}

	/**
	 * @see #setExtraValue(String, String)
	 */
	public void setExtraValue(String name, boolean value);

	/**
	 * Sets the result of the given calculation as additional logging parameter.
	 */
	public void calculateExtraValue(String name, IExtraDataCalculation calculation);

	/**
	 * @see #calculateExtraValue(String, IExtraDataCalculation)
	 */
	public default void calculateExtraValue(String name, String unit, IExtraDataCalculation calculation)
	{
		calculateExtraValue(name, calculation);
	}

	/**
	 * @return the underlying {@link MonitoringSamplingPointData}
	 */
	public MonitoringSamplingPointData getData();

	/**
	 * Underlying {@link IMonitoring} has been scrapped due do a problem with validity of the measurement.
	 */
	public void dismiss();

	/**
	 * @return the entire list of collected samples for this measurement, or null if not available.
	 */
	public List<MonitoringSamplingPointData> getCollectedSamples();

	/**
	 * A semantic name for the measurement, e.g. databaseLookup.
	 *
	 * @return a String name identifying the measurement.
	 */
	public default String getName()
	{
		return "unknown";
	}

	/**
	 * Entries are passed one by one, so a null value unboxes to long and throws; earlier entries
	 * stay set.
	 */
	public default void setAllExtraLongValues(Map<String, Long> result)
	{
		for (Map.Entry<String, Long> entry : result.entrySet())
		{
			setExtraValue(entry.getKey(), entry.getValue());
		}
	}

	public default void setAllExtraStringValues(Map<String, String> result)
	{
		for (Map.Entry<String, String> entry : result.entrySet())
		{
			setExtraValue(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * This implementation will take a list of strings and create a comma separated String out of it which is then passed on to save.
	 * Every inheriting classes should use this method (or at least another specialized implementation like this) instead of the one passing a String
	 * as value.
	 */
	public default void setExtraValue(String name, List<String> stringValues)
	{
		// An empty list gives an empty string; values containing commas cannot be told apart
		// afterwards.
		setExtraValue(name, String.join(",", stringValues));
	}

	/**
	 * Shared do-nothing instance for when monitoring is unavailable; getData() returns null, so
	 * callers must check before using the data.
	 */
	public static final MonitoringSamplingPointAutoClosable NULL_CLOSABLE = new MonitoringSamplingPointAutoClosable()
	{
		@Override
		public void close()
		{
			// no monitoring available.
		}

		@Override
		public void setDurationMillis(final long duration)
		{
			// no monitoring available.
		}

		@Override
		public void setSize(final long size)
		{
			// no monitoring available.
		}

		@Override
		public void setWorkspaceId(final String workspaceId)
		{
			// no monitoring available.
		}

		@Override
		public void setOperationSuffix(final String useCase)
		{
			// no monitoring available.
		}

		@Override
		public void setExtraValue(final String name, final String value)
		{
			// no monitoring available.
		}

		@Override
		public void dismiss()
		{
			// no monitoring available.
		}

		@Override
		public MonitoringSamplingPointData getData()
		{
			// no monitoring available.
			return null;
		}

		@Override
		public List<MonitoringSamplingPointData> getCollectedSamples()
		{
			// An empty list, not null, although the interface allows null for this call.
			return Collections.emptyList();
		}

		@Override
		public void setExtraValue(final String name, final long value)
		{
			// no monitoring available.
		}

		@Override
		public void setExtraValue(final String name, final double value)
		{
			// no monitoring available.
		}

		@Override
		public void setExtraValue(final String name, final boolean value)
		{
			// no monitoring available.
		}

		@Override
		public void calculateExtraValue(final String name, final IExtraDataCalculation calculation)
		{
			// no monitoring available.
		}

	};

}
