/*
 * Pairs a sampling point with an extra-value key name, so the formatter can look up a decimal
 * precision for each combination in a hash map.
 */
package vi.monitoring.nodsl.base.format;

import java.util.Objects;

import vi.monitoring.nodsl.base.pmon.PmonConstants.Rate;
import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;

class SamplingPointExtraDataKey {
	
	private final SamplingPoint _samplingPoint;
	private final String _extraDataKey;
	
	
	private SamplingPointExtraDataKey(SamplingPoint samplingPoint, String extraDataKey) {
		_samplingPoint = samplingPoint;
		_extraDataKey = extraDataKey;
	}
	
	
	public static SamplingPointExtraDataKey of(SamplingPoint samplingPoint, String extraDataKey) {
		return new SamplingPointExtraDataKey(samplingPoint, extraDataKey);
	}
	
	
	/**
	 * Uses the rate's toString as the key name. A precision lookup hits only when an extra value
	 * is stored under exactly that text for the same sampling point.
	 */
	public static SamplingPointExtraDataKey of(SamplingPoint samplingPoint, Rate rate) {
		return of(samplingPoint, rate.toString());
	}


	@Override
	public String toString() {
		return String.format("SamplingPointExtraDataKey [_samplingPoint=%s, _extraDataKey=%s]", _samplingPoint,
				_extraDataKey);
	}


	/**
	 * Hashes the same two fields that equals compares, so equal keys land in the same HashMap
	 * bucket.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(_samplingPoint, _extraDataKey);
	}


	/**
	 * Requires the exact same class, and two keys are equal when both the sampling point and the
	 * key name match, with nulls compared safely.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		SamplingPointExtraDataKey other = (SamplingPointExtraDataKey) obj;
		if (Objects.equals(_extraDataKey, other._extraDataKey)
				&& Objects.equals(_samplingPoint, other._samplingPoint)) return true;
		else return false;
	}

}
