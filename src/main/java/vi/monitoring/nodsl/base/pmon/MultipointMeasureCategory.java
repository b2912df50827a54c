/*
 * Immutable value pairing a sampling point with an id, a display name and an on-demand logging
 * flag. Equality and hashing use only the id and the sampling point. Two categories that differ
 * only in display name or flag therefore count as the same key in hashed collections.
 * createGeneric builds the default GENERIC category.
 */
package vi.monitoring.nodsl.base.pmon;

import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;

/**
 * Object instance describes a category grouping multiple measure points that refer to the same logical
 * category/connection/sub-system, e.g. for a connector mesh all performance
 * logs for another dedicated connector instance belong to the same category.
 *
 */
public class MultipointMeasureCategory {
	private final SamplingPoint _samplingPoint;
	private final String _displayName;
	private final String _id;

	private final boolean _onlyLogOnDemand;

	public MultipointMeasureCategory(SamplingPoint samplingPoint, String displayName, String id, boolean onlyLogOnDemand) {
		_samplingPoint = samplingPoint;
		_displayName = displayName;
		_id = id;
		_onlyLogOnDemand = onlyLogOnDemand;
	}

	public SamplingPoint getSamplingPoint() {
		return _samplingPoint;
	}

	public String getDisplayName() {
		return _displayName;
	}

	public String getId() {
		return _id;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the same two fields that equals compares, so equal categories always hash alike;
		// a null id contributes 0.
		result = prime * result + ((_id == null) ? 0 : _id.hashCode());
		result = prime * result + ((_samplingPoint == null) ? 0 : _samplingPoint.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MultipointMeasureCategory other = (MultipointMeasureCategory) obj;
		// Two categories whose ids are both null count as equal on this field.
		if (_id == null) {
			if (other._id != null)
				return false;
		} else if (!_id.equals(other._id))
			return false;
		// Sampling points are compared by identity, not by equals.
		if (_samplingPoint != other._samplingPoint)
			return false;
		return true;
	}

	/**
	 * Id and display name are both "Generic", and on-demand logging is off.
	 */
	public static MultipointMeasureCategory createGeneric() {
		return new MultipointMeasureCategory(SamplingPoint.GENERIC, "Generic", "Generic", false);
	}

	public boolean isOnlyLogOnDemand() {
		return _onlyLogOnDemand;
	}

}
