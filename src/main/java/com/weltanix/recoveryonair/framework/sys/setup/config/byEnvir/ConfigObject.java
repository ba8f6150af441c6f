package com.weltanix.recoveryonair.framework.sys.setup.config.byEnvir;

/**
 * The sections are inner classes created along with each ConfigObject, so no field starts out
 * null.
 */
public class ConfigObject {
	public Backend backend = new Backend();
	public App app = new App();
	public Storage storage = new Storage();
	public class Backend {
		public String backendUrlBase;
		public String apiUrlBase;
	}
	/**
	 * Where the photos and signatures are stored: the S3 endpoint, and the base URL that serves the
	 * stored files by key.
	 */
	public class Storage {
		public String s3Endpoint;
		public String filesUrlBase;
	}
    public class App {
        public App_testMode testMode = new App_testMode();
    }
    public class App_testMode {
        /**
         * Keeps false until the loader sets it from config.json.
         */
        public boolean isTestSigninDriver = false;
    }

}
