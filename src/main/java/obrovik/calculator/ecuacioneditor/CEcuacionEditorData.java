/*
 * Gathers the variable names and per-point value rows that the equation editor checks an equation
 * against. The constructor calls setData, which asks each calculator getter to append matching
 * entries to the two parallel lists. It then drops every entry named like the variable being
 * edited, and the constructor rejects a result whose lists differ in length.
 */
package obrovik.calculator.ecuacioneditor;

import java.awt.HeadlessException;
import java.util.ArrayList;

import obrovik.CVariableList;
import obrovik.calculator.CCalculatorUtil;

import tgui.lang.CMiscLang;

public class CEcuacionEditorData {

  /**
   * Variable list the data was built from; it supplies the variant count and steps per variant
   * that size each value row.
   */
  private CVariableList dataList;
  /**
   * Kept index-aligned with dataValues: entry i of one belongs to entry i of the other.
   */
  private ArrayList<String> dataNames   = new ArrayList<String>();
  private ArrayList<String[]> dataValues = new ArrayList<String[]>();


  public CEcuacionEditorData(CVariableList inList, String inNameOriginal,
    ArrayList<CCalculatorUtil.CCalculatorGetter> inCalcGetters)
    throws HeadlessException
  {
    super();
    this.setData(inList,inNameOriginal,inCalcGetters);
    if (this.dataNames.size() != this.dataValues.size())
      throw new IllegalArgumentException(CMiscLang.eqEdit_errorVectorSize);
  }


  public CVariableList getVarList() {
    return this.dataList;
  }

  public ArrayList<String> getNames() {
    return this.dataNames;
  }

  public ArrayList<String[]> getValues() {
    return this.dataValues;
  }

  private void setData(CVariableList inList, String inNameOriginal,
    ArrayList<CCalculatorUtil.CCalculatorGetter> inCalcGetters)
  {
    this.dataList = inList;
    this.dataNames.clear();
    this.dataValues.clear();
    // Each name gets one value per variant and step, e.g. 3 variants with 4 steps per variant
    // gives 12 values per name.
    final int auxNumStepsPerVariante = this.dataList.getRefresher().getNumStepsPerVariante();
    final int auxNumValoresPerName   = this.dataList.getNumVariantes()*auxNumStepsPerVariante;
    for (int i=0;i<inCalcGetters.size();i++) {
      final CCalculatorUtil.CCalculatorGetter auxGetter = (CCalculatorUtil.CCalculatorGetter)inCalcGetters.get(i);
      auxGetter.addCalculatorNamesValues(auxNumValoresPerName,
        auxNumStepsPerVariante,this.dataNames,this.dataValues);
    }
    // A null or empty name means no entry is excluded, so the lists stay exactly as the getters
    // filled them.
    if ( (inNameOriginal == null) || (inNameOriginal.equals("")) ) return;
    // Walks backwards so removing index i does not shift the unvisited lower indices; every
    // matching entry is removed from both lists together.
    for (int i=this.dataNames.size()-1;i>=0;i--)
      if (inNameOriginal.equals((String)this.dataNames.get(i)) ) {
        this.dataNames.remove(i);
        this.dataValues.remove(i);
      }
  }


}
