/*
 * Serves as the on-screen side of a thermodynamic cycle model: it wraps one CCiclo, builds a state
 * sprite for each of its states and a process or isoline sprite for each process, and hands graph,
 * font, language, enable and mouse settings down to those sprites. The state and process lists
 * always come from dataCiclo, and each element's GUI object is cast back to its sprite class when
 * a call is fanned out. Every constructor that takes a graph first builds or reads the sprites,
 * then refreshes the cycle's properties, and calls setGraf last so the graph registers a complete
 * cycle. The CCiclo calls back through the CCicloGui methods to create sprites, split the cycle or
 * delete it. The class also keeps the two average-temperature labels in step with the processes,
 * holds the cycle's interchanger list, and writes and reads its layout in several stream versions.
 */
package fensavio.graf.sprites;

import java.awt.Cursor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import dalralia.CCiclo;
import dalralia.CCicloUtil;
import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.CProc;
import dalralia.CProcCic;
import dalralia.CPropsUtil;
import dalralia.CSust;
import dalralia.gui.CPropsGuiUtil;
import dalralia.uds.CUds;

import fensavio.graf.CGrafPane;
import fensavio.graf.graflabel.CGrafLabel;
import fensavio.mainwin.CPropsPane;
import fensavio.mainwin.CToolbarPane;
import fensavio.paneaux.interc.CIntercData;
import fensavio.util.CTgPaneManager;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.util.CColorAdapter;

public class CSpriteCiclo implements CPropsGuiUtil.CCicloGui, CPropsUtil.CPropsGetter
{
	/**
	 * Transient, so serialization never carries the graph; it stays null until setGraf is called.
	 */
	private transient CGrafPane dataGraf = null;
	/**
	 * A default model exists from construction with this sprite as its GUI; init replaces it, and
	 * the 2302 read branch reads straight into this instance.
	 */
	private CCiclo dataCiclo = new CCiclo(false, null, new CUds(), CSust.sustAuxiliar, this);
	
    //GUI tmedia
    private boolean dataIsTmedia = false;
    /**
     * Both labels exist only while dataIsTmedia is true; showTmedia creates and discards them.
     */
    private CGrafLabel labelTmediaUp = null;
    private CGrafLabel labelTmediaDown = null;
	
    //GUI Intercambiador
    private ArrayList<CIntercData> dataInterc = new ArrayList<>();

    /////////////////////////////////////////////
    //GUI Creacion
    /////////////////////////////////////////////
    
	private int tempEstDragged = 0;
	
	/**
	 * Plain flag; setEnabled also pushes the value down to every state and process sprite.
	 */
	boolean bEnabled=true;
	public boolean isEnabled()
	{
		return bEnabled;
	}
	
	public void setEnabled(boolean b)
	{
		bEnabled = b;
		for (int i=0; i<getEsts().size(); i++)
			((CSpriteEst)getEsts().get(i).getEstGui()).setEnabled(b);

		for (int i=0; i<getProcs().size(); i++)
			((CSpriteProc)getProcs().get(i).getProcGui()).setEnabled(b);
	}
		
	
	////////////////////////////////////////////////
	//CONSTRUCTOR Y CREACION
	public CSpriteCiclo(CFileObjectInputStream inStream, CUds inUds, CSust inSust) throws Exception
	{
		// A cycle read from a stream gets no graph here; the caller must call setGraf afterwards.
		streamRead(inStream, inUds, inSust);
	}
	
	//Ciclo se genera a partir de sprites de estados/procesos existentes
	public CSpriteCiclo(CUds inUds, CGrafPane inGraf, ArrayList<CSpriteEst> inEst, ArrayList<CSpriteProc> inProc, CSust inSust)
	{
		// A null substance falls back to the auxiliary one.
		init(false, inUds, (inSust==null) ? CSust.sustAuxiliar : inSust);

		if (inEst==null)
		{
			CDebugUtil.printMethod(true); //inEst no puede ser null
			// Returning here leaves an empty cycle that is never added to the graph.
			return;
		}
		
		//Genero un ArrayList de estados/procesos y se lo paso al ciclo
		ArrayList<CEstCic> auxEsts = CSpriteCicloUtil.getCEstCic(inEst);
		ArrayList<CProcCic> auxProcs = CSpriteCicloUtil.getCProcCic(inProc);
		
		//Le agrego los estados/procesos al ciclo
		dataCiclo.addEstadosProcesos(auxEsts, auxProcs);
		
		//Updateo props
		dataCiclo.doUpdatePropsCiclo();

		//Lo agrego al graf al final
		setGraf(inGraf);
	}
	
	//Crea el ciclo a partir de un CCiclo existente
	public CSpriteCiclo(CGrafPane inGraf, CCiclo inCiclo)
	{
		// The given model is adopted as is, and init points its GUI back to this sprite.
		init(inCiclo);

		//Genero un ArrayList de estados/procesos y se lo paso al ciclo
		ArrayList<CEstCic> auxEsts = inCiclo.getEstadosCiclo();
		ArrayList<CProcCic> auxProcs = inCiclo.getProcesosCiclo();
		
		//Creo los sprites de estados
		for (CEstCic auxEst : inCiclo.getEstadosCiclo())
			new CSpriteEst(this, auxEst);
		
		//Creo los sprites de procesos
		for (CProcCic auxProc : inCiclo.getProcesosCiclo())
			new CSpriteProc(auxProc, this);

		//Le agrego los estados/procesos al ciclo
		dataCiclo.addEstadosProcesos(auxEsts, auxProcs);

		//Updateo props
		dataCiclo.doUpdatePropsCiclo();

		//Lo agrego al graf al final
		setGraf(inGraf);
	}

	//Crea un ciclo a partir de otro
	public CSpriteCiclo(CUds inUds, CGrafPane inGraf, CSpriteCiclo inCiclo)
	{
		// Without a source the result is an empty cycle that takes its substance from the graph.
		if (inCiclo==null)
			init(false, inUds, inGraf.getSust());
		else
		{
			//Copio el ciclo serializandolo y volviendolo a leer
			try 
			{
				ByteArrayOutputStream auxArray = new ByteArrayOutputStream();
				// Stream version 105 makes streamWrite use the 2302 layout, so streamRead below
				// takes its 2302 branch and rebuilds every sprite as a fresh object.
				CObjectOutputStream auxOutput = new CObjectOutputStream(auxArray, 105); 
			    inCiclo.streamWrite(auxOutput);
				auxOutput.flush();
				auxOutput.close();
				
			    ByteArrayInputStream auxByteInput = new ByteArrayInputStream(auxArray.toByteArray());
				CFileObjectInputStream auxInput = CFileObjectInputStream.createInputStream(auxByteInput);
				streamRead(auxInput, inUds, inCiclo.getProps().getSust()); //El CSust sale del inCiclo
				auxInput.close();
				auxByteInput.close();
			}
			catch (Exception exc)
			{
				// On failure the error is only printed, and construction still goes on to setGraf
				// with whatever was read.
				CDebugUtil.errorMethod(true);
				exc.printStackTrace();
			}
		}

		//Lo agrego al graf al final
		setGraf(inGraf);
	}

	
	
	//Ciclo se genera con estados/procesos estandares (para el usuario)
	public CSpriteCiclo(CUds inUds, CGrafPane inGraf, CEst inProps, int inTipoNewCiclo, boolean inIsolinea) //inSust = inGraf.getSust()
	{
		// Without a graph the auxiliary substance is used and numbering starts at 1.
		init(inIsolinea, inUds, (inGraf==null) ? CSust.sustAuxiliar : inGraf.getSust());
		
		//Genero el ciclo
		int[] auxTiposProc = CCicloUtil.getNewCiclo_Procs(inTipoNewCiclo);
		int auxSizeEstados = CCicloUtil.getNewCiclo_EstSize(inTipoNewCiclo);
		int[] auxIxEstSatur = CCicloUtil.getNewCiclo_EstSatur(inTipoNewCiclo);
		
		//Sprite que queda con el drag habilitado (negativo: proceso)
		tempEstDragged = (inIsolinea) ? -1 : CCicloUtil.getNewCiclo_EstDragged(inTipoNewCiclo, inProps);
		
		// New states continue the graph's numbering, so if its highest state name is 4 the new
		// states are named 5, 6 and so on; isoline states get empty names.
		int auxNumStart = (inGraf==null) ? 1 : inGraf.getNameMaxEstados() + 1;
		for (int i=0; i<auxSizeEstados; i++)
			new CSpriteEst(this, (inIsolinea) ? "" : String.valueOf(i+auxNumStart), inProps);
		
		//Creo los procesos (o isolineas) entre estados consecutivos, cerrando el ciclo
		for (int i=0; i<auxTiposProc.length; i++)
		{
			CEstCic aux1 = getEsts().get(i);
			// The last step wraps to state 0, closing the loop; with 4 states and 4 processes the
			// links are 0→1, 1→2, 2→3 and 3→0.
			CEstCic aux2 = ((i+1)<auxSizeEstados) ? getEsts().get(i+1) : getEsts().get(0);
			
			if (inIsolinea)
				new CSpriteIsol(auxTiposProc[i], aux1, aux2, this);
			else
				new CSpriteProc(auxTiposProc[i], 1.0, aux1, aux2, this);
		}

		
		//--------------------------------------------------
		//Casos sobresaturado y subsaturado
		if (auxIxEstSatur.length>0)
		{
			for (int i=0; i<auxIxEstSatur.length; i++)
			{
				// Each listed state is recalculated with its loop position stored in x; when the
				// first calculation returns true, a second case is set and the state is calculated
				// again before its properties are applied and fixed.
				CEstCic aux1 = getEsts().get(auxIxEstSatur[i]);
				CEst auxEst = aux1.getEst();
				auxEst.caso = 1016;
				auxEst.x = i;
				if (aux1.getSust().calcularEstado(auxEst, dataCiclo.getUds()))
				{
					auxEst.caso = 1026;
					aux1.getSust().calcularEstado(auxEst, dataCiclo.getUds());
				}
				aux1.tryNewProps(auxEst, true);
				aux1.setFixed(106, false, false, this.getGraf());
			}
		}
		//--------------------------------------------------
		
		
		//Enables
		if (!dataCiclo.isIsolinea())
			getSpriteDragged().setMouseEnabled(true, true, //Es dragged y tiene el Drag habilitado
					CToolbarPane.getCursorGraf(false, true, true), //Cursor Ciclo
					false, false, //Labels deshabilitados
					CToolbarPane.getCursorGraf(false, false, true)); //Cursor Labels
		
		//Renumero estados desde el primero
		dataCiclo.renumerarEstados(getEsts().get(0));
		
		//Updateo props
		dataCiclo.doUpdatePropsCiclo();
		
		//Lo agrego al graf al final
		setGraf(inGraf);
	}


	private void init(boolean inIsolinea, CUds inUds, CSust inSust)
	{
		// Every new model is created with this sprite as its GUI.
		init(new CCiclo(inIsolinea, null, inUds, inSust, this));
	}
	
	
	private void init(CCiclo inCiclo)
	{
		dataCiclo = inCiclo;
		// Needed when an existing CCiclo is adopted, so its callbacks reach this sprite.
		dataCiclo.setCicloGui(this);
	}
	
	
	////////////////////////////////////////////////
	//METODOS INTERNOS MULTIPLES
	//tempEstDragged negativo indica un proceso (-1 es el primero)
	public CSprite getSpriteDragged()
	{
		// A negative index maps to a process as -index-1; for example -3 selects process 2.
		if (tempEstDragged >= 0)
			return (CSprite)getEsts().get(tempEstDragged).getEstGui();
		else
			return (CSprite)getProcs().get(-tempEstDragged-1).getProcGui();
	}
	
	
	//Updatea los estados/procesos segun la fuente
	public void doUpdateFont()
	{
		for (int i=getEsts().size()-1; i>=0; i--)
			((CSpriteEst)getEsts().get(i).getEstGui()).doUpdateFont();
		
		for (int i=getProcs().size()-1; i>=0; i--)
			((CSpriteProc)getProcs().get(i).getProcGui()).doUpdateFont();
	}

	//Updatea los estados/procesos segun el idioma
	@Override
	public void setLanguage()
	{
		for (CEstCic auxEst : dataCiclo.getEstadosCiclo())
			((CSpriteEst)auxEst.getEstGui()).setLanguage();

		for (CProcCic auxProc : dataCiclo.getProcesosCiclo())
			((CSpriteProc)auxProc.getProcGui()).setLanguage();
		
		if (dataIsTmedia)
		{
			labelTmediaUp.setLanguage();
			labelTmediaDown.setLanguage();
		}
	}

	//Asigna el grafico al ciclo y a sus estados/procesos
	public void setGraf(CGrafPane inGraf)
	{
		// The cycle leaves its old graph first, so it is never registered in two graphs at once.
		if (dataGraf!=null)
			dataGraf.removeCiclo(this);
		
		dataGraf = inGraf;
		
		if (dataGraf!=null)
			dataGraf.addCiclo(this);
		
		//Setea cosas de la Tmedia
		if (dataIsTmedia)
		{
			labelTmediaUp.setGraf(inGraf, false);
			labelTmediaDown.setGraf(inGraf, false);
		}
		
		for (CEstCic auxEst : getEsts())
			((CSpriteEst)auxEst.getEstGui()).setGraf(inGraf);
		
		for (CProcCic auxProc : getProcs())
			((CSpriteProc)auxProc.getProcGui()).setGraf(inGraf);
		
		// Bounds are recalculated for the new graph, which also repositions the temperature
		// labels.
		doUpdateBounds();
	}
	

	////////////////////////////////////////////////
	//GETTERS SIMPLES

	@Override
	public CCiclo getProps() {
		return dataCiclo;
	}
	
	public ArrayList<CProcCic> getProcs()
	{
		return dataCiclo.getProcesosCiclo();
	}
	
	public ArrayList<CEstCic> getEsts()
	{
		return dataCiclo.getEstadosCiclo();
	}
	
	//Getter que devuelve sprites seleccionados
	public ArrayList<CSprite> getSelectedSprites()
	{
		// States are checked before processes, so selected states come first in the list.
		ArrayList<CSprite> spritesSeleccionados = new ArrayList<>();
					
		//Agrego los seleccionados a spritesSeleccionados
		for (int i=0; i<getEsts().size(); i++)
		{
			if (((CSpriteEst)getEsts().get(i).getEstGui()).isSelected())
				spritesSeleccionados.add((CSprite)getEsts().get(i).getEstGui());
		}
			
		for (int i=0; i<getProcs().size(); i++)
		{
			if (((CSpriteProc)getProcs().get(i).getProcGui()).isSelected())
				spritesSeleccionados.add((CSprite)getProcs().get(i).getProcGui());
		}
				
		return spritesSeleccionados;
	}
	
	//Deselecciona estados y procesos
	public void setSelectedSpritesNull()
	{
		//Deseleccion estados y procesos
		for (int i=getProcs().size()-1; i>=0; i--) //Siempre voy de afuera para adentro
		{
			if (((CSpriteProc)getProcs().get(i).getProcGui()).isSelected())
				((CSpriteProc)getProcs().get(i).getProcGui()).showSelected(false);
		}
				
		for (int i=getEsts().size()-1; i>=0; i--) //Siempre voy de afuera para adentro
		{
			if (((CSpriteEst)getEsts().get(i).getEstGui()).isSelected())
				((CSpriteEst)getEsts().get(i).getEstGui()).showSelected(false);
		}
	}
	
	
	////////////////////////////////////////////////
	//GETTERS INTERCAMBIADORES
	public ArrayList<CIntercData> getIntercCiclo()
	{
		return dataInterc;
	}
	
	
	//Devuelve el intercambiador con algun proceso seleccionado, o el primero
	//Siempre se devuelve (salvo que el ArrayList sea vacio)
	public CIntercData getIntercSelected()
	{
		// With no interchangers it returns null; otherwise the result is never null.
		if (dataInterc.size()==0)
			return null;
		
		CIntercData selInterc = null;
				
		//Busco si hay algun intercambiador seleccionado
		int auxIx = 0;
		// The search stops at the first interchanger with a selected process in any of its three
		// slots.
		while ((selInterc==null) && (auxIx<dataInterc.size()))
		{
			CIntercData auxInterc = dataInterc.get(auxIx);
			
			CProcCic auxProc = auxInterc.getProc(0);
			if ((auxProc!=null) && ((CSpriteProc)auxProc.getProcGui()).isSelected())
				selInterc = auxInterc;

			auxProc = auxInterc.getProc(1);
			if ((auxProc!=null) && ((CSpriteProc)auxProc.getProcGui()).isSelected())
				selInterc = auxInterc;
			
			auxProc = auxInterc.getProc(2);
			if ((auxProc!=null) && ((CSpriteProc)auxProc.getProcGui()).isSelected())
				selInterc = auxInterc;
						
			auxIx++;
		}
				
		if (selInterc==null) //Ninguno esta seleccionado
			selInterc = dataInterc.get(0);
		
		// Any slot whose process no longer belongs to this cycle is reset to the cycle's first
		// process, so the returned interchanger only points at processes of this cycle.
		if (!getProcs().contains(selInterc.getProc(0)))
			selInterc.setProc(0, dataCiclo.getProcesosCiclo().get(0));

		if (!getProcs().contains(selInterc.getProc(1)))
			selInterc.setProc(1, dataCiclo.getProcesosCiclo().get(0));

		if (!getProcs().contains(selInterc.getProc(2)))
			selInterc.setProc(2, dataCiclo.getProcesosCiclo().get(0));
		
		return selInterc;
	}

	/**
	 * isNum picks the numerator or denominator term and isPos picks its sign; a zero term is never
	 * included, and an unknown efficiency code returns an empty list.
	 */
	public ArrayList<CProcCic> getProcesosRend(int tipoRend, boolean isNum, boolean isPos)
	{
		ArrayList<CProcCic> auxV = new ArrayList<>();
		ArrayList<CProcCic> auxProcs = dataCiclo.getProcesosCiclo();
		
		int auxProcsSize = auxProcs.size();
		switch (tipoRend)
		{
			// The other three cases follow the same pattern, each on its own pair of efficiency
			// terms.
			case 50: //Rendimiento 1ra ley
				for (int i=0; i<auxProcsSize; i++)
				{
					CProcCic auxProcCic = auxProcs.get(i);
					CProc auxProc = auxProcCic.getProc();
					
					if (isNum)
					{
						if (isPos && (auxProc.rendNum_1ley>0))
							auxV.add(auxProcCic);
						else if (!isPos && (auxProc.rendNum_1ley<0))
							auxV.add(auxProcCic);
					}
					else
					{
						if (isPos && (auxProc.rendDen_1ley>0))
							auxV.add(auxProcCic);
						else if (!isPos && (auxProc.rendDen_1ley<0))
							auxV.add(auxProcCic);
					}
				}
				break;
			case 51: //Rendimiento 2da ley
				for (int i=0; i<auxProcsSize; i++)
				{
					CProcCic auxProcCic = auxProcs.get(i);
					CProc auxProc = auxProcCic.getProc();
					
					if (isNum)
					{
						if (isPos && (auxProc.rendNum_2ley>0))
							auxV.add(auxProcCic);
						else if (!isPos && (auxProc.rendNum_2ley<0))
							auxV.add(auxProcCic);
					}
					else
					{
						if (isPos && (auxProc.rendDen_2ley>0))
							auxV.add(auxProcCic);
						else if (!isPos && (auxProc.rendDen_2ley<0))
							auxV.add(auxProcCic);
					}
				}
				break;
			case 52: //Rendimiento bomba
				for (int i=0; i<auxProcsSize; i++)
				{
					CProcCic auxProcCic = auxProcs.get(i);
					CProc auxProc = auxProcCic.getProc();
					
					if (isNum)
					{
						if (isPos && (auxProc.rendNum_bomb>0))
							auxV.add(auxProcCic);
						else if (!isPos && (auxProc.rendNum_bomb<0))
							auxV.add(auxProcCic);
					}
					else
					{
						if (isPos && (auxProc.rendDen_bomb>0))
							auxV.add(auxProcCic);
						else if (!isPos && (auxProc.rendDen_bomb<0))
							auxV.add(auxProcCic);
					}
				}
				break;
			case 53: //Rendimiento frigorifico
				for (int i=0; i<auxProcsSize; i++)
				{
					CProcCic auxProcCic = auxProcs.get(i);
					CProc auxProc = auxProcCic.getProc();
					
					if (isNum)
					{
						if (isPos && (auxProc.rendNum_frig>0))
							auxV.add(auxProcCic);
						else if (!isPos && (auxProc.rendNum_frig<0))
							auxV.add(auxProcCic);
					}
					else
					{
						if (isPos && (auxProc.rendDen_frig>0))
							auxV.add(auxProcCic);
						else if (!isPos && (auxProc.rendDen_frig<0))
							auxV.add(auxProcCic);
					}
				}
				break;
		}
		
		return auxV;
	}


	////////////////////////////////////////////////
	//LLAMADOS HACIA CICLOGUI
	
	@Override
	public void doUpdateRenumerarEstados()
	{
		// Renumbering changes state names, so the properties pane labels are refreshed.
		CTgPaneManager.paneProps_refreshLabels();
	}

	@Override
	public void doUpdateInvertirCiclo()
	{
		CPropsPane.itself.switchOrdenSelected();
	}


	@Override
	public void doUpdateChangedProps()
	{
		// Any change to the model's properties changes Q and incS, so the average-temperature
		// labels are recalculated.
		doUpdateTmedia();
	}

	/**
	 * The split-off sprites are collected in reverse order, and a new cycle with the same units,
	 * graph and substance is built from them through the constructor that takes existing sprites.
	 */
	@Override
	public CSpriteCiclo doDivideCiclo(ArrayList<CEstCic> inSplitEsts, ArrayList<CProcCic> inSplitProcs)
	{
		ArrayList<CSpriteEst> auxEsts = new ArrayList<>(inSplitEsts.size());
		for (int i=inSplitEsts.size()-1; i>=0; i--)
			auxEsts.add((CSpriteEst)inSplitEsts.get(i).getEstGui());
		
		ArrayList<CSpriteProc> auxProcs = new ArrayList<>(inSplitProcs.size());
		for (int i=inSplitProcs.size()-1; i>=0; i--)
			auxProcs.add((CSpriteProc)inSplitProcs.get(i).getProcGui());
		
		return new CSpriteCiclo(dataCiclo.getUds(), dataGraf, auxEsts, auxProcs, dataCiclo.getSust());
	}
	


	@Override
	public CGrafPane getGraf()
	{
		return dataGraf;
	}
	
		
	public void repaint()
	{
		for (int i=0; i<getEsts().size(); i++)
			((CSpriteEst)getEsts().get(i).getEstGui()).repaint(1000);
		
		for (int i=0; i<getProcs().size(); i++)
			((CSpriteProc)getProcs().get(i).getProcGui()).repaint(1000);
	}

	
	////////////////////////////////////////////////
	//METODOS RELACIONADOS A TMEDIA
	public boolean isTmedia()
	{
		return dataIsTmedia;
	}
	
	/**
	 * The labels are created lazily and reused while the flag stays on; turning it off deletes
	 * them and drops their references.
	 */
	public void showTmedia(boolean b)
	{
		dataIsTmedia = b;
		if (dataIsTmedia)
		{
			if (labelTmediaUp==null)
				labelTmediaUp = new CGrafLabel(6, getGraf());
			if (labelTmediaDown==null)
				labelTmediaDown = new CGrafLabel(6, getGraf());
			// The upper label shows the heat-input average and is drawn red; the lower one shows
			// the heat-output average and is drawn blue.
			labelTmediaUp.setForeground(CColorAdapter.SPRITEROJO);
			labelTmediaDown.setForeground(CColorAdapter.SPRITEAZUL);
			doUpdateTmedia();
		}
		else
		{
			if (labelTmediaUp!=null)
				labelTmediaUp.borrar();
			if (labelTmediaDown!=null)
				labelTmediaDown.borrar();
			labelTmediaUp = null;
			labelTmediaDown = null;
		}
	}
	
	/**
	 * Nothing is computed until the cycle has a graph, since the label positions come from sprites
	 * placed on it.
	 */
	private void doUpdateTmedia()
	{
		if (dataIsTmedia && (dataGraf!=null))
		{
			//Calculo Y promedio para posicionar
			int auxYdefault = 0;
			double incQpos = 0;
			double incQneg = 0;
			double incSpos = 0;
			double incSneg = 0;
			for (int i=0; i<getProcs().size(); i++)
			{
				CProcCic auxProcCic = getProcs().get(i);
				
				// Both end states of each process are summed, so a state shared by two processes
				// counts twice.
				auxYdefault += ((CSpriteEst)auxProcCic.getEst0().getEstGui()).getHotSpotLocAbs(false) + 
					   ((CSpriteEst)auxProcCic.getEst1().getEstGui()).getHotSpotLocAbs(false);
				
				//Sumo Q/incS
				CProc auxProc = auxProcCic.getProc();
				// Q of exactly 0 falls into the negative sums.
				if (auxProc.Q>0)
				{
					incQpos += auxProc.Q;
					incSpos += auxProc.incS;
				}
				else
				{
					incQneg += auxProc.Q;
					incSneg += auxProc.incS;
				}
			}
			// Integer average of 2 × process count values; for Y values 100, 200, 200 and 300 it
			// gives 200, so the labels go to 215 and 185.
			auxYdefault /= (2 * getProcs().size());
			

			//Updateo los labels (Tmedia = Q/incS)
			double auxValor = (incQpos/incSpos) - dataCiclo.getUds().getFactorTemp2KelvRank();
			CSpriteProcUtil.doUpdateTmedia(labelTmediaUp, auxValor, this, null, auxYdefault+15);
			auxValor = (incQneg/incSneg) - dataCiclo.getUds().getFactorTemp2KelvRank();
			CSpriteProcUtil.doUpdateTmedia(labelTmediaDown, auxValor, this, null, auxYdefault-15);
		}
	}
	
	////////////////////////////////////////////////
	//CUANDO CREO GUI POR CALL BACK DE CCICLO
	@Override
	public CPropsGuiUtil.CEstGui getNewEstGui(CEstCic inEst)
	{
		// A sprite created by the model as a callback; the graph's enabled controls are refreshed
		// when the cycle is on a graph.
		CSpriteEst auxSpEst = new CSpriteEst(this, inEst);
		if (getGraf()!=null)
			getGraf().doUpdateEnables();
		return auxSpEst;
	}


	@Override
	public CPropsGuiUtil.CProcGui getNewProcGui(CProcCic inProc)
	{
		CSpriteProc auxProc = new CSpriteProc(inProc, this);
		if (getGraf()!=null)
			getGraf().doUpdateEnables();
		return auxProc;
	}
	
	
	/////////////////////////////////////////////
	//METODOS DE AYUDA PARA INTERFAZ
	public CSpriteEst addNewProc(CSpriteEst inEst, int inTipo, boolean inIsSuelto)
	{
		// The new state is named one above the graph's highest state name, or 1 without a graph.
		String auxName = String.valueOf((dataGraf==null) ? 1 : dataGraf.getNameMaxEstados()+1);
		CEstCic auxNewEst = dataCiclo.addNewProc(auxName, inEst.getProps(), inTipo, inIsSuelto);		
		CTgPaneManager.paneProps_refreshLabels();
		// The model creates the new state, and the method returns that state's sprite.
		return (CSpriteEst)auxNewEst.getEstGui();
	}
	
	//Enablea el mouse de los estados/procesos y de sus labels
	public void setMouseEnabled(boolean inEst, boolean inEstMotion,
						   boolean inProc, boolean inProcMotion,
						   boolean inLab, boolean inLabMotion,
						   Cursor inCursorCiclo, Cursor inCursorLab)
	{
		//Enable estados
		for (int i=0; i<getEsts().size(); i++)
			((CSpriteEst)getEsts().get(i).getEstGui()).setMouseEnabled(inEst, inEstMotion,
																	   inCursorCiclo,
																	   inLab, inLabMotion, 
																	   inCursorLab);
		
		//Enable procesos
		for (int i=0; i<getProcs().size(); i++)
			((CSpriteProc)getProcs().get(i).getProcGui()).setMouseEnabled(inProc, inProcMotion,
																		  inCursorCiclo,
																		  inLab, inLabMotion,
																		  inCursorLab);
	}
	
	@Override
	public void doUpdateBounds()
	{
		// Only state sprites get bounds updated here; the temperature labels are refreshed right
		// after.
		for (CEstCic auxEst : getEsts())
			auxEst.getEstGui().doUpdateBounds();
		
		doUpdateTmedia();
	}
	
	//Si no lo llama el CCiclo, le pido al CCiclo que se remueva; si lo llama el CCiclo, borro los componentes
	@Override
	public void borrar(Object inCaller)
	{
		// Any other caller only makes the model remove itself; labels and graph membership are
		// cleared only when this is called with dataCiclo as the caller.
		if (inCaller != dataCiclo)
		{
			dataCiclo.removeItself();
			return;
		}
		
		showTmedia(false);
		
		if (dataGraf!=null)
		{
			dataGraf.removeCiclo(this);
			dataGraf = null;
		}
	}
	
	////////////////////////////////////////////////
	//METODOS PARA INTERCAMBIADORES
	public void addInterc(CIntercData inInterc)
	{
		// Duplicates are ignored, so an interchanger appears at most once.
		if (!dataInterc.contains(inInterc))
			dataInterc.add(inInterc);
	}
	
	public void removeInterc(CIntercData inInterc)
	{
		dataInterc.remove(inInterc);
	}
	
	
	////////////////////////////////////////////////
	//SERIALIZACION
	public void streamWrite(CObjectOutputStream outStream) throws Exception
	{
		// The stream version picks the layout: 101 to 104 write object code 2301, 105 writes 2302,
		// and any other version throws.
		switch(outStream.getVersion())
		{
			case 101:
			case 102:
			case 103:
			case 104:
				outStream.writeInt(2301); //Version objeto
				outStream.writeBoolean(dataCiclo.isIsolinea());
				// Written only to keep the layout; streamRead skips it in the 2301 branch.
				outStream.writeBoolean(false); //Booleano sin uso
				outStream.writeBoolean(dataIsTmedia);
				outStream.writeInt(getEsts().size());
				for (int i=0; i<getEsts().size(); i++)
					((CSpriteEst)getEsts().get(i).getEstGui()).streamWrite(outStream, dataCiclo);
				outStream.writeInt(getProcs().size());
				for (int i=0; i<getProcs().size(); i++)
				{
					CProcCic auxProc = getProcs().get(i);
					// Process ends are stored as indices into the state list, so states have to be
					// written, and read, before processes.
					outStream.writeInt(getEsts().indexOf(auxProc.getEst0()));
					outStream.writeInt(getEsts().indexOf(auxProc.getEst1()));
					
					Object auxObj = auxProc.getProcGui();
					if (auxObj instanceof CSpriteProc)
						((CSpriteProc)auxObj).streamWrite(outStream, dataCiclo);
					else if (auxObj instanceof CSpriteIsol)
						((CSpriteIsol)auxObj).streamWrite(outStream, dataCiclo);
				}
				break;
			case 105:
				outStream.writeInt(2302); //Version objeto				
				// In this layout the model serializes itself in place of the isoline flag.
				dataCiclo.streamWrite(outStream);
				outStream.writeBoolean(dataIsTmedia);
				outStream.writeInt(getEsts().size());
				for (int i=0; i<getEsts().size(); i++)
					((CSpriteEst)getEsts().get(i).getEstGui()).streamWrite(outStream, dataCiclo);
				outStream.writeInt(getProcs().size());
				for (int i=0; i<getProcs().size(); i++)
				{
					CProcCic auxProc = getProcs().get(i);
					outStream.writeInt(getEsts().indexOf(auxProc.getEst0()));
					outStream.writeInt(getEsts().indexOf(auxProc.getEst1()));
					
					Object auxObj = auxProc.getProcGui();
					if (auxObj instanceof CSpriteProc)
						((CSpriteProc)auxObj).streamWrite(outStream, dataCiclo);
					else if (auxObj instanceof CSpriteIsol)
						((CSpriteIsol)auxObj).streamWrite(outStream, dataCiclo);
				}
				// The closing code is read back as the second version and checked against the
				// first.
				outStream.writeInt(2302);
				break;
			default:
				throw new IOException(CLang.version + CLang.getPar(this.getClass().getName(), false));
		}
	}
	
	/**
	 * Each branch rebuilds state sprites first, then process or isoline sprites linked to them by
	 * their stored indices.
	 */
	private void streamRead(CFileObjectInputStream inStream, CUds inUds, CSust inSust) throws Exception
	{
		int auxNumEst=0, auxNumProc=0, i;
		int auxVersion = inStream.readInt();
	    int auxVersion2=-1;
	    switch(auxVersion)
		{
	    	// In this layout a non-isoline cycle stores a process count, while an isoline cycle
	    	// stores exactly one isoline with no count.
	    	case 2300:
	    		init(inStream.readBoolean(), inUds, inSust);
	    		showTmedia(inStream.readBoolean());
	    		auxNumEst = inStream.readInt();
	    		for (i=0; i<auxNumEst; i++)
	    			new CSpriteEst(inStream, this);
	    		if (!dataCiclo.isIsolinea())
	    		{
	    			auxNumProc = inStream.readInt();
		    		for (i=0; i<auxNumProc; i++)
		    		{
		    			CEstCic auxEst0 = getEsts().get(inStream.readInt());
		    			CEstCic auxEst1 = getEsts().get(inStream.readInt());
		    			new CSpriteProc(inStream, this, auxEst0, auxEst1);
		    		}
	    		}
	    		else
	    		{
	    			CEstCic auxEst0 = getEsts().get(inStream.readInt());
	    			CEstCic auxEst1 = getEsts().get(inStream.readInt());
	    			new CSpriteIsol(inStream, this, auxEst0, auxEst1);
	    		}
	    		dataCiclo.doUpdatePropsCiclo();
	    		auxVersion2 = auxVersion;
	    		break;
			case 2301: //Escrito con versiones 101 a 104
				init(inStream.readBoolean(), inUds, inSust);
				// The unused flag is read and thrown away so later fields line up.
				inStream.readBoolean();
				showTmedia(inStream.readBoolean());
	    		auxNumEst = inStream.readInt();
	    		for (i=0; i<auxNumEst; i++)
	    			new CSpriteEst(inStream, this);
	    		auxNumProc = inStream.readInt();
	    		for (i=0; i<auxNumProc; i++)
	    		{
	    			CEstCic auxEst0 = getEsts().get(inStream.readInt());
	    			CEstCic auxEst1 = getEsts().get(inStream.readInt());
	    			if (dataCiclo.isIsolinea())
	    				new CSpriteIsol(inStream, this, auxEst0, auxEst1);
	    			else
	    				new CSpriteProc(inStream, this, auxEst0, auxEst1);
	    		}
	    		dataCiclo.doUpdatePropsCiclo();
	    		auxVersion2 = auxVersion;
	    		break;
			case 2302: //Escrito con version 105
				// No init call here, so the existing model object keeps this sprite as its GUI.
				dataCiclo.streamRead(inStream, inUds, inSust);
				showTmedia(inStream.readBoolean());
	    		auxNumEst = inStream.readInt();
	    		for (i=0; i<auxNumEst; i++)
	    			new CSpriteEst(inStream, this);
	    		auxNumProc = inStream.readInt();
	    		for (i=0; i<auxNumProc; i++)
	    		{
	    			CEstCic auxEst0 = getEsts().get(inStream.readInt());
	    			CEstCic auxEst1 = getEsts().get(inStream.readInt());
	    			if (dataCiclo.isIsolinea())
	    				new CSpriteIsol(inStream, this, auxEst0, auxEst1);
	    			else
	    				new CSpriteProc(inStream, this, auxEst0, auxEst1);
	    		}
	    		// Only this layout has a closing code; the older branches reuse the opening code
	    		// as the second version.
	    		auxVersion2 = inStream.readInt();
				break;
	    }
	    // For 2300 and 2301 this runs a second time; an unknown code leaves auxVersion2 at -1
	    // before the check.
	    dataCiclo.doUpdatePropsCiclo();
	    inStream.checkVersion(this, auxVersion, auxVersion2, 2302);
	}

}
