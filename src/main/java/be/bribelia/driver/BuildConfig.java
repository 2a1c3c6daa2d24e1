package be.bribelia.driver;

public final class BuildConfig {
  // Fields from build type: debug
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "be.bribelia.driver";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.0.9";
}
