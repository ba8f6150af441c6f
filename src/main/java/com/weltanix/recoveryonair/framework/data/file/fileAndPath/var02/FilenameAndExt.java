/*
 * Stores a file name as a base part and an extension. A dot is placed between them only when the
 * extension is non-empty.
 */
package com.weltanix.recoveryonair.framework.data.file.fileAndPath.var02;

public class FilenameAndExt {

	public String fileNameWithoutExt;
	public String fileExt;
	
	public FilenameAndExt(String fileNameWithoutExt, String fileExt) {
		super();
		this.fileNameWithoutExt = fileNameWithoutExt;
		this.fileExt = fileExt;
	}
	
	public FilenameAndExt(){}
	
	public boolean isHasExt()
	{
		// A null or empty extension both mean "no extension".
		return !( (this.fileExt==null) || (this.fileExt.equals("")) );
	}
	
	public String getFilename()
	{
		if(!this.isHasExt())
			return this.fileNameWithoutExt;
		else
			return this.fileNameWithoutExt + '.' + this.fileExt;
	}
	
	@Override
	public String toString()
	{
		return this.getFilename();
	}
	
    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        FilenameAndExt o_cast = (FilenameAndExt) o;

        // Equality uses the joined name, so ("a.b", null) equals ("a", "b").
        return this.getFilename().equals(o_cast.getFilename());
    };
}
