package com.u8.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The SDK params, read from the shipped settings file (key=value lines).
 */
public class SDKParams {

	private final Properties values = new Properties();

	public SDKParams(InputStream in) throws IOException {
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			values.load(reader);
		}
	}

	public boolean contains(String key) {
		return values.containsKey(key);
	}

	/** Null for a key the settings lack. */
	public String getString(String key) {
		return values.getProperty(key);
	}
}
