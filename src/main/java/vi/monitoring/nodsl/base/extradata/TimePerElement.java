package vi.monitoring.nodsl.base.extradata;

import java.util.OptionalDouble;

import vi.monitoring.nodsl.base.MonitoringSamplingPointAutoClosable;

/**
 * Time per element in milliseconds [ms/element]. <p/>
 * (end - start) / number of elements
 */
public class TimePerElement implements IExtraDataCalculation {
	
	private final long _elementCount;

	public TimePerElement(long elementCount) {
		_elementCount = elementCount;
	}

	/**
	 * Uses the duration set explicitly, else the one calculated from start and stop, so an unset
	 * duration gives no value.
	 */
	@Override
	public OptionalDouble apply(MonitoringSamplingPointAutoClosable samplingPoint) {
		long duration = samplingPoint.getData().getOrCalculateDuration();
		// Example: 500 ms over 200 elements gives 2.5 ms per element; a zero or negative count
		// gives no value.
		if (duration > 0L && _elementCount > 0L) return OptionalDouble.of((double) duration / (double) _elementCount);
		else return OptionalDouble.empty();
	}
}
