package vi.monitoring.nodsl.base.report;

/**
 *
 * Basic progress reporting, extended by a sub task name and
 * a cancellation check.
 *
 */
public interface IProgressReporter extends IDataTransferReporter {
	void setSubTaskName(String subTask);

	/**
	 * Callers poll this; the reporter itself does not stop any work.
	 */
	boolean isCanceled();
}
