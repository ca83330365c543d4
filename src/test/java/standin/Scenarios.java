package standin;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/** The tests' way into the runner: a scenario given as text, and seed SQL written for it. */
public final class Scenarios {

	private Scenarios() {
	}

	/** Runs the scenario text through the runner and returns its report. */
	public static String run(String scenario) throws IOException, java.sql.SQLException {
		return run(scenario, null);
	}

	/** The same, with seed paths relative to baseDir (null for the working folder). */
	public static String run(String scenario, File baseDir) throws IOException, java.sql.SQLException {
		Properties p = new Properties();
		// The scenario is read in properties format, where a backslash is an escape; hence the
		// forward slashes in seed paths.
		p.load(new StringReader(scenario));
		return Runner.run(p, baseDir);
	}

	/** The scenario line that runs this SQL (written to a temporary file) before the class. */
	public static String seed(String sql) throws IOException {
		// The temporary file is deleted when the JVM exits.
		File f = File.createTempFile("seed", ".sql");
		f.deleteOnExit();
		Files.write(f.toPath(), sql.getBytes(StandardCharsets.UTF_8));
		// Backslashes are swapped for forward slashes so a Windows path survives the properties
		// format.
		return "seed=" + f.getAbsolutePath().replace("\\", "/") + "\n";
	}
}
