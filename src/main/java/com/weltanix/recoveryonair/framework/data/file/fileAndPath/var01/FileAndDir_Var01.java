/*
 * Holds a directory and a file name and joins them with '/' to form the full path. Equality and
 * toString both use that joined path.
 */
package com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01;

import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var02.FilePathParts_Var02;

public class FileAndDir_Var01 {

	public String dirPath;
	public String fileName;
	
	public FileAndDir_Var01()
	{
	}
	
	public FileAndDir_Var01(String dirPath, String fileName) {
		super();
		this.dirPath = dirPath;
		this.fileName = fileName;
	}

	public String getFileFullPath()
	{
		// A null part prints as "null", so dir "a" with a null name gives "a/null".
		return this.dirPath + '/' + this.fileName;
	}
	
	@Override
	public String toString()
	{
		return getFileFullPath();
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		
		FileAndDir_Var01 o_cast = (FileAndDir_Var01) o;
		
		return this.getFileFullPath().equals(o_cast.getFileFullPath());
	};
	
	public static FileAndDir_Var01 fromVar02(FilePathParts_Var02 filePathParts)
	{
		// dirPath "d", name "f" and ext "txt" produce fileName "f.txt".
		return new FileAndDir_Var01(filePathParts.dirPath, filePathParts.getFilename());
	}

	
}
