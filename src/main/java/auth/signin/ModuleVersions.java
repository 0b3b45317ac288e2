package auth.signin;

/** Cached module versions; -1 until they have been resolved. */
public final class ModuleVersions {
  /**
   * Shared across all loaders, and written together by DynamiteApiLoader.call once both values are
   * resolved.
   */
  public static int remoteVersion = -1;
  public static int localVersion = -1;
}
