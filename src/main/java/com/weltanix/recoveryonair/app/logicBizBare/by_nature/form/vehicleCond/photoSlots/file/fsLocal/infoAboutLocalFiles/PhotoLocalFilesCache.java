package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.infoAboutLocalFiles;

import java.util.ArrayList;
import java.util.List;

/**
 * Info about local photo files, not remote.
 *
 */
public class PhotoLocalFilesCache {
	
	
	
	
	//base dir of the local photos
	public String photosLocalBaseDirPath;
	
	//file names in the base dir, like photo.jpg, photo003.jpg, ...
	public List<String> filesNames;
	
	
	
	
	
	/**
	 * The name list starts empty, never null. The base dir path stays null until set.
	 */
	public PhotoLocalFilesCache() {
		filesNames=new ArrayList<String>();
	} //()
	



	

}
