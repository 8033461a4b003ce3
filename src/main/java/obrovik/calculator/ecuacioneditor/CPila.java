/*
 * Holds the token sequence and per-point results used by the syntax analyzer. The token list is
 * consumed from the front: getTope reads index 0 and avanzarPosicionEnPila drops it. Numeric
 * values, error texts and boolean values sit in parallel arrays sized by the constructor's length.
 * One flag records whether the current result is boolean or numeric.
 */
package obrovik.calculator.ecuacioneditor;

import java.util.ArrayList;

import tgui.lang.CMiscLang;

/**
 *  Clase que implementa la pila utilizada en el analizador Sintactico
 */

public class CPila {

  /**
   * Token list installed by setLista; the same list object is used, so consuming tokens also
   * empties the caller's list.
   */
  private ArrayList<String>dataLista;
  private double[] dataValor;
  private String[] dataError;
  private boolean dataBooleano;
  private boolean[] dataBooleanoValor;
  /**
   * Number of evaluation points; every indexed getter and setter must stay below it.
   */
  private int dataLongitud;


  //**********************************
  // Constructores
  //**********************************

  public CPila(int inLongitud) {
    this.dataLongitud = inLongitud;
    this.dataLista = new ArrayList<String>();
    this.dataValor = new double[inLongitud];
    this.dataError = new String[inLongitud];
    this.dataBooleanoValor = new boolean[inLongitud];
    for (int i=0;i<this.dataValor.length;i++) {
      this.dataValor[i] = 0;
      this.dataBooleanoValor[i] = false;
      }
    this.dataBooleano = false;
    }


  //**********************************
  // Getters
  //**********************************

  public int getLongitudValor() { return this.dataLongitud; }

  public double[] getValor() { return this.dataValor; }
  public double getValor(int inIndex) { return this.dataValor[inIndex]; }

  public String[] getErrores() { return this.dataError; }
  public String getError(int inIndex) { return this.dataError[inIndex]; }

  public boolean[] getValorBooleano() { return this.dataBooleanoValor; }
  public boolean getValorBooleano(int indice) { return this.dataBooleanoValor[indice]; }

  // Retorna 0 si se avanzo en la pila, y -1 si no se pudo.
  public int avanzarPosicionEnPila() {
    // Returns -1 without changing anything when no tokens remain; otherwise removes exactly the
    // front token.
    if (this.esVacia())
      return -1;
    if (this.dataLista.size() == 1)
      this.dataLista.clear();
    else
      this.dataLista.remove(0);
    return 0;
    }


  //**********************************
  // Metodos
  //**********************************


  public boolean esVacia() {
    if (this.dataLista.size() == 0) return true;
    return false;
    }

  public void setValorAsBoolean() { this.dataBooleano = true; }
  public void setValorAsDouble() { this.dataBooleano = false; }
  public boolean esValorBooleano() { return this.dataBooleano; }

  /**
   * Copies inValor.length entries, so both arrays must hold at least that many elements and not
   * exceed the stack length.
   */
  public void setValor(double[] inValor, String[] inError) {
    for (int i=0;i<inValor.length;i++) {
      this.dataValor[i] = inValor[i];
      this.dataError[i] = inError[i];
      }
    }
  public void setValor(int inIndex, double inValor, String inError) {
    this.dataValor[inIndex] = inValor;
    this.dataError[inIndex] = inError;
    }

  public void setValorBooleano(boolean[] inValores) {
    for (int i=0;i<inValores.length;i++)
      this.dataBooleanoValor = inValores;
    }
  public void setValorBooleano(boolean inValor, int inIndice) {
    this.dataBooleanoValor[inIndice] = inValor;
  }

  public void setLista(ArrayList<String>inPila){ this.dataLista = inPila; }


  public Object getTope() throws Exception {
    if (this.esVacia())
      throw new Exception(CMiscLang.eqEdit_errorNoRegular);
    return this.dataLista.get(0);
    }


}
