package vi.monitoring.nodsl.base.pmon;

import static vi.monitoring.nodsl.base.pmon.PmonConstants.Operation.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import vi.annotations.nodsl.base.DTO;

public class PmonConstants {

	/**
	 * Identifier of this monitoring facility.
	 */
	public static final String ID = "PMON";

	public static final String SIZE = "Size";
	public static final String DURATION = "PMONDuration";
	public static final String DB_ROWS = "Database Rows";

	public static final String MODEL_CACHE_TYPE = "ModelCache type";
	public static final String MODEL_CACHE_TYPE_MINIMAL = "minimal";
	public static final String MODEL_CACHE_TYPE_COMPLETE = "complete";

	public static final String MODEL_NAME = "Model";
	public static final String MODEL_LATEST_VERSION = "latestVersion";
	public static final String MODEL_SIZE = "ArtifactCountFullModel";
	public static final String SCOPE_SIZE = "ArtifactCountScope";
	public static final String WAIT_TIME = "WaitTime";

	// units
	public static final String DURATION_UNIT = "ms";
	public static final String SIZE_UNIT = "byte";

	public static final String NUMBER_OF_FILES = "No of files";
	public static final String ARTIFACT_THROUGHPUT = "Throughput";
	public static final String LOADED_MODEL = "Loaded Model";
	public static final String SAVED_MODEL = "Saved Model";

	// Keys for Wire transfer
	public static final String BANDWIDTH = "Bandwith";

	public static final String NUMBER_OF_ARTIFACTS = "Number of Artifacts";

	// Keys for JDBC/ SQL write
	public static final String DATA_TRANSFER_RATE = "Data Transfer Rate";
	public static final String READ_TIME_PER_DB_ROW = "Read Time per DB Row";
	public static final String WRITE_TIME_PER_DB_ROW = "Write Time per DB Row";
	public static final String COMMIT_TIME_PER_DB_ROW = "Commit Time per DB Row";

	// Compute time slice
	public static final String NUMBER_OF_DELTA_ELEMENTS = "Number of Delta Elements";
	public static final String MERGE_TIME_PER_DELTA_ELEMENT = "Merge Time per Delta Element";
	public static final String CALC_TIME_PER_DELTA_ELEMENT = "Calc Time per Delta Element";

	// Throughput
	public static final String DETAILED_THROUGHPUT_INFOS = "Throughput info";
	public static final String NUMBER_OF_EXECUTIONS = "Executions";

	// Execute Operation
	public static final String ANALYSE_ITEM = "Analyse Item";

	// Properties
	public static final String DELTA_ELEMENTS_OVERALL = "Delta Elements (overall)";
	public static final String DELTA_ELEMENTS_SCOPE_RESTRICTED = "Delta Elements (scope-restricted)";
	public static final String DELTA_ELEMENTS_FILTERED = "Delta Elements (filtered)";
	public static final String UPDATE_CLIENT_XMIIDS = "Client XmiIDs";
	public static final String DB_COMMIT_CHECK_TIME = "DB commit check time";
	public static final String TRACE_ID = "PMONTraceID";
	public static final String STAGING_FILENAME = "Staging File Name";
	public static final String THREAD_COUNT = "Number Of Threads";
	public static final String METAMODEL = "Metamodel";
	public static final String METAMODEL_VERSION = "Metamodel Version";
	public static final String ESTIMATED_SIZE = "Estimated Size";
	public static final String LOADED_FROM_CACHE = "Loaded from Cache";
	public static final String IDLE = "Idle";
	/**
	 * These three keys use dotted lower-case names, unlike the space-separated keys around them.
	 */
	public static final String ACTION_CLASS_NAME = "action.class.name";
	public static final String ACTION_LABEL = "action.label";
	public static final String ACTION_CLASS_ID = "action.class.id";
	public static final String DIALOG_TITLE = "Dialog Title";
	public static final String PAGE = "Target Page";
	public static final String PART = "Target Part";
	public static final String WINDOW = "Target Window";
	public static final String EDITOR = "Editor";
	public static final String DIAGRAM = "Diagram";
	public static final String TRANSACTION_TYPE = "Transaction Type";
	public static final String TRANSACTION_NAME = "Transaction Name";
	public static final String COMPLEXITY = "Complexity";

	public static final String TEST_CASE_NAME = "Test Case Name";

	public static final String ONLINECHECK_REVISION = "Onlinecheck for Revision";
	public static final String ONLINECHECK_SHADOW_COUNT = "Onlinecheck Shadow Object Count";
	public static final String ONLINECHECK_ASYNC_QUEUE_SIZE = "Onlinecheck Async Queue Size";
	public static final String RESULT = "Result";
	public static final String FROM_MODEL_VERSION = "From Model Version";
	public static final String TO_MODEL_VERSION = "To Model Version";
	public static final String SINGLE_LOCK_NUMBER_REQUESTED = "Requested Single Locks";
	public static final String TREE_LOCK_NUMBER_REQUESTED = "Requested Tree Locks";
	public static final String LOCKS_GRANTED = "Locks Granted";
	public static final String LOCKS_NOT_GRANTED = "Locks not Granted";
	public static final String NUMBER_OF_RECEIVED_ARTIFACTS = "Received Artifacts";
	public static final String STRATEGY_HINT = "Strategy hint";
	public static final String NUMBER_OF_CLASSES_TO_LOAD = "Classes to load";
	public static final String NUMBER_OF_TREES_TO_IGNORE = "Trees to ignore";
	public static final String NUMBER_OF_LEVELS = "Levels";
	public static final String NUMBER_OF_REQUESTED_ARTIFACTS = "Requested Artifacts";
	public static final String AUTO_CHECKOUT = "Auto Checkout";
	public static final String NEW_DELTA_ELEMENTS = "New Delta Elements";
	public static final String DELTA_ELEMENTS_BEFORE_OPERATION = "Delta Elements (before operation)";
	public static final String OPERATION_MODEL_NAMES = "operation.modelNames";
	public static final String VERSIONED_ARTIFACTS = "Versioned Artifacts";

	/**
	 * Category grouping a set of operations.
	 */
	public enum Category {
		/**
		 * Each set lists the operations the category groups; an operation may appear in none of
		 * them.
		 */
		OVERALL_SYSTEM("Overall System (M0)", EnumSet.of(M0_2, M0_6, M0_8, M0_9, M0_11, M0_12)),
		CLIENT_RAM_CPU("Client RAM/CPU (M1)", EnumSet.of(M1_1, M1_2, M1_3, M1_5, M1_6, M1_7)),
		CLIENT_HARD_DISK("Client Hard Disk (M2)", EnumSet.of(M2_1, M2_2, M2_3)),
		CLIENT_SERVER_NETWORK("Client Server Network (M3.0)", EnumSet.of(M3_0_1, M3_0_2)),
		CLIENT_STAGING_NETWORK("Client Staging Network (M3.1)", EnumSet.of(M3_1_1, M3_1_2, M3_1_3)),
		STAGING_APP_SERVER_NETWORK("Staging AppServer Network (M3.3)", EnumSet.of(M3_3_1, M3_3_2)),
		APPSERVER_RAM_CPU("AppSever RAM/CPU (M4)", EnumSet.of(M4_4, M4_1, M4_2, M4_3, M4_5, M4_7, M4_8, M4_9)),
		APPSERVER_HARD_DISK("AppServer Hard Disk (M5)", EnumSet.of(M5_1)),
		DB_RAM_CPU_NETWORK("DB RAM/CPU Network (M7)", EnumSet.of(M7_1, M7_2, M7_3, M7_7)),
		SVN_RAM_CPU_NETWORK("SVN RAM/CPU Network (M8)", EnumSet.of(M8_1, M8_2));

		/**
		 * Holds the label shown to users, which differs from the constant's name().
		 */
		private final String _name;
		private final Set<Operation> _operations;

		/**
		 * Creates a new enum instance.
		 *
		 * @param name
		 *            Name of this {@link Category}.
		 * @param operations
		 *            operations that belong to this {@link Category}
		 */
		private Category(final String name, final Set<Operation> operations) {
			_name = name;
			_operations = operations;
		}

		/**
		 * @return Returns all operations underlying this {@link Category}.
		 */
		public Collection<Operation> getOperations() {
			// Returns the EnumSet held by the constant itself, not a copy, so any change made
			// through it is seen by every caller.
			return _operations;
		}

		/**
		 * @return Returns the name.
		 */
		public String getName() {
			return _name;
		}

		/**
		 * Returns the first category containing given operation name.
		 *
		 * @param operationId
		 *            Name of the {@link Operation} to find the target category.
		 *
		 * @return Returns the category the operations with given name belongs to. Otherwise this method returns null.
		 */
		public static Category fromOperationId(final String operationId) {
			// Throws rather than returning null when the ID is not a known operation; null is
			// returned only for a known operation that belongs to no category.
			final Operation operation = Operation.fromDisplayName(operationId);

			return fromOperation(operation);
		}

		/**
		 * Returns the first category containing given operation.
		 *
		 * @param op
		 *            the {@link Operation}
		 *
		 * @return Returns the category the operations with given name belongs to. Otherwise this method returns null.
		 */
		public static Category fromOperation(final Operation op) {
			// Categories are scanned in declaration order, so if an operation were added to two
			// sets the earlier category wins. A null operation matches nothing and yields null, as
			// do operations listed in no category, e.g. M0_13.
			final Optional<Category> categoryWithOperation = Arrays.stream(Category.values()).filter(c -> c._operations.contains(op)).findFirst();
			return categoryWithOperation.orElse(null);
		}
	}

	public enum LegacyOperations {
		UPDATE_CLIENT("updateClient");

		private final String _name;

		private LegacyOperations(final String operationId) {
			_name = operationId;
		}

		/**
		 * @see java.lang.Enum#toString()
		 */
		@Override
		public String toString() {
			return _name;
		}
	}

	/**
	 * Identifiers of all sampling point operations. The display name of an operation is its
	 * constant name with '_' replaced by '.'.
	 */
	@DTO
	public enum Operation {

		// GENERIC OVERALL SAMPLING POINTS

		M0_2, M0_6, M0_8, M0_9, M0_11, M0_12, M0_13, M0_14, M0_15, M0_16, M0_17, M0_18, M0_19, M0_20,

		// CLIENT [OTHER]
		// Compute on Client

		M1, M1_1, M1_2, M1_3, M1_4, M1_5, M1_6, M1_7,

		// IO

		// Write and Read on Client
		M2_1, M2_2, M2_3, M2_4, M2_5, M2_6,

		// Wire Transfer
		M3_0_1, M3_0_2, M3_1_1, M3_1_2, M3_1_3, M3_3_1, M3_3_2,

		// Compute on MiddleTier
		M4_1, M4_2, M4_3, M4_4, M4_5, M4_7, M4_8, M4_9, M4_10, M4_11, M4_12, M4_13, M4_14,

		// IO on MiddleTier

		M5_1, M5_2, M5_3, M5_4,

		// Database

		M7_1, M7_2, M7_3, M7_6, M7_7,

		// SVN
		M8_1, M8_2,

		// CLIENT [UI]

		M20_0, M20_1, M20_2, M20_3, M20_4, M20_5, M20_6, M20_7, M20_9, M20_11, M20_12, M20_20,

		M21, M21_1, M21_2, M21_3, M21_4,

		M22, M22_1, M22_2,

		M24_0, M24_1, M24_2, M24_3, M24_4, M24_5, M24_6,

		M26_1, M26_2,

		M27,

		M28,

		M40_1, M40_2, M40_3, M40_4, M40_5, M40_6,

		// Add-In sampling points
		/** Execute add-in installation operation. */
		M41_0,
		/** The time to load the add-in model. */
		M41_1,
		/** The time to select add-ins to install. */
		M41_2,

		/** The time to create an root folder. */
		M41_3_0,
		/** The time spent to update the package structure (create subpackages and move contents). */
		M41_3_1,
		/** The time spent to dereference add-in contents. */
		M41_3_2,
		/** The time spent for the install (merge differences). */
		M41_3_3,
		/** The time spent to calculate the difference merge steps. */
		M41_3_4,
		/** The time spent to apply the difference merge steps. */
		M41_3_5,
		/** The time spent to delete or tag removed content. */
		M41_3_6,
		/**
		 * The time spent to execute the uninstall operation (only in case of uninstallation
		 * operation).
		 */
		M41_3_7,

		/** The time spent to check-out the affected elements. */
		M41_4,

		/** The time spent to execute the auto-checkout. */
		M41_5,

		M41_6,

		// TEST SAMPLING POINT M90 - simplest possible
		M90,

		// TEST SAMPLING POINT M91 - for PerfMetrics
		M91,

		// TEST SAMPLING POINT M92 - for load tests
		M92;

		private final String _displayName;

		/**
		 * Display names follow the constant names, e.g. M41_3_7 gives "M41.3.7". Renaming a
		 * constant therefore changes its display name and every ID resolved through
		 * fromDisplayName.
		 */
		private Operation() {
			_displayName = name().replace('_', '.');
		}

		/**
		 * Reverses the display-name mapping, e.g. "M3.0.1" becomes "M3_0_1". Enum.valueOf throws
		 * IllegalArgumentException for an unknown name and NullPointerException for null, so this
		 * never returns null.
		 */
		public static Operation fromDisplayName(final String displayName) {
			return Operation.valueOf(displayName.replace('.', '_'));
		}

		/**
		 * Retrieve the {@link Operation} from the given operation ID. The operation ID is trimmed
		 * if it contains a suffix. Then, the operation ID is converted into a sampling point.
		 *
		 * @param displayName
		 *            operation ID to isolate as sampling point representation
		 * @return the isolated sampling point
		 */
		public static Operation fromDisplayNameWithSuffix(final String displayName) {

			return fromDisplayName(trimOperationName(displayName));
		}

		/**
		 * Strips one trailing suffix whose first character after the last '.' is not a digit, so
		 * "M0.6.foo" becomes "M0.6" while "M0.6" and "M20.11" stay as they are. A suffix that
		 * starts with a digit is kept, so "M0.6.2x" stays whole and the later lookup fails.
		 */
		private static String trimOperationName(final String operationID) {

			final int lastIndexDot = operationID.lastIndexOf('.');
			final int lastIndex = operationID.length() - 1;
			// A dot at index 0 or as the last character is not treated as a suffix separator, so
			// ".x" and "M0.6." are returned unchanged.
			if (lastIndexDot > 0 && lastIndexDot < lastIndex) {
				if (!Character.isDigit(operationID.charAt(lastIndexDot + 1))) {
					return operationID.substring(0, lastIndexDot);
				}
			}

			return operationID;
		}

		/**
		 * Returns the dotted display name rather than the constant name, so string concatenation
		 * (as in SamplingPoint.toString) shows e.g. "M0.6".
		 */
		@Override
		public String toString() {
			return _displayName;
		}

		public String getDisplayName() {
			return _displayName;
		}

	}

	@DTO
	public enum SamplingPoint {

		/**
		 * Each constant binds one Operation to a friendly name. Lookups by operation return the
		 * first match, so declaration order matters if two constants share an operation.
		 */
		COMMIT(M0_6, "Commit"), CLIENT_GOES_OFFLINE(M0_8, "Client goes offline"), CLIENT_GOES_ONLINE(M0_9, "Client goes online"), E2E_MESSAGE_ANSWER_RECEIVED(
		M0_11, "Message Answer Received"), MESSAGE_PROCESSING_EXECUTION_TIME(M0_12, "Process Message"), MODEL_INITIALIZE(M0_13,
		"Model Initialize"), MODEL_DELETE(M0_14, "Model Delete"), UPDATE_CLIENT_MODEL(M0_15, "Update Client Model"), CREATE_WORKING_COPY_CLIENT(M0_16,
		"Create Working Copy on Client"), FUNCTION_PERFORMANCE_TEST_EXECUTION(M0_17, "Function/Performance Test Execution"), LOCK(M0_18,
		"Lock"), CHECK_OUT(M0_19, "Check Out"), LOAD_ARTIFACTS(M0_20, "Load Artifacts"),

		// CLIENT [OTHER]

		// Compute

		COMPUTE_CLIENT_UPDATE(M1_1, "Client Model Merge"), APPLY_UPDATE_CLIENT(M1_4, "Apply Update on Client"), CLIENT_LOAD_CLASSES_FROM_METAMODEL(M1_5,
		"Client Load Classes from Metamodel"), DELETE_TEMPORARY_PRODUCT_LINE(M1_6, "Delete temporary Product Line"), SUMMARIZE_DELTA_BEFORE_COMMIT(M1_7,
		"Summarize Delta before Commit"),

		// IO

		// Write and Read on Client
		IO_CLIENT_WRITE(M2_1, "Client Write Delta"), IO_CLIENT_SAVE_MODEL_INTO_CACHE(M2_2, "Client Save Model into Cache"), IO_CLIENT_LOAD_MODEL_FROM_CACHE(
		M2_3, "Client Load Model from Cache"),

		CREATE_RAMC_CLIENT(M2_4, "Client Create RAMC"), CREATE_RAMC_SERVER(M5_2, "Server Create RAMC"), LOAD_RAMC_CLIENT(M2_5, "Client Load RAMC"), LOAD_RAMC_SERVER(
		M5_3, "Server Load RAMC"), UPDATE_RAMC_CLIENT(M2_6, "Client Update RAMC"), UPDATE_RAMC_SERVER(M5_4, "Server Update RAMC"),

		// SERVER

		// Wire Transfer
		THROUGHPUT_CLIENT_MIDDLETIER_ADMIN(M3_0_1, "Client Init Load"),

		SEND_DATA_FROM_CLIENT_TO_STAGING(M3_1_1, "Send Data from Client to Staging"), DATA_RECEIVED_FROM_STAGING_ON_CLIENT(M3_1_2,
		"Data Received from Staging on Client"), CLIENT_MESSAGE_SENT(M3_1_3, "Message Sent"),

		SEND_DATA_FROM_APPSERVER_TO_STAGING(M3_3_1, "Send Data from AppServer to Staging"), DATA_RECEIVED_FROM_STAGING_ON_APPSERVER(M3_3_2,
		"Data Received from Staging on AppServer"),

		// Compute
		THROUGHPUT_CLIENT_MIDDLETIER_SCOPE(M4_4, "Server Scope Calc & Transmission to Client"), THROUGHPUT_CLIENT_MIDDLETIER_COMMIT(M0_2,
		"Commit Delta to Server"), COMPUTE_MIDDLETIER_MERGE_DELTA(M4_1, "Server Merge Commit Delta"), COMPUTE_MIDDLETIER_CALC_DELTA(M4_2,
		"Server Calc and Stream Update"), COMPUTE_MIDDLETIER_COMMIT_TIMESLICE(M4_3,
		"Server Commit Changes in Time Slice"), SERVER_LOAD_CLASSES_FROM_METAMODEL(M4_7,
		"Server Load Classes from Metamodel"), CHECK_ACCESS_TOKEN_REQUEST(M4_9,
		"Check Access Token Request"), SERVER_FLUSH_MONITORING_DATA(M4_10, "Server Flush Monitor Data"), IO_MIDDLETIER(M5_1,
		"Server Write Cache"),

		// Database
		COMPUTE_ID_DB_READ_DELTA(M7_1, "Server Read Delta from DB"),

		COMPUTE_ID_DB_ON_COMMIT(M7_3, "Server Perform Commit"), COMPUTE_ID_DB_WRITE(M7_2, "Server Write into DB"), LOAD_SUBMODEL_FROM_DB(M7_6,
		"Load Submodel from Database"), DB_ROUND_TRIP(M7_7, "Execute simple SQL in DB"),

		// SVN
		THROUGHPUT_MIDDLETIER_SVN_READ(M8_1, "Server Read SVN Files"), THROUGHPUT_MIDDLETIER_SVN_WRITE(M8_2, "Server Write SVN Files"),

		SERVER_ONLINE_CHECK_EXECUTION_LEGACY(M4_8, "Server Online Check Execution Legacy"),

		/** @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M40_1 */
		DETAILED_ONLINE_CHECK_RULE_EXECUTION(M40_1, "Detailed Online Check Rule Execution"),

		/** @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M40_2 */
		DETAILED_ONLINE_CHECK_SOURCEFINDER_EXECUTION(M40_2, "Detailed Online Check Path2Source"),

		/** @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M40_3 */
		SERVER_DETAILED_ONLINE_CHECK_RULE_EXECUTION(M40_3, "Server Detailed Online Check Rule Execution"),

		/** @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M40_4 */
		SERVER_DETAILED_ONLINE_SOURCEFINDER_EXECUTION(M40_4, "Server Detailed Online Check Path2Source"),

		/** @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M40_5 */
		SERVER_ONLINE_CHECK_EXECUTION(M40_5, "Server Online Check Execution"),

		/** @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M40_6 */
		ASYNC_SERVER_ONLINE_CHECK_EXECUTION(M40_6, "Asynchronous Server Online Check Execution"),

		/**
		 * @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M41_0
		 */
		ADDIN_INSTALLATION(M41_0, "Installation or Update of Add-Ins"),

		/**
		 * @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M41_1
		 */
		ADDIN_INSTALLATION_LOAD_ADDIN_MODEL(M41_1, "Add-In model load time"),

		/**
		 * @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M41_2
		 */
		ADDIN_INSTALLATION_SELECT_ADDINS_TO_INSTALL(M41_2, "Selection time of Add-Ins to install"),

		/**
		 * @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M41_3_0
		 */
		ADDIN_INSTALLATION_STEP_CREATE_ADDINS_ROOT(M41_3_0, "Create an Add-ins Root Node if it does not exists already"),

		/**
		 * @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M41_3_1
		 */
		ADDIN_INSTALLATION_STEP_UPDATE_PACKAGE_STRUCTURE(M41_3_1, "Update the Package Structure of the Add-ins and their content"),

		/**
		 * @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M41_3_2
		 */
		ADDIN_INSTALLATION_STEP_DEREFFERENCE_ADDIN_CONTENTS(M41_3_2, "Dereference Add-in Contents"),

		/**
		 * @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M41_3_3
		 */
		ADDIN_INSTALLATION_STEP_MERGE_DIFFERENCES(M41_3_3, "Install Add-ins"),

		/**
		 * @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M41_3_4
		 */
		ADDIN_INSTALLATION_DIFFERENCE_CREATION(M41_3_4, "Creation time of the differences between Add-In model and target model"),

		/**
		 * @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M41_3_5
		 */
		ADDIN_INSTALLATION_APPLY_DIFFERENCES(M41_3_5, "Time to apply the changes to install the Add-Ins"),

		/**
		 * @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M41_3_6
		 */
		ADDIN_INSTALLATION_STEP_DELETE_OR_TAG_REMOVED_CONTENT(M41_3_6, "Delete or Tag removed Add-in Contents"),

		/**
		 * @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M41_3_7
		 */
		ADDIN_INSTALLATION_STEP_UNINSTALL(M41_3_7, "Uninstall Add-ins"),

		/**
		 * @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M41_4
		 */
		ADDIN_INSTALLATION_CHECKOUT_MODIFICATION(M41_4, "Time to perform the Check-out modification for Add-In installation"),

		/**
		 * @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M41_5
		 */
		ADDIN_INSTALLATION_AUTO_CHECKOUT(M41_5, "Time to calculate the artifacts to checkout for Add-In installation"),

		/**
		 * Deprecated constants still take part in lookups by operation and by friendly name.
		 */
		@Deprecated SERVER_ASYNC_ONLINE_CHECK_EXECUTION(M4_11,
		"Server Asynchronous Online Check Execution"),
		@Deprecated
		SERVER_SINGLE_ONLINECHECK_EXECUTION_TIME(M4_5, "Server Detailed Onlinecheck Execution Time"),
		@Deprecated SERVER_DETAILED_SOURCE_FINDER_TIME(M4_12,
		"Server Detailed Onlinecheck Path2Source"), // path2source
		@Deprecated CLIENT_SINGLE_ONLINECHECK_EXECUTION_TIME(M1_2, "Client Onlinecheck Execution Time"), CLIENT_CONSISTENCY_CHECK_EXECUTION_TIME(M1_3,
		"Client Consistency Check"), UPDATE_CACHE_FILL_TOTAL_TIME(M4_13,
		"Fill Update Cache Total Time"), UPDATE_CACHE_FILL_EXECUTION_TIME(M4_14, "Fill Update Cache Execution Time"),

		// CLIENT [UI]

		TOTAL_CLIENT_STARTUP(M20_0, "Total Client Startup"),

		OPEN_SPLASH_SCREEN(M20_1, "Open Splash Screen"),

		IDLE_TIME_DISCLAIMER_DIALOG(M20_2, "Idle Time Disclaimer Dialog"),

		VALIDATE_PROJECT(M20_3, "Validate Project"),

		INIT_FEATURE_AUTHORITY_MODEL(M20_4, "Initialize Feature Authority Model"),

		INIT_CLIENT_AND_PROJECT(M20_5, "Initialize Client and Project"),

		AUTHORITY_CALL_FOR_MODEL(M20_6, "Authority Call for Model"),

		IDLE_TIME_PROJECT_DIALOG(M20_7, "Idle Time Project Dialog"),

		WAITING_FOR_SERVER(M20_9, "Waiting for Server"),

		LOAD_MODEL(M20_11, "Load Collaboration Model"),

		ACTIVATE_PERSPECTIVE(M20_12, "Activate Perspective"),

		BUNDLE_STARTUP(M20_20, "Bundle Startup"),

		ACTION(M21, "Actions"), ACTION_VISIBILITY(M21_1, "Action Visibility"), ACTION_ENABLEMENT(M21_2, "Action Enablement"), ACTION_EXECUTION(M21_3,
		"Action Execution"),

		ACTION_ENABLEMENT_CALCULATION(M21_4, "Action Enablement Calculation"),

		OPERATION(M22, "Model Operation"), OPERATION_ENABLEMENT(M22_1, "Model Operation Enablement"), OPERATION_EXECUTION(M22_2,
		"Model Operation Execution"),

		PAGE_SELECTION_PROPAGATION(M24_0, "Page Selection Propagation"), PART_SELECTION_PROPAGATION(M24_1, "Part Selection Propagation"), WINDOW_SELECTION_PROPAGATION(
		M24_2, "Window Selection Propagation"), CALCULATE_LARGE_SCALE_MODEL_VIEW(M24_3, "Calculate Large Scale Model View"), VISUALIZE_LARGE_SCALE_MODEL_VIEW(
		M24_4, "Visualize Large Scale Model View"), MODELVIEW_UPDATE(M24_5, "Model View Update"), LABEL_CONFIGURATION_EVALUATION(M24_6,
		"Label Configuration Evaluation"),

		OPEN_EDITOR(M26_1, "Open Editor"), OPEN_DIAGRAM(M26_2, "Open Diagram"),

		DIALOG_WAITING_TIME(M27, "Dialog Waiting Time"),

		SAVE_FREEZE_SNAPSHOT(M28, "Save Freeze Snapshot"),

		/** @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M90 */
		PERFORMANCE_TEST_EXECUTION(M90, "Performance Testexecution"),

		/** @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M91 */
		PERFORMANCE_METRIC_TEST_EXECUTION(M91, "Performance Metric Test Execution"),

		/** @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M92 */
		LOAD_TEST_EXECUTION(M92, "Load Test Execution"),

		/** @see vi.monitoring.nodsl.base.pmon.PmonConstants.Operation#M1 */
		GENERIC(M1, "Generic");

		private final String _friendlyName;
		private final Operation _operation;

		private SamplingPoint(final Operation operation, final String friendlyName) {
			_operation = operation;
			_friendlyName = friendlyName;
		}

		@Override
		public String toString() {
			return _operation + ": " + _friendlyName;
		}

		public Operation getOperation() {
			return _operation;
		}

		public String getFriendlyName() {
			return _friendlyName;
		}

		/**
		 * Find sampling point by its underlying operation.
		 *
		 * @param operationId
		 *            unique key of the operation
		 * @return Returns {@link SamplingPoint} or null, if there is none.
		 */
		public static SamplingPoint fromOperationId(final String operationId) {
			// Throws for an unknown or null ID, because fromDisplayName resolves through
			// Enum.valueOf; null comes back only when no sampling point uses the operation.
			final Operation operation = Operation.fromDisplayName(operationId);

			return fromOperation(operation);
		}

		/**
		 * Returns the first sampling point in declaration order that uses the operation. Use
		 * getSamplingPoints when an operation might be shared by several sampling points.
		 */
		public static SamplingPoint fromOperation(final Operation operation) {
			// Direct callers may pass null; the ID-based lookup above cannot reach this branch.
			if (operation == null) {
				return null;
			}

			for (final SamplingPoint samplingPoint : values()) {
				if (operation == samplingPoint._operation) {
					return samplingPoint;
				}
			}

			return null;
		}

		/**
		 * @return Returns the {@link SamplingPoint} with given name or null.
		 */
		public static SamplingPoint fromFriendlyName(final String friendlyName) {
			// The match is exact and case-sensitive. A null name matches nothing and returns null.
			for (final SamplingPoint samplingPoint : values()) {
				if (samplingPoint.getFriendlyName().equals(friendlyName)) {
					return samplingPoint;
				}
			}

			return null;
		}
	}

	public enum Unit {
		/**
		 * toString returns the symbol, e.g. "ms/row", which Rate embeds in brackets.
		 */
		BANDWIDTH("MB/s"), TIME_PER_ROW("ms/row"), TIME_PER_DELTA_ELEMENT("ms/#DE"), ARTIFACT_THROUGHPUT("Artifacts/ms"), PERCENTAGE("%");

		private final String _unit;

		private Unit(final String unit) {
			_unit = unit;
		}

		@Override
		public String toString() {
			return _unit;
		}
	}

	public static final class Rate {

		private final String _attribute;
		private final String _unit;

		public Rate(final String attribute, final String unit) {
			_attribute = attribute;
			_unit = unit;
		}

		/**
		 * A null Unit throws NullPointerException, because toString is called on it.
		 */
		public Rate(final String attribute, final Unit unit) {
			this(attribute, unit.toString());
		}

		@Override
		public String toString() {
			// A null attribute prints as "null" instead of throwing. For example,
			// new Rate(BANDWIDTH, Unit.BANDWIDTH) prints "Bandwith [MB/s]".
			return _attribute + " [" + _unit + "]";
		}

		public String getAttribute() {
			return _attribute;
		}

		public String getUnit() {
			return _unit;
		}
	}

	/**
	 * Returns every sampling point bound to the operation, in declaration order. The list is
	 * empty, never null, when there is no match or the operation is null.
	 */
	public static List<SamplingPoint> getSamplingPoints(final Operation operation) {
		final List<SamplingPoint> samplingPoints = new ArrayList<>();

		for (final SamplingPoint sp : SamplingPoint.values()) {
			if (sp.getOperation() == operation) {
				samplingPoints.add(sp);
			}
		}

		return samplingPoints;
	}

}
