/*
 * Supplies one substance's fixed data: its constructor overwrites fields inherited from CSustReal
 * with molar mass, critical point, reference state, limits, a rango of property bounds, and
 * reynolds correlation codes and coefficients. Only two values are computed, both as offsets from
 * T_CRIT, so T_CRIT must be set before them.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

public class _sodio extends CSustReal{
    public _sodio(){
        M_MOL        = 22.99;
        T_CRIT       = 2573.0;
        P_CRIT       = 34.1e+6;
        D_CRIT       = 206.2;
        T_REF        = 800.0;
        H_REF        = 0.0;
        S_REF        = 0.0;
        T_MIN        = 800.0;
        T_MAX        = 1700.0;
        P_MIN        = 800.0;
        P_MAX        = 3.0e+6;
        T_MIN_X0     = 635.0;
        // Derived from the critical value: 2573.0 - 500.0 gives 2073.0.
        T_MAX_X0     = T_CRIT - 500.0;
        T_MIN_X1     = 698.15000000084110;
        D_MIN_X1     = 0.00040184769071541774;// kg/m3
        // Same pattern: 2573.0 - 950.0 gives 1623.0.
        T_MAX_X1     = T_CRIT - 950.0;

        CZAO_Tmax    = -1.0;
        EQS_Tmax     = -1.0;
        P_MAX_TCRIT  = -1.0;

        // These bounds sit inside the T_MIN..T_MAX and P_MIN..P_MAX limits above; for example,
        // 900..1600 lies within 800..1700.
        rango.minP   = 1.0e+4;
        rango.maxP   = 2.5e+6;
        rango.minV   = 5.0e-4;
        rango.maxV   = 1.0;
        rango.minT   = 900;
        rango.maxT   = 1600;
        rango.minH   = 0.0;
        rango.maxH   = 1.0e+7;
        rango.minS   = 0.0;
        rango.maxS   = 1.0e+4;
        // REYNOLDS

        reynolds.code_PVT = 7;
        reynolds.code_Ps  = 7;
        reynolds.code_Ds  = 6;
        reynolds.code_Cv  = 7;

        // Coefficient arrays are filled from index 1; index 0 and entries past each list are left
        // untouched here.
        reynolds.pvt[1]   = 361.6340E+0;
        reynolds.pvt[2]   = -9.451051E+0;
        reynolds.pvt[3]   = 8641.474E+0;
        reynolds.pvt[4]   = -7.340161E+0;
        reynolds.pvt[5]   = 13865.4E+0;
        // Zero entries are written explicitly rather than left to whatever the arrays already
        // held.
        reynolds.pvt[6]   = 0.0E+0;
        reynolds.pvt[7]   = -1.204430E+1;
        reynolds.pvt[8]   = 1.731928E+4;
        reynolds.pvt[9]   = 0.0E+0;
        reynolds.pvt[10]  = 0.0E+0;

        reynolds.ps[1]    = 2.690991E+1;
        reynolds.ps[2]    = -1.276771E+4;
        reynolds.ps[3]    = -6.134400E-1;

        reynolds.ds[1]    = 9.541580E+2;
        reynolds.ds[2]    = -2.292363E-1;
        reynolds.ds[3]    = -1.490566e-5;
        reynolds.ds[4]    = 5.637890E-9;
        reynolds.ds[5]    = 255.372E+0;

        reynolds.cv[1]    = 5.246321E+2;
        reynolds.cv[2]    = 1.240918E+12;
        reynolds.cv[3]    = 24350.0;
    }
}
