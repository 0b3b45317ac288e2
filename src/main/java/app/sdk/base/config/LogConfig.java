package app.sdk.base.config;

/**
 *
 * Configuration for logger.
 *
 */
public class LogConfig {

    /**
     * Level of the logging.
     */
    public int level;

    /**
     * {@code true} to enable logging for release build.
     */
    public boolean enabledForReleaseBuild;

    /**
     * Creates an instance of {@link LogConfig}.
     */
    public LogConfig(int level, boolean isEnabledForReleaseBuild) {
        // LoadConfigTask can overwrite both fields at runtime, setting level 5 and enabling
        // release builds when debug logging is stored as on.
        this.level = level;
        this.enabledForReleaseBuild = isEnabledForReleaseBuild;
    }

    @Override
    public String toString() {
        return "(level=" + level + ", isEnabledForReleaseBuild=" + enabledForReleaseBuild
                + ')';
    }
}
