/*
 * Single-method contract; implementations decide what work executeDeferredDataLogOnDemandTasks
 * runs and when.
 */
package vi.monitoring.nodsl.base;

public interface IDeferredMonitoring {

    void executeDeferredDataLogOnDemandTasks();
}
