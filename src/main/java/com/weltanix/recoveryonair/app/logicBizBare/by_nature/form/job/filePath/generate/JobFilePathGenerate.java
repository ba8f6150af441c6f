package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.job.filePath.generate;

import com.weltanix.recoveryonair.framework.data.file.path.generate.date.unixTs.FilepathGenUnixTs;

public class JobFilePathGenerate {
	
	/**
	 * to name photo dir.
	 * like 
	 * (year-month dir of job_id_added_dt_time)/JOB_ID	
	 */
	public static String genDirPath_YearMonth_ForJobId(String job_id_added_dt_time, String jobId) {
		// Gives "<year-month dir>/<jobId>"; jobId is not checked, and a null one becomes "null".
		String res="";
		
		//year-month dir
		res = res + FilepathGenUnixTs.genDirPath_YearMonth(job_id_added_dt_time);
		
		res=res+"/";
		
		//JobId
		res=res+jobId;

		return res;
	} //()
	
	

	
	
}
