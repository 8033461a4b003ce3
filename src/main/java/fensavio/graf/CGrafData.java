/*
 * Holds a diagram's drawable content (labels, cycle sprites and isolated sprites) together with
 * the unit set the values are expressed in. An instance starts either empty for given units or
 * from a stream, and can copy another instance shallowly or deeply. setUnidades converts every
 * element when the units change, and setEstAmb pushes ambient conditions into each sprite's
 * substance and properties. streamWrite emits tag 2701 followed by counted lists of labels, cycles
 * and isolated sprites plus a trailing zero count. streamRead accepts tag 2700 or 2701 and always
 * clears the content through init before loading.
 */
package fensavio.graf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;

import obrovik.calculator.CCalculatorUtil;

import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.CProcCic;
import dalralia.CSust;
import dalralia.uds.CUds;

import fensavio.graf.graflabel.CGrafLabel;
import fensavio.graf.graflabel.CGrafLabelUtil;
import fensavio.graf.sprites.CSpriteCiclo;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.util.CEnumeration;

public class CGrafData
{

  /**
   * Units the stored values are currently in; it is updated only by copying into this instance,
   * never by replacing the reference.
   */
  private CUds            dataUds=new CUds();
  private ArrayList<CGrafLabel>   dataLabels=new ArrayList<CGrafLabel>();
  private ArrayList<CSpriteCiclo> dataCiclos=new ArrayList<CSpriteCiclo>();
  /**
   * Isolated sprites get the same unit and ambient updates as cycles but are left out of
   * getEstados, getProcesos and the calculator export.
   */
  private ArrayList<CSpriteCiclo> dataIsols =new ArrayList<CSpriteCiclo>();


  public CGrafData(CUds inUds)
  {
    init(inUds);
  }

  public CGrafData(CFileObjectInputStream inStream, CUds inUds, CSust inSust) throws Exception
  {
    streamRead(inStream, inUds, inSust);
  }

  public void init(CUds inUds)
  {
    dataUds.copiar(inUds);
    dataLabels.clear();
    dataCiclos.clear();
    dataIsols.clear();
  }

  public void copiar(CGrafData inData, boolean inDuplicateGrafObjects)
  {
    int i;
    CGrafLabel auxLabelOld,auxLabelNew;
    CSpriteCiclo auxCicloOld;
    
    
    // Without this guard, init would clear the very lists the loops below read from, leaving this
    // object empty.
    if (inData==this) return;
    init(inData.dataUds);

    for (i=0;i<inData.dataLabels.size();i++)
    { auxLabelOld=inData.dataLabels.get(i);
      // Deep copy: a fresh label of the same type takes the old label's data; otherwise the same
      // label object ends up in both instances.
      if (inDuplicateGrafObjects)
      { auxLabelNew=new CGrafLabel(auxLabelOld.getDataTipo(),null);
        auxLabelNew.copiar(auxLabelOld,false);
      }
      else auxLabelNew=auxLabelOld;
      dataLabels.add(auxLabelNew);
    }

    for (i=0;i<inData.dataCiclos.size();i++)
    { auxCicloOld=inData.dataCiclos.get(i);
      // When duplicating, each sprite is rebuilt from the source sprite with the source's units;
      // otherwise the sprite objects are shared.
      dataCiclos.add(inDuplicateGrafObjects? (new CSpriteCiclo(inData.dataUds,null,auxCicloOld)) : auxCicloOld);
    }

    for (i=0;i<inData.dataIsols.size();i++)
    { auxCicloOld=inData.dataIsols.get(i);
      dataIsols.add(inDuplicateGrafObjects? (new CSpriteCiclo(inData.dataUds,null,auxCicloOld)) : auxCicloOld);
    }
  }

  public boolean isEmpty()
  {
    if (dataLabels.size()>0) return false;
    if (dataCiclos.size()>0) return false;
    if (dataIsols.size()>0)  return false;
    return true;
  }

  public int       getLabelSize(            ) { return dataLabels.size();   }
  public CGrafLabel   getLabel(int inIndex) { return dataLabels.get(inIndex); }
  /**
   * Only the list is new; the label objects are the caller's own.
   */
  public void setLabels(ArrayList<CGrafLabel> inLabels) { dataLabels.clear(); dataLabels.addAll(inLabels); }
  public void setLabels(CGrafData inData, boolean inDuplicate)
  {
    ArrayList<CGrafLabel> auxLabs;
    dataLabels.clear();
    auxLabs=inData.dataLabels;
    // With inDuplicate each label is copied through its copy constructor, otherwise the originals
    // are shared.
    for (int i=0;i<auxLabs.size();i++) dataLabels.add(inDuplicate? (new CGrafLabel(auxLabs.get(i))):(auxLabs.get(i)));
  }

  public int               getCiclosSize(                ) { return dataCiclos.size(); }
  public CSpriteCiclo         getCiclo(int inIndex) { return dataCiclos.get(inIndex); }
  public void       setCiclos(ArrayList<CSpriteCiclo> inCiclos) { dataCiclos.clear(); dataCiclos.addAll(inCiclos); }

  public int               getIsolSize(                ) { return dataIsols.size();}
  public CSpriteCiclo         getIsol(int inIndex) { return dataIsols.get(inIndex); }
  public void       setIsols(ArrayList<CSpriteCiclo> inIsols) { dataIsols.clear(); dataIsols.addAll(inIsols); }

  public ArrayList<CEstCic> getEstados(ArrayList<CEstCic> inArray)
  {
    // Results are appended to inArray when given, so a caller can gather states from several
    // instances into one list; only cycles contribute.
    int auxMaxCiclos=dataCiclos.size();
    ArrayList<CEstCic> auxEst;
    auxEst=(inArray==null)? new ArrayList<CEstCic>() : inArray;
    for (int i=0;i<auxMaxCiclos;i++) auxEst.addAll((dataCiclos.get(i)).getEsts());
    return auxEst;
  }

  public ArrayList<CProcCic> getProcesos(ArrayList<CProcCic> inArray)
  {
    int auxMaxCiclos=dataCiclos.size();
    ArrayList<CProcCic> auxProc;
    // Same accumulation rule as getEstados, collecting processes of cycles only.
    auxProc=(inArray==null)? new ArrayList<CProcCic>() : inArray;
    for (int i=0;i<auxMaxCiclos;i++) auxProc.addAll((dataCiclos.get(i)).getProcs());
    return auxProc;
  }

  public void setUnidades(CUds inNewUds, double inMasa)
  {
    // Nothing is converted when the units already match.
    if (dataUds.isSameUds(inNewUds)) return;

    // Labels need the old and new units plus inMasa for their conversion, so dataUds must still
    // hold the old units here.
    for (CGrafLabel auxLabel:dataLabels) auxLabel.setUnidadesOld2new(dataUds,inNewUds,inMasa);

    for (CSpriteCiclo auxCiclo:dataCiclos) auxCiclo.getProps().setUds(inNewUds);
    for (CSpriteCiclo auxIsol :dataIsols ) auxIsol.getProps().setUds (inNewUds);

    // Copied last so the conversions above still see the previous units.
    dataUds.copiar(inNewUds);
  }

  public void setEstAmb(CEst inSustEst, CUds inSustUds)
  {
    CSust auxSust;

    // auxSust remembers the substance last updated, so consecutive sprites sharing one substance
    // set its ambient values once; it carries over from the cycle loop into the isolated loop.
    auxSust=null;
    for (CSpriteCiclo auxCiclo:dataCiclos)
    { if (auxSust!=auxCiclo.getProps().getSust())
      { auxSust=auxCiclo.getProps().getSust();
        auxSust.setValoresAmb(inSustEst,inSustUds);
      }
      // Each sprite recomputes its own ambient values after its substance has been updated.
      auxCiclo.getProps().setValoresAmb();
    }
    for (CSpriteCiclo auxCiclo:dataIsols)
    { if (auxSust!=auxCiclo.getProps().getSust())
      { auxSust=auxCiclo.getProps().getSust();
        auxSust.setValoresAmb(inSustEst,inSustUds);
      }
      auxCiclo.getProps().setValoresAmb();
    }
  }

  /**
   * Merges each cycle's property names into the parallel lists inNames and inValues, writing the
   * first value of each property into column inWhichValue of a row holding inNumValues strings.
   * For example, with inNumValues 3 and inWhichValue 1, a new name "T" with value "25" adds the
   * row {"","25",""}, while a name already present just has column 1 of its row overwritten.
   */
  public void addCalculatorNamesValues(int inWhichValue, int inNumValues, ArrayList<String> inNames, ArrayList<String[]> inValues)
  {
    CSpriteCiclo auxCiclo;
    int  auxWhereExists = -1;
    ArrayList<String>   auxNames=new ArrayList<String>();
    ArrayList<String[]> auxValues=new ArrayList<String[]>();
    int auxContCiclos,auxContAuxNames,j;
    String auxName,auxValue;
    String[] auxNewValues;

    for (auxContCiclos=0;auxContCiclos<dataCiclos.size();auxContCiclos++)
    { auxCiclo=dataCiclos.get(auxContCiclos);
      auxNames.clear(); auxValues.clear();
      auxCiclo.getProps().addNamesValues(auxNames,auxValues);
      for (auxContAuxNames=0;auxContAuxNames<auxNames.size();auxContAuxNames++)
      { auxName =auxNames .get(  auxContAuxNames);
        auxValue=auxValues.get(  auxContAuxNames)[0];
        // The previous lookup result is passed back in along with the name and the existing list;
        // a negative result means the name is not yet present.
        auxWhereExists=CCalculatorUtil.isNameToInclude(auxWhereExists,auxName,inNames);

        if (auxWhereExists<0)
        { inNames.add(auxName);
          // New rows start with empty strings in every column, so only the chosen column carries a
          // value.
          auxNewValues=new String[inNumValues]; for (j=inNumValues-1;j>=0;j--) auxNewValues[j]="";
          auxNewValues[inWhichValue]=auxValue;
          inValues.add(auxNewValues);
        }
        else
        { auxNewValues=inValues.get(auxWhereExists);
          auxNewValues[inWhichValue]=auxValue;
          inValues.set(auxWhereExists,auxNewValues);
        }
      }
    }
  }

  public void streamWrite(CObjectOutputStream outStream) throws Exception
  {
   Enumeration<CGrafLabel> labelEnum;
   Enumeration<CSpriteCiclo> ciclosEnum;
    // Stream versions 101 to 105 all produce the same layout; any other version throws an
    // IOException.
    switch (outStream.getVersion())
    {
      case 101:
      case 102:
      case 103:
      case 104:
      {
        outStream.writeInt(2701);
        outStream.writeInt(dataLabels.size());
        labelEnum=new CEnumeration<CGrafLabel>(dataLabels); while(labelEnum.hasMoreElements()) (labelEnum.nextElement()).streamWrite(outStream);
        outStream.writeInt(dataCiclos.size());
        ciclosEnum=new CEnumeration<CSpriteCiclo>(dataCiclos); while(ciclosEnum.hasMoreElements()) (ciclosEnum.nextElement()).streamWrite(outStream);
        outStream.writeInt(dataIsols.size());
        ciclosEnum=new CEnumeration<CSpriteCiclo>(dataIsols); while(ciclosEnum.hasMoreElements()) (ciclosEnum.nextElement()).streamWrite(outStream);
        // Count of old-image labels, which streamRead reads back for tag 2701; nothing is ever
        // written in that section.
        outStream.writeInt(0);
        break;
      }
      case 105:
      { outStream.writeInt(2701);
        outStream.writeInt(dataLabels.size());
        labelEnum=new CEnumeration<CGrafLabel>(dataLabels); while(labelEnum.hasMoreElements()) (labelEnum.nextElement()).streamWrite(outStream);
        outStream.writeInt(dataCiclos.size());
        ciclosEnum=new CEnumeration<CSpriteCiclo>(dataCiclos); while(ciclosEnum.hasMoreElements()) (ciclosEnum.nextElement()).streamWrite(outStream);
        outStream.writeInt(dataIsols.size());
        ciclosEnum=new CEnumeration<CSpriteCiclo>(dataIsols); while(ciclosEnum.hasMoreElements()) (ciclosEnum.nextElement()).streamWrite(outStream);
        outStream.writeInt(0);
        break;
      }
      default: throw new IOException(CLang.version+CLang.getPar(this.getClass().getName(),false));
    }
  }

  public void streamRead(CFileObjectInputStream inStream, CUds inUds, CSust inSust) throws Exception
  {
    int auxVersion,auxVersion2;
    int auxNum,i;

    auxVersion=inStream.readInt();
    auxVersion2=-1;

    // Clearing first makes the read replace any existing content and sets dataUds from inUds.
    init(inUds);

    switch (auxVersion)
    { case 2700:
      { auxNum=inStream.readInt ();
        for (i=0;i<auxNum;i++) { dataLabels.add(new CGrafLabel(inStream,null)); }
        auxNum=inStream.readInt ();
        // Tag 2700 builds sprites with the caller's inUds, while tag 2701 passes this object's own
        // copy dataUds.
        for (i=0;i<auxNum;i++) { dataCiclos.add(new CSpriteCiclo (inStream,inUds,inSust)); }
        auxNum=inStream.readInt ();
        for (i=0;i<auxNum;i++) { dataIsols.add(new CSpriteCiclo (inStream,inUds,inSust)); }
        auxVersion2=auxVersion;
        break;
      }
      case 2701:
      { auxNum=inStream.readInt ();
        for (i=0;i<auxNum;i++) { dataLabels.add(new CGrafLabel(inStream,null)); }
        auxNum=inStream.readInt   ();
        for (i=0;i<auxNum;i++) { dataCiclos.add(new CSpriteCiclo (inStream,dataUds,inSust)); }
        auxNum=inStream.readInt   ();
        for (i=0;i<auxNum;i++) { dataIsols.add(new CSpriteCiclo (inStream,dataUds,inSust)); }
        auxNum=inStream.readInt   ();
        // Old-image labels are appended after the regular labels, so they follow them in getLabel
        // order.
        for (i=0;i<auxNum;i++) { dataLabels.add(CGrafLabelUtil.old_createCGrafLabelFromOldImage(inStream)); }
        auxVersion2=auxVersion;
        break;
      }
    }

    // auxVersion2 stays -1 when the tag matched neither case, and the lists are then left empty
    // from init.
    inStream.checkVersion(CGrafPane.class,auxVersion,auxVersion2,2701);
  }

}
