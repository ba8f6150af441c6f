/*
 * Holds a source and a destination FileAndDir_Var01 as public fields. The constructors either take
 * both values, leave both null, or fill both with empty instances. toString prints whichever of
 * the two are present.
 */
package com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01;

public class FPathSrcAndDst_Var01 {
	
	public FileAndDir_Var01 filePathSource;
	public FileAndDir_Var01 filePathDest;

	
	public FPathSrcAndDst_Var01(FileAndDir_Var01 filePathSource, FileAndDir_Var01 filePathDest)
	{
		super();
		this.filePathSource = filePathSource;
		this.filePathDest = filePathDest;
	}

	
	public FPathSrcAndDst_Var01(boolean is_InitializeInsideFields)
	{
		super();
		
		// False leaves both fields null. The no-argument constructor passes true.
		if(is_InitializeInsideFields==false)
			return;
		
		this.filePathSource = new FileAndDir_Var01();
		this.filePathDest = new FileAndDir_Var01();
	}


	public FPathSrcAndDst_Var01()
	{
		this(true);
	}
	
	@Override
	public String toString()
	{
		String result = "";
		
		if(this.filePathSource != null)
		{
			result = "source: " + this.filePathSource.toString();
		}
		
		if(this.filePathDest != null)
		{
			// The separator is added even when the source is null, so the output then starts with
			// a line break.
			result = result  + System.getProperty("line.separator");
			result = result + "dest: " + this.filePathDest.toString();
		}
			
		return result;
	}

	
}
