/*
 * Models an ideal gas whose molar cp depends on absolute temperature as
 * 8.31434·(A+B·T+C·T²+D·T³+E·T⁴+F/T²), using one coefficient set below a middle temperature and
 * another at or above it. The constructor loads the coefficients for an ID and measures offsets
 * that make the lower piece meet the upper one at the middle temperature; it then passes a related
 * ID to finishCreateSust_perf_ideal. Closed forms give cp, h, reference-pressure entropy and
 * entropy at a given p. The inverse problems (T from h, u or entropy) are solved by short
 * iterative loops seeded with perf_Cp. completaEstado_udsReynolds takes two known properties, or
 * one property plus a polytropic constant, and fills in the rest of the state with these routines;
 * the relations written here assume p·v = 8.31434·T/100.
 */
package dalralia.sust;

import dalralia.CEst;
import dalralia.CProcUtil;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import tgui.util.CDouble;
import tgui.util.CHtml;

public class CSustIdeal extends CSustPerf {
  //Siendo: Cp0 = Ro·(A+B·T+C·T^2+D·T^3+E·T^4+F/T^2)
  //          T=(TEMPERATURA ABSOLUTA EN KELVIN)
  //          *para T < eqCp_Tmed
  private double[] eqCp1;
  //          *para T >= eqCp_Tmed
  private double[] eqCp2;
  /**
   * Lower end of the working range. The temperature solvers clamp their first guess to it, and it
   * forms their midpoint seed together with eqCp_Tmax.
   */
  private double eqCp_Tmin;
  /**
   * Split point: eqCp1 applies strictly below it and eqCp2 at or above it. The three ajuste
   * offsets are measured across this temperature.
   */
  private double eqCp_Tmed;
  /**
   * Upper end of the working range, used for clamping seeds and for the midpoint seed.
   */
  private double eqCp_Tmax;
  //Ajustes de la ecuacion inferior para que sea continua en eqCp_Tmed
  private double ajusteCp;
  /**
   * Each branch of eqH_T integrates its own polynomial with no constant, so without this offset
   * the enthalpy would jump at eqCp_Tmed.
   */
  private double ajusteH;
  /**
   * Same role as ajusteH, but for the log-polynomial entropy integral in eqSop_T.
   */
  private double ajusteSop;
  

  /**
   * Builds an instance for every ID from 9300 to 9399 whose getNombre result is not "---" and
   * prints its three continuity offsets, showing how far apart the two cp fits are at the split
   * temperature. IDs whose two arrays are the same object give zero or nearly zero offsets.
   */
  public static void testParametros(){
    //Solo determinacion de parametros
    String auxStr; CSustIdeal auxSust;
    for(int auxID = 9300; auxID <= 9399; ++auxID){
      auxStr = getNombre(auxID, false);
      if(!auxStr.equals("---")){
        auxSust = new CSustIdeal(auxID);
        System.out.println(
          auxStr + "\najusteCp " + CDouble.toString(auxSust.ajusteCp) +
          "\tajusteH " + CDouble.toString(auxSust.ajusteH) +
          "\tajusteSop " + CDouble.toString(auxSust.ajusteSop)
        );
      }
    } 
  }

  /**
   * IDs 9301 to 9315 get two fitted sets and 9316 to 9323 get one set shared by both branches. Any
   * other ID gets constant cp = 8.31434 and no finishing call. Each array must hold six entries in
   * the order A, B, C, D, E, F, because every evaluator indexes 0 to 5.
   */
  public CSustIdeal(int inID){
    switch(inID){
      case 9301:
        eqCp_Tmin = 300;
        eqCp_Tmed = 1000;
        eqCp_Tmax = 3000;
        eqCp1 = new double[]{
          3.721, -1.874e-3, 4.719e-6, -3.445e-9, 8.531e-13, 0};
        eqCp2 = new double[] {
          2.786, 1.925e-3, -9.465e-7, 2.321e-10,  -2.229e-14, 0};
          
        break;
      case 9302:
        eqCp_Tmin = 300;
        eqCp_Tmed = 1000;
        eqCp_Tmax = 3000;
        eqCp1 = new double[]{
          4.132, -1.559e-3, 5.315e-6, -4.209e-9, 1.284e-12, 0};
        eqCp2 = new double[] {
          2.798, 2.693e-3, -5.392e-7, -1.783e-12, 9.027e-15, 0};
          
        break;
      case 9303:
        eqCp_Tmin = 300;
        eqCp_Tmed = 1000;
        eqCp_Tmax = 3000;
        eqCp1 = new double[]{
          3.776, -2.093e-3, 4.88e-6, -3.271e-9, 6.984e-13, 0};
        eqCp2 = new double[] {
          2.654, 2.226e-3, -1.146e-6, 2.851e-10, -2.762e-14, 0};
          
        break;
      case 9304:
        eqCp_Tmin = 300;
        eqCp_Tmed = 1000;
        eqCp_Tmax = 3000;
        eqCp1 = new double[]{
          2.227, 9.992e-3, -9.802e-6, 5.397e-9, -1.281e-12, 0};
        eqCp2 = new double[] {
          3.247, 5.847e-3, -3.412e-6, 9.469e-10, -1.009e-13, 0};
          
        break;
      case 9305:
        eqCp_Tmin = 300;
        eqCp_Tmed = 1000;
        eqCp_Tmax = 3000;
        eqCp1 = new double[]{
          4.503, -8.965e-3, 3.738e-5, -3.649e-8, 1.222e-11, 0};
        eqCp2 = new double[] {
          -0.6992, 1.531e-2, -7.695e-6, 1.896e-9, -1.849e-13, 0};
        break;
      case 9306:
        eqCp_Tmin = 300;    
        eqCp_Tmed = 1000;    
        eqCp_Tmax = 3000;     
        eqCp1 = new double[]{
          0.8021, 0.02351, -3.595e-5, 2.861e-8, -8.764e-12, 0};
        eqCp2 = new double[] {
          3.825,  0.006767, -3.014e-6, 6.931e-10, -6.469e-14, 0};
        break;
      case 9307:
        eqCp_Tmin = 300;    
        eqCp_Tmed = 1000;    
        eqCp_Tmax = 3000;     
        eqCp1 = new double[]{
          1.575, 0.01019, 1.125e-5, -1.991e-8, 8.198e-12, 0};
        eqCp2 = new double[] {
          0.253, 0.01867, -9.978e-6, 2.603e-9, -2.668e-13, 0};
        break;
      case 9308:
        eqCp_Tmin = 300;    
        eqCp_Tmed = 1000;    
        eqCp_Tmax = 3000;     
        eqCp1 = new double[]{
          2.496, 2.977e-5, -7.655e-8, 8.238e-11, -3.158e-14, 0};
        eqCp2 = new double[] {
          2.567, -1.509e-4, 1.219e-7, -4.184e-11, 5.182e-15, 0};
        break;
      case 9309:
        eqCp_Tmin = 300;
        eqCp_Tmed = 1000;
        eqCp_Tmax = 3000;   
        eqCp1 = new double[]{
          2.892, 3.884e-3, -8.850e-6, 8.694e-9, -2.988e-12, 0};
        eqCp2 = new double[] {
          3.717, -0.922e-3, 1.221e-6, -4.328e-10,  5.202e-14, 0};
        break;
      case 9310:
        eqCp_Tmin = 300;    
        eqCp_Tmed = 1000;    
        eqCp_Tmax = 3000;    
        eqCp1 = new double[]{
          2.496, 2.977e-5, -7.655e-8, 8.238e-11, -3.158e-14, 0};
        eqCp2 = new double[] {
          2.483, 3.033e-5, -1.517e-8, 1.879e-13, 9.657e-16, 0};
        break;
      case 9311:
        eqCp_Tmin = 300;    
        eqCp_Tmed = 1000;    
        eqCp_Tmax = 3000;    
        eqCp1 = new double[]{
          3.725, -1.562e-3, 3.208e-6, -1.554e-9, 1.154e-13, 0};
        eqCp2 = new double[]  {
          2.469, 2.467e-3, -1.312e-6, 3.401e-10, -3.454e-14, 0};
        break;
      case 9312:
        eqCp_Tmin = 300;
        eqCp_Tmed = 1000;
        eqCp_Tmax = 3000;   
        eqCp1 = new double[]{
          4.120, -4.225e-3, 1.077e-5, -9.764e-9, 3.185e-12, 0};
        eqCp2 = new double[] {
          2.73, 2.372e-3, -1.338e-6, 3.604e-10, -3.743e-14, 0};
        break;
      case 9313:
        eqCp_Tmin = 300;    
        eqCp_Tmed = 1000;    
        eqCp_Tmax = 3000;    
        eqCp1 = new double[]{
          3.02, -2.176e-3, 3.793e-6, -3.062e-9, 9.402e-13, 0};
        eqCp2 = new double[] {
          2.662, -0.3051e-3, 2.250e-7, -7.447e-11, 9.383e-15, 0};
        break;
      case 9314:
        eqCp_Tmin = 300;    
        eqCp_Tmed = 1000;    
        eqCp_Tmax = 3000;    
        eqCp1 = new double[]{
          3.837, -3.420e-3, 1.099e-5, -1.096e-8, 3.747e-12, 0};
        eqCp2 = new double[] {
          3.156, 1.809e-3, -1.052e-6, 3.190e-10, -3.629e-14, 0};
        break;
      case 9315:
        eqCp_Tmin = 300;    
        eqCp_Tmed = 1000;    
        eqCp_Tmax = 3000;    
        eqCp1 = new double[]{
          3.874, -1.349e-3, 1.670e-6, -5.670e-10, 6.189e-14, 0};
        eqCp2 = new double[] {
          3.229, 0.2014e-3, 0.4357e-6, -0.2043e-9, 0.2696e-13, 0};
        break;
      //Sustancias con una sola ecuacion para cp(T)
      case 9316:
        eqCp_Tmin = 273;
        eqCp_Tmed = 2000;    
        eqCp_Tmax = eqCp_Tmed;
        eqCp1 = new double[]{
          4.169904045300048, 0.00028204283202274625, 0.0, 0.0, 0.0, 0.0};
        // eqCp2 is assigned the same array object as eqCp1, and getEquation tests that identity to
        // print a single formula.
        eqCp2 = eqCp1;
        break;
      case 9317:
        eqCp_Tmin = 300;    
        eqCp_Tmed = 3000;    
        eqCp_Tmax = eqCp_Tmed;
        eqCp1 = new double[]{
          3.2726590444942114, 0.0005035877772619354, 0.0, 0.0, 0.0, 0.0};
        eqCp2 = eqCp1;
        break;
      case 9318:
        eqCp_Tmin = 273;    
        eqCp_Tmed = 2000;    
        eqCp_Tmax = eqCp_Tmed;
        eqCp1 = new double[]{
          3.42420444677509, 0.0004230041109697222, 0.0, 0.0, 0.0, 0.0};
        eqCp2 = eqCp1;
        break;
      case 9319:
        eqCp_Tmin = 273;    
        eqCp_Tmed = 2000;    
        eqCp_Tmax = eqCp_Tmed;
        eqCp1 = new double[]{
          3.373689312681464, 0.0004230041109697222, 0.0, 0.0, 0.0, 0.0};
        eqCp2 = eqCp1;
        break;
      case 9320:
        eqCp_Tmin = 273;    
        eqCp_Tmed = 2000;    
        eqCp_Tmax = eqCp_Tmed;
        eqCp1 = new double[]{
          3.4891524763240382, 0.00041795259756035956, 0.0, 0.0, 0.0, 0.0};
        eqCp2 = eqCp1;
        break;
      case 9321:
        eqCp_Tmin = 300;    
        eqCp_Tmed = 2000;    
        eqCp_Tmax = eqCp_Tmed;
        eqCp1 = new double[]{
          4.436912611223501,
          -0.000956780694559039,
          0.0000011173466564994938,
          0.0,0.0,0.0
        };
        eqCp2 = eqCp1;
        break;
      case 9322:
        eqCp_Tmin = 300;    
        eqCp_Tmed = 2000;    
        eqCp_Tmax = eqCp_Tmed;
        eqCp1 = new double[]{
          4.048427175217756, 0.00035252347149623424, 0.0000025678526497593317, 0.0, 0.0, 0.0};
        eqCp2 = eqCp1;
        break;
      case 9323:
        eqCp_Tmin = 300;    
        eqCp_Tmed = 2500;    
        eqCp_Tmax = eqCp_Tmed;
        eqCp1 = new double[]{
          3.8776379123297824, 
          0.0026688829179465842, 
          -4.1855396820433134e-7, 
          0.0, 
          0.0, 
          0.0};
        eqCp2 = eqCp1;
        break;
      //***************************************************************
      //CP CTE POR DEFECTO**********************************************
      //***************************************************************
      default:
        eqCp_Tmin = 300;
        eqCp_Tmed = 1000;
        eqCp_Tmax = 3000;
        // With only A = 1, cp is exactly 8.31434 at every T, so both branches agree and all
        // offsets come out zero.
        eqCp1 = new double[]{1., 0, 0, 0, 0, 0};
        eqCp2 = eqCp1;
    }
    //--------------------------------------------------------------
    eqCp_Tmin = 300;
    // These assignments run after the switch for every ID, so all methods use 300, 1000 and 3000
    // K, whatever values the case set. The offsets below are therefore measured at 1000 K.
    eqCp_Tmed = 1000;
    eqCp_Tmax = 3000;
    // Each offset is the upper-branch value at Tmed+1e-10 minus the lower-branch value at
    // Tmed−1e-10. The offset fields are still zero at this point, so the lower branch is evaluated
    // unadjusted. For ID 9301 at 1000 K the upper sum is 3.97431 and the lower is 3.9741, so
    // ajusteCp ≈ 0.00021·8.31434 ≈ 0.0017.
    double auxPaso = 1.E-10;
    //Los calculos se ajustan para la temperatura media:
    this.ajusteCp = this.eqCp(eqCp_Tmed+auxPaso) - 
      this.eqCp(eqCp_Tmed-auxPaso);
    this.ajusteH = this.eqH_T(eqCp_Tmed+auxPaso) - 
      this.eqH_T(eqCp_Tmed-auxPaso);
    this.ajusteSop = this.eqSop_T(eqCp_Tmed+auxPaso) - 
      this.eqSop_T(eqCp_Tmed-auxPaso);
    // Each known ID 93nn is completed with ID 92nn, 100 less. IDs outside 9301 to 9323 make no
    // call here.
    switch (inID){
      case 9301:
        finishCreateSust_perf_ideal(9201);
        break;
      case 9302:
        finishCreateSust_perf_ideal(9202);
        break;              
      case 9303:
        finishCreateSust_perf_ideal(9203);
        break;              
      case 9304:
        finishCreateSust_perf_ideal(9204);
        break;              
      case 9305:
        finishCreateSust_perf_ideal(9205);
        break;              
      case 9306:
        finishCreateSust_perf_ideal(9206);
        break;              
      case 9307:
        finishCreateSust_perf_ideal(9207);
        break;              
      case 9308:
        finishCreateSust_perf_ideal(9208);
        break;              
      case 9309:
        finishCreateSust_perf_ideal(9209);
        break;              
      case 9310:
        finishCreateSust_perf_ideal(9210);
        break;              
      case 9311:
        finishCreateSust_perf_ideal(9211);
        break;              
      case 9312:
        finishCreateSust_perf_ideal(9212);
        break;              
      case 9313:
        finishCreateSust_perf_ideal(9213);
        break;              
      case 9314:
        finishCreateSust_perf_ideal(9214);
        break;              
      case 9315:
        finishCreateSust_perf_ideal(9215);
        break;              
      case 9316:
        finishCreateSust_perf_ideal(9216);
        break;              
      case 9317:
        finishCreateSust_perf_ideal(9217);
        break;              
      case 9318:
        finishCreateSust_perf_ideal(9218);
        break;              
      case 9319:
        finishCreateSust_perf_ideal(9219);
        break;              
      case 9320:
        finishCreateSust_perf_ideal(9220);
        break;              
      case 9321:
        finishCreateSust_perf_ideal(9221);
        break;              
      case 9322:
        finishCreateSust_perf_ideal(9222);
        break;              
      case 9323:
        finishCreateSust_perf_ideal(9223);
        break;              
    }
  }
  
  
  //*****************************************************************
  //METODOS REDEFINIDOS***********************************************
  //*****************************************************************
  protected double eqCp(double inT) { //[K]
    // Below eqCp_Tmed the lower fit plus ajusteCp is used; at or above it, the upper fit alone.
    // For ID 9301 at 300 K: 3.721 − 0.5622 + 0.4247 − 0.0930 + 0.0069 ≈ 3.4974, times 8.31434 ≈
    // 29.08, plus ajusteCp. With inT of zero, auxTm2 is infinite and 0·∞ gives NaN even though
    // every shown F is 0.
    double auxT2 = inT * inT;
    double auxT3 = inT * auxT2;
    double auxT4 = inT * auxT3;
    double auxTm2 = 1. / auxT2;
    //La recta 1 se ha ajustado para tener el valor deseado 
    //  en la temperatura media
    if(inT < this.eqCp_Tmed){
      return this.ajusteCp + 8.31434 * (
        this.eqCp1[0] + 
        this.eqCp1[1] * inT + 
        this.eqCp1[2] * auxT2 + 
        this.eqCp1[3] * auxT3 + 
        this.eqCp1[4] * auxT4 + 
        this.eqCp1[5] * auxTm2);
    }else{
      return 8.31434 * (
        this.eqCp2[0] + 
        this.eqCp2[1] * inT + 
        this.eqCp2[2] * auxT2 + 
        this.eqCp2[3] * auxT3 + 
        this.eqCp2[4] * auxT4 + 
        this.eqCp2[5] * auxTm2);
    }
  }
  //-------------------------------------------------------------------
      
  protected double calcT_sn(double inS, double inPVN, double inN) { //[K]
    // Finds the temperature on the path with entropy inS. The v formula implies inPVN holds ln p +
    // n·ln v. Starting at the midpoint (1650 K), each pass computes p from T and s, then v from p
    // and the path, then a new T from p and v. It returns after a change under 1e-5 K, or NaN
    // after 100 passes; the caller turns that NaN into error −6.
    double auxTprev = 0;
    double auxT = (this.eqCp_Tmin + this.eqCp_Tmax) / 2;
    double auxP;
    double auxV;
    for(int i=0; i<100; ++i){
      auxTprev = auxT; 
      auxP = this.eqP_TS(auxT, inS);
      auxV = Math.exp(((inPVN-Math.log(auxP)))/inN); 
      auxT = this.eqT_PV(auxP, auxV); 
      if(Math.abs(auxT-auxTprev)<1.E-5)return auxT;
    }
    return Double.NaN;
  }
  
  
  /**
   * Term-by-term integral of the cp polynomial with no added constant, so the F term becomes −F/T.
   * Below eqCp_Tmed, ajusteH lifts the lower result onto the upper one. calcT_H and calcT_U invert
   * this function.
   */
  protected double eqH_T(double inT) { //[J/mol]
    double auxT2 = inT * inT;
    double auxT3 = inT * auxT2;
    double auxT4 = inT * auxT3;
    double auxT5 = inT * auxT4;
    double auxTm1 = 1. / inT;
    if(inT < this.eqCp_Tmed){
      return this.ajusteH + 8.31434 * (
        this.eqCp1[0] * inT + 
        this.eqCp1[1] * auxT2/2 + 
        this.eqCp1[2] * auxT3/3 + 
        this.eqCp1[3] * auxT4/4 + 
        this.eqCp1[4] * auxT5/5 + 
        this.eqCp1[5] * auxTm1/(-1));
    }else{
      return 8.31434 * (
        this.eqCp2[0] * inT + 
        this.eqCp2[1] * auxT2/2 + 
        this.eqCp2[2] * auxT3/3 + 
        this.eqCp2[3] * auxT4/4 + 
        this.eqCp2[4] * auxT5/5 + 
        this.eqCp2[5] * auxTm1/(-1));
    }
  }
  
  /**
   * Uses 1.0 as the reference pressure in the working units. At p = 10 the result is 8.31434·ln 10
   * ≈ 19.14 below s°(T). A p of zero gives +∞ and a negative p gives NaN.
   */
  protected double eqS_PT(double inP, double inT) { //[J/K/mol]
    return 
      this.eqSop_T(inT) - 
      8.31434 * Math.log(inP/1.0);
  }
      
  /**
   * Gets p from the inherited eqP_TV, then applies eqS_PT.
   */
  protected double eqS_TV(double inT, double inV) { //[J/K/mol]
    return this.eqS_PT(eqP_TV(inT, inV), inT);
  }
      
  /**
   * Takes p = exp((s°(T) − s)/8.31434), as in eqP_TS, and returns v = 8.31434·T/(100·p). When s
   * equals s°(T), p is 1 and v is about 24.94 at 300 K.
   */
  protected double eqV_TS(double inT, double inS) {
    return 8.31434 * inT / (100.0 * 
      Math.exp((this.eqSop_T(inT) - inS) / 8.31434));
  }
  
  
  /**
   * Since s = s°(T) − R·ln p, the target reference entropy is s + R·ln p, which calcT_Sop inverts.
   * p must be positive.
   */
  protected double calcT_Ps(double inP, double inS) { //[K]
    return this.calcT_Sop(inS + 8.31434 * Math.log(inP / 1.0));
  }
  
  
  /**
   * Inverse of eqS_PT for pressure. The result is positive for finite inputs unless exp overflows
   * or underflows.
   */
  protected double eqP_TS(double inT, double inS) {
    return 1.0 * Math.exp(
      (this.eqSop_T(inT) - inS) / 8.31434);
  }
  
  
  /**
   * Integral of cp/T. A gives A·ln T; B through E give B·T, C·T²/2, D·T³/3 and E·T⁴/4; F gives
   * −F/(2T²). inT must be positive for the logarithm, and the lower branch carries ajusteSop.
   */
  protected double eqSop_T(double inT) { //[J/K/mol]
    double auxT2 = inT * inT;
    double auxT3 = inT * auxT2;
    double auxT4 = inT * auxT3;
    double auxTm2 = 1. / auxT2;
    if(inT < this.eqCp_Tmed){
      return this.ajusteSop + 8.31434 * (
         this.eqCp1[0] * Math.log(inT) + 
         this.eqCp1[1] * inT + 
         this.eqCp1[2] * auxT2/2 + 
         this.eqCp1[3] * auxT3/3 + 
         this.eqCp1[4] * auxT4/4 + 
         this.eqCp1[5] * auxTm2/(-2));
    }else{
      return 8.31434 * (
         this.eqCp2[0] * Math.log(inT) + 
         this.eqCp2[1] * inT + 
         this.eqCp2[2] * auxT2/2 + 
         this.eqCp2[3] * auxT3/3 + 
         this.eqCp2[4] * auxT4/4 + 
         this.eqCp2[5] * auxTm2/(-2));
    }
  }
  
  
  /**
   * Since p = R·T/(100·v), s = s°(T) − R·ln T − R·ln(R/(100·v)). This part depends on T alone, so
   * calcT_VS only has to remove the v term.
   */
  protected double eqSov_T(double inT){ //[J/K/mol]
    return this.eqSop_T(inT) - 8.31434 * Math.log(inT);
  }
  
    
  /**
   * The seed inH/perf_Cp treats cp as constant and is clamped into the range; only the seed is
   * clamped. Each pass moves T by half the remaining error over perf_Cp, a damped step with a
   * fixed slope. It stops below 1e-10 relative error, and otherwise returns the last estimate
   * after 100 passes rather than NaN. An inH of zero makes the test NaN, so all 100 passes run.
   */
  protected double calcT_H(double inH) { //[K]
    double auxT = inH / perf_Cp;
    if(auxT < this.eqCp_Tmin)auxT = this.eqCp_Tmin;
    else if(auxT > this.eqCp_Tmax)auxT = this.eqCp_Tmax;
    double auxH = this.eqH_T(auxT);
    for(int i=0; i<100; ++i){
      auxT += (inH - auxH) / perf_Cp / 2;
      auxH = this.eqH_T(auxT);
      if(Math.abs(inH - auxH) / inH < 1.E-10)return auxT;
    }
    return auxT;
  }
  
  /**
   * Same scheme as calcT_H, using perf_Cp − 8.31434 (the ideal-gas cv) as the fixed slope and
   * eqU_TH applied to eqH_T for u(T).
   */
  protected double calcT_U(double inU) { //[K]
    double auxT = inU / (perf_Cp - 8.31434);
    if(auxT < this.eqCp_Tmin)auxT = this.eqCp_Tmin;
    else if(auxT > this.eqCp_Tmax)auxT = this.eqCp_Tmax;
    double auxU = eqU_TH(auxT, this.eqH_T(auxT));
    for(int i=0; i<100; ++i){
      auxT += (inU - auxU) / (perf_Cp - 8.31434) / 2;
      auxU = eqU_TH(auxT, this.eqH_T(auxT));
      if(Math.abs(inU - auxU) / inU < 1.E-10)return auxT;
    }
    return auxT;
  }
  
  
  /**
   * Because ds°/d(ln T) = cp, multiplying T by exp(error/cp) is a Newton step in ln T and keeps T
   * positive. The seed is the range midpoint times exp(inSop/perf_Cp), clamped. The stopping
   * rules, including the zero-target case, are the same as in calcT_H.
   */
  protected double calcT_Sop(double inSop) { //[K]
    double auxT = (this.eqCp_Tmin + this.eqCp_Tmax) / 2 * 
      Math.exp(inSop / perf_Cp);
    if(auxT < this.eqCp_Tmin)auxT = this.eqCp_Tmin;
    else if(auxT > this.eqCp_Tmax)auxT = this.eqCp_Tmax;
    double auxS = this.eqSop_T(auxT);
    for(int i=0; i<100; ++i){
      auxT *= Math.exp((inSop - auxS) / this.eqCp(auxT));
      auxS = this.eqSop_T(auxT);
      if(Math.abs(inSop - auxS) / inSop < 1.E-10)return auxT;
    }
    return auxT;
  }
  
  
  /**
   * Subtracts the volume term R·ln(100·v/R) from s to get the quantity eqSov_T returns, then
   * inverts it. v must be positive.
   */
  protected double calcT_VS(double inV, double inS) { //[K]
    double auxSov = inS - 8.31434 * Math.log(100.0 * inV * 1.0 / 8.31434);
    return this.calcT_Sov(auxSov);
  }
  
  
  /**
   * The derivative of eqSov_T with respect to ln T is cp − R. That is why each step divides by
   * eqCv(eqCp(T)) and the seed uses perf_Cp − 8.31434.
   */
  protected double calcT_Sov(double inSov) { //[K]
    double auxT = (this.eqCp_Tmin + this.eqCp_Tmax) / 2. * 
      Math.exp(inSov / (perf_Cp - 8.31434));
    if(auxT < this.eqCp_Tmin)auxT = this.eqCp_Tmin;
    else if(auxT > this.eqCp_Tmax)auxT = this.eqCp_Tmax;
    double auxSov = this.eqSov_T(auxT);
    for(int i=0; i<100; ++i){
      auxT *= Math.exp(
        (inSov - auxSov) / this.eqCv(this.eqCp(auxT)));
      auxSov = this.eqSov_T(auxT);
      if(Math.abs(inSov - auxSov) / inSov < 1.E-10)return auxT;
    }
    return auxT;
  }
  

  /**
   * Fixed limits that do not depend on the substance: 0.01 to 1000 when inIsP, otherwise 100 to
   * 3000.
   */
  @Override
  double getMinMax_udsStd(boolean inIsMax, boolean inIsP){
    if(inIsP) return inIsMax ? 1000 : 0.01;
    else return inIsMax ? 3000 : 100; 
  }
  
  
  /**
   * For type 111 it prints one formula when both branches share one array. The test is by
   * reference, so two equal but distinct arrays still print twice. Negative types and all other
   * types go to the superclass.
   */
  @Override
  public String getEquation(int inTipo){
    if(inTipo < 0) return super.getEquation(inTipo);
    switch(inTipo){
      case 111://Cp(T)
        //Puede haber 1 o 2 ecuaciones:
        String auxEq = CHtml.getHtml(null);
        if(this.eqCp1 == this.eqCp2){
          //Solo hay una ecuacion para cp(T)
          auxEq += this.getEquationCp(this.eqCp1, -1., false);
        }else{ //Hay dos ecuaciones para cp(T)
          //Cp1 para T < eqCp_Tmed
          auxEq += this.getEquationCp(
            this.eqCp1, this.eqCp_Tmed, true);
          auxEq += "<br>";
          //Cp2 para T >= eqCp_Tmed
          auxEq += this.getEquationCp(
            this.eqCp2, this.eqCp_Tmed, false);
        }
        return auxEq;

      default:
        return super.getEquation(inTipo);
    }
  }

  /**
   * A non-positive inT omits the range label; getEquation passes −1 for the single-fit case. Zero
   * coefficients are skipped, and each later positive one gets a "+", but the first term never
   * does. If A is zero and B is positive, the text therefore starts with "+". Index 5 is shown as
   * T to the power −2, matching F/T².
   */
  private String getEquationCp(double[] inEqCp, 
          double inT, boolean in_TmenorqueInT){
    String auxStr = "cp";
    if(inT > 0.){
      if(in_TmenorqueInT){//si se pide para T anterior a inT
        auxStr += CSustLang.getCor("T&lt;" + inT);
      }else{//si se pide para T posterior a inT
        auxStr += CSustLang.getCor("T&gt;" + inT);
      }
    }
    auxStr += " = " + CDouble.toString(8.31434) + "·( ";
    if(inEqCp[0] != 0)auxStr += 
      CDouble.toString(inEqCp[0],false,true) + " ";
    if(inEqCp[1] != 0){
      if(inEqCp[1]>0)auxStr += "+";
      auxStr += CDouble.toString(inEqCp[1],false,true) + "·T" + " ";
    }
    if(inEqCp[2] != 0){
      if(inEqCp[2]>0)auxStr += "+";
      auxStr += CDouble.toString(inEqCp[2],false,true) + "·T" + 
        CHtml.getSup(String.valueOf(2)) + " ";
    }
    if(inEqCp[3] != 0){
      if(inEqCp[3]>0)auxStr += "+";
      auxStr += CDouble.toString(inEqCp[3],false,true) + "·T" + 
        CHtml.getSup(String.valueOf(3)) + " ";
    }
    if(inEqCp[4] != 0){
      if(inEqCp[4]>0)auxStr += "+";
      auxStr += CDouble.toString(inEqCp[4],false,true) + "·T" + 
        CHtml.getSup(String.valueOf(4)) + " ";
    }
    if(inEqCp[5] != 0){
      if(inEqCp[5]>0)auxStr += "+";
      auxStr += CDouble.toString(inEqCp[5],false,true) + "·T" + 
        CHtml.getSup(String.valueOf(-2)) + " ";
    }
    auxStr += ")";
    return auxStr;
  }
  
  //*****************************************************************
  //METODOS DE DALRALIA*********************************************
  //*****************************************************************
  @Override
  protected boolean completaEstado_udsReynolds(
    CEst inEst,
    double inN,
    double inPn,
    double inVn
  ){
    // Works on a copy so that inEst only changes at the end. The known pair for caso is loaded
    // through setProps, and a true return is treated as failure with error −7, before any unit
    // conversion.
    CEst auxEst = new CEst(inEst);
    auxEst.resetPropsCalculo();
    auxEst.error = 0;
    auxEst.zona = 6;
    auxEst.caso = inEst.caso;
    if(auxEst.setProps(inEst.caso, inEst, true)){
      auxEst.error = -7;
      return auxEst.isError();
    }
    // Converts the copy into the units the equations use, and the call with true near the end
    // converts back. inPn and inVn go through the same conversion before the path constant is
    // formed.
    CUds.cambioUds_StdRey(auxEst, false, M_MOL);
    //Constante del proceso politropico p·v^n
    double auxPVN = CProcUtil.getPVN(
      CUds.cambioUds_StdRey(inPn, 101, false, M_MOL), 
      CUds.cambioUds_StdRey(inVn, 103, false, M_MOL), 
      inN);
    //Casos: 1=p, 2=t, 3=v, 4=h, 5=s, 7=politropica, 9=u
    switch(auxEst.caso){
      // Case codes are 10 followed by two digits from the list above; for example, 1045 is h with
      // s. Error −5 marks a non-positive p, t or v input, −3 a pair that cannot fix the state, and
      // −6 a singular exponent.
      case 1012: //p, t
        if(auxEst.p>0 && auxEst.t>0){
          auxEst.v = this.eqV_PT(auxEst.p, auxEst.t);
          auxEst.s = this.eqS_PT(auxEst.p, auxEst.t);
          auxEst.h = this.eqH_T(auxEst.t);
          auxEst.u = this.eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
        }else auxEst.error = -5;
        break;
      case 1013: //p, v
        if(auxEst.p>0 && auxEst.v>0){
          auxEst.t = this.eqT_PV(auxEst.p, auxEst.v);
          auxEst.s = this.eqS_PT(auxEst.p, auxEst.t);
          auxEst.h = this.eqH_T(auxEst.t);
          auxEst.u = this.eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
        }else auxEst.error = -5;
        break;
      case 1014: //p, h
        if(auxEst.p>0){              
          // h fixes T on its own here, because eqH_T depends only on T; p then gives v.
          auxEst.t = this.calcT_H(auxEst.h);
          auxEst.v = this.eqV_PT(auxEst.p, auxEst.t);
          auxEst.s = this.eqS_PT(auxEst.p, auxEst.t);
          auxEst.u = this.eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
        }else auxEst.error = -5;
        break;
      case 1015: //p, s
        if(auxEst.p>0){
          auxEst.t = this.calcT_Ps(auxEst.p, auxEst.s);
          auxEst.v = this.eqV_PT(auxEst.p, auxEst.t);
          auxEst.h = this.eqH_T(auxEst.t);
          auxEst.u = this.eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
        }else auxEst.error = -5;
        break;
      case 1017: //p, politropica
        if(auxEst.p>0){
          // With n near zero, p alone is constant along the path and cannot select a point.
          // Otherwise v follows from ln p + n·ln v = auxPVN.
          if(Math.abs(inN)<1.E-05){                      
            auxEst.error = -6;
          }else{
            auxEst.v = Math.exp(((auxPVN - 
              Math.log(auxEst.p))) / inN); 
            auxEst.t = this.eqT_PV(auxEst.p, auxEst.v); 
            auxEst.s = this.eqS_PT(auxEst.p, auxEst.t);
            auxEst.h = this.eqH_T(auxEst.t);
            auxEst.u = this.eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
          } 
        }else auxEst.error = -5;
        break;
      case 1019: //p, u
        if(auxEst.p>0){
          auxEst.t = calcT_U(auxEst.u);
          auxEst.v = eqV_PT(auxEst.p, auxEst.t);
          auxEst.s = this.eqS_PT(auxEst.p, auxEst.t);
          auxEst.h = this.eqH_T(auxEst.t);
        }else auxEst.error = -5;
        break;
      case 1023: //t, v
        if(auxEst.t>0 && auxEst.v>0){
          auxEst.p = this.eqP_TV(auxEst.t, auxEst.v);
          auxEst.s = this.eqS_PT(auxEst.p, auxEst.t);
          auxEst.h = this.eqH_T(auxEst.t);
          auxEst.u = this.eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
        }else auxEst.error = -5;
        break;
      case 1024: //t, h: no independientes
        // eqH_T depends on T alone, so t and h give only one equation.
        auxEst.error = -3;
        break;
      case 1025: //t, s
        if(auxEst.t>0){
          auxEst.p = this.eqP_TS(auxEst.t, auxEst.s);
          auxEst.v = this.eqV_PT(auxEst.p, auxEst.t);
          auxEst.h =  this.eqH_T(auxEst.t); 
          auxEst.u = this.eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
        }else auxEst.error = -5;
        break;
      case 1027: //t, politropica
        if(auxEst.t>0){
          // Substituting p = 0.0831434·T/v (that is, 8.31434/100) into the path gives ln v =
          // (auxPVN − ln(0.0831434·T))/(n−1). This has no solution at n = 1, the isothermal path.
          if(Math.abs(inN-1.)<1.E-05){                      
            auxEst.error = -6;
          }else{
            auxEst.v = Math.exp(((auxPVN - 
              Math.log(auxEst.t*0.08314339999999999)) /(inN-1.))); 
            auxEst.p = this.eqP_TV(auxEst.t, auxEst.v);
            auxEst.s = this.eqS_PT(auxEst.p, auxEst.t); 
            auxEst.h = this.eqH_T(auxEst.t);
            auxEst.u = this.eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
          }
        }
        else auxEst.error = -5;
        break;
      case 1029: //t, u: no independientes
        auxEst.error = -3;
        break;
      case 1034: //v, h
        if(auxEst.v>0){
          auxEst.t = this.calcT_H(auxEst.h);
          auxEst.p = this.eqP_TV(auxEst.t, auxEst.v);
          auxEst.s = this.eqS_PT(auxEst.p, auxEst.t);
          auxEst.u = this.eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
        }else auxEst.error = -5;
        break;
      case 1035: //v, s
        if(auxEst.v>0){
          auxEst.t = this.calcT_VS(auxEst.v, auxEst.s);
          auxEst.p = this.eqP_TV(auxEst.t, auxEst.v);
          auxEst.h =  this.eqH_T(auxEst.t);
          auxEst.u = this.eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
        }else auxEst.error = -5;
        break;
      case 1037: //v, politropica
        if(auxEst.v>0){
          // p = exp(auxPVN − n·ln v). For |n| of 10000 or more, the power overflows or vanishes
          // for almost any v other than 1.
          if(Math.abs(inN)>=10000.){
            auxEst.error = -6;
          }else{
            auxEst.p = Math.exp(auxPVN - inN * Math.log(auxEst.v));
            auxEst.t = this.eqT_PV(auxEst.p, auxEst.v);
            auxEst.s = this.eqS_PT(auxEst.p, auxEst.t);
            auxEst.h = this.eqH_T(auxEst.t);
            auxEst.u = this.eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
          }
        }else auxEst.error = -5;
        break;
      case 1039: //v, u
        if(auxEst.v>0){
          auxEst.t = calcT_U(auxEst.u);
          auxEst.p = eqP_TV(auxEst.t, auxEst.v);
          auxEst.s = this.eqS_PT(auxEst.p, auxEst.t);
          auxEst.h = this.eqH_T(auxEst.t);
        }else auxEst.error = -5;
        break;
      case 1045: //h, s
        // There is no input check; any bad h or s shows up in the final positivity checks.
        auxEst.t = this.calcT_H(auxEst.h);
        auxEst.p = this.eqP_TS(auxEst.t, auxEst.s);
        auxEst.v = this.eqV_PT(auxEst.p, auxEst.t);
        auxEst.u = this.eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
        break;
      case 1047: //h, politropica
        if(Math.abs(inN-1.)<1.E-05){                      
          auxEst.error = -6;
        }else{
          auxEst.t = this.calcT_H(auxEst.h);
          auxEst.v = Math.exp(((auxPVN - 
            Math.log(auxEst.t*0.08314339999999999)) /(inN-1.))); 
          auxEst.p = this.eqP_TV(auxEst.t, auxEst.v);
          auxEst.s = this.eqS_PT(auxEst.p, auxEst.t);
          auxEst.u = this.eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
        }
        break;
      case 1049: //h, u: no independientes
        auxEst.error = -3;
        break;
      case 1057: //s, politropica
        // An n within 1e-5 of getGamma() is rejected before iterating. With constant cp that is
        // the isentropic exponent, along which s does not pick out a state.
        if(Math.abs(inN-getGamma())<1.E-05){
          auxEst.error = -6;
          break;
        }
        auxEst.t = this.calcT_sn(auxEst.s, auxPVN, inN);
        // Written as !(t>0) so that the NaN from calcT_sn also fails.
        if(!(auxEst.t>0)){
          auxEst.error = -6;
          break;
        }
        auxEst.p = this.eqP_TS(auxEst.t, auxEst.s);
        auxEst.v = this.eqV_PT(auxEst.p, auxEst.t);
        auxEst.h = this.eqH_T(auxEst.t);
        auxEst.u = this.eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
        break;
      case 1059: //s, u
        // T comes from u alone, and p then comes from T and s.
        auxEst.t = calcT_U(auxEst.u);
        auxEst.p = this.eqP_TS(auxEst.t, auxEst.s);
        auxEst.v = this.eqV_PT(auxEst.p, auxEst.t);
        auxEst.h = this.eqH_T(auxEst.t);
        break;
      case 1097: //u, politropica
        // Same elimination as for the t and h polytropic cases, with T taken from u.
        if(Math.abs(inN-1.)<1.E-05){                      
          auxEst.error = -6;
        }else{
          auxEst.t = this.calcT_U(auxEst.u);
          auxEst.v = Math.exp(((auxPVN - 
            Math.log(auxEst.t*0.08314339999999999)) /(inN-1.))); 
          auxEst.p = this.eqP_TV(auxEst.t, auxEst.v);
          auxEst.s = this.eqS_PT(auxEst.p, auxEst.t);
          auxEst.h = this.eqH_T(auxEst.t);
        }
        break;

      default:auxEst.error = -3;
    }
    //-----------------------------------------------------------------
    if(auxEst.error==0){
      // The negated comparisons also catch NaN; each bad value becomes NaN with error −6, and a
      // bad v also clears d. s0, cp and cv are still computed from t afterwards, so they are NaN
      // whenever t is.
      if(!(auxEst.p>0)){   
        auxEst.p = Double.NaN;
        auxEst.error = -6;
      }
      if(!(auxEst.t>0)){   
        auxEst.t = Double.NaN;
        auxEst.error = -6;
      }                      
      if(!(auxEst.v>0)){   
        auxEst.v = Double.NaN;
        auxEst.d = Double.NaN;
        auxEst.error = -6;
      }else auxEst.d = 1./auxEst.v;
      auxEst.s0 = this.eqSop_T(auxEst.t);
      auxEst.cp = this.eqCp(auxEst.t);
      auxEst.cv = eqCv(auxEst.cp);
    }
    //*****************************************************************
    //convertir de nuevo a las unidades de inEst
    CUds.cambioUds_StdRey(auxEst, true, M_MOL);
    // Copies the converted result, including its error code, into the caller's state and returns
    // what isError reports on it.
    inEst.copiar(auxEst); 
    return inEst.isError();
  }
  
}
