/*
 * Serializable container for one monitoring result: a global sampling point, a list of
 * per-sampling-point records, an error flag with its log text, and an id. The fields are set
 * independently, so setError does not fill the error log and setErrorLog does not set the flag.
 */
package vi.monitoring.nodsl.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MonitoringData implements Serializable
{
	private static final long serialVersionUID = -7762128231191268328L;
	/**
	 * Starts as a fresh instance, but the setter accepts any value, including null.
	 */
	private GlobalMonitoringSamplingPoint _globalSamplingPoint = new GlobalMonitoringSamplingPoint();
	/**
	 * A synchronized list, so adds and clears from different threads are serialized on the list's
	 * own lock.
	 */
	private Collection<MonitoringSamplingPointData> _samplingPointData = Collections.synchronizedList(new ArrayList<MonitoringSamplingPointData>());
	private boolean _isError = false;
	private String _errorLog;
	private String _id;

	public GlobalMonitoringSamplingPoint getGlobalSamplingPoint()
	{
		return _globalSamplingPoint;
	}

	public void setGlobalSamplingPoint(final GlobalMonitoringSamplingPoint globalSamplingPoint)
	{
		_globalSamplingPoint = globalSamplingPoint;
	}

	public List<MonitoringSamplingPointData> getSamplingPointData()
	{
		// Copies the list before wrapping it, so callers get a snapshot that later adds or clears
		// do not change and that cannot be edited.
		return Collections.unmodifiableList(new ArrayList<>(_samplingPointData));
	}

	public void addSamplingPointData(final MonitoringSamplingPointData data)
	{
		_samplingPointData.add(data);
	}

	public void clearSamplingPointData()
	{
		_samplingPointData.clear();
	}

	public boolean isError()
	{
		return _isError;
	}

	public void setError(boolean isError)
	{
		_isError = isError;
	}

	public void setErrorLog(String errorLog)
	{
		_errorLog = errorLog;
	}

	public String getErrorLog()
	{
		return _errorLog;
	}

	public void setId(String id)
	{
		_id = id;
	}

	public String getId()
	{
		return _id;
	}
}
