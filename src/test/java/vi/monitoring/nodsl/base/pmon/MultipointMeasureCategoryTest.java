/*
 * Checks equality of MultipointMeasureCategory. Two categories are equal when the sampling point
 * and the third constructor argument match, whatever the second argument and the flag. A different
 * or null third argument makes them differ.
 */
package vi.monitoring.nodsl.base.pmon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;

class MultipointMeasureCategoryTest {

	@Test
	void categoriesAreEqualByIdAndSamplingPointOnly() {
		final MultipointMeasureCategory generic = MultipointMeasureCategory.createGeneric();
		// This one differs from the generic category only in the second argument and the flag.
		final MultipointMeasureCategory sameIdOtherName = new MultipointMeasureCategory(SamplingPoint.GENERIC, "Other", "Generic", true);

		assertEquals(MultipointMeasureCategory.createGeneric(), generic);
		assertEquals(generic, sameIdOtherName);
		assertEquals(generic.hashCode(), sameIdOtherName.hashCode());
		// Here the third argument differs, so the categories are not equal.
		assertNotEquals(generic, new MultipointMeasureCategory(SamplingPoint.GENERIC, "Generic", "Other", false));
		assertNotEquals(generic, new MultipointMeasureCategory(SamplingPoint.LOCK, "Generic", "Generic", false));
		assertNotEquals(generic, new MultipointMeasureCategory(SamplingPoint.GENERIC, "Generic", null, false));
	}
}
