/*
 * Checks lookups among the PMON constants. An Operation resolves from its display name, such as
 * M41.3.7, with or without a trailing suffix, and unknown ids throw. SamplingPoint and Category
 * lookups return null when nothing matches, and friendly names match case-sensitively. A Rate
 * prints as its name followed by its unit in brackets.
 */
package vi.monitoring.nodsl.base.pmon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import vi.monitoring.nodsl.base.pmon.PmonConstants.Category;
import vi.monitoring.nodsl.base.pmon.PmonConstants.Operation;
import vi.monitoring.nodsl.base.pmon.PmonConstants.Rate;
import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;
import vi.monitoring.nodsl.base.pmon.PmonConstants.Unit;

class PmonConstantsTest {

	@Test
	void operationsResolveFromTheirDisplayNames() {
		assertEquals("M41.3.7", Operation.M41_3_7.getDisplayName());
		assertEquals("M41.3.7", Operation.M41_3_7.toString());
		assertEquals(Operation.M3_0_1, Operation.fromDisplayName("M3.0.1"));
		// The suffix after the operation id is dropped: M0.6.foo resolves to M0_6.
		assertEquals(Operation.M0_6, Operation.fromDisplayNameWithSuffix("M0.6.foo"));
		assertEquals(Operation.M20_11, Operation.fromDisplayNameWithSuffix("M20.11"));
	}

	@Test
	void unknownOperationIdsThrow() {
		assertThrows(IllegalArgumentException.class, () -> Operation.fromDisplayName("M99"));
		// M0.6.2x is rejected rather than read as M0.6 plus a suffix.
		assertThrows(IllegalArgumentException.class, () -> Operation.fromDisplayNameWithSuffix("M0.6.2x"));
		// fromOperationId takes no suffix, so M0.6.foo throws.
		assertThrows(IllegalArgumentException.class, () -> SamplingPoint.fromOperationId("M0.6.foo"));
	}

	@Test
	void samplingPointsAndCategoriesAreFoundOrNull() {
		assertEquals(SamplingPoint.COMMIT, SamplingPoint.fromOperationId("M0.6"));
		assertEquals(SamplingPoint.MODEL_INITIALIZE, SamplingPoint.fromOperation(Operation.M0_13));
		// M41.6 is a known operation without a sampling point, so the lookup gives null instead of
		// throwing.
		assertNull(SamplingPoint.fromOperationId("M41.6"));
		assertNull(SamplingPoint.fromOperation(null));
		assertEquals(SamplingPoint.LOCK, SamplingPoint.fromFriendlyName("Lock"));
		assertNull(SamplingPoint.fromFriendlyName("lock"));

		assertEquals(Category.CLIENT_HARD_DISK, Category.fromOperationId("M2.1"));
		assertEquals(Category.APPSERVER_RAM_CPU, Category.fromOperation(Operation.M4_4));
		// M0_13 has a sampling point but no category.
		assertNull(Category.fromOperation(Operation.M0_13));

		assertEquals(List.of(SamplingPoint.IO_CLIENT_WRITE), PmonConstants.getSamplingPoints(Operation.M2_1));
		// An operation without sampling points gives an empty list, not null.
		assertTrue(PmonConstants.getSamplingPoints(Operation.M41_6).isEmpty());
	}

	@Test
	void rateTextNamesAttributeAndUnit() {
		assertEquals("Bandwith [MB/s]", new Rate(PmonConstants.BANDWIDTH, Unit.BANDWIDTH).toString());
		// A null name prints as "null".
		assertEquals("null [%]", new Rate(null, Unit.PERCENTAGE).toString());
	}
}
