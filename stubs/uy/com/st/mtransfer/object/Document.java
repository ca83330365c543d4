package uy.com.st.mtransfer.object;

import java.io.File;

/** Stands in for the MT library's Document: a named file that travels over a channel. */
public class Document {

	private final String name;
	private final File file;

	public Document(String name, File file) {
		this.name = name;
		this.file = file;
	}

	public String getName() {
		return name;
	}

	public File getFile() {
		return file;
	}
}
