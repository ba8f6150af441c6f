package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.infoAboutLocalFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * holds the local photo files cache and helper methods to work with it.
 *
 */
public class PhotoLocalFilesCache_Man {
	
	
	
	private PhotoLocalFilesCache localFilesCache;

	
	public PhotoLocalFilesCache_Man(String photosLocalBaseDirPath) {
		localFilesCache=new PhotoLocalFilesCache();
		localFilesCache.photosLocalBaseDirPath=photosLocalBaseDirPath;
	} //()


	
	
	////////////////////////////////////////////////////////////////////////////////////////
	// LAYER A) Methods to access
	////////////////////////////////////////////////////////////////////////////////////////
	public String	getPhotosLocalBaseDirPath() {
		return localFilesCache.photosLocalBaseDirPath;
	}


	//photo.jpg, photo003.jpg, ...
	public List<String> getFileNames(){
		// Returns the live list, so caller edits change the cache. After resetFilesCache, a list
		// fetched earlier keeps the old names.
		return localFilesCache.filesNames;
	} 
	



	////////////////////////////////////////////////////////////////////////////////////////
	// LAYER B) Methods to work with handy operations
	////////////////////////////////////////////////////////////////////////////////////////
	public void resetFilesCache() {
		localFilesCache.filesNames=new ArrayList<String>();
	} //()
	
	
	/**
	 * adds the names of the files found in the base dir to the cache
	 */
	public void readPhotoFileNamesFromDir(){
		
		// A null base dir path makes this throw.
		File folder = new File(localFilesCache.photosLocalBaseDirPath);
		
		
		// Gives bare names, not full paths, including any subdirectories, in no set order.
		String[] arrayFiles = folder.list();
		
		//null when the dir doesn't exist or can't be read
		if (arrayFiles!=null) {
			// Appends, so reading twice without a reset duplicates names.
			localFilesCache.filesNames.addAll(Arrays.asList(arrayFiles));
		}

	} //()
	
	


}
