/*
 * Holds one process-wide LogPrinter; setLogger replaces it for every later getLogger call.
 */
package unnamed;

public final class LogProvider
{

	private static LogPrinter logger = new DefaultLogPrinter();

	public static LogPrinter getLogger()
	{
		return logger;
	}

	public static void setLogger(final LogPrinter logger)
	{
		LogProvider.logger = logger;
	}

}
