package vi.monitoring.nodsl.base.report;

import java.io.IOException;

/**
 *
 * Simple interface for getting instances of @see IDataTransferReporter for a defined session.
 */
public interface IDataTransferReporterCreator {
	/**
	 * Always hands out the shared no-op reporter, whatever topic name is given.
	 */
	IDataTransferReporterCreator NO_OP_CREATOR = new NoOpDataTransferReporterCreator();

	class NoOpDataTransferReporterCreator implements IDataTransferReporterCreator {

		@Override
		public IDataTransferReporter createDataTransferReporter(String vdlTopicName) {
			return IDataTransferReporter.NO_OP_REPORTER;
		}

	}

	IDataTransferReporter createDataTransferReporter(String vdlTopicName);

	/**
	 * check whether throwable is caused by an @see IOException
	 *
	 * @param throwable
	 *            {@code Throwable} to check
	 * @return {@code true} if caused by @see {@code IOException}
	 */
	static boolean isCausingByIOException(Throwable throwable) {
		// Walks the cause chain until it runs out; a subclass of IOException anywhere in the chain
		// counts.
		if (throwable == null) {
			return false;
		}

		else if (throwable instanceof IOException) {
			return true;
		}

		else {
			// Recurses once per cause; a cause chain that loops back on itself never ends and
			// overflows the stack.
			return isCausingByIOException(throwable.getCause());
		}
	}

}
