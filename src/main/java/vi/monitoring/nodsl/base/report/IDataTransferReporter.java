package vi.monitoring.nodsl.base.report;

import vi.monitoring.nodsl.base.pmon.PmonConstants;

/**
 *
 * Reports on the process of transferring data.
 * There can be multiple attempts at persisting the data.
 * 
 */
public interface IDataTransferReporter {
	/**
	 * Shared stateless instance that ignores every call; use it instead of null when no reporting
	 * is wanted.
	 */
	public static final IDataTransferReporter NO_OP_REPORTER = new NoOpDataTransferReporter();

	void startReporting();
	
	void finishReporting();
	
	void incrementCount();
	
	void incrementCount(long n);

	/**
	 * Attempts at persisting may repeat, so the retry count is set rather than incremented.
	 */
	void setRetryCount(int retryCount);
	
	void setTopicName(String topicName);
	
	/**
	 * If true, the log repository should hold back logging until the state has changed to
	 * a finish state (i.e. finished or failed).
	 * 
	 * @param traceOnFinishOnly whether to trace only on finish
	 */
	void setTraceOnFinishOnly(boolean traceOnFinishOnly);
	
	void disableTracing();
	void enabledTracing();
	
	void setSamplingPoint(PmonConstants.SamplingPoint samplingPoint);
	
	void setStagingFilename(String filename);

	void setExtraValue(String key, long value);



	/**
	 * Every method is empty, so one instance can be shared across threads and sessions.
	 */
	class NoOpDataTransferReporter implements IDataTransferReporter {

		@Override
		public void startReporting() {
		}

		@Override
		public void finishReporting() {
		}

		@Override
		public void incrementCount() {
		}

		@Override
		public void incrementCount(long n) {
		}

		@Override
		public void setRetryCount(int retryCount) {
		}

		@Override
		public void setTopicName(String topicName) {
		}

		@Override
		public void setTraceOnFinishOnly(boolean isTraceOnFinishOnly) {
		}

		@Override
		public void disableTracing() {
		}

		@Override
		public void enabledTracing() {
		}

		@Override
		public void setSamplingPoint(PmonConstants.SamplingPoint samplingPoint) {
		}

		@Override
		public void setExtraValue(String key, long value) {
		}

		@Override
		public void setStagingFilename(String stagingFilename) {
		}

	}
}
