package com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01;

import java.util.HashMap;
import java.util.Map;

public class FPathSrcAndDst_UtilMap {

	// в типовой файл для хранения связок - источник и назначение / source_and_dest
	// находила Map нужного типа и извлекала из каждой ПАРЫ - назначение (dest)
	// и собирала эти dest = в новый Map с такими же ключами, такого же размера
	public static Map<Object, FileAndDir_Var01> extract_MapOfDst(
    	/*входная*/Map<?, FPathSrcAndDst_Var01> source_and_dest
	)
	{
		// Same keys and size as the input; each value is the dest reference of its pair, not a
		// copy.
		Map<Object, FileAndDir_Var01> result = new HashMap<Object, FileAndDir_Var01>();
		
		for(Map.Entry<?, FPathSrcAndDst_Var01> entry: source_and_dest.entrySet()){
			result.put(entry.getKey(), entry.getValue().filePathDest);		
		}
		
		return result;
	}
	
}
