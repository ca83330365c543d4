package st.managers.documents.txt;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file whole as a String, each line followed by the
 * line separator (so a mapping file "A%B;C%D;" reads as "A%B;C%D;" plus a line break).
 */
public class ReadTXT {

	/** Reads the file in the platform's default encoding. */
	public static String readFile(String path) throws IOException {
		// The result depends on the JVM's default charset, so the same file can read differently
		// on another machine.
		return read(path, Charset.defaultCharset());
	}

	/** Reads the file as UTF-8. */
	public static String readFileUTF8(String path) throws IOException {
		return read(path, StandardCharsets.UTF_8);
	}

	private static String read(String path, Charset charset) throws IOException {
		// Every line, the last included, ends with this separator, and readLine strips "\r\n" as
		// well as "\n". So on a "\n" platform, "a\r\nb" reads as "a\nb\n".
		String separator = System.getProperty("line.separator");
		StringBuilder content = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), charset))) {
			String line;
			while ((line = reader.readLine()) != null) {
				content.append(line).append(separator);
			}
		}
		return content.toString();
	}
}
