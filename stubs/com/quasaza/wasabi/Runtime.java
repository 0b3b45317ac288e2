// Stand-in for the native DRM SDK's Runtime. It decrypts and licenses nothing: it initializes a data directory,
// keeps properties, keeps a device id and a personalization mark in that directory, and accepts non-blank
// service tokens. Misuse is reported with ErrorCodeException.
package com.quasaza.wasabi;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public final class Runtime {
    private static final Map<Property, Object> properties = new EnumMap<>(Property.class);
    private static File dataDir;

    private Runtime() {
    }

    public enum Property {
        NEMO_DEVICE_ID,
        TLS_VERSION_MINOR_HIGH
    }

    public static synchronized void setProperty(Property property, Object value) throws ErrorCodeException {
        if (property == null) {
            throw new ErrorCodeException(ErrorCodeException.INVALID_PARAMETER, "no property");
        }
        properties.put(property, value);
    }

    /** A property; the device id is read from the data directory, made there the first time. */
    public static synchronized Object getProperty(Property property) throws ErrorCodeException {
        if (property == Property.NEMO_DEVICE_ID) {
            File idFile = new File(requireDir(), "device_id");
            try {
                if (!idFile.exists()) {
                    Files.write(idFile.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                }
                return new String(Files.readAllBytes(idFile.toPath()), StandardCharsets.UTF_8).trim();
            } catch (IOException e) {
                throw new ErrorCodeException(ErrorCodeException.IO_ERROR, "device id: " + e.getMessage());
            }
        }
        return properties.get(property);
    }

    /** Initializes the runtime in a data directory, which is made if missing. */
    public static synchronized void initializeEx(String path, Object options) throws ErrorCodeException {
        File dir = path == null ? null : new File(path);
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            throw new ErrorCodeException(ErrorCodeException.INVALID_PARAMETER, "bad data directory: " + path);
        }
        dataDir = dir;
    }

    public static synchronized boolean isPersonalized() throws ErrorCodeException {
        return new File(requireDir(), "personalized").exists();
    }

    public static synchronized void personalize(String token) throws ErrorCodeException {
        try {
            new File(requireDir(), "personalized").createNewFile();
        } catch (IOException e) {
            throw new ErrorCodeException(ErrorCodeException.IO_ERROR, "personalize: " + e.getMessage());
        }
    }

    /** Processes a license or service token: a personalized runtime takes any non-blank token. */
    public static synchronized void processServiceToken(String token) throws ErrorCodeException {
        if (!isPersonalized()) {
            throw new ErrorCodeException(ErrorCodeException.INVALID_STATE, "runtime not personalized");
        }
        if (token == null || token.trim().isEmpty()) {
            throw new ErrorCodeException(ErrorCodeException.INVALID_PARAMETER, "empty service token");
        }
    }

    /** The data directory of an initialized runtime, or null. */
    public static synchronized File getDataDir() {
        return dataDir;
    }

    private static File requireDir() throws ErrorCodeException {
        if (dataDir == null) {
            throw new ErrorCodeException(ErrorCodeException.NOT_INITIALIZED, "runtime not initialized");
        }
        return dataDir;
    }
}
