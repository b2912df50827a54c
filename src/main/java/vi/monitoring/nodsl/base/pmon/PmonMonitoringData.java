/*
 * Serializable holder with public, mutable fields for one measurement's sampling point, start and
 * stop times, duration and size. A map carries any extra named values.
 */
package vi.monitoring.nodsl.base.pmon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import vi.annotations.nodsl.base.DTO;

/**
 * DTO for collecting monitoring relevant data out of various places.
 */
@DTO
public class PmonMonitoringData implements Serializable {
	private static final long serialVersionUID = -830831175622883070L;

	public PmonConstants.SamplingPoint _samplingPoint;
	public long _duration;
	public long _startTime;
	public long _stopTime;
	public long _size;
	
	public Map<String, Object> _additionalValues;
	
	public PmonMonitoringData() {
		super();
		// The map is created here, so callers can add entries without a null check.
		_additionalValues = new HashMap<String, Object>();
	}
}
