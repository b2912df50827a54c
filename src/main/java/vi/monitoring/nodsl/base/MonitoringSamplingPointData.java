package vi.monitoring.nodsl.base;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import vi.monitoring.nodsl.base.pmon.PmonConstants;

public class MonitoringSamplingPointData implements Serializable
{
	private static final long serialVersionUID = -331737385498154568L;

	private PmonConstants.SamplingPoint _key;
	private long _startTime;
	private long _stopTime;
	/**
	 * If non-negative, this duration has precedence over the measured duration through start and stop time.
	 */
	private long _duration = -1;
	/**
	 * A value of -1 means no size was set.
	 */
	private long _size = -1;
	private String _workspaceId;
	/**
	 * A placeholder until a non-null trace id is set; setTraceId(null) keeps the current value.
	 */
	private String _traceId = "TraceID unavailable";
	private String _operationSuffix;
	/**
	 * Synchronized because values may be set from several threads; the unmodifiable view returned
	 * later is still backed by this map.
	 */
	private Map<String, Serializable> _extraValues = Collections.synchronizedMap(new HashMap<String, Serializable>());
	private boolean _shouldBeLogged = true;

	public MonitoringSamplingPointData()
	{
		// Nothing to do
	}

	public MonitoringSamplingPointData(PmonConstants.SamplingPoint key)
	{
		_key = key;
	}

	public PmonConstants.SamplingPoint getKey()
	{
		return _key;
	}

	public long getStartTime()
	{
		return _startTime;
	}

	public void start()
	{
		_startTime = System.currentTimeMillis();
	}

	public void stop()
	{
		_stopTime = System.currentTimeMillis();
	}

	public void setStartTime(long startTime)
	{
		_startTime = startTime;
	}

	public long getStopTime()
	{
		return _stopTime;
	}

	public void setStopTime(long stopTime)
	{
		_stopTime = stopTime;
	}

	public long getDuration()
	{
		return _duration;
	}

	/**
	 * @param duration
	 *            sets the given duration as this samplingpoint's duration. This value has precedence over the duration as calculated from start/stop time.
	 */
	public void setDuration(long duration)
	{
		_duration = duration;
	}

	public long getCalculatedDuration()
	{
		// A value of 0 means the time was never set, so a missing start or stop yields -1 instead
		// of a wrong difference. For example, start 1000 and stop 1250 gives 250.
		if ((_startTime > 0) && (_stopTime > 0))
		{
			return (_stopTime - _startTime);
		}
		return -1;
	}

	/**
	 * @return the duration set if duration is set, otherwise it will be calculated
	 */
	public long getOrCalculateDuration()
	{
		// A duration of 0 that was set explicitly still wins over the start/stop difference.
		if (getDuration() >= 0)
		{
			return getDuration();
		}
		return getCalculatedDuration();
	}

	public long getSize()
	{
		return _size;
	}

	public void setSize(long size)
	{
		_size = size;
	}

	public String getWorkspaceId()
	{
		return _workspaceId;
	}

	public void setWorkspaceId(String workspaceId)
	{
		_workspaceId = workspaceId;
	}

	public final void setTraceId(final String traceId)
	{
		if (traceId == null)
		{
			return;
		}
		_traceId = traceId;
	}

	public final String getTraceId()
	{
		return _traceId;
	}

	public String getOperationSuffix()
	{
		return _operationSuffix;
	}

	public void setOperationSuffix(final String operationSuffix)
	{
		// An empty suffix is stored as null, so both mean "no suffix".
		if ((operationSuffix != null) && operationSuffix.isEmpty())
		{
			_operationSuffix = null;
		}
		else
		{
			_operationSuffix = operationSuffix;
		}
	}

	public void setShouldBeLogged(final boolean shouldBeLogged)
	{
		_shouldBeLogged = shouldBeLogged;
	}

	public boolean shouldBeLogged()
	{
		return _shouldBeLogged;
	}

	public void setValue(final String key, final Serializable value)
	{
		_extraValues.put(key, value);
	}

	public void removeValue(final String key)
	{
		_extraValues.remove(key);
	}

	/**
	 * Adds the given values to the existing Values
	 */
	public void setAllValues(final Map<String, ? extends Serializable> values)
	{
		_extraValues.putAll(values);
	}

	public Serializable getValue(final String key)
	{
		return _extraValues.get(key);
	}

	/**
	 * @return an unmodifiable map of all extravalues.
	 */
	public Map<String, Serializable> getExtraValues()
	{
		// This is a live read-only view, so later setValue calls show through it.
		return Collections.unmodifiableMap(_extraValues);
	}

	/**
	 * The string representation of the associated sampling point if there is one, or the superclasses' toString
	 */
	@Override
	public String toString()
	{
		// Falls back to Object's identity string when the object was built without a key.
		if (_key != null)
		{
			return _key.toString();
		}
		return super.toString();
	}
}
