package com.talvalor.busClass.object;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import com.talvalor.Parameters;
import com.talvalor.busClass.BusClassException;

import standin.Host;

/** Stands in for the host engine's Document: a stored file with an id, name and description. */
public class Document {

	private static final AtomicInteger lastId = new AtomicInteger();

	private final int id = lastId.incrementAndGet();
	private final String name;
	private final String description;
	private final File file;
	private final boolean locked;

	public Document(String name, String description, File file, boolean locked) {
		this.name = name;
		this.description = description;
		this.file = file;
		this.locked = locked;
	}

	/** Copies the file (or URL) at source into the document storage folder. */
	static Document store(String source, String name, String description, boolean locked) throws BusClassException {
		if (source == null) {
			throw new BusClassException("no file given for document " + name);
		}
		String docName = name != null ? name : new File(source).getName();
		File target = new File(Parameters.DOCUMENT_STORAGE, UUID.randomUUID() + "_" + safe(docName));
		try (InputStream in = source.contains("://") ? new URL(source).openStream() : new FileInputStream(source)) {
			Files.copy(in, target.toPath());
		} catch (IOException e) {
			throw new BusClassException("cannot read the document file " + source, e);
		}
		return new Document(docName, description, target, locked);
	}

	private static String safe(String fileName) {
		return fileName.replaceAll("[\\\\/:*?\"<>|]", "_");
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/** The stored file (where download() copies from). */
	public File getFile() {
		return file;
	}

	public boolean isLocked() {
		return locked;
	}

	public String download() {
		return download(false);
	}

	/**
	 * Copies the stored file to a new file in the temporary folder and returns its path; with
	 * keepName the copy bears the document's own name, in a folder of its own.
	 */
	public String download(boolean keepName) {
		File dir = keepName ? new File(Parameters.TMP_FILE_STORAGE, UUID.randomUUID().toString()) : new File(Parameters.TMP_FILE_STORAGE);
		dir.mkdirs();
		File out = new File(dir, keepName ? safe(name) : UUID.randomUUID() + "_" + safe(name));
		try {
			Files.copy(file.toPath(), out.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.getPath();
	}

	/** The host's download address of the document (on host.external.url), carrying docId and envId. */
	public String getUrlForDownload() {
		return Parameters.EXTERNAL_URL + "/download?docId=" + id + "&envId=" + Host.get().envId;
	}
}
