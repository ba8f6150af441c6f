package com.weltanix.recoveryonair.framework.data.file.localFs.create;

import java.io.File;

public class LocalFsCreateDir {

    /**
     * Создает каталог с заданным путем, если этот уже не создан
     * @param dirPath - путь
     * @return true - если каталог УЖЕ был создан
     * false - если он не был создан
     */
    public static boolean createDir(String dirPath){
        File dir = new File(dirPath);

        // true only if something already exists at the path, even a file; false means creation was
        // attempted, missing parents included.
        if (!dir.exists()) {
            // NOTE !!! mkdirs - создает иерерхию (например что-то/что-то/что-то2)
            dir.mkdirs();
            return false;
        }
        else {
            return true;
        }
    }

}
