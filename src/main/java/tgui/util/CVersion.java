/*
 * Holds version numbers as int constants, one family per name prefix, and gives each family its
 * own numeric block, so no two families share a value. Within a family the values rise by one from
 * the block's base. Where a family has a name ending in _ACTUAL, that constant repeats the
 * family's highest number; the OLD_ families have none. The class has no methods or state, so
 * nothing here enforces these rules: they hold only because each value is written by hand, and the
 * compiler does not flag two constants with the same number.
 */
package tgui.util;

/**
 * Declared abstract, so it cannot be created with new, though it can still be extended; every
 * member is static and is read as CVersion.NAME without an object.
 */
public abstract class CVersion {
    
    /**
     * Each constant here is a compile-time constant, so any class that uses one gets the number
     * copied into its own bytecode; after a value changes, those classes keep the old number until
     * they are recompiled.
     */
    public static final int VERSION_05MAR = 101;
    public static final int VERSION_09MAR = 102;
    public static final int VERSION_10NOV = 103;
    public static final int VERSION_11OCT = 104;
    /**
     * Unlike the other _ACTUAL constants, this one is a number of its own, 105, one past
     * VERSION_11OCT at 104, rather than a repeat of a named member.
     */
    public static final int VERSION_ACTUAL = 105;
    
    /**
     * This family runs from 2000 to 2009 in declaration order, so within it a larger number always
     * belongs to a member declared later.
     */
    public static final int TGDOC_00JUN = 2000;
    public static final int TGDOC_00DIC = 2001;
    public static final int TGDOC_01JUN = 2002;
    public static final int TGDOC_03JUN = 2003;
    public static final int TGDOC_05ENE = 2004;
    public static final int TGDOC_06ABR = 2005;
    public static final int TGDOC_06MAY = 2006;
    public static final int TGDOC_06JUN = 2007;
    public static final int TGDOC_06JUL = 2008;
    public static final int TGDOC_06OCT = 2009;
    /**
     * Equals TGDOC_06OCT, 2009, so a test against either name matches the same value, and a switch
     * cannot use both as case labels because they are the same constant; a member added at 2010
     * leaves this at 2009 until its literal is changed too.
     */
    public static final int TGDOC_ACTUAL = 2009;
    
    /**
     * Set to 0, outside the 2100 block that the rest of this family uses, so a test such as value
     * >= CEST_00JUN excludes it.
     */
    public static final int OLD_CEST_99NOV = 0;
    public static final int CEST_00JUN = 2100;
    public static final int CEST_02ABR = 2101;
    public static final int CEST_03SEP = 2102;
    public static final int CEST_04ENE = 2103;
    public static final int CEST_08MAY = 2104;
    public static final int CEST_ACTUAL = 2104;
    
    /**
     * Half blocks such as 2150 sit between the 100-blocks and cap the family below them: CEST can
     * grow only from 2104 up to 2149 before it reaches this value.
     */
    public static final int CESTCICLO_16JUL = 2150;
    public static final int CESTCICLO_ACTUAL = 2150;
    
    public static final int CPROC_00JUN = 2200;
    public static final int CPROC_01JUN = 2201;
    public static final int CPROC_02JUN = 2202;
    public static final int CPROC_03SEP = 2203;
    public static final int CPROC_03OCT = 2204;
    public static final int CPROC_04ENE = 2205;
    public static final int CPROC_05ENE = 2206;
    public static final int CPROC_05ABR = 2207;
    public static final int CPROC_07ENE = 2208;
    public static final int CPROC_16DIC = 2209;
    public static final int CPROC_ACTUAL = 2209;
    
    public static final int CPROCCICLO_16JUL = 2250;
    public static final int CPROCCICLO_ACTUAL = 2250;
    
    /**
     * Starts at 2300, and CCICLO follows at 2350, so this family has room from 2303 to 2349 before
     * it runs into that block.
     */
    public static final int CSPRITECICLO_00JUN = 2300; 
    public static final int CSPRITECICLO_03DIC = 2301;
    public static final int CSPRITECICLO_16JUL = 2302;
    public static final int CSPRITECICLO_ACTUAL = 2302;
    
    public static final int CCICLO_16JUL = 2350;
    public static final int CCICLO_ACTUAL = 2350;
    
    public static final int CRANGOS_00JUN = 2400;
    public static final int CRANGOS_01JUN = 2401;
    public static final int CRANGOS_02MAY = 2402; 
    public static final int CRANGOS_03SEP = 2403; 
    public static final int CRANGOS_04ENE = 2404; 
    public static final int CRANGOS_ACTUAL = 2404; 

    public static final int CPREFS_00JUN = 2500; 
    public static final int CPREFS_00DIC = 2501; 
    public static final int CPREFS_01MAR = 2502; 
    public static final int CPREFS_01ABR = 2503; 
    public static final int CPREFS_01JUN = 2504; 
    public static final int CPREFS_02JUL = 2505; 
    public static final int CPREFS_03DIC = 2506; 
    public static final int CPREFS_04ENE = 2507; 
    public static final int CPREFS_04DIC = 2508;
    public static final int CPREFS_06FEB = 2509;
    public static final int CPREFS_06MAY = 2510;
    /**
     * Eleven members take 2500 to 2510; this repeats the last of them as a literal, not as a
     * reference to CPREFS_06MAY.
     */
    public static final int CPREFS_ACTUAL = 2510;

    /**
     * OLD_ families like this one have no _ACTUAL member, but their numbers, 2600 to 2602 here,
     * still occupy the block, and no other family in the class reuses them.
     */
    public static final int OLD_CEJER_00JUN = 2600;
    public static final int OLD_CEJER_00NOV = 2601;
    public static final int OLD_CEJER_03MAR = 2602;

    public static final int CGRAFDATA_00JUN = 2700;
    public static final int CGRAFDATA_02MAY = 2701;
    public static final int CGRAFDATA_ACTUAL = 2701;

    public static final int CGRAFLABEL_00JUN = 2800;
    public static final int CGRAFLABEL_01JUN = 2801;
    public static final int CGRAFLABEL_01JUL = 2802;
    public static final int CGRAFLABEL_01SEP = 2803;
    public static final int CGRAFLABEL_02MAY = 2804;
    public static final int CGRAFLABEL_03ENE = 2805;
    public static final int CGRAFLABEL_04ENE = 2806;
    public static final int CGRAFLABEL_04FEB = 2807;
    public static final int CGRAFLABEL_04DIC = 2808;
    public static final int CGRAFLABEL_06ABR = 2809;
    public static final int CGRAFLABEL_ACTUAL = 2809;

    /**
     * Two members, 2850 and 2851, in a half block between CGRAFLABEL at 2800 to 2809 and
     * CSPRITEEST at 2900.
     */
    public static final int OLD_GRAFIMG_02MAY = 2850;
    public static final int OLD_GRAFIMG_02JUN = 2851;


    /**
     * Six members from 2900 to 2905; CSPRITEEST_ACTUAL below is the literal 2905 and keeps that
     * value if a seventh member at 2906 is added, until it is edited.
     */
    public static final int CSPRITEEST_00JUN = 2900;
    public static final int CSPRITEEST_01ENE = 2901;
    public static final int CSPRITEEST_01MAR = 2902;
    public static final int CSPRITEEST_02JUN = 2903;
    public static final int CSPRITEEST_03DIC = 2904;
    public static final int CSPRITEEST_16JUL = 2905;
    public static final int CSPRITEEST_ACTUAL = 2905;

    //Proceso
    public static final int CSPRITEPROC_00JUN = 3000;
    public static final int CSPRITEPROC_00DIC = 3001;
    public static final int CSPRITEPROC_01ENE = 3002;
    public static final int CSPRITEPROC_01MAR = 3003;
    public static final int CSPRITEPROC_03DIC = 3004;
    public static final int CSPRITEPROC_05MAR = 3005;
    public static final int CSPRITEPROC_16JUL = 3006;
    public static final int CSPRITEPROC_ACTUAL = 3006;

    //Ciclos de aislamiento
    public static final int CSPRITEISOL_00JUN = 3100;
    public static final int CSPRITEISOL_16DEC = 3101;
    public static final int CSPRITEISOL_ACTUAL = 3101;
    /**
     * A second family inside the 3100 block: the CSPRITEISOL members use 3100 and 3101, and this
     * one takes 3150, halfway through.
     */
    public static final int CISOL_16DEC = 3150;
    public static final int CISOL_ACTUAL = 3150;

    //Tabla de datos
    public static final int CTABLE_00DIC = 3200;
    public static final int CTABLE_03JUN = 3201;
    public static final int CTABLE_05SEP = 3202;
    public static final int CTABLE_08AGO = 3203;
    public static final int CTABLE_ACTUAL = 3203;
    
    //Fila de tabla de datos
    public static final int OLD_CTABLEDATAROW_00DIC = 3300;
    public static final int OLD_CTABLEDATAROW_02ABR = 3301;
    public static final int OLD_CTABLEDATAROW_03SEP = 3302;
    public static final int OLD_CTABLEDATAROW_03DIC = 3303;
    public static final int OLD_CTABLEDATAROW_05JUL = 3304;
    /**
     * Continues directly after OLD_CTABLEDATAROW_05JUL at 3304, so numbers below 3305 in this
     * block belong to the OLD_ names.
     */
    public static final int CTERMTABLEROW_05SEP = 3305;
    public static final int CTERMTABLEROW_06JUN = 3306;
    public static final int CTERMTABLEROW_ACTUAL = 3306;

    //Números decimales
    public static final int CDOUBLE_00DIC = 3400;
    public static final int CDOUBLE_ACTUAL = 3400;
    
    //Panel desplegable para ver los PROPS
    public static final int CPROPSPANE_00DIC = 3500;
    public static final int CPROPSPANE_01JUN = 3501;
    public static final int CPROPSPANE_ACTUAL = 3501;
    
    //Información de paso
    public static final int OLD_CSTEPBYTES_01JUN = 3600;
    
    public static final int OLD_CSTEPINFO_01JUN = 3700;
    public static final int OLD_CSTEPINFO_01JUL = 3701;
    public static final int OLD_CSTEPINFO_02ENE = 3702;
    public static final int OLD_CSTEPINFO_02DIC = 3703;
    public static final int OLD_CSTEPINFO_03SEP = 3704;
    public static final int OLD_CSTEPINFO_04JUL = 3705;
    
    public static final int CUDS_01JUN = 3800;
    public static final int CUDS_03JUN = 3801;
    public static final int CUDS_04ENE = 3802;
    public static final int CUDS_04DIC = 3803;
    public static final int CUDS_ACTUAL = 3803;

    public static final int CPREFLOOK_01JUN = 3900;
    public static final int CPREFLOOK_03JUN = 3901;
    public static final int CPREFLOOK_04ENE = 3902;
    public static final int CPREFLOOK_04DIC = 3903;
    public static final int CPREFLOOK_05MAR = 3904;
    public static final int CPREFLOOK_06MAY = 3905;
    public static final int CPREFLOOK_07JUL = 3906;
    public static final int CPREFLOOK_07SEP = 3907;
    public static final int CPREFLOOK_10ENE = 3908;
    public static final int CPREFLOOK_10FEB = 3909;
    public static final int CPREFLOOK_10ABR = 3910;
    /**
     * Defined by name rather than by number, so it follows CPREFLOOK_10ABR if that value changes;
     * pointing it at a newer member still means editing this line.
     */
    public static final int CPREFLOOK_ACTUAL = CPREFLOOK_10ABR;

    /**
     * Takes 3950, which leaves CPREFLOOK room from 3911 to 3949 above its current 3910.
     */
    public static final int CPREFLOOKCOLORS_10ABR = 3950;
    public static final int CPREFLOOKCOLORS_ACTUAL = CPREFLOOKCOLORS_10ABR;

    public static final int CPREFSUST_01JUN = 4000;
    public static final int CPREFSUST_02AUG = 4001;
    public static final int CPREFSUST_ACTUAL = 4001;

    public static final int CPREFSUSTLIST_01JUN = 4100;
    public static final int CPREFSUSTLIST_ACTUAL = 4100;

    public static final int CPREFGEN_01JUN = 4200;
    public static final int CPREFGEN_02AUG = 4201;
    public static final int CPREFGEN_03JUN = 4202;
    public static final int CPREFGEN_03OCT = 4203;
    public static final int CPREFGEN_03DIC = 4204;
    public static final int CPREFGEN_04ENE = 4205;
    public static final int CPREFGEN_04FEB = 4206;
    public static final int CPREFGEN_05FEB = 4207;
    public static final int CPREFGEN_05MAR = 4208;
    /**
     * Aliases CPREFGEN_05MAR, 4208, by name, as the CPREFLOOK, CPREFLOOKCOLORS, CPREFSHOW,
     * CTERMGRAFDATA, CIMAGE and CTGWIN _ACTUAL constants do; every other _ACTUAL repeats a
     * literal.
     */
    public static final int CPREFGEN_ACTUAL = CPREFGEN_05MAR;
    
    public static final int CPREFSHOW_01JUN = 4300;
    public static final int CPREFSHOW_04ENE = 4301;
    public static final int CPREFSHOW_ACTUAL = CPREFSHOW_04ENE;
    
    /**
     * OLD_ families at 3600, 3700, 4400, 4700, 4800, 4900, 5000, 5100, 5300, 5400, 6100 and 6800
     * each hold a 100-block of their own with no _ACTUAL member.
     */
    public static final int OLD_PREFTABLE_01JUN = 4400;
    public static final int OLD_PREFTABLE_03SEP = 4401;
    
    public static final int CSTEP_01OCT = 4500;
    public static final int CSTEP_06ABR = 4501;
    public static final int CSTEP_06MAY = 4502;
    public static final int CSTEP_ACTUAL = 4502;

    public static final int CEJERDATA_01OCT = 4600;
    public static final int CEJERDATA_02ENE = 4601;
    public static final int CEJERDATA_02OCT = 4602;
    public static final int CEJERDATA_03MAR = 4603;
    public static final int CEJERDATA_05MAR = 4604;
    public static final int CEJERDATA_06ABR = 4605;
    public static final int CEJERDATA_06MAY = 4606;
    public static final int CEJERDATA_06JUL = 4607;
    public static final int CEJERDATA_06SEP = 4608;
    public static final int CEJERDATA_09SEP = 4609;
    /**
     * Ten members, 4600 to 4609, fill the first ten slots of the 4600 block, so the next one would
     * be 4610.
     */
    public static final int CEJERDATA_ACTUAL = 4609;

    public static final int OLD_CMAILDATA_02ENE = 4700;
    
    public static final int OLD_CEJERCONTENT_03MAR = 4800;
    public static final int OLD_CEJERCONTENT_03ABR = 4801;
    public static final int OLD_CEJERCONTENT_03MAY = 4802;
    public static final int OLD_CEJERCONTENT_03NOV = 4803;
    public static final int OLD_CEJERCONTENT_04ENE = 4804;
    public static final int OLD_CEJERCONTENT_04FEB = 4805;
    public static final int OLD_CEJERCONTENT_04MAR = 4806;
    public static final int OLD_CEJERCONTENT_04MAY = 4807;
    public static final int OLD_CEJERCONTENT_06MAY = 4808;

    public static final int OLD_CVARLISTUSER_03DIC = 4900;
    public static final int OLD_CVARUSER_03DIC = 5000;

    public static final int OLD_CENCRYPTACION_04ENE = 5100;

    public static final int CEJERSTUD_04MAR = 5200;
    public static final int CEJERSTUD_06FEB = 5201;
    public static final int CEJERSTUD_ACTUAL = 5201;
    
    public static final int OLD_CLISTADATOS_04MAR = 5300;
    public static final int OLD_CLISTARESPUESTAS_04MAR = 5400;

    public static final int CVARLIST_04JUL = 5500;	
    public static final int CVARLIST_06AGO = 5501;
    public static final int CVARLIST_ACTUAL = 5501;

    public static final int CVAR_04JUL = 5600;	
    public static final int CVAR_04DIC = 5601;    
    public static final int CVAR_05ENE = 5602;
    public static final int CVAR_06JUN = 5603;   
    public static final int CVAR_07ENE = 5604;
    public static final int CVAR_10MAR = 5605;
    public static final int CVAR_ACTUAL = 5605;

    public static final int CEXEC_04DIC = 5700;
    public static final int CEXEC_05MAR = 5701;
    public static final int CEXEC_05DIC = 5702;
    public static final int CEXEC_06ABR = 5703;
    public static final int CEXEC_06DEC = 5704;
    public static final int CEXEC_ACTUAL = 5704;

    /**
     * No constant here uses 5800 or 5900; the numbering skips from CEXEC at 5700 to this block at
     * 6000.
     */
    public static final int CPREFGRAF_05MAR = 6000;
    public static final int CPREFGRAF_07JUL = 6001;
    public static final int CPREFGRAF_ACTUAL = 6001;

    public static final int OLD_CEXECLIST_05MAR = 6100;

    public static final int CTERMTABLEMODEL_05SEP = 6200;
    public static final int CTERMTABLEMODEL_ACTUAL = 6200;
    
    public static final int CSUSTANCIA_05SEP = 6300;
    public static final int CSUSTANCIA_ACTUAL = 6300;
    
    public static final int CTERMGRAFDATA_05SEP = 6400;
    /**
     * Refers to CTERMGRAFDATA_05SEP by name, so both read 6400.
     */
    public static final int CTERMGRAFDATA_ACTUAL = CTERMGRAFDATA_05SEP;
    
    public static final int CSTUD_06FEB = 6500;
    public static final int CSTUD_06MAR = 6501;
    public static final int CSTUD_06JUN = 6502;
    public static final int CSTUD_10ABR = 6503;
    public static final int CSTUD_ACTUAL = 6503;

    public static final int CUSER_06FEB = 6600;
    public static final int CUSER_06MAY = 6601;
    public static final int CUSER_06JUN = 6602;
    public static final int CUSER_08JUN = 6603;
    public static final int CUSER_ACTUAL = 6603;

    public static final int CPROF_06FEB = 6700;
    public static final int CPROF_08JUL = 6701;
    public static final int CPROF_ACTUAL = 6701;

    public static final int OLD_CPREFPROF_06FEB = 6800;

    /**
     * The 6900 block is not used, and CCOMP starts at 7000.
     */
    public static final int CCOMP_06FEB = 7000;
    public static final int CCOMP_08DIC = 7001;
    public static final int CCOMP_ACTUAL = 7001;

    /**
     * Starts at 7102 rather than at its block's base, so 7100 and 7101 are not assigned anywhere
     * in this class.
     */
    public static final int CIMAGE_06ABR = 7102;
    public static final int CIMAGE_ACTUAL = CIMAGE_06ABR;
    
    public static final int CTGWIN_06ABR = 7200;
    public static final int CTGWIN_ACTUAL = CTGWIN_06ABR;
 
    public static final int CMEDOCDATA_06MAY = 7300;
    public static final int CMEDOCDATA_ACTUAL = 7300;
    
    public static final int CMEPREFS_06JUN = 7400;
    public static final int CMEPREFS_ACTUAL = 7400;
    
    /**
     * The 7500 block has no constant; numbering resumes here at 7600.
     */
    public static final int CEJERPROTECTPROF_06JUN = 7600;
    public static final int CEJERPROTECTPROF_06OCT = 7601;
    public static final int CEJERPROTECTPROF_10FEB = 7602;
    public static final int CEJERPROTECTPROF_11NOV = 7603;
    public static final int CEJERPROTECTPROF_ACTUAL = 7603;

    public static final int CEJERCONFIG_06JUN = 7700;
    public static final int CEJERCONFIG_06JUL = 7701;
    public static final int CEJERCONFIG_ACTUAL = 7701;

    public static final int CEJERPROF_06JUN = 7800;
    public static final int CEJERPROF_06JUL = 7801;
    public static final int CEJERPROF_06AGO = 7802;
    public static final int CEJERPROF_06SEP = 7803;
    public static final int CEJERPROF_06OCT = 7804;
    public static final int CEJERPROF_ACTUAL = 7804;

    public static final int CMEDATA_06JUN = 7900;
    public static final int CMEDATA_06DIC = 7901;
    public static final int CMEDATA_07SEP = 7902;
    public static final int CMEDATA_12ENE = 7903;
    public static final int CMEDATA_ACTUAL = 7903;

    public static final int CDOCUMENT_06SEP = 8000;
    public static final int CDOCUMENT_ACTUAL = 8000;

    /**
     * From here on, families also use half blocks: CDOCUMENT at 8000, CEJERHIST at 8050, CEJEROPEN
     * at 8100, CEJERPROFPRIVATE at 8150 and CUSERSMTP at 8200, so CEJERHIST can grow only to 8099.
     */
    public static final int CEJERHIST_06SEP = 8050;
    public static final int CEJERHIST_09ENE = 8051;
    public static final int CEJERHIST_ACTUAL = 8051;

    public static final int CEJEROPEN_06SEP = 8100;
    public static final int CEJEROPEN_08DIC = 8101;
    public static final int CEJEROPEN_ACTUAL = 8101;

    public static final int CEJERPROFPRIVATE_06SEP = 8150;
    public static final int CEJERPROFPRIVATE_06DIC = 8151;
    public static final int CEJERPROFPRIVATE_07SEP = 8152;
    public static final int CEJERPROFPRIVATE_ACTUAL = 8152;

    /**
     * At 8200, the highest number in the class; any new value has to differ from every constant
     * above, and nothing but care keeps it so.
     */
    public static final int CUSERSMTP_08JUN = 8200;
    public static final int CUSERSMTP_ACTUAL = 8200;

}
