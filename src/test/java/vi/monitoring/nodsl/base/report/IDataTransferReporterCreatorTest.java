/*
 * Tests that IDataTransferReporterCreator.isCausingByIOException finds an IOException nested among
 * causes, and returns false for a chain without one or for null.
 */
package vi.monitoring.nodsl.base.report;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileNotFoundException;
import java.io.UncheckedIOException;

import org.junit.jupiter.api.Test;

class IDataTransferReporterCreatorTest {

	@Test
	void findsAnIOExceptionAnywhereInTheCauseChain() {
		// The only IOException here is the FileNotFoundException, three cause links below the
		// outer RuntimeException and wrapped by an UncheckedIOException.
		assertTrue(IDataTransferReporterCreator.isCausingByIOException(
				new RuntimeException(new IllegalStateException(new UncheckedIOException(new FileNotFoundException("staging"))))));
		assertFalse(IDataTransferReporterCreator.isCausingByIOException(new RuntimeException(new IllegalStateException("no io"))));
		assertFalse(IDataTransferReporterCreator.isCausingByIOException(null));
	}
}
