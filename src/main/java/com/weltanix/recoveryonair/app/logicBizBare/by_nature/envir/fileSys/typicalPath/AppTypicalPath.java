package com.weltanix.recoveryonair.app.logicBizBare.by_nature.envir.fileSys.typicalPath;

import android.os.Environment;

import java.io.File;

public class AppTypicalPath {



	//App Name
	public static final String		App_Name="recovery_on_air";
	
	
	/**
	 * root dir of the app on external storage
	 * @return is on ExternalStorageDirectory. WARNING! ! ! You are responsible for creating this dir when it's used!
	 */
	public static String rootDirExternalApps() {		
		// The dir is not created here.
		String dir_res=Environment.getExternalStorageDirectory().toString()+"/"+App_Name;
		return dir_res;
	} //()
	

	public static String rootDirForPhotos() {		
		File publicPictures=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

		// Not created here either; the File converts to its path string.
		String dir_res=publicPictures+"/recovery_photo";
		
		return dir_res;
	} //()
	

}
