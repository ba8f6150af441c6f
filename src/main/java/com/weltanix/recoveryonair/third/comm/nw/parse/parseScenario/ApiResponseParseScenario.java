/*
 * Names three parsing stages for an API response as empty static methods; calling any of them does
 * nothing.
 */
package com.weltanix.recoveryonair.third.comm.nw.parse.parseScenario;

public class ApiResponseParseScenario {

    public static void level_01_parse_Safe(){
    }

    public static void level_02_makeSure_HighLevelResultingNulls_AreOk(){
    }

    public static void level_03_parseJson(){
    }

}
