package com.weltanix.recoveryonair.activity.met_form_955.data.io.file;

import android.util.Log;

import com.weltanix.recoveryonair.activity.met_form_955.Form955_Step_Enum;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.fsLocal.Mf955_PathLocal_Create;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.fsLocal.Mf955_PathLocal_Uri;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.envir.fileSys.typicalPath.AppTypicalPath;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Local text files of the form: the job directory, and whole-file read and write.
 */
public class FileGeneral {
    /**
     * The app's root directory on external storage.
     */
    public static final String EXTERNAL_DIR_PATH = AppTypicalPath.rootDirExternalApps();

    /**
     * {root}/job/met_form_955/{yyyy}/{MM}/{jobId}, with the year and month of the Unix-seconds
     * receivedTime. The directory is not created here.
     */
    public static String generateJobDir(String jobId, String receivedTime) {
        return new Mf955_PathLocal_Uri(jobId, receivedTime).dirForJob();
    }

    /**
     * The job directory's {type} subfolder, created if missing.
     */
    public static File generateJobDirWithType(String jobId, String receivedTime, String type) {
        // The Create class names its parameters the other way round.
        return Mf955_PathLocal_Create.generateJobDirWithType(receivedTime, jobId, type);
    }

    /**
     * The whole file as UTF-8 text, or "" when it cannot be read.
     */
    public static String readFromFile(String logTag, String path) {
        try (InputStream in = new FileInputStream(path)) {
            byte[] bytes = new byte[(int) new File(path).length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(logTag, "Cannot read " + path, e);
            return "";
        }
    }

    /**
     * Writes {jobDir}/{step}.txt, the file the step fragments restore from.
     */
    public static void writeToFile(String logTag, Form955_Step_Enum step, String jobId, String receivedTime, String content) {
        writeToFile(logTag, generateJobDir(jobId, receivedTime) + "/" + step + ".txt", content);
    }

    /**
     * Replaces the file's content, creating missing parent directories. A failure is only logged.
     */
    public static void writeToFile(String logTag, String absolutePath, String content) {
        File file = new File(absolutePath);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(logTag, "Cannot write " + absolutePath, e);
        }
    }
}
