package ralvofen.text;

import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.LabelView;
import javax.swing.text.Segment;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.rtf.RTFEditorKit;

public abstract class CMultiTextInterfaces {

	/**
	 * Dado un texto que haya sido cargado con un RTFEditorKit y que esté compuesto
	 * por múltiples traducciones para un enunciado, prepara el documento dado
	 * para que la parte de enunciado del documento se muestre sola.
	 */
	public static interface CMultiTextTranslator {
		/**
		 * @param inDoc Documento con el texto multilengua
		 * @param inEditorKit Editkit para el documento.
		 */
		public void updateEnunForUser(CDocument inDoc, EditorKit inEditorKit);
	}
	
	private static interface CMultiTextCharTranslator {
		
		/**
		 * @param inChars Los caracteres originales.
		 * @return Los caracteres tratados para que se muestren al usuario.
		 */
		public char[] getMultiTextForUser(char[] inChars);
	}
	
	/**
	 * Crea el editorkit especial para manejar las traducciones.
	 */
	private static RTFEditorKit createCMultiTextEditorKit(CMultiTextCharTranslator inMultiTranslator) {
		return new CMultiTextEditorKit(inMultiTranslator);
	}
	
	private static class CMultiTextEditorKit extends RTFEditorKit {

		private CMultiTextViewFactory dataViewFactory;
		
		public CMultiTextEditorKit(CMultiTextCharTranslator inMultiTranslator) {
			super();
			// super.getViewFactory() is called so that the wrapped factory is the RTF one, not
			// this override, which would return the field that is still null.
			dataViewFactory=new CMultiTextViewFactory(inMultiTranslator, super.getViewFactory());
		}
		
		public ViewFactory getViewFactory() {
			return dataViewFactory;
		}
		
	}
	
	private static class CMultiTextViewFactory implements ViewFactory {

		 private CMultiTextCharTranslator dataMultiTranslator;
		 private ViewFactory dataOrigFactory;
		 
		public CMultiTextViewFactory(CMultiTextCharTranslator inMultiGetter, ViewFactory inOrigFactory) {
			this.dataMultiTranslator=inMultiGetter;
			this.dataOrigFactory=inOrigFactory;
		}
		
		@Override
		public View create(Element elem) {

			View auxView=dataOrigFactory.create(elem);
			
			// Si es una label se le cambia por la nuestra.
			if (auxView != null && auxView instanceof LabelView) {
		          return new CMultiTextLabelView(dataMultiTranslator, elem);
		    }
			
			return auxView; 
		}
	}
	
	// LabelView que pasa el texto por un traductor de caracteres
	// antes de mostrarlo.
	private static class CMultiTextLabelView extends LabelView {

		/**
		 * This one segment is reused, so each getText call overwrites the result of the previous
		 * call on this view.
		 */
		private Segment dataTempSegment;
		private CMultiTextCharTranslator dataMultiTranslator;
		
		public CMultiTextLabelView(CMultiTextCharTranslator inDataMultiTranslator, Element elem) {
			super(elem);
			this.dataMultiTranslator=inDataMultiTranslator;
			this.dataTempSegment=new Segment();
			dataTempSegment.offset=0;
		}
		
		@Override
		public Segment getText(int inStart, int inEnd) {
			
			Segment auxSeg=super.getText(inStart, inEnd);
			
			// With no translator, the unchanged segment from the document is returned.
			if (dataMultiTranslator != null) {
				
				// Only count characters starting at the segment's offset are copied, so the
				// translator gets exactly the requested range and offset stays 0.
				dataTempSegment.array=new char[auxSeg.count];
				System.arraycopy(auxSeg.array, auxSeg.offset, 
						dataTempSegment.array, 0, auxSeg.count);
				
				dataTempSegment.array=dataMultiTranslator.getMultiTextForUser(dataTempSegment.array);
				// The translator may return a different length, so count follows the returned
				// array.
				dataTempSegment.count=dataTempSegment.array.length;
				return dataTempSegment;
				
			} else {
				return auxSeg;
			}
		}
		
	}
}
