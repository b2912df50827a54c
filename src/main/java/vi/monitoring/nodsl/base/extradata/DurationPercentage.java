/*
 * Computes what percent of a sampling point's duration a fixed sub-duration takes, so it can be
 * used as an extra-data calculation; the total comes from getOrCalculateDuration.
 */
package vi.monitoring.nodsl.base.extradata;

import java.util.OptionalDouble;

import vi.monitoring.nodsl.base.MonitoringSamplingPointAutoClosable;

public class DurationPercentage implements IExtraDataCalculation {
	
	private final long _subDurationMillis;
	
	
	public DurationPercentage(long subDurationMillis) {
		_subDurationMillis = checkGreaterZero(subDurationMillis);
	}
	
	private static long checkGreaterZero(long subDurationMillis) {
		// Zero passes this check and is later reported as 0.0 rather than rejected.
		if (subDurationMillis < 0) throw new IllegalArgumentException("sub duration must be positive or zero");
		return subDurationMillis;
	}

	@Override
	public OptionalDouble apply(MonitoringSamplingPointAutoClosable sp) {
		return computeDurationPercentage(sp.getData().getOrCalculateDuration());
	}
	
	/**
	 * Example: 250 ms of a 1000 ms total gives 25.0. A zero or negative total gives 0.0, and a
	 * sub-duration longer than the total gives an empty result.
	 */
	private OptionalDouble computeDurationPercentage(long totalDuration) {		
		// Avoid division by zero and multiplication by zero
		if (_subDurationMillis <= 0L || totalDuration <= 0L) return OptionalDouble.of(0.0d);
		// Check boundaries
		if (_subDurationMillis > totalDuration) return OptionalDouble.empty();
		// All inputs are valid
		return OptionalDouble.of(((double) _subDurationMillis / (double) totalDuration) * 100.0d);	
	}

}
