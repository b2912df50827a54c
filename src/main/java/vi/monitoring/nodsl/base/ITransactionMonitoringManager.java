/*
 * Exposes a registered transaction analyser, its data, and a list of analysers that can also be
 * looked up by key. The exec and run methods return an IPmonAutoClosable, whose close throws no
 * checked exception, so callers can wrap the work in try-with-resources. The exec overloads take
 * an output object, an output string or nothing.
 */
package vi.monitoring.nodsl.base;

import java.util.List;

public interface ITransactionMonitoringManager {

    MonitoringData getDataFromRegisteredAnalyser();

    ITransactionMonitoring getRegisteredAnalyser();

    IPmonAutoClosable execWithRegisteredAnalyser();

    IPmonAutoClosable execWithRegisteredAnalyser(ITransactionMonitoringOutput output);

    IPmonAutoClosable execWithRegisteredAnalyser(String output);

    IPmonAutoClosable runTransactionWithAnalyser(final String transactionName, final String transactionType, final String transactionId, String domainName, String accountName);


    List<ITransactionMonitoring> getAnalysers();

    ITransactionMonitoring getAnalyser(String key);
}
