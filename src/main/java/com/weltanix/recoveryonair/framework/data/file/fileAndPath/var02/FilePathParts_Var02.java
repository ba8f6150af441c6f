/*
 * Stores a path as a directory, a base name and an extension. The file name and the full path are
 * rebuilt on each call from those three public fields. Equality compares only the rebuilt full
 * path.
 */
package com.weltanix.recoveryonair.framework.data.file.fileAndPath.var02;

public class FilePathParts_Var02 {

    public String dirPath;
    public String fileNameWithoutExt;
    public String fileExt;

    private void deduceOtherParts_FromNameAndExt(String fileNameWithoutExt, String fileExt, String dirPath)
    {
        this.fileNameWithoutExt=fileNameWithoutExt;
        this.fileExt=fileExt;
        this.dirPath=dirPath;
    }

    public FilePathParts_Var02(String fileNameWithoutExt, String fileExt, String dirPath)
    {
        super();

        deduceOtherParts_FromNameAndExt(fileNameWithoutExt, fileExt, dirPath);
    }

    public FilePathParts_Var02()
    {
        super();
    }

    public boolean isHasExt()
    {
        // An empty extension counts as none, so name "f" with ext "" gives "f", not "f.".
        return !((this.fileExt==null) || (this.fileExt.equals("")));
    }

    public String getFilename()
    {
        if(!this.isHasExt())
            return this.fileNameWithoutExt;
        else
            return this.fileNameWithoutExt + '.' + this.fileExt;
    }

    public String getFileFullPath()
    {
        // dirPath "docs", name "report" and ext "pdf" give "docs/report.pdf".
        return this.dirPath + '/' + this.getFilename();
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

        FilePathParts_Var02 o_cast = (FilePathParts_Var02) o;

        // Base "a.b" with no extension and base "a" with ext "b" both give "d/a.b" in dir "d", so
        // they compare equal.
        return this.getFileFullPath().equals(o_cast.getFileFullPath());
    };
}
